package org.ballerinalang.langlib.value;

import java.util.Map;

import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.TypedescValue;
import org.ballerinalang.jvm.values.api.BError;

/**
 * Native of value:cloneWithType: a copy of a value converted to the type of a typedesc, or an
 * error when it cannot be converted.
 */
public class CloneWithType {

    public static Object cloneWithType(Strand strand, Object value, TypedescValue typedesc) {
        return convert(value, typedesc.getDescribingType());
    }

    // No value converts to an error, so a BError result always means the conversion failed.
    private static Object convert(Object value, BType type) {
        // A map type with a value that is not a map falls through to checkIsType below and fails
        // there, since a map type needs a map.
        if (type instanceof BMapType && value instanceof MapValue) {
            BMapType mapType = (BMapType) type;
            MapValue<String, Object> result = new MapValue<>();
            for (Map.Entry<String, Object> entry : ((MapValue<String, Object>) value).entrySet()) {
                Object member = convert(entry.getValue(), mapType.getConstrainedType());
                // The first failing member stops the conversion. Nested failures stack their keys,
                // e.g. "key 'a': key 'n': cannot convert 'x' to type 'int'".
                if (member instanceof BError) {
                    return new BError("key '" + entry.getKey() + "': " + ((BError) member).getMessage());
                }
                result.put(entry.getKey(), member);
            }
            // Freezing comes after filling, because a frozen map rejects put.
            if (mapType.isReadOnly()) {
                result.freezeDirect();
            }
            return result;
        }
        // These targets get fully mutable copies, unlike clone, which shares frozen parts.
        if (type == BTypes.typeAny || type == BTypes.typeAnydata || type == BTypes.typeJson) {
            if (TypeChecker.checkIsType(value, type)) {
                return Clone.copy(value, false);
            }
        } else if (type == BTypes.typeInt && value instanceof Double) {
            // Nearest int, ties to even; NaN, infinities and values out of range fail both bounds.
            double rounded = Math.rint((Double) value);
            // -(double) Long.MIN_VALUE is 2^63 exactly. Long.MAX_VALUE as a double also rounds to
            // 2^63, so the upper bound must be strict. 2.6 gives 3 and 2.5 gives 2.
            if (rounded >= Long.MIN_VALUE && rounded < -(double) Long.MIN_VALUE) {
                return (long) rounded;
            }
        } else if (type == BTypes.typeFloat && value instanceof Long) {
            // Longs beyond 2^53 lose precision: 2^53 + 1 becomes 2^53.
            return ((Long) value).doubleValue();
        } else if (TypeChecker.checkIsType(value, type)) {
            // A value that already matches is returned as is, not copied.
            return value;
        }
        return new BError("cannot convert '" + ToString.text(value) + "' to type '" + type.getName() + "'");
    }
}
