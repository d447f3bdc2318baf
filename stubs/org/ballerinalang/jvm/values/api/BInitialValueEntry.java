// Stand-in for the language runtime's initial value entry: an entry of a value constructor.
package org.ballerinalang.jvm.values.api;

public interface BInitialValueEntry {
}
