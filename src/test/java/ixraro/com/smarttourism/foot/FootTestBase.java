/*
 * Shared setup and helpers for the footprint screen tests, built on ServerTestBase's server and
 * waitUntil. Before each test the current city is set and the city database is copied out of the
 * assets. The helpers fall into three groups. Some build state: login preferences, and a JPEG in
 * DCIM with optional EXIF GPS tags. Some open and locate screens: activities built through
 * Robolectric, the two FootFragment lists, and the detail screen with its reply list. The rest
 * wait: each waitFor method wraps a condition for waitUntil, because the screens fill themselves
 * from the server after they open.
 */
package ixraro.com.smarttourism.foot;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.ServerTestBase;
import ixraro.com.smarttourism.module.Fragment.FootFragment;
import ixraro.com.smarttourism.module.activity.CityFootInfoActivity;
import ixraro.com.smarttourism.module.activity.FootPrintActivity;
import ixraro.com.smarttourism.util.SpUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The state the launch and the main tab leave (cityid.db copied, Beijing, 781, as the current
 * city) and small steps the footprint tests share.
 */
abstract class FootTestBase extends ServerTestBase {

    /**
     * Set in inBeijing before every test; the non-static helpers read it.
     */
    protected Application app;

    @Before
    public void inBeijing() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The key maincityid holds the current city's id. It is reset here before every test, so a
        // test that switches city, as one does to 785, affects only itself.
        SpUtils.setPrefInt(app, "maincityid", 781);
        copyCityDb();
    }

    /** The state LoginActivity leaves for a seeded user. */
    protected void login(int userId, String nickname) {
        SpUtils.setPrefInt(app, "myuserid", userId);
        SpUtils.setPrefString(app, "mynickname", nickname);
    }

    /** Copies cityid.db into the files folder, as WelcomeActivity does at launch. */
    private void copyCityDb() throws Exception {
        InputStream in = app.getAssets().open("cityid.db");
        OutputStream out = new FileOutputStream(new File(app.getFilesDir(), "cityid.db"));
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
    }

    /** A real JPEG on the shared storage, with EXIF GPS tags when lat/lon are given. */
    protected static File photo(String name, String lat, String lon) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        // mkdirs creates DCIM when it is missing; its result goes unchecked because it also
        // returns false for a folder that already exists.
        file.getParentFile().mkdirs();
        // A solid-colour 1200 by 900 bitmap compressed at quality 90 gives a real, decodable JPEG
        // rather than an empty file.
        Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        OutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The EXIF tags are written only after the JPEG exists. Values are rational triples of
        // degrees, minutes and seconds, such as 30/1,16/1,2676/100, and the fixed refs place them
        // north and east. lon is expected whenever lat is given.
        if (lat != null) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, lat);
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, lon);
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
            exif.saveAttributes();
        }
        return file;
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity
        // already has its views attached.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The home screen's footprint entry (MainFragment, poot_print) starts this intent. */
    protected FootPrintActivity openFootPrints() {
        return open(FootPrintActivity.class, new Intent(app, FootPrintActivity.class));
    }

    /** FootPrintActivity adds the hot list first and the new list second. */
    protected static FootFragment list(FootPrintActivity activity, int index) {
        return (FootFragment) activity.getSupportFragmentManager().getFragments().get(index);
    }

    protected static RecyclerView cards(FootFragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.rv_footprint);
    }

    /** Taps a view and lets the debounced click listeners take the next tap. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForCount(final RecyclerView.Adapter<?> adapter, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getItemCount() == count;
            }
        });
    }

    protected static Intent waitForStart(final Activity activity) throws Exception {
        // A one-slot array, because the anonymous Callable can only capture effectively final
        // locals; it carries the found intent out.
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so polling stops at the
                // first start and any later starts stay queued for the next call.
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Rows of a list's own adapter, without header and footer rows; -1 before it has one. */
    protected static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A ListView with header or footer views wraps its adapter. Unwrapping counts only data
        // rows, so a detail list with one header and two replies gives 2, not 3.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Returning -1 lets waitForRows(list, 0) tell an empty loaded list from one that has no
        // adapter yet.
        return adapter == null ? -1 : adapter.getCount();
    }

    protected static void waitForRows(final ListView list, final int rows) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == rows;
            }
        });
    }

    protected static void waitForText(final TextView view, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    protected static void waitForFinish(final Activity activity) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The view of a list's row, counting header rows. */
    protected static View row(ListView list, int position) {
        // Positions include headers: in the detail screen's reply list the first header is row 0,
        // so the first reply is row 1.
        return list.getAdapter().getView(position, null, list);
    }

    /** The detail screen as the lists start it. */
    protected CityFootInfoActivity openDetail(int footId) {
        Intent intent = new Intent(app, CityFootInfoActivity.class);
        intent.putExtra("footID", footId);
        return open(CityFootInfoActivity.class, intent);
    }

    protected static ListView replies(CityFootInfoActivity detail) {
        return (ListView) detail.findViewById(R.id.lv_foot_info_replys);
    }
}
