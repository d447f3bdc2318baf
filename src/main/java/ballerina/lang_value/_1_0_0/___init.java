/*
 * Boots the lang.value module on a Ballerina scheduler and stops it when the JVM exits. main runs
 * $moduleInit and then $moduleStart, each on its own strand, and stops at the first panic. Each of
 * those two first runs the matching lang.annotations step and then this module's own step. Every
 * resumable function checks for cancellation and pops its saved frame when resumeIndex is
 * positive. It pushes a fresh frame when it yields. $moduleStop runs from the shutdown hook and
 * calls the stop functions of this module and then lang.annotations, using the start flags as its
 * guide.
 */
package ballerina.lang_value._1_0_0;

import java.util.Map;

import org.ballerinalang.jvm.AnnotationUtils;
import org.ballerinalang.jvm.BLockStore;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.launch.LaunchUtils;
import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.scheduling.StrandMetadata;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.CompatibilityChecker;
import org.ballerinalang.jvm.util.RuntimeUtils;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.FutureValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MappingInitialValueEntry;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.TypedescValue;
import org.ballerinalang.jvm.values.TypedescValueImpl;
import org.ballerinalang.jvm.values.ValueCreator;

/**
 * Serves as the module's ValueCreator; main and the strand entry points are static, and
 * $currentModuleInit registers an instance.
 */
public class ___init extends ValueCreator {


    public ___init() {
    }

    /**
     * The switch has no cases, so every record name ends in the BLangRuntimeException; a null name
     * throws NullPointerException from hashCode first.
     */
    public MapValue<String, Object> createRecordValue(String recordName) {
        switch (recordName.hashCode()) {
        }
        throw new BLangRuntimeException("No such field or method: " + recordName);
    }

    /**
     * Same shape as createRecordValue: every object name reaches the throw, and the scheduler,
     * strand and parameters go unread.
     */
    public ObjectValue createObjectValue(String objName, Scheduler scheduler, Strand ownerStrand, Map params, Object[] paramValues) {
            switch (objName.hashCode()) {
        }
        throw new BLangRuntimeException("No such field or method: " + objName);
    }

    /**
     * The main method of the module
     *
     * @param args array of arguments
     */
    public static void main(String[] args) {
        try {
            CompatibilityChecker.verifyJavaCompatibility("1.8.0_144");
            LaunchUtils.initConfigurations(args);
            LaunchUtils.startListeners(false);
            // Registers SignalListener so $moduleStop runs on JVM shutdown, including the exit(0)
            // at the end of this method.
            Runtime.getRuntime().addShutdownHook(new SignalListener());
            Scheduler scheduler = new Scheduler(false);
            FutureValue out;
            // Runs $moduleInit on a fresh strand; the one-slot argument array matches the lambdas,
            // which read their Strand from args[0].
            out = scheduler.scheduleFunction(new Object[1], new FPValue(___init::$lambda$$moduleInit$, null, null, false), null, BTypes.typeAny, "<init>", strandMetadata);
            // Gives the strand a 100-slot frame stack; resumable functions push a frame at
            // resumeIndex when they yield and pop it on resume.
            out.strand.frames = new Object[100];
            out.strand.scheduler.start();
            // A panic in initialization ends the program here, so $moduleStart never runs.
            if (out.panic != null) {
                RuntimeUtils.handleRuntimeErrorsAndExit(out.panic);
                return;
            }
            RuntimeUtils.handleRuntimeReturnValues(out.result);
            // The start phase runs only after initialization returned without a panic, on its own
            // strand and frame stack.
            out = scheduler.scheduleFunction(new Object[1], new FPValue(___init::$lambda$$moduleStart$, null, null, false), null, BTypes.typeAny, "start", strandMetadata);
            out.strand.frames = new Object[100];
            out.strand.scheduler.start();
            if (out.panic != null) {
                RuntimeUtils.handleRuntimeErrorsAndExit(out.panic);
                return;
            }
            RuntimeUtils.handleRuntimeReturnValues(out.result);
            // Stops the listeners and exits with status 0, which triggers the shutdown hook
            // registered above.
            LaunchUtils.stopListeners(false);
            Runtime.getRuntime().exit(0);
        } catch (Throwable throwable) {
            RuntimeUtils.handleRuntimeErrorsAndExit(throwable);
        }
    }

    /**
     * Each $lambda$ method adapts an FPValue call to a Strand-taking function by casting args[0];
     * a non-Strand first argument throws ClassCastException.
     */
    public static Object $lambda$$moduleInit$(Object[] args) {
        return $moduleInit((Strand) args[0]);
    }

    public static Object $lambda$$moduleStart$(Object[] args) {
        return $moduleStart((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_value_1_0_0__stop_(Object[] args) {
        return ballerina_lang_value_1_0_0__stop_((Strand) args[0]);
    }

    /**
     * Calls into the lang.annotations module's ___init so $moduleStop can stop that module too.
     */
    public static Object $lambda$ballerina_lang_annotations_1_0_0__stop_(Object[] args) {
        return ballerina.lang_annotations._1_0_0.___init.ballerina_lang_annotations_1_0_0__stop_((Strand) args[0]);
    }

    static {
        // Runs at class load. The strandMetadata declaration further down has no initializer, so
        // this value stands, and it tags every strand this class schedules.
        strandMetadata = new StrandMetadata("ballerina", "lang.value", "1.0.0", null, "main");
    }

    /**
     * Filled in ballerina_lang_value_1_0_0__init_ with an empty map<any>, which is then passed to
     * annotation processing.
     */
    public static MapValue $annotation_data;

    public static void $createTypeInstances() {
    }

    public static void $createTypes() {
        $createTypeInstances();

    }

    /**
     * Creates types before registering a new ___init under ballerina, lang.value, 1.0.0; always
     * returns null.
     */
    public static Object $currentModuleInit(Strand ___strand) {
        $createTypes();
        addValueCreator("ballerina", "lang.value", "1.0.0", new ___init());

        return null;
    }
    public static final BLockStore LOCK_STORE = new BLockStore();
    static StrandMetadata strandMetadata;
    public static boolean serviceEPAvailable = false;
    /**
     * Set on the first line of ballerina_lang_value_1_0_0__start_, before its cancel check, so
     * $moduleStop runs the stop function even if start was cancelled.
     */
    public static boolean $moduleStartAttempted = false;
    /**
     * Set only when ballerina_lang_value_1_0_0__start_ completes; $moduleStop reports a stop panic
     * only while this is true.
     */
    public static boolean $moduleStarted = false;

    /**
     * Stops this module before lang.annotations, the reverse of the init and start order; each
     * stop runs on its own strand of a new scheduler.
     */
    public static void $moduleStop() {
        Scheduler scheduler = new Scheduler(1, false);
        FutureValue out;
        if ($moduleStartAttempted) {
            out = scheduler.scheduleFunction(new Object[1], new FPValue(___init::$lambda$ballerina_lang_value_1_0_0__stop_, null, null, false), null, BTypes.typeNull, "stop", strandMetadata);
            out.strand.frames = new Object[100];
            out.strand.scheduler.start();
            // A panic from stop is reported without exiting, and it is dropped if start was
            // attempted but never finished.
            if (out.panic != null && $moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(out.panic);
            }
        }
        if (ballerina.lang_annotations._1_0_0.___init.$moduleStartAttempted) {
            out = scheduler.scheduleFunction(new Object[1], new FPValue(___init::$lambda$ballerina_lang_annotations_1_0_0__stop_, null, null, false), null, BTypes.typeNull, "stop", strandMetadata);
            out.strand.frames = new Object[100];
            out.strand.scheduler.start();
            if (out.panic != null && ballerina.lang_annotations._1_0_0.___init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(out.panic);
            }
        }
    }

    /**
     * Runs $currentModuleInit and then builds and processes the annotation map. If the strand
     * yields during $currentModuleInit, the saved state is 1.
     */
    public static Object ballerina_lang_value_1_0_0__init_(Strand ___strand) {
        if (___strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        TypedescValue typedesc = null;
        Object result = null;
        int state = 0;
        if (___strand.resumeIndex > 0) {
            // Pops the top frame to restore result, typedesc and state; this pairs with the push
            // at the end of the method.
            ballerina_lang_value_1_0_0__init_Frame frame = (ballerina_lang_value_1_0_0__init_Frame) ___strand.frames[--___strand.resumeIndex];
            result = frame._0;
            typedesc = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                // state is set before each call that may yield, so a resumed call repeats that
                // step rather than skipping it.
                state = 1;
                $currentModuleInit(___strand);
                if (___strand.isYielded()) {
                    break;
                }
                state = 2;
            case 2:
                // Builds an empty map<any> by instantiating its typedesc with no initial entries.
                $annotation_data = (MapValue) new TypedescValueImpl(new BMapType(BTypes.typeAny, false), new MapValue[0]).instantiate(___strand, new MappingInitialValueEntry[0]);
                result = null;
                state = 3;
                AnnotationUtils.processAnnotations($annotation_data, BTypes.typeAnydata);
                return result;
            case 3:
                state = 4;
                AnnotationUtils.processAnnotations($annotation_data, BTypes.typeAnydata);
                return result;
            case 4:
                state = 5;
                AnnotationUtils.processAnnotations($annotation_data, BTypes.typeAnydata);
                return result;
            case 5:
                AnnotationUtils.processAnnotations($annotation_data, BTypes.typeAnydata);
                return result;
            default:
                break;
        }
        // The strand yielded: keep the state so the call can resume later.
        ballerina_lang_value_1_0_0__init_Frame frame = new ballerina_lang_value_1_0_0__init_Frame();
        frame._0 = result;
        frame._1 = typedesc;
        frame.state = state;
        ___strand.frames[___strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Flags the start as attempted. With no yielding call, it falls through states 0 to 3, sets
     * $moduleStarted and returns null. The default branch runs only for a restored state outside 0
     * to 3.
     */
    public static Object ballerina_lang_value_1_0_0__start_(Strand ___strand) {
        $moduleStartAttempted = true;
        if (___strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (___strand.resumeIndex > 0) {
            ballerina_lang_value_1_0_0__start_Frame frame = (ballerina_lang_value_1_0_0__start_Frame) ___strand.frames[--___strand.resumeIndex];
            result = frame._0;
            state = frame.state;
        }
        switch (state) {
            case 0:
                state = 1;
                result = null;
            case 1:
                state = 2;
            case 2:
                state = 3;
            case 3:
                $moduleStarted = true;
                return result;
            default:
                ballerina_lang_value_1_0_0__start_Frame frame = new ballerina_lang_value_1_0_0__start_Frame();
                frame._0 = result;
                frame.state = state;
                ___strand.frames[___strand.resumeIndex++] = frame;
                break;
        }
        return result;
    }

    /**
     * From any state 0 to 3 it falls through and returns null.
     */
    public static Object ballerina_lang_value_1_0_0__stop_(Strand ___strand) {
        if (___strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (___strand.resumeIndex > 0) {
            ballerina_lang_value_1_0_0__stop_Frame frame = (ballerina_lang_value_1_0_0__stop_Frame) ___strand.frames[--___strand.resumeIndex];
            result = frame._0;
            state = frame.state;
        }
        switch (state) {
            case 0:
                state = 1;
                result = null;
            case 1:
                state = 2;
            case 2:
                state = 3;
            case 3:
                return result;
            default:
                ballerina_lang_value_1_0_0__stop_Frame frame = new ballerina_lang_value_1_0_0__stop_Frame();
                frame._0 = result;
                frame.state = state;
                ___strand.frames[___strand.resumeIndex++] = frame;
                break;
        }
        return result;
    }

    /**
     * Initializes lang.annotations and then this module, in that order. The result of this
     * module's init is checked against the error type, and the result is returned either way.
     */
    public static Object $moduleInit(Strand ___strand) {
        if (___strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int isError = 0;
        Object result = null;
        int state = 0;
        if (___strand.resumeIndex > 0) {
            // Frames are pushed innermost first as a yield unwinds. On resume this outer call pops
            // first, and each nested call then finds its own frame on top.
            $moduleInitFrame frame = ($moduleInitFrame) ___strand.frames[--___strand.resumeIndex];
            result = frame._ret;
            isError = frame._0 ? 1 : 0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                ballerina.lang_annotations._1_0_0.___init.ballerina_lang_annotations_1_0_0__init_(___strand);
                if (___strand.isYielded()) {
                    break;
                }
            case 2:
                state = 2;
                result = ballerina_lang_value_1_0_0__init_(___strand);
                if (___strand.isYielded()) {
                    break;
                }
                // Example: an error value from init gives isError 1, so case 3 sets state 4 and
                // returns that error.
                isError = TypeChecker.checkIsType(result, BTypes.typeError) ? 1 : 0;
            case 3:
                if (isError > 0) {
                    state = 4;
                    return result;
                }
            case 6:
                return result;
            case 4:
                state = 5;
                return result;
            case 5:
                return result;
            default:
                break;
        }
        // Saves result, error flag and position so a resumed call continues at state.
        $moduleInitFrame frame = new $moduleInitFrame();
        frame._ret = result;
        frame._0 = isError != 0;
        frame.state = state;
        ___strand.frames[___strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Mirrors $moduleInit for the start phase: lang.annotations start runs first, then
     * ballerina_lang_value_1_0_0__start_, whose result gets the same error check.
     */
    public static Object $moduleStart(Strand ___strand) {
        if (___strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int isError = 0;
        Object result = null;
        int state = 0;
        if (___strand.resumeIndex > 0) {
            $moduleStartFrame frame = ($moduleStartFrame) ___strand.frames[--___strand.resumeIndex];
            result = frame._ret;
            isError = frame._0 ? 1 : 0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                ballerina.lang_annotations._1_0_0.___init.ballerina_lang_annotations_1_0_0__start_(___strand);
                if (___strand.isYielded()) {
                    break;
                }
            case 2:
                state = 2;
                result = ballerina_lang_value_1_0_0__start_(___strand);
                if (___strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError) ? 1 : 0;
            case 3:
                if (isError > 0) {
                    state = 4;
                    return result;
                }
            case 6:
                return result;
            case 4:
                state = 5;
                return result;
            case 5:
                return result;
            default:
                break;
        }
        $moduleStartFrame frame = new $moduleStartFrame();
        frame._ret = result;
        frame._0 = isError != 0;
        frame.state = state;
        ___strand.frames[___strand.resumeIndex++] = frame;
        return result;
    }
}
