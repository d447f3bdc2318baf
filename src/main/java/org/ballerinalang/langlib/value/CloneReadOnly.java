package org.ballerinalang.langlib.value;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.RefValue;

/**
 * Native of value:cloneReadOnly: a clone in which every map and list is read-only.
 */
public class CloneReadOnly {

    public static Object cloneReadOnly(Strand strand, Object value) {
        // Frozen parts come back shared and the rest are new, so freezing below never touches the
        // original's mutable parts.
        Object copy = Clone.clone(strand, value);
        if (copy instanceof RefValue) {
            ((RefValue) copy).freezeDirect();
        }
        return copy;
    }
}
