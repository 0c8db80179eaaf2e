/*
 * Follows one cold launch through the welcome screen: the phone-state permission request and its
 * grant, the copy of the asset database into the files directory, and the timed move to Home. The
 * grant result is delivered first, the copy is then awaited, and the main looper is advanced only
 * after that.
 */
package ixraro.com.smarttourism.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import ixraro.com.smarttourism.AppStart;
import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.ServerTestBase;
import ixraro.com.smarttourism.module.activity.HomeActivity;
import ixraro.com.smarttourism.module.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the launcher opens WelcomeActivity, which copies cityid.db and opens Home after 800 ms. */
public class LaunchTest extends ServerTestBase {

    @Test
    public void welcomeCopiesCityDbAndOpensHomeAfter800ms() throws Exception {
        final Activity welcome = AppStart.launch(AppStart.LAT, AppStart.LON);
        assertTrue(welcome instanceof WelcomeActivity);
        assertTrue(welcome.getApplication() instanceof MyApplication);
        // the user grants the phone state it asks for: the device id is read
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE}, asked);
        shadowOf(welcome.getApplication()).grantPermissions(asked);
        shadowOf((TelephonyManager) welcome.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        welcome.onRequestPermissionsResult(WelcomeActivity.REQUEST_CODE_READ_PHONE_STATE, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("860000000000001", MyApplication.device_id);

        // The asset is read whole in 4096-byte chunks to get the bytes the copy must equal.
        InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("cityid.db");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = asset.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        final byte[] expected = bytes.toByteArray();
        final File copy = new File(welcome.getFilesDir(), "cityid.db");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Comparing the length first skips reading the file while the copy is still
                // partial.
                return copy.length() == expected.length && Arrays.equals(expected, Files.readAllBytes(copy.toPath()));
            }
        });

        // 700 ms is short of the 800 ms delay, so welcome has not yet moved on and is not
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // it finishes as it opens Home
        assertFalse(welcome.isFinishing());

        // Following the welcome screen on to Home must finish welcome and leave Home open.
        HomeActivity home = AppStart.followToHome(welcome);
        assertTrue(welcome.isFinishing());
        assertFalse(home.isFinishing());
    }
}
