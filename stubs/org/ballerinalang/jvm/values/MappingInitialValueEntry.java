// Stand-in for the language runtime's mapping constructor entry: one key and its value.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.values.api.BInitialValueEntry;

public class MappingInitialValueEntry implements BInitialValueEntry {

    public final String key;
    public final Object value;

    public MappingInitialValueEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
