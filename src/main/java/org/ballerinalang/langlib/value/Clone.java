package org.ballerinalang.langlib.value;

import java.util.Map;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.RefValue;

/**
 * Native of value:clone: a deep copy that shares the read-only parts.
 */
public class Clone {

    /**
     * Passes true, so frozen maps and lists in value are shared, not copied.
     */
    public static Object clone(Strand strand, Object value) {
        return copy(value, true);
    }

    /**
     * Copies every map and list in value, all mutable; read-only ones are shared instead when
     * shareReadOnly is set. Other values are immutable and kept as they are.
     */
    static Object copy(Object value, boolean shareReadOnly) {
        // A frozen value is returned whole, members included, and this applies at the top level
        // too: cloning a frozen map gives back the same object.
        if (shareReadOnly && value instanceof RefValue && ((RefValue) value).isFrozen()) {
            return value;
        }
        if (value instanceof MapValue) {
            // The copy starts unfrozen, so with shareReadOnly false even a frozen source gives a
            // mutable copy.
            MapValue<String, Object> copy = new MapValue<>();
            for (Map.Entry<String, Object> entry : ((MapValue<String, Object>) value).entrySet()) {
                copy.put(entry.getKey(), copy(entry.getValue(), shareReadOnly));
            }
            return copy;
        }
        if (value instanceof ArrayValue) {
            ArrayValue copy = new ArrayValue();
            for (Object member : (ArrayValue) value) {
                copy.add(copy(member, shareReadOnly));
            }
            return copy;
        }
        // Nil, booleans, ints, floats, strings and errors come back as the same object.
        return value;
    }
}
