// Stand-in for the language runtime's type checker, for the types that exist here.
package org.ballerinalang.jvm;

import java.util.Collection;

import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.api.BError;
import org.ballerinalang.jvm.values.api.BString;

public class TypeChecker {

    /** Tells whether value belongs to type. */
    public static boolean checkIsType(Object value, BType type) {
        if (type instanceof BMapType) {
            BMapType mapType = (BMapType) type;
            return value instanceof MapValue && (!mapType.isReadOnly() || ((MapValue<?, ?>) value).isFrozen())
                    && allOfType(((MapValue<?, ?>) value).values(), mapType.getConstrainedType());
        }
        if (type == BTypes.typeAnydata || type == BTypes.typeJson) {
            if (value instanceof MapValue) {
                return allOfType(((MapValue<?, ?>) value).values(), type);
            }
            if (value instanceof ArrayValue) {
                return allOfType((ArrayValue) value, type);
            }
            // Only nil, boolean, int, float and string count as simple anydata in this stub, while
            // the runtime's checker also accepts values such as decimals and XML.
            return value == null || value instanceof Boolean || value instanceof Long || value instanceof Double
                    || value instanceof BString;
        }
        if (type == BTypes.typeAny) {
            return !(value instanceof BError);
        }
        if (type == BTypes.typeNull) {
            return value == null;
        }
        if (type == BTypes.typeBoolean) {
            return value instanceof Boolean;
        }
        if (type == BTypes.typeInt) {
            return value instanceof Long;
        }
        if (type == BTypes.typeFloat) {
            return value instanceof Double;
        }
        if (type == BTypes.typeString) {
            return value instanceof BString;
        }
        return type == BTypes.typeError && value instanceof BError;
    }

    private static boolean allOfType(Collection<?> members, BType type) {
        for (Object member : members) {
            if (!checkIsType(member, type)) {
                return false;
            }
        }
        return true;
    }
}
