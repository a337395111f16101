/*
 * Lets operators catch Throwable yet still pass on VirtualMachineError, such as OutOfMemoryError,
 * and LinkageError, by rethrowing them unchanged.
 */
package app.rx.exceptions;

public final class Exceptions {

    private Exceptions() {
    }

    /**
     * Rethrows errors that no operator may swallow; any other throwable returns normally.
     */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
