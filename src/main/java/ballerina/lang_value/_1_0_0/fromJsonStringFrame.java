/*
 * Public holder for an Object, a BString, one boolean flag and an int state.
 */
package ballerina.lang_value._1_0_0;

import org.ballerinalang.jvm.values.api.BString;

public class fromJsonStringFrame {
    public Object _0;
    public BString _1;
    public boolean _syn0;
    public int state;
}
