/*
 * Runs the whole collection once under Robolectric and prints it. The host context is set, the
 * singleton fills its info map, and each entry is printed. Then the two hook checks are printed,
 * and the map's string form is hashed, deflated and passed through the JNI transform, with only
 * lengths shown for the last two.
 */
package cn.cytetor.device;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host app's part: Robolectric's application stands for the host.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoExample {
    @Test
    public void run() {
        // Must come first, since the readings go through AppContext.context, which stays null
        // until set.
        AppContext.context = RuntimeEnvironment.getApplication();
        DeviceInfo deviceInfo = DeviceInfo.Holder.instance;
        deviceInfo.fillInfoMap();
        // getAllInfo is iterated as raw entries, so each one is cast to Map.Entry.
        for (Object entry : deviceInfo.getAllInfo().entrySet()) {
            System.out.println(((Map.Entry) entry).getKey() + " = " + ((Map.Entry) entry).getValue());
        }
        System.out.println("isSubstrateOrXposedLoaded = " + HookDetector.isSubstrateOrXposedLoaded());
        System.out.println("hasHookStackFrame = " + HookDetector.hasHookStackFrame());
        String dump = deviceInfo.getAllInfo().toString();
        // getBytes() with no argument uses the platform's default charset.
        byte[] deflated = Hashing.deflate(dump.getBytes());
        System.out.println("md5 of dump = " + Hashing.md5(dump));
        System.out.println("deflated length = " + deflated.length);
        System.out.println("jniTransform length = " + Hashing.jniTransform(deflated).length);
    }
}
