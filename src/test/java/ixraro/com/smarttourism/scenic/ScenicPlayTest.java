/*
 * Follows the audio commentary from the detail's play button through PlayService. It checks the
 * start intent's URL and the player that plays it, switches to a sub-spot from its info window,
 * lets the clip end and then stops a new playback from the home screen's widget. MediaPlayer is
 * shadowed: every clip lasts 3 s, and each created player is recorded in order in the players
 * list. The service is driven by hand with a ServiceController from the intents the app starts.
 * The main looper's clock is moved forward with idle().
 */
package ixraro.com.smarttourism.scenic;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ixraro.com.smarttourism.AppStart;
import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.ServerTestBase;
import ixraro.com.smarttourism.module.activity.HomeActivity;
import ixraro.com.smarttourism.module.activity.ScenicInfoActivity;
import ixraro.com.smarttourism.module.service.PlayService;

import static ixraro.com.smarttourism.scenic.ScenicInfoTest.app;
import static ixraro.com.smarttourism.scenic.ScenicInfoTest.detailFromHome;
import static ixraro.com.smarttourism.scenic.ScenicInfoTest.icon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21 audio commentary: play, an info window's sub-spot, the end of playback, the home widget. */
public class ScenicPlayTest extends ServerTestBase {

    /**
     * Players in creation order: 0 is the spot's clip, 1 the sub-spot's and 2 the replay's.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void audio() {
        // Both statics outlive a test and are read by the detail and home screens, so they are
        // cleared first.
        MyApplication.isplay = false;
        MyApplication.scenicBit = null;
        // every clip lasts 3 s and is ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Each player the app creates is recorded so that the test can check its state and data
        // source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void playsSpotAndSubSpotUntilTheEndAndHomeStopsIt() throws Exception {
        HomeActivity home = AppStart.launchHome();
        ScenicInfoActivity activity = detailFromHome(home).get();
        activity.findViewById(R.id.play).performClick();
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(PlayService.class.getName(), start.getComponent().getClassName());
        assertEquals("play", start.getStringExtra("opration"));
        assertEquals(server.getUrl() + "/audio/scenic-1001.wav", start.getStringExtra("URL"));
        // startId 1 marks the first command. The player must already be playing once startCommand
        // returns.
        ServiceController<PlayService> service = Robolectric.buildService(PlayService.class, start).create().startCommand(0, 1);
        assertTrue(players.get(0).isPlaying());
        assertEquals(DataSource.toDataSource(start.getStringExtra("URL")), shadowOf(players.get(0)).getDataSource());
        // Two seconds is less than the 3 s clip, so playback is still running and the button shows
        // pause.
        idle(2000);
        assertEquals(R.mipmap.pause_r, icon(activity.getWindow().getDecorView(), R.id.play));
        assertTrue(MyApplication.isplay);

        // a tap on a sub-spot's info window plays that sub-spot instead
        ViewGroup map = (ViewGroup) activity.findViewById(R.id.map);
        // Child 2 is the third spot's marker; its info window becomes the last child and is
        // clicked next.
        map.getChildAt(2).performClick();
        map.getChildAt(map.getChildCount() - 1).performClick();
        Intent sub = shadowOf(app()).getNextStartedService();
        assertEquals(server.getUrl() + "/audio/sub-100102.wav", sub.getStringExtra("URL"));
        assertEquals("乾清宫", ((TextView) activity.findViewById(R.id.scenic_item_name)).getText().toString());
        // The same service instance gets the second command with startId 2. The first player stops
        // and a new one starts on the sub-spot's URL.
        service.withIntent(sub).startCommand(0, 2);
        assertFalse(players.get(0).isPlaying());
        assertTrue(players.get(1).isPlaying());
        assertEquals(DataSource.toDataSource(sub.getStringExtra("URL")), shadowOf(players.get(1)).getDataSource());

        // the end of the clip resets the button
        idle(3000);
        assertEquals(R.mipmap.play_r, icon(activity.getWindow().getDecorView(), R.id.play));
        assertFalse(MyApplication.isplay);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();

        // playing again, the home screen shows its play widget; its stop ends the playback
        activity.findViewById(R.id.play).performClick();
        service = Robolectric.buildService(PlayService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(players.get(2).isPlaying());
        // The home screen is brought back only after MyApplication.scenicBit is set; the widget
        // check follows.
        waitUntil(() -> MyApplication.scenicBit != null);
        backTo(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.stopall).getVisibility());
        // ActivityManager's shadow is given a running PlayService entry so that a lookup of
        // running services finds it when stop is tapped.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app(), PlayService.class);
        ActivityManager manager = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setServices(Collections.singletonList(running));
        home.findViewById(R.id.stop).performClick();
        assertEquals(PlayService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.GONE, home.findViewById(R.id.stopall).getVisibility());
        service.destroy();
        // Destroying the service leaves the replay's player stopped.
        assertFalse(players.get(2).isPlaying());
        backTo(home);
        // After another resume the widget stays hidden once playback has ended.
        assertEquals(View.GONE, home.findViewById(R.id.stopall).getVisibility());
    }

    /** The home screen comes to the front again. */
    private static void backTo(HomeActivity home) {
        // A pause and then a resume through the instrumentation run the home screen's onPause and
        // onResume as a return to it would.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
    }

    /**
     * Advances the main looper's clock by the given milliseconds, running every task that falls
     * due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
