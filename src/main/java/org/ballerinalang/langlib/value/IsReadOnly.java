package org.ballerinalang.langlib.value;

import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.RefValue;
import org.ballerinalang.jvm.values.api.BError;

/**
 * Native of value:isReadOnly.
 */
public class IsReadOnly {

    public static boolean isReadOnly(Strand strand, Object value) {
        // Checked before anydata, because a mutable map is anydata too and would otherwise count
        // as read-only.
        if (value instanceof RefValue) {
            return ((RefValue) value).isFrozen();
        }
        // Outside maps and lists, anydata holds only simple values, which are immutable.
        return value instanceof BError || TypeChecker.checkIsType(value, BTypes.typeAnydata);
    }
}
