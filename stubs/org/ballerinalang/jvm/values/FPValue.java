// Stand-in for the language runtime's function pointer: the function a scheduler calls.
package org.ballerinalang.jvm.values;

import java.util.function.Function;

import org.ballerinalang.jvm.types.BType;

public class FPValue {

    private final Function<Object[], Object> function;

    public FPValue(Function<Object[], Object> function, BType type, String name, boolean isConcurrentSafe) {
        this.function = function;
    }

    public Function<Object[], Object> getFunction() {
        return function;
    }
}
