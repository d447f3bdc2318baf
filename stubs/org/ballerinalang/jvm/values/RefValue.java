// Stand-in for the language runtime's mutable structured values (maps and lists) that can be
// made read-only.
package org.ballerinalang.jvm.values;

public interface RefValue {

    boolean isFrozen();

    /** Makes this value and every map and list inside it read-only. */
    void freezeDirect();

    /** Makes the maps and lists among members read-only. */
    static void freezeMembers(Iterable<?> members) {
        for (Object member : members) {
            if (member instanceof RefValue) {
                ((RefValue) member).freezeDirect();
            }
        }
    }
}
