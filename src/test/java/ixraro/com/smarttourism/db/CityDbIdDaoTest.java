/*
 * Checks the two-way lookup between city names and numeric ids in the bundled cityid.db, run under
 * Robolectric. Before each test the asset is streamed into the app's files folder, where launch
 * would leave it. The tests then cover one known pair and the fallback values returned for unknown
 * input.
 */
package ixraro.com.smarttourism.db;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CityDbIdDaoTest {

    /** Copies the shipped asset into the files folder, as WelcomeActivity does at launch. */
    @Before
    public void copyDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InputStream is = app.getAssets().open("cityid.db");
        FileOutputStream fos = new FileOutputStream(new File(app.getFilesDir(), "cityid.db"));
        byte[] buffer = new byte[1024];
        int len;
        // read returns how many bytes it filled, which can be fewer than 1024 on the last chunk,
        // so only len bytes are written; -1 marks the end of the stream.
        while ((len = is.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
        }
        fos.close();
        is.close();
    }

    @Test
    public void findsIdByNameAndNameById() {
        assertEquals("781", CityDbIdDao.findCityId("北京"));
        assertEquals("北京", CityDbIdDao.findCityName("781"));
    }

    @Test
    public void unknownCityGivesDefaults() {
        // A miss neither throws nor returns null: an unknown name yields the id "0" and an unknown
        // id yields a fixed placeholder name.
        assertEquals("0", CityDbIdDao.findCityId("不存在的城市"));
        assertEquals("未知", CityDbIdDao.findCityName("99999999"));
    }
}
