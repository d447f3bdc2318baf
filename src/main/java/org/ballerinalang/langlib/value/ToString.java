/*
 * Renders a value as plain text recursively: list members, and map entries as key=value, are
 * joined by single spaces with no brackets, so nesting does not show in the result.
 */
package org.ballerinalang.langlib.value;

import java.util.Map;
import java.util.StringJoiner;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.api.BError;
import org.ballerinalang.jvm.values.api.BString;

/**
 * Native of value:toString: a human-readable text of any value.
 */
public class ToString {

    public static BString toString(Strand strand, Object value) {
        return new BString(text(value));
    }

    static String text(Object value) {
        // Nil is empty text, so the list [1, null, true] gives "1  true" with two spaces.
        if (value == null) {
            return "";
        }
        StringJoiner members = new StringJoiner(" ");
        if (value instanceof MapValue) {
            for (Map.Entry<?, ?> entry : ((MapValue<?, ?>) value).entrySet()) {
                members.add(entry.getKey() + "=" + text(entry.getValue()));
            }
            return members.toString();
        }
        if (value instanceof ArrayValue) {
            for (Object member : (ArrayValue) value) {
                members.add(text(member));
            }
            return members.toString();
        }
        if (value instanceof BError) {
            // An error shows as "error " plus its message, such as "error boom".
            return "error " + ((BError) value).getMessage();
        }
        // A string's own text, or the usual Java text of a boolean, int or float.
        return value.toString();
    }
}
