package org.ballerinalang.langlib.value;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.TypedescValue;

/**
 * Native of value:fromJsonWithType: every json value is anydata here, so this is cloneWithType.
 */
public class FromJsonWithType {

    public static Object fromJsonWithType(Strand strand, Object value, TypedescValue typedesc) {
        // The result follows cloneWithType's rules, including rounding floats to ints.
        return CloneWithType.cloneWithType(strand, value, typedesc);
    }
}
