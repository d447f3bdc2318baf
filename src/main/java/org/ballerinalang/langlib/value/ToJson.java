package org.ballerinalang.langlib.value;

import org.ballerinalang.jvm.scheduling.Strand;

/**
 * Native of value:toJson: a new json value in which every map and list is a mutable copy.
 */
public class ToJson {

    public static Object toJson(Strand strand, Object value) {
        // Passes false, so frozen parts are copied too, unlike clone.
        return Clone.copy(value, false);
    }
}
