/*
 * Public holder for a BString, an Object, one boolean flag and an int state.
 */
package ballerina.lang_value._1_0_0;

import org.ballerinalang.jvm.values.api.BString;

public class toStringFrame {
    public BString _0;
    public Object _1;
    public boolean _syn0;
    public int state;
}
