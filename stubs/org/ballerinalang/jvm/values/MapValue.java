// Stand-in for the language runtime's map value: an ordered map that can be made read-only.
package org.ballerinalang.jvm.values;

import java.util.LinkedHashMap;

import org.ballerinalang.jvm.values.api.BError;

public class MapValue<K, V> extends LinkedHashMap<K, V> implements RefValue {

    private boolean frozen;

    /**
     * Only put checks the freeze, so remove, clear and putAll still change a frozen map, unlike
     * the runtime's read-only maps.
     */
    @Override
    public V put(K key, V value) {
        if (frozen) {
            throw new BError("cannot update key '" + key + "' of a read-only map");
        }
        return super.put(key, value);
    }

    @Override
    public boolean isFrozen() {
        return frozen;
    }

    @Override
    public void freezeDirect() {
        frozen = true;
        RefValue.freezeMembers(values());
    }
}
