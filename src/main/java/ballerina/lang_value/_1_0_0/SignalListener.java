/*
 * Thread whose run calls ___init.$moduleStop; main registers it as the JVM shutdown hook.
 */
package ballerina.lang_value._1_0_0;

class SignalListener extends Thread {

    public SignalListener() {
    }

    public void run() {
        ___init.$moduleStop();
    }
}
