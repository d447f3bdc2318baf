// Stand-in for the language runtime's type: a named type.
package org.ballerinalang.jvm.types;

public class BType {

    private final String name;

    public BType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
