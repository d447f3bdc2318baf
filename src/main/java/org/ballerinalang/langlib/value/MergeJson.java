package org.ballerinalang.langlib.value;

import java.util.Map;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.api.BError;

/**
 * Native of value:mergeJson: merges j2 into j1 and returns the result, or returns an error and
 * leaves j1 as it was.
 */
public class MergeJson {

    public static Object mergeJson(Strand strand, Object j1, Object j2) {
        // A dry run first finds any clash, so that nothing is changed when the merge fails.
        Object result = merge(j1, j2, false);
        // The second pass meets the same checks on unchanged data, so it cannot fail partway. The
        // result is j1, changed in place, or j2 when j1 is null.
        return result instanceof BError ? result : merge(j1, j2, true);
    }

    private static Object merge(Object j1, Object j2, boolean apply) {
        // A null in j2 keeps j1's member, while a null under a key j1 lacks is added as null.
        if (j1 == null) {
            return j2;
        }
        if (j2 == null) {
            return j1;
        }
        // Equal non-map values still clash: merging {"b":2} into {"b":2} is an error.
        if (!(j1 instanceof MapValue) || !(j2 instanceof MapValue) || ((MapValue<?, ?>) j1).isFrozen()) {
            return new BError("cannot merge '" + ToString.text(j2) + "' into '" + ToString.text(j1) + "'");
        }
        MapValue<String, Object> map1 = (MapValue<String, Object>) j1;
        for (Map.Entry<String, Object> entry : ((MapValue<String, Object>) j2).entrySet()) {
            String key = entry.getKey();
            // A key new to j1 takes j2's value itself, not a copy, so j1 and j2 then share it.
            Object member = map1.containsKey(key) ? merge(map1.get(key), entry.getValue(), apply) : entry.getValue();
            if (member instanceof BError) {
                return member;
            }
            if (apply) {
                map1.put(key, member);
            }
        }
        return map1;
    }
}
