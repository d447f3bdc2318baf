// Stand-in for the language runtime's error value; thrown, it is a panic.
package org.ballerinalang.jvm.values.api;

public class BError extends RuntimeException {

    public BError(String message) {
        super(message);
    }
}
