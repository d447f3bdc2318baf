// Stand-in for the language runtime's typedesc: a type as a value.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.api.BInitialValueEntry;

public interface TypedescValue {

    BType getDescribingType();

    /** Creates a value of the described type from the given entries. */
    Object instantiate(Strand strand, BInitialValueEntry[] initialValues);
}
