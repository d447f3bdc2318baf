// Stand-in for the language runtime's scheduler: one thread, the caller's, runs the queued calls.
package org.ballerinalang.jvm.scheduling;

import java.util.ArrayDeque;
import java.util.Queue;

import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.FutureValue;

public class Scheduler {

    private final Queue<Runnable> runQueue = new ArrayDeque<>();

    public Scheduler(boolean immortal) {
    }

    /**
     * Both arguments are ignored in this stub; the runtime's scheduler runs numThreads worker
     * threads.
     */
    public Scheduler(int numThreads, boolean immortal) {
    }

    /**
     * Queues fp on a new strand, which is put in params[0]; the call runs when start() is called.
     */
    public FutureValue scheduleFunction(Object[] params, FPValue fp, Strand parent, BType returnType, String strandName, StrandMetadata metadata) {
        FutureValue future = new FutureValue();
        future.strand = new Strand(this);
        params[0] = future.strand;
        runQueue.add(() -> run(future, fp, params));
        return future;
    }

    /**
     * Runs queued calls until none is left; a call whose strand yields is queued again.
     */
    public void start() {
        Runnable call;
        while ((call = runQueue.poll()) != null) {
            call.run();
        }
    }

    private void run(FutureValue future, FPValue fp, Object[] params) {
        future.strand.yield = false;
        try {
            Object result = fp.getFunction().apply(params);
            if (future.strand.isYielded()) {
                runQueue.add(() -> run(future, fp, params));
            } else {
                future.result = result;
            }
        } catch (Throwable panic) {
            future.panic = panic;
        }
    }
}
