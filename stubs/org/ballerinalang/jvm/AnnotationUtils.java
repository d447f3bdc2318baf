// Stand-in for the language runtime's annotation processing: no stand-in type carries
// annotations, so there is nothing to attach.
package org.ballerinalang.jvm;

import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.MapValue;

public class AnnotationUtils {

    public static void processAnnotations(MapValue globalAnnotMap, BType bType) {
    }
}
