/*
 * Holds the init function's result, typedesc and resume state while its strand is yielded.
 */
package ballerina.lang_value._1_0_0;

import org.ballerinalang.jvm.values.TypedescValue;

public class ballerina_lang_value_1_0_0__init_Frame {
    public Object _0;
    public TypedescValue _1;
    public int state;
}
