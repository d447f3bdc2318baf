// Stand-in for the language runtime's lock store; this module declares no locks.
package org.ballerinalang.jvm;

public class BLockStore {
}
