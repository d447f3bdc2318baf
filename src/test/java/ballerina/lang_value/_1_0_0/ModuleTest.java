/*
 * Checks the module's generated entry points: that its main class runs silently, that module init
 * registers a ValueCreator rejecting unknown record and object names, and how value.clone reacts
 * to a cancelled strand, a resumed strand and a stored panic.
 */
package ballerina.lang_value._1_0_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.FutureValue;
import org.ballerinalang.jvm.values.ValueCreator;
import org.ballerinalang.jvm.values.api.BError;
import org.junit.Test;

public class ModuleTest {

    @Test
    public void startExitsZeroAndPrintsNothing() throws Exception {
        // Runs the main class in a new JVM from target/classes; with stderr merged into stdout,
        // read() returning -1 shows nothing was printed on either.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
                "ballerina.lang_value._1_0_0.___init", "--x=1", "more").redirectErrorStream(true).start();
        assertEquals(-1, process.getInputStream().read());
        assertEquals(0, process.waitFor());
    }

    @Test
    public void moduleInitRegistersTheValueCreator() {
        Scheduler scheduler = new Scheduler(false);
        FutureValue out = scheduler.scheduleFunction(new Object[1], new FPValue(___init::$lambda$$moduleInit$, null, null, false), null, BTypes.typeAny, "<init>", null);
        out.strand.frames = new Object[100];
        scheduler.start();
        assertNull(out.panic);
        ValueCreator creator = ValueCreator.getValueCreator("ballerina/lang.value:1.0.0");
        assertTrue(creator instanceof ___init);
        assertThrows(BLangRuntimeException.class, () -> creator.createRecordValue("Person"));
        assertThrows(BLangRuntimeException.class, () -> creator.createObjectValue("Client", scheduler, out.strand, null, new Object[0]));
    }

    @Test
    public void cancelledAndResumedCallsFollowTheStrandProtocol() throws Throwable {
        ValueTest.run(strand -> {
            // A set cancel flag makes the call throw the cancelled-future error; it is cleared
            // before the later cases.
            strand.cancel = true;
            BError cancelled = assertThrows(BError.class, () -> value.clone(strand, null, false));
            assertEquals(BallerinaErrors.createCancelledFutureError().getMessage(), cancelled.getMessage());
            strand.cancel = false;

            // A clone of null is null, so "delivered" can only come from the strand.
            resumeBlockedOnExtern(strand);
            strand.returnValue = "delivered";
            assertEquals("delivered", value.clone(strand, null, false));
            assertEquals(0, strand.resumeIndex);

            resumeBlockedOnExtern(strand);
            BError panic = new BError("boom");
            strand.panic = panic;
            // The stored panic is rethrown as the same object and cleared, so the next call runs
            // normally and returns null.
            assertSame(panic, assertThrows(BError.class, () -> value.clone(strand, null, false)));
            assertNull(strand.panic);
            assertNull(value.clone(strand, null, false));
            return null;
        });
    }

    /**
     * Pushes a cloneFrame in state 1 at resumeIndex and marks the strand blocked on an extern
     * call, the state both resume cases start from.
     */
    private static void resumeBlockedOnExtern(Strand strand) {
        cloneFrame frame = new cloneFrame();
        frame.state = 1;
        strand.frames[strand.resumeIndex++] = frame;
        strand.blockedOnExtern = true;
    }
}
