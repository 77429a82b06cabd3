/*
 * Holds two independent checks for a hooking framework in the current process. One reads the
 * process memory map for loaded libraries and jars, and the other inspects the current call stack
 * for framework frames. Neither keeps state, and the map check returns false when the file cannot
 * be read.
 */
package cn.cytetor.device;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashSet;
import java.util.Set;

public final class HookDetector {
    static boolean isSubstrateOrXposedLoaded() {
        try {
            Set<String> libset = new HashSet<>();
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/maps"));
            while (true) {
                String property = bufferedReader.readLine();
                if (property == null) {
                    break;
                } else if (property.endsWith(".so") || property.endsWith(".jar")) {
                    // Each maps line ends with the mapped file's path after the last space, so
                    // only that path is kept. The set drops paths that are mapped more than once.
                    libset.add(property.substring(property.lastIndexOf(" ") + 1));
                }
            }
            bufferedReader.close();
            for (String value : libset) {
                if (value.contains("com.saurik.substrate")) {
                    return true;
                }
                if (value.contains("XposedBridge.jar")) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Throws and catches its own exception only to capture the current call stack. A second
     * ZygoteInit frame, or one of the listed Substrate or Xposed entry frames, counts as a hook,
     * and the loop returns at the first match.
     */
    static boolean hasHookStackFrame() {
        try {
            throw new Exception("findhook");
        } catch (Exception e) {
            int numInvoked = 0;
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    numInvoked++;
                    if (numInvoked == 2) {
                        return true;
                    }
                }
                if (element.getClassName().equals("com.saurik.substrate.MS$2") && element.getMethodName().equals("invoked")) {
                    return true;
                }
                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge") && element.getMethodName().equals("main")) {
                    return true;
                }
                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge") && element.getMethodName().equals("handleHookedMethod")) {
                    return true;
                }
            }
            return false;
        }
    }
}
