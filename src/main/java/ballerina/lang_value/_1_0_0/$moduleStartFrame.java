/*
 * Saved $moduleStart result, error flag and state, restored when its strand resumes.
 */
package ballerina.lang_value._1_0_0;

public class $moduleStartFrame {
    public Object _ret;
    public boolean _0;
    public int state;
}
