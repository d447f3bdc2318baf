// Stand-in for the language runtime's typedesc: describes a type and builds maps from entries.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.api.BInitialValueEntry;

public class TypedescValueImpl implements TypedescValue {

    private final BType describingType;

    /**
     * The closures are dropped in this stub, unlike the runtime's typedesc, which keeps them.
     */
    public TypedescValueImpl(BType describingType, MapValue[] closures) {
        this.describingType = describingType;
    }

    @Override
    public BType getDescribingType() {
        return describingType;
    }

    @Override
    public Object instantiate(Strand strand, BInitialValueEntry[] initialValues) {
        MapValue<String, Object> map = new MapValue<>();
        for (BInitialValueEntry entry : initialValues) {
            MappingInitialValueEntry mappingEntry = (MappingInitialValueEntry) entry;
            map.put(mappingEntry.key, mappingEntry.value);
        }
        return map;
    }
}
