/*
 * Public holder for three Objects, two boolean flags and an int state.
 */
package ballerina.lang_value._1_0_0;

public class mergeJsonFrame {
    public Object _0;
    public Object _1;
    public boolean _syn0;
    public Object _2;
    public boolean _syn1;
    public int state;
}
