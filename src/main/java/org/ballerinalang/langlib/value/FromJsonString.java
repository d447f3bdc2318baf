/*
 * Parses JSON with a hand-written recursive descent over one string, using a single cursor, index,
 * that every reader advances after skipping whitespace. readValue picks a branch from the first
 * non-space character and recurses for members, building MapValue, ArrayValue, BString, Boolean,
 * null, Long or Double. Any problem throws a BError carrying the cursor position, which
 * fromJsonString catches and returns as the result.
 */
package org.ballerinalang.langlib.value;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.api.BError;
import org.ballerinalang.jvm.values.api.BString;

/**
 * Native of value:fromJsonString: parses one whole JSON text, or returns an error saying what is
 * wrong and at which character.
 */
public class FromJsonString {

    /**
     * Group 1 is the fraction and group 2 the exponent; a zero may only stand alone as the integer
     * part, so "01" matches just "0" and the "1" is then rejected as trailing text.
     */
    private static final Pattern NUMBER = Pattern.compile("-?(?:0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?");

    private final String text;
    private int index;

    private FromJsonString(String text) {
        this.text = text;
    }

    public static Object fromJsonString(Strand strand, BString input) {
        FromJsonString parser = new FromJsonString(input.getValue());
        try {
            Object value = parser.readValue();
            // Only whitespace may follow the value, so "{\"a\":1} x" fails here at character 9.
            if (parser.skipSpace() < parser.text.length()) {
                throw parser.error("unexpected text after the JSON value");
            }
            return value;
        } catch (BError error) {
            return error;
        }
    }

    private int skipSpace() {
        while (index < text.length() && " \t\n\r".indexOf(text.charAt(index)) >= 0) {
            index++;
        }
        return index;
    }

    /**
     * For "[1,]" the cursor is on ']' at index 3 when readValue fails, so the message says
     * character 4.
     */
    private BError error(String what) {
        return new BError("invalid JSON: " + what + " at character " + (index + 1));
    }

    private void expect(char c) {
        if (skipSpace() >= text.length() || text.charAt(index) != c) {
            throw error("expected '" + c + "'");
        }
        index++;
    }

    // True and consumed when the next non-space character is c.
    private boolean next(char c) {
        if (skipSpace() < text.length() && text.charAt(index) == c) {
            index++;
            return true;
        }
        return false;
    }

    private Object readValue() {
        if (skipSpace() >= text.length()) {
            throw error("unexpected end of text");
        }
        char c = text.charAt(index);
        if (c == '{') {
            index++;
            MapValue<String, Object> map = new MapValue<>();
            // An empty object is accepted right after '{'; otherwise at least one member is read,
            // so a trailing comma fails in readString when it expects a quote.
            if (!next('}')) {
                do {
                    String key = readString();
                    expect(':');
                    map.put(key, readValue());
                } while (next(','));
                expect('}');
            }
            return map;
        }
        if (c == '[') {
            index++;
            ArrayValue list = new ArrayValue();
            if (!next(']')) {
                do {
                    list.add(readValue());
                } while (next(','));
                expect(']');
            }
            return list;
        }
        if (c == '"') {
            return new BString(readString());
        }
        // String.valueOf gives "true", "false" and "null", and the boxed Boolean or null itself is
        // returned; only a prefix is checked, so "truex" reads true and then fails on the x.
        for (Object literal : new Object[] {true, false, null}) {
            if (text.startsWith(String.valueOf(literal), index)) {
                index += String.valueOf(literal).length();
                return literal;
            }
        }
        Matcher number = NUMBER.matcher(text).region(index, text.length());
        if (!number.lookingAt()) {
            throw error("unexpected character '" + c + "'");
        }
        index = number.end();
        // A number with no fraction or exponent is an int, but 9223372036854775808 is above
        // Long.MAX_VALUE, so parseLong throws and it becomes a Double.
        if (number.group(1) == null && number.group(2) == null) {
            try {
                return Long.parseLong(number.group());
            } catch (NumberFormatException tooLarge) {
                // Falls through to a float.
            }
        }
        return Double.parseDouble(number.group());
    }

    private String readString() {
        expect('"');
        StringBuilder value = new StringBuilder();
        while (index < text.length()) {
            char c = text.charAt(index++);
            if (c == '"') {
                return value.toString();
            }
            // The cursor steps back so the error points at the raw control character itself.
            if (c < 0x20) {
                index--;
                throw error("control character in string");
            }
            if (c != '\\') {
                value.append(c);
            } else if (index < text.length() && "\"\\/bfnrt".indexOf(text.charAt(index)) >= 0) {
                // The escape letter's position in the first string picks the character at the same
                // position in the second, so n (position 5) gives a newline.
                value.append("\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(text.charAt(index++))));
            } else if (text.startsWith("u", index) && index + 5 <= text.length()
                    && text.substring(index + 1, index + 5).matches("[0-9a-fA-F]{4}")) {
                value.append((char) Integer.parseInt(text.substring(index + 1, index + 5), 16));
                index += 5;
            } else {
                throw error("invalid escape");
            }
        }
        throw error("unterminated string");
    }
}
