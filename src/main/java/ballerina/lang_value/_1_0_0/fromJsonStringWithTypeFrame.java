/*
 * Public holder for an Object, a BString, a typedesc, two boolean flags and an int state, all
 * fields public.
 */
package ballerina.lang_value._1_0_0;

import org.ballerinalang.jvm.values.TypedescValue;
import org.ballerinalang.jvm.values.api.BString;

public class fromJsonStringWithTypeFrame {
    public Object _0;
    public BString _1;
    public boolean _syn0;
    public TypedescValue _2;
    public boolean _syn1;
    public int state;
}
