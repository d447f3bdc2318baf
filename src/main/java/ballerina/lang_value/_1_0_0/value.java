/*
 * Exposes the value operations of the Ballerina language library as static functions on a Strand:
 * deep and read-only cloning, typed conversion, a read-only check, string and JSON conversion,
 * JSON parsing and JSON merging. Each function does the real work by calling a matching class
 * under org.ballerinalang.langlib.value. Around that call, every function follows the same
 * protocol. It checks strand.cancel and pops its own saved frame when strand.resumeIndex is
 * positive. It then takes the outcome of a finished extern call from strand.returnValue or
 * strand.panic, or makes the delegated call. If the strand yielded, it pushes its locals as a
 * frame.
 */
package ballerina.lang_value._1_0_0;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.TypedescValue;
import org.ballerinalang.jvm.values.api.BError;
import org.ballerinalang.jvm.values.api.BString;

// Each function is resumable: when the strand yields, the locals and the current state are
// saved in a frame on the strand and restored from it on the next call.
public class value {

    /**
     * Delegates to Clone.clone; every other function below repeats this resume protocol and
     * differs only in the delegate, the argument pairs saved and the result type.
     */
    public static Object clone(Strand strand, Object input, boolean inputFlag) {
        // Cancellation is checked before any frame is popped, so a cancelled strand throws with
        // its saved frame still on strand.frames and resumeIndex unchanged.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        // A positive resumeIndex means an earlier call yielded and left a frame on top of the
        // strand's frame stack. The pre-decrement pops it: with resumeIndex 1, frames[0] is read
        // and resumeIndex becomes 0. The cast assumes the top frame was pushed by this same
        // function, so nested callers must pop in the reverse order they pushed.
        if (strand.resumeIndex > 0) {
            cloneFrame frame = (cloneFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            input = frame._1;
            inputFlag = frame._syn0;
            state = frame.state;
        }
        // State 0 is a fresh call and state 1 is the only state ever saved. Both run the same
        // code, and when the strand has not yielded, control falls through into case 2 and returns
        // the result directly.
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // Being blocked on an extern means the previous run started a call whose outcome
                // the runtime has since placed on the strand. The flag is cleared first so that a
                // later call on this strand does not pick up the same stale returnValue.
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    // The panic is cleared before it is thrown, so a later resume on this strand
                    // starts with no pending error instead of rethrowing this one.
                    if (strand.panic != null) {
                        BError panic = strand.panic;
                        strand.panic = null;
                        throw panic;
                    }
                    result = strand.returnValue;
                } else {
                    result = org.ballerinalang.langlib.value.Clone.clone(strand, input);
                }
                // A yield makes the break skip the return in case 2 and go to the frame-saving
                // code after the switch. Without the check, a result from an unfinished call would
                // be returned as if it were final.
                if (strand.isYielded()) {
                    break;
                }
            case 2:
                return result;
        }
        // The frame records result, input, inputFlag and state 1 so that the next call restores
        // them through the pop above and takes the extern branch. The post-increment pushes at the
        // current index: with resumeIndex 0, the frame goes to frames[0] and resumeIndex becomes
        // 1.
        cloneFrame frame = new cloneFrame();
        frame._0 = result;
        frame._1 = input;
        frame._syn0 = inputFlag;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        // While the strand is yielded, the value returned here is only what the delegate gave back
        // before yielding. The real outcome arrives through strand.returnValue on the resumed
        // call.
        return result;
    }

    /**
     * Follows clone exactly, with CloneReadOnly.cloneReadOnly as the delegate and its own
     * cloneReadOnlyFrame type, which the cast on resume must match.
     */
    public static Object cloneReadOnly(Strand strand, Object input, boolean inputFlag) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            cloneReadOnlyFrame frame = (cloneReadOnlyFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            input = frame._1;
            inputFlag = frame._syn0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // As in clone, the blocked flag and any panic are consumed here, so exactly one
                // resumed call sees each extern outcome.
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    if (strand.panic != null) {
                        BError panic = strand.panic;
                        strand.panic = null;
                        throw panic;
                    }
                    result = strand.returnValue;
                } else {
                    result = org.ballerinalang.langlib.value.CloneReadOnly.cloneReadOnly(strand, input);
                }
                if (strand.isYielded()) {
                    break;
                }
            case 2:
                return result;
        }
        // The saved state is always 1, so a resumed call re-enters the shared case and never
        // starts a second delegated call while an extern outcome is pending.
        cloneReadOnlyFrame frame = new cloneReadOnlyFrame();
        frame._0 = result;
        frame._1 = input;
        frame._syn0 = inputFlag;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Carries two argument pairs. The frame keeps input and inputFlag in _1 and _syn0, and
     * typedesc and typedescFlag in _2 and _syn1, so restore and save must use the same field for
     * each argument.
     */
    public static Object cloneWithType(Strand strand, Object input, boolean inputFlag, TypedescValue typedesc, boolean typedescFlag) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            cloneWithTypeFrame frame = (cloneWithTypeFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            input = frame._1;
            inputFlag = frame._syn0;
            // Typedesc is restored along with input, so the resumed call sees the same target type
            // that the first call was given, not the argument passed on resume.
            typedesc = frame._2;
            typedescFlag = frame._syn1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    if (strand.panic != null) {
                        BError panic = strand.panic;
                        strand.panic = null;
                        throw panic;
                    }
                    result = strand.returnValue;
                } else {
                    // Both the value and the target type descriptor are forwarded to
                    // CloneWithType.cloneWithType.
                    result = org.ballerinalang.langlib.value.CloneWithType.cloneWithType(strand, input, typedesc);
                }
                if (strand.isYielded()) {
                    break;
                }
            case 2:
                return result;
        }
        // All five locals plus state are stored. Dropping either typedesc field would leave the
        // resumed call with whatever typedesc the caller passed the second time.
        cloneWithTypeFrame frame = new cloneWithTypeFrame();
        frame._0 = result;
        frame._1 = input;
        frame._syn0 = inputFlag;
        frame._2 = typedesc;
        frame._syn1 = typedescFlag;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Returns a primitive boolean, so the local starts as false rather than null, and false is
     * what a yielding caller sees before the real answer arrives.
     */
    public static boolean isReadOnly(Strand strand, Object input, boolean inputFlag) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        boolean result = false;
        int state = 0;
        if (strand.resumeIndex > 0) {
            isReadOnlyFrame frame = (isReadOnlyFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            input = frame._1;
            inputFlag = frame._syn0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    if (strand.panic != null) {
                        BError panic = strand.panic;
                        strand.panic = null;
                        throw panic;
                    }
                    // The cast from Object unboxes strand.returnValue. A null return value would
                    // throw NullPointerException, and a non-Boolean value would throw
                    // ClassCastException, before any result is recorded.
                    result = (boolean) strand.returnValue;
                } else {
                    result = org.ballerinalang.langlib.value.IsReadOnly.isReadOnly(strand, input);
                }
                if (strand.isYielded()) {
                    break;
                }
            case 2:
                return result;
        }
        // The frame's _0 holds the primitive result, so the saved provisional value is false or
        // the delegate's answer, never null.
        isReadOnlyFrame frame = new isReadOnlyFrame();
        frame._0 = result;
        frame._1 = input;
        frame._syn0 = inputFlag;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Returns a BString. The extern outcome is cast to BString, so a resumed call throws
     * ClassCastException if the runtime delivered any other type.
     */
    public static BString toString(Strand strand, Object input, boolean inputFlag) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        BString result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            toStringFrame frame = (toStringFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            input = frame._1;
            inputFlag = frame._syn0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    if (strand.panic != null) {
                        BError panic = strand.panic;
                        strand.panic = null;
                        throw panic;
                    }
                    result = (BString) strand.returnValue;
                } else {
                    // Delegates to ToString.toString; when the strand does not yield, the returned
                    // BString passes straight through case 2.
                    result = org.ballerinalang.langlib.value.ToString.toString(strand, input);
                }
                if (strand.isYielded()) {
                    break;
                }
            case 2:
                return result;
        }
        // Saving follows clone: result, input, inputFlag and state go into a toStringFrame at the
        // current resumeIndex.
        toStringFrame frame = new toStringFrame();
        frame._0 = result;
        frame._1 = input;
        frame._syn0 = inputFlag;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Same protocol as clone with ToJson.toJson as the delegate. The result is typed Object, so
     * the extern outcome is taken without a cast.
     */
    public static Object toJson(Strand strand, Object input, boolean inputFlag) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            toJsonFrame frame = (toJsonFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            input = frame._1;
            inputFlag = frame._syn0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    if (strand.panic != null) {
                        BError panic = strand.panic;
                        strand.panic = null;
                        throw panic;
                    }
                    result = strand.returnValue;
                } else {
                    // The delegated call receives only the strand and input. On a yield, its
                    // partial result is saved together with input.
                    result = org.ballerinalang.langlib.value.ToJson.toJson(strand, input);
                }
                if (strand.isYielded()) {
                    break;
                }
            case 2:
                return result;
        }
        // The frame must be a toJsonFrame, because the resume path casts the popped entry to that
        // type.
        toJsonFrame frame = new toJsonFrame();
        frame._0 = result;
        frame._1 = input;
        frame._syn0 = inputFlag;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Like toString, the result is a BString and the extern outcome is cast to BString on resume.
     */
    public static BString toJsonString(Strand strand, Object input, boolean inputFlag) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        BString result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            toJsonStringFrame frame = (toJsonStringFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            input = frame._1;
            inputFlag = frame._syn0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    if (strand.panic != null) {
                        BError panic = strand.panic;
                        strand.panic = null;
                        throw panic;
                    }
                    // A panic has already been ruled out above, so reaching this cast means the
                    // extern finished normally with a value.
                    result = (BString) strand.returnValue;
                } else {
                    result = org.ballerinalang.langlib.value.ToJsonString.toJsonString(strand, input);
                }
                if (strand.isYielded()) {
                    break;
                }
            case 2:
                return result;
        }
        // Pushes a toJsonStringFrame. Any code that resumes this strand must call this function
        // again while the frame is on top.
        toJsonStringFrame frame = new toJsonStringFrame();
        frame._0 = result;
        frame._1 = input;
        frame._syn0 = inputFlag;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Takes a BString input rather than Object. The restore assigns frame._1 back into that
     * parameter, so the frame must keep a BString in that field.
     */
    public static Object fromJsonString(Strand strand, BString input, boolean inputFlag) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            fromJsonStringFrame frame = (fromJsonStringFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            input = frame._1;
            inputFlag = frame._syn0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    if (strand.panic != null) {
                        BError panic = strand.panic;
                        strand.panic = null;
                        throw panic;
                    }
                    result = strand.returnValue;
                } else {
                    // FromJsonString.fromJsonString parses the string. A parse failure comes back
                    // either as the delegate's own result or through strand.panic on resume.
                    result = org.ballerinalang.langlib.value.FromJsonString.fromJsonString(strand, input);
                }
                if (strand.isYielded()) {
                    break;
                }
            case 2:
                return result;
        }
        // Input is saved as the original BString, so the resumed call has the same text that was
        // given to the first call.
        fromJsonStringFrame frame = new fromJsonStringFrame();
        frame._0 = result;
        frame._1 = input;
        frame._syn0 = inputFlag;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Same two-pair layout as cloneWithType, with _1 and _syn0 for input and _2 and _syn1 for
     * typedesc. The delegate is FromJsonWithType.fromJsonWithType.
     */
    public static Object fromJsonWithType(Strand strand, Object input, boolean inputFlag, TypedescValue typedesc, boolean typedescFlag) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            fromJsonWithTypeFrame frame = (fromJsonWithTypeFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            input = frame._1;
            inputFlag = frame._syn0;
            // Restoring typedesc here keeps the target type fixed across a yield and resume.
            typedesc = frame._2;
            typedescFlag = frame._syn1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    if (strand.panic != null) {
                        BError panic = strand.panic;
                        strand.panic = null;
                        throw panic;
                    }
                    result = strand.returnValue;
                } else {
                    result = org.ballerinalang.langlib.value.FromJsonWithType.fromJsonWithType(strand, input, typedesc);
                }
                if (strand.isYielded()) {
                    break;
                }
            case 2:
                return result;
        }
        // Saves both argument pairs and state 1, mirroring the restore order above field for
        // field.
        fromJsonWithTypeFrame frame = new fromJsonWithTypeFrame();
        frame._0 = result;
        frame._1 = input;
        frame._syn0 = inputFlag;
        frame._2 = typedesc;
        frame._syn1 = typedescFlag;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Combines the BString input of fromJsonString with the typedesc pair of fromJsonWithType. The
     * frame's _1 must therefore hold a BString and _2 a TypedescValue.
     */
    public static Object fromJsonStringWithType(Strand strand, BString input, boolean inputFlag, TypedescValue typedesc, boolean typedescFlag) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            fromJsonStringWithTypeFrame frame = (fromJsonStringWithTypeFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            input = frame._1;
            inputFlag = frame._syn0;
            typedesc = frame._2;
            typedescFlag = frame._syn1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    if (strand.panic != null) {
                        BError panic = strand.panic;
                        strand.panic = null;
                        throw panic;
                    }
                    result = strand.returnValue;
                } else {
                    // Parsing and conversion to the target type are both done by
                    // FromJsonStringWithType.fromJsonStringWithType in a single delegated call.
                    result = org.ballerinalang.langlib.value.FromJsonStringWithType.fromJsonStringWithType(strand, input, typedesc);
                }
                if (strand.isYielded()) {
                    break;
                }
            case 2:
                return result;
        }
        // Five locals and state go into the frame, so a resume restores both the source text and
        // the target type.
        fromJsonStringWithTypeFrame frame = new fromJsonStringWithTypeFrame();
        frame._0 = result;
        frame._1 = input;
        frame._syn0 = inputFlag;
        frame._2 = typedesc;
        frame._syn1 = typedescFlag;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Merges two JSON values. Its frame stores json1 in _1 with json1Flag in _syn0, and json2 in
     * _2 with json2Flag in _syn1.
     */
    public static Object mergeJson(Strand strand, Object json1, boolean json1Flag, Object json2, boolean json2Flag) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            mergeJsonFrame frame = (mergeJsonFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            // Each value is restored with its own flag. Swapping _1 and _2 would merge the
            // arguments in the reverse order on resume.
            json1 = frame._1;
            json1Flag = frame._syn0;
            json2 = frame._2;
            json2Flag = frame._syn1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    if (strand.panic != null) {
                        BError panic = strand.panic;
                        strand.panic = null;
                        throw panic;
                    }
                    result = strand.returnValue;
                } else {
                    // The order of json1 and json2 is passed unchanged to MergeJson.mergeJson.
                    result = org.ballerinalang.langlib.value.MergeJson.mergeJson(strand, json1, json2);
                }
                if (strand.isYielded()) {
                    break;
                }
            case 2:
                return result;
        }
        // Stores both JSON values, their flags, the provisional result and state 1, then pushes
        // the frame so the next call can pop it.
        mergeJsonFrame frame = new mergeJsonFrame();
        frame._0 = result;
        frame._1 = json1;
        frame._syn0 = json1Flag;
        frame._2 = json2;
        frame._syn1 = json2Flag;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

}
