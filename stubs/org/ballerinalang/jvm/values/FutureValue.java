// Stand-in for the language runtime's future: the strand of a scheduled call and its outcome.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.scheduling.Strand;

public class FutureValue {

    public Strand strand;
    public Object result;
    public Throwable panic;
}
