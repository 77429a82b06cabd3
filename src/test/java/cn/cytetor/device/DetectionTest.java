/*
 * Runs root, executable-bit and hook detection against the real machine running the tests, plus
 * the monkey check.
 */
package cn.cytetor.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cytetor.acs.detect.RootChecker;
import de.robv.android.xposed.XposedBridge;

import java.io.File;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowProcess;

public class DetectionTest extends HostTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rootIsDetectedWhenSuRuns() throws Exception {
        // The tests run as root with Debian's su, and with none of Android's root files.
        assertTrue(RootChecker.canRunSu());
        assertFalse(RootChecker.hasRootFiles());
        // isRooted is true here although no root file exists, so a working su alone is enough.
        assertTrue(DeviceInfo.isRooted());
    }

    @Test
    public void pathIsExecutableOnlyWithItsOwnerExecuteBit() throws Exception {
        File file = folder.newFile("tool");
        // (false, false) clears execute for everyone, and (true, true) then sets it for the owner
        // only, so only the owner's bit decides the second result.
        file.setExecutable(false, false);
        assertFalse(DeviceInfo.isPathExecutable(file.getPath()));
        file.setExecutable(true, true);
        assertTrue(DeviceInfo.isPathExecutable(file.getPath()));
    }

    @Test
    public void xposedJarMappedIntoTheProcessIsFound() throws Exception {
        // The shadow's pid is set to the real JVM's, so the detector reads this JVM's own
        // mappings.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        assertFalse(HookDetector.isSubstrateOrXposedLoaded());
        File jar = folder.newFile("XposedBridge.jar");
        // One byte is written so there is a byte to map.
        Files.write(jar.toPath(), new byte[]{1});
        try (FileChannel channel = FileChannel.open(jar.toPath())) {
            MappedByteBuffer mapped = channel.map(FileChannel.MapMode.READ_ONLY, 0, 1);
            assertTrue(HookDetector.isSubstrateOrXposedLoaded());
            // Touching the buffer keeps it reachable past the assertion, so it can't be collected
            // and unmapped first.
            mapped.get(0);
        }
    }

    @Test
    public void hookFrameOnTheStackIsFound() throws Exception {
        assertFalse(HookDetector.hasHookStackFrame());
        // Inside a frame named XposedBridge.handleHookedMethod the same check turns true, though
        // it was false just before.
        assertTrue(XposedBridge.handleHookedMethod(HookDetector::hasHookStackFrame));
    }

    @Test
    public void monkeyIsNotReportedOnThisDevice() {
        // Asserted false on the machine running the tests.
        assertFalse(DeviceInfo.isMonkey());
    }
}
