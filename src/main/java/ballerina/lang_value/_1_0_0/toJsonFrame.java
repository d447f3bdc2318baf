/*
 * Public holder for two Object values, one boolean flag and an int state.
 */
package ballerina.lang_value._1_0_0;

public class toJsonFrame {
    public Object _0;
    public Object _1;
    public boolean _syn0;
    public int state;
}
