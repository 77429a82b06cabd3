/*
 * Compares the CPU, memory and storage readings with what the machine running the tests reports
 * itself. It also shows that the storage readings match below and above API 18.
 */
package cn.cytetor.device;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

public class HardwareTest extends HostTest {
    /**
     * Block counts times a 4096-byte block. 4096 × 1,000,000 = 4,096,000,000, which is past int
     * range.
     */
    static final long TOTAL = 4096L * 1_000_000;
    static final long AVAILABLE = 4096L * 750_000;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reads only the first line, as the proc-based readings do.
     */
    static String firstLine(String path) throws Exception {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        }
    }

    @Test
    public void cpuAndMemoryComeFromProc() throws Exception {
        // The CPU reading equals the first line of /proc/cpuinfo.
        assertEquals(firstLine("/proc/cpuinfo"), DeviceInfo.getCpuInfo());
        // The first meminfo line is "MemTotal: N kB". The test takes N and divides by 1024 with
        // truncation, so 8,192,000 kB gives 8000.
        long memTotalKb = Long.parseLong(firstLine("/proc/meminfo").split("\\s+")[1]);
        // getTotalMemoryMb returns a Long, hence the boxed expected value.
        assertEquals(Long.valueOf(memTotalKb / 1024), DeviceInfo.getTotalMemoryMb());
        // This machine has no /system/bin/cat to read the frequency with.
        assertEquals(FALLBACK, DeviceInfo.getCpuMaxFreq());
    }

    @Test
    public void spaceComesFromStatFs() {
        File root = folder.getRoot();
        // Total 1,000,000 blocks, free 800,000 and available 750,000. The available reading uses
        // the 750,000 count, not the free one.
        ShadowStatFs.registerStats(root, 1_000_000, 800_000, 750_000);
        assertEquals(TOTAL, DeviceInfo.getTotalSpace(root));
        assertEquals(AVAILABLE, DeviceInfo.getAvailableSpace(root));
        // A null path gives 0 for total space and -1 for available space.
        assertEquals(0, DeviceInfo.getTotalSpace(null));
        assertEquals(-1, DeviceInfo.getAvailableSpace(null));
    }

    @Test
    public void spaceBelowApi18IsWidenedBeforeMultiplying() {
        File root = folder.getRoot();
        ShadowStatFs.registerStats(root, 1_000_000, 800_000, 750_000);
        int sdk = Build.VERSION.SDK_INT;
        // Below 18 the counts must be widened to long before multiplying. Otherwise 4096 ×
        // 1,000,000 would overflow int.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 17);
        try {
            assertEquals(TOTAL, DeviceInfo.getTotalSpace(root));
            assertEquals(AVAILABLE, DeviceInfo.getAvailableSpace(root));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
