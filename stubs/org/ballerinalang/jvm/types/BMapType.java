// Stand-in for the language runtime's map type: a constraint for the members, maybe read-only.
package org.ballerinalang.jvm.types;

public class BMapType extends BType {

    private final BType constraint;
    private final boolean readOnly;

    public BMapType(BType constraint, boolean readOnly) {
        super((readOnly ? "readonly " : "") + "map<" + constraint.getName() + ">");
        this.constraint = constraint;
        this.readOnly = readOnly;
    }

    public BType getConstrainedType() {
        return constraint;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
