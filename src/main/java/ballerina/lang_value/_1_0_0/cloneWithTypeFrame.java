/*
 * Public holder for two Objects, a typedesc, two boolean flags and an int state.
 */
package ballerina.lang_value._1_0_0;

import org.ballerinalang.jvm.values.TypedescValue;

public class cloneWithTypeFrame {
    public Object _0;
    public Object _1;
    public boolean _syn0;
    public TypedescValue _2;
    public boolean _syn1;
    public int state;
}
