// Stand-in for the language runtime's error factory.
package org.ballerinalang.jvm;

import org.ballerinalang.jvm.values.api.BError;

public class BallerinaErrors {

    public static BError createCancelledFutureError() {
        return new BError("future is already cancelled");
    }
}
