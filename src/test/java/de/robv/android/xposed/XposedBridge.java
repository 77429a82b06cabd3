/*
 * Gives the test stack a frame with the hooking framework's class and method names. It runs the
 * callable and returns its result unchanged.
 */
package de.robv.android.xposed;

import java.util.concurrent.Callable;

/**
 * Puts a frame named like the hooking framework's handleHookedMethod on the stack.
 */
public class XposedBridge {
    /**
     * Exceptions from the callable pass straight through.
     */
    public static <T> T handleHookedMethod(Callable<T> call) throws Exception {
        return call.call();
    }
}
