package ballerina.lang_value._1_0_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.function.Function;

import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.FutureValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.TypedescValue;
import org.ballerinalang.jvm.values.TypedescValueImpl;
import org.ballerinalang.jvm.values.api.BError;
import org.ballerinalang.jvm.values.api.BString;
import org.junit.Test;

/**
 * Each job runs through its value.* wrapper on a strand that the scheduler started.
 */
public class ValueTest {

    static Object run(Function<Strand, Object> call) throws Throwable {
        Scheduler scheduler = new Scheduler(false);
        FutureValue future = scheduler.scheduleFunction(new Object[1], new FPValue(args -> call.apply((Strand) args[0]), null, null, false), null, BTypes.typeAny, "test", null);
        future.strand.frames = new Object[100];
        scheduler.start();
        if (future.panic != null) {
            throw future.panic;
        }
        return future.result;
    }

    private static MapValue<String, Object> map(Object... keysAndValues) {
        MapValue<String, Object> map = new MapValue<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static ArrayValue list(Object... members) {
        ArrayValue list = new ArrayValue();
        list.addAll(Arrays.asList(members));
        return list;
    }

    private static TypedescValue typedesc(BType type) {
        return new TypedescValueImpl(type, new MapValue[0]);
    }

    private static boolean isReadOnly(Object input) throws Throwable {
        return (Boolean) run(strand -> value.isReadOnly(strand, input, true));
    }

    private static Object parse(String text) throws Throwable {
        return run(strand -> value.fromJsonString(strand, new BString(text), true));
    }

    private static String jsonText(Object input) throws Throwable {
        return ((BString) run(strand -> value.toJsonString(strand, input, true))).getValue();
    }

    @Test
    public void cloneAndCloneReadOnlyCopyMutablePartsAndShareFrozenOnes() throws Throwable {
        MapValue<String, Object> frozen = map("x", 1L);
        frozen.freezeDirect();
        MapValue<String, Object> original = map("list", list(1L, new BString("s")), "frozen", frozen, "f", 1.5);

        MapValue<?, ?> copy = (MapValue<?, ?>) run(strand -> value.clone(strand, original, true));
        assertEquals(original, copy);
        assertNotSame(original.get("list"), copy.get("list"));
        assertSame(frozen, copy.get("frozen"));
        assertFalse(isReadOnly(copy));

        MapValue<?, ?> readOnly = (MapValue<?, ?>) run(strand -> value.cloneReadOnly(strand, original, true));
        assertEquals(original, readOnly);
        assertTrue(isReadOnly(readOnly) && isReadOnly(readOnly.get("list")));
        assertSame(frozen, readOnly.get("frozen"));
        assertFalse(isReadOnly(original) || isReadOnly(original.get("list")));
        assertThrows(BError.class, () -> ((ArrayValue) readOnly.get("list")).add(2L));
    }

    @Test
    public void isReadOnlyHoldsForSimpleValuesErrorsAndFrozenMaps() throws Throwable {
        assertTrue(isReadOnly(null) && isReadOnly(7L) && isReadOnly(new BString("s")) && isReadOnly(new BError("e")));
        assertFalse(isReadOnly(map()));
    }

    @Test
    public void toJsonCopiesFrozenValuesIntoMutableOnes() throws Throwable {
        MapValue<String, Object> frozen = map("a", list(1L));
        frozen.freezeDirect();
        MapValue<?, ?> json = (MapValue<?, ?>) run(strand -> value.toJson(strand, frozen, true));
        assertEquals(frozen, json);
        assertFalse(isReadOnly(json) || isReadOnly(json.get("a")));
    }

    @Test
    public void cloneWithTypeConvertsMembersOrReturnsAnError() throws Throwable {
        MapValue<String, Object> numbers = map("i", 2L, "f", 2.6);
        assertEquals(map("i", 2.0, "f", 2.6), run(strand -> value.cloneWithType(strand, numbers, true, typedesc(new BMapType(BTypes.typeFloat, false)), true)));
        assertEquals(map("i", 2L, "f", 3L), run(strand -> value.cloneWithType(strand, numbers, true, typedesc(new BMapType(BTypes.typeInt, false)), true)));
        assertTrue(isReadOnly(run(strand -> value.cloneWithType(strand, numbers, true, typedesc(new BMapType(BTypes.typeFloat, true)), true))));

        BError badMember = (BError) run(strand -> value.cloneWithType(strand, map("n", new BString("x")), true, typedesc(new BMapType(BTypes.typeInt, false)), true));
        assertEquals("key 'n': cannot convert 'x' to type 'int'", badMember.getMessage());
        assertTrue(run(strand -> value.cloneWithType(strand, Double.NaN, true, typedesc(BTypes.typeInt), true)) instanceof BError);
    }

    @Test
    public void fromJsonWithTypeConvertsParsedJson() throws Throwable {
        Object json = parse("{\"a\":1,\"b\":2}");
        assertEquals(map("a", 1L, "b", 2L), run(strand -> value.fromJsonWithType(strand, json, true, typedesc(new BMapType(BTypes.typeInt, false)), true)));
        assertTrue(run(strand -> value.fromJsonWithType(strand, json, true, typedesc(BTypes.typeInt), true)) instanceof BError);
    }

    @Test
    public void toStringGivesReadableText() throws Throwable {
        MapValue<String, Object> input = map("l", list(1L, null, true), "n", null, "f", 1.5, "s", new BString("x y"));
        assertEquals(new BString("l=1  true n= f=1.5 s=x y"), run(strand -> value.toString(strand, input, true)));
        assertEquals(new BString("error boom"), run(strand -> value.toString(strand, new BError("boom"), true)));
    }

    @Test
    public void jsonTextIsParsedAndWrittenBack() throws Throwable {
        String text = " {\"a\" : [1, -2.5e1, 9223372036854775808, true, null], \"s\":\"q\\\"\\\\\\/\\n\\u00e9\\u0001\", \"o\":{}, \"a\":[0]} ";
        MapValue<?, ?> parsed = (MapValue<?, ?>) parse(text);
        assertEquals(map("a", list(0L), "s", new BString("q\"\\/\n\u00e9\u0001"), "o", map()), parsed);
        assertEquals(list(1L, -25.0, 9223372036854775808.0, true, null), ((MapValue<?, ?>) parse("{\"a\":[1,-2.5e1,9223372036854775808,true,null]}")).get("a"));

        String written = jsonText(parsed);
        assertEquals("{\"a\":[0],\"s\":\"q\\\"\\\\/\\u000a\u00e9\\u0001\",\"o\":{}}", written);
        assertEquals(parsed, parse(written));
    }

    @Test
    public void textThatIsNotJsonGivesAnError() throws Throwable {
        assertEquals("invalid JSON: unexpected character ']' at character 4", ((BError) parse("[1,]")).getMessage());
        for (String text : new String[] {"", "[1,2", "{\"a\":1} x", "\"\\x\"", "{a:1}", "01", "\"a\nb\""}) {
            assertTrue(text, parse(text) instanceof BError);
        }
    }

    @Test
    public void fromJsonStringWithTypeParsesThenConverts() throws Throwable {
        BType mapOfInt = new BMapType(BTypes.typeInt, false);
        assertEquals(map("a", 1L, "b", 2L), run(strand -> value.fromJsonStringWithType(strand, new BString("{\"a\":1,\"b\":2.0}"), true, typedesc(mapOfInt), true)));
        BError parseError = (BError) run(strand -> value.fromJsonStringWithType(strand, new BString("{"), true, typedesc(mapOfInt), true));
        assertEquals(((BError) parse("{")).getMessage(), parseError.getMessage());
    }

    @Test
    public void mergeJsonMergesMapsDeeplyOrLeavesTheFirstUnchanged() throws Throwable {
        Object j1 = parse("{\"a\":{\"x\":1},\"b\":2}");
        Object j2 = parse("{\"a\":{\"y\":3},\"c\":null}");
        Object merged = run(strand -> value.mergeJson(strand, j1, true, j2, true));
        assertSame(j1, merged);
        assertEquals("{\"a\":{\"x\":1,\"y\":3},\"b\":2,\"c\":null}", jsonText(merged));
        assertSame(j1, run(strand -> value.mergeJson(strand, j1, true, null, true)));
        assertSame(j1, run(strand -> value.mergeJson(strand, null, true, j1, true)));

        Object clash = parse("{\"new\":1,\"a\":{\"x\":{\"z\":1}}}");
        assertTrue(run(strand -> value.mergeJson(strand, j1, true, clash, true)) instanceof BError);
        assertEquals("{\"a\":{\"x\":1,\"y\":3},\"b\":2,\"c\":null}", jsonText(j1));
    }
}
