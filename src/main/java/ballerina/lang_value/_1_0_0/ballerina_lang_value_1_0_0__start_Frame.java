/*
 * Holds ballerina_lang_value_1_0_0__start_'s result and state when its default branch saves a
 * frame.
 */
package ballerina.lang_value._1_0_0;

public class ballerina_lang_value_1_0_0__start_Frame {
    public Object _0;
    public int state;
}
