/*
 * Checks the installed and running app-list readings against a package manager and activity
 * manager seeded in setUp, and the maker rule that skips them. Each list is compared as an MD5 of
 * its names joined with no separator. A skip shows up as the fallback value.
 */
package cn.cytetor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

public class AppListTest extends HostTest {

    @Before
    public void setUp() {
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        // The shadow already holds the app's own package, so the installed list covers the app's
        // name and then this one.
        shadowOf(app.getPackageManager()).installPackage(notes);
        // Two processes of one package, the second with its own ":sync" name. The running list
        // hashes process names, not package names.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.example.notes", 101, new String[]{"com.example.notes"}),
                new ActivityManager.RunningAppProcessInfo("com.example.notes:sync", 102, new String[]{"com.example.notes"})));
    }

    @Test
    public void appListsHashThePackageAndProcessNames() {
        // The hashed string is the two package names run together, the app's own package followed
        // directly by com.example.notes.
        assertEquals(Hashing.md5(app.getPackageName() + "com.example.notes"), DeviceInfo.getInstalledAppList());
        assertEquals(Hashing.md5("com.example.notescom.example.notes:sync"), DeviceInfo.getRunningAppList());
    }

    @Test
    public void appListsAreSkippedForGuardedMakersOnSdk23Only() {
        ShadowBuild.setManufacturer("Xiaomi");
        // At the default SDK level a guarded maker still gets a real list, so the maker alone
        // doesn't trigger the skip.
        assertNotEquals(FALLBACK, DeviceInfo.getInstalledAppList());
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static final, so it is written through reflection and restored in finally for
        // the other tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            assertEquals(FALLBACK, DeviceInfo.getInstalledAppList());
            assertEquals(FALLBACK, DeviceInfo.getRunningAppList());
            // A maker outside the list gets a real list even on SDK 23.
            ShadowBuild.setManufacturer("Google");
            assertNotEquals(FALLBACK, DeviceInfo.getRunningAppList());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
