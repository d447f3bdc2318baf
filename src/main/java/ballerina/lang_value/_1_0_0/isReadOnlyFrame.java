/*
 * Public holder for a boolean, an Object, one boolean flag and an int state.
 */
package ballerina.lang_value._1_0_0;

public class isReadOnlyFrame {
    public boolean _0;
    public Object _1;
    public boolean _syn0;
    public int state;
}
