// Stand-in for the language runtime's object value; no object is created here.
package org.ballerinalang.jvm.values;

public interface ObjectValue {
}
