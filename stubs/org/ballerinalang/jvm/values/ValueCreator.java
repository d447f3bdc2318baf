// Stand-in for the language runtime's value creator registry, keyed "org/name:version".
package org.ballerinalang.jvm.values;

import java.util.HashMap;
import java.util.Map;

import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;

public abstract class ValueCreator {

    private static final Map<String, ValueCreator> valueCreators = new HashMap<>();

    public static void addValueCreator(String orgName, String moduleName, String moduleVersion, ValueCreator valueCreator) {
        valueCreators.put(orgName + "/" + moduleName + ":" + moduleVersion, valueCreator);
    }

    /** The creator registered under "org/name:version", or null. */
    public static ValueCreator getValueCreator(String key) {
        // A missing key gives null here; the runtime throws instead.
        return valueCreators.get(key);
    }

    public abstract MapValue<String, Object> createRecordValue(String recordName);

    public abstract ObjectValue createObjectValue(String objectName, Scheduler scheduler, Strand parent, Map properties, Object[] args);
}
