// Stand-in for the language runtime's list value: a list of values that can be made read-only.
package org.ballerinalang.jvm.values;

import java.util.ArrayList;

import org.ballerinalang.jvm.values.api.BError;

public class ArrayValue extends ArrayList<Object> implements RefValue {

    private boolean frozen;

    /**
     * Only add checks the freeze, so set, remove and addAll still change a frozen list, unlike the
     * runtime's read-only lists.
     */
    @Override
    public boolean add(Object member) {
        if (frozen) {
            throw new BError("cannot add to a read-only list");
        }
        return super.add(member);
    }

    @Override
    public boolean isFrozen() {
        return frozen;
    }

    @Override
    public void freezeDirect() {
        frozen = true;
        RefValue.freezeMembers(this);
    }
}
