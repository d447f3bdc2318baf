/*
 * Parses the text and only on success converts the json to the typedesc's type, so the error can
 * come from either step.
 */
package org.ballerinalang.langlib.value;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.TypedescValue;
import org.ballerinalang.jvm.values.api.BError;
import org.ballerinalang.jvm.values.api.BString;

/**
 * Native of value:fromJsonStringWithType: fromJsonString, then fromJsonWithType; a parse error
 * is returned as is.
 */
public class FromJsonStringWithType {

    public static Object fromJsonStringWithType(Strand strand, BString input, TypedescValue typedesc) {
        Object json = FromJsonString.fromJsonString(strand, input);
        if (json instanceof BError) {
            return json;
        }
        // For {"a":1,"b":2.0} with map<int>, the float 2.0 becomes the int 2.
        return FromJsonWithType.fromJsonWithType(strand, json, typedesc);
    }
}
