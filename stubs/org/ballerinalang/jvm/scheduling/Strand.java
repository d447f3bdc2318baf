// Stand-in for the language runtime's strand: the state that compiled functions read and save.
package org.ballerinalang.jvm.scheduling;

import org.ballerinalang.jvm.values.api.BError;

public class Strand {

    public Object[] frames;
    public int resumeIndex;
    public boolean cancel;
    public Scheduler scheduler;
    public boolean blockedOnExtern;
    public BError panic;
    public Object returnValue;
    /** Set by a call that gives up the thread; the scheduler clears it before each run. */
    public boolean yield;

    public Strand(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public boolean isYielded() {
        return yield;
    }

    public boolean isBlockedOnExtern() {
        return blockedOnExtern;
    }
}
