/*
 * Writes compact JSON by walking the result of toJson depth first into one StringBuilder, with no
 * whitespace and map entries in the map's own iteration order.
 */
package org.ballerinalang.langlib.value;

import java.util.Map;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.api.BString;

/**
 * Native of value:toJsonString: the compact JSON text of toJson(value).
 */
public class ToJsonString {

    public static BString toJsonString(Strand strand, Object value) {
        StringBuilder json = new StringBuilder();
        write(ToJson.toJson(strand, value), json);
        return new BString(json.toString());
    }

    /**
     * Values other than maps, lists and strings go through StringBuilder.append: null as "null", a
     * Long as digits, a Double in Java's form such as -25.0 or 1.0E20, which fromJsonString reads
     * back.
     */
    private static void write(Object value, StringBuilder json) {
        if (value instanceof MapValue) {
            // Empty before the first member and a comma before each later one, so an empty map
            // gives {}.
            String separator = "";
            json.append('{');
            for (Map.Entry<?, ?> entry : ((MapValue<?, ?>) value).entrySet()) {
                json.append(separator);
                separator = ",";
                writeString(String.valueOf(entry.getKey()), json);
                json.append(':');
                write(entry.getValue(), json);
            }
            json.append('}');
        } else if (value instanceof ArrayValue) {
            String separator = "";
            json.append('[');
            for (Object member : (ArrayValue) value) {
                json.append(separator);
                separator = ",";
                write(member, json);
            }
            json.append(']');
        } else if (value instanceof BString) {
            writeString(((BString) value).getValue(), json);
        } else {
            // nil, boolean, int and float
            json.append(value);
        }
    }

    private static void writeString(String text, StringBuilder json) {
        json.append('"');
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        json.append('"');
    }
}
