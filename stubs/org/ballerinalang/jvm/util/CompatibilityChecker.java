// Stand-in for the language runtime's Java version check.
package org.ballerinalang.jvm.util;

import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;

public class CompatibilityChecker {

    /** Throws when the running Java is older than minVersion, e.g. "1.8.0_144". */
    public static void verifyJavaCompatibility(String minVersion) {
        String running = System.getProperty("java.version");
        long[] have = parse(running);
        long[] want = parse(minVersion);
        for (int i = 0; i < want.length; i++) {
            long part = i < have.length ? have[i] : 0;
            if (part != want[i]) {
                if (part < want[i]) {
                    throw new BLangRuntimeException("Java " + minVersion + " or newer is needed; found " + running);
                }
                return;
            }
        }
    }

    // "1.8.0_144" is read as 8.0.144, so that old and new version schemes compare.
    private static long[] parse(String version) {
        String[] parts = version.replaceFirst("^1\\.", "").split("[^0-9]+");
        long[] numbers = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            numbers[i] = parts[i].isEmpty() ? 0 : Long.parseLong(parts[i]);
        }
        return numbers;
    }
}
