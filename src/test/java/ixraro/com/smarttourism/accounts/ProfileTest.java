/*
 * Edits the logged-in user's profile through UserInfoActivity and its sub-screens, then reads it
 * back from the server with getUserInfo. Text fields go through ChangeUserInfoActivity and come
 * back by returnResult. Sex and birth date use dialogs, while city and avatar go through library
 * picker screens whose views are found by child position. The other tests check that an edit keeps
 * the fields it does not touch, that no placeholder text is saved, that an unknown user id gives a
 * failure toast, and the edit screen's length limits.
 */
package ixraro.com.smarttourism.accounts;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.activity.ChangeUserInfoActivity;
import ixraro.com.smarttourism.module.activity.UserInfoActivity;
import ixraro.com.smarttourism.util.FilePathUtils;
import ixraro.com.smarttourism.util.SpUtils;

import com.google.gson.JsonObject;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 edit profile, the sex mapping of UserInfoActivity and ChangeUserInfoActivity's limits. */
public class ProfileTest extends AccountsTestBase {

    /**
     * Logs in on the my tab, then opens the profile from the tab's header, so the profile screen
     * starts from the preferences login just cached.
     */
    private UserInfoActivity openProfile(String phone) throws Exception {
        MyTab tab = MyTab.open();
        logIn(tab.openLogin(), phone, "123456");
        tab.back();
        return tab.open(R.id.ll_update_info, UserInfoActivity.class);
    }

    private static JsonObject serverProfile(int id) throws Exception {
        // The same id names both the profile asked for and the viewer asking.
        return userCall("getUserInfo", "userId", "" + id, "loginUserId", "" + id).getAsJsonObject();
    }

    /** Opens the edit screen from row, types text into field and saves it back to profile. */
    private static void edit(UserInfoActivity profile, int row, int field, String text) {
        click(profile, row);
        ChangeUserInfoActivity change = next(profile, ChangeUserInfoActivity.class);
        type(change, field, text);
        click(change, R.id.tv_save);
        returnResult(profile, change);
    }

    private static void chooseSex(UserInfoActivity profile, int which) {
        click(profile, R.id.change_sex);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The sex dialog's list is tapped by position: 0 gives 男 and 1 gives 女, which the server
        // stores as 1 and 2.
        dialog.getListView().performItemClick(null, which, which);
        idle();
    }

    private static byte[] download(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    private static View child(Activity activity, int... path) {
        // Starts at the first child of the content frame and descends by child index. Every view
        // stepped through must be a ViewGroup; only the final one may be a plain View.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int index : path) {
            view = ((ViewGroup) view).getChildAt(index);
        }
        return view;
    }

    @Test
    public void eachEditReachesTheServerAndShows() throws Exception {
        UserInfoActivity profile = openProfile("13800000001");
        assertEquals("小王", text(profile, R.id.tv_nickname));
        assertEquals("男", text(profile, R.id.tv_sex));

        edit(profile, R.id.change_nickname, R.id.et_chengetext, "王小二");
        waitForText(profile, R.id.tv_nickname, "王小二");
        edit(profile, R.id.change_my_sig, R.id.et_mysig, "周末去爬山");
        waitForText(profile, R.id.tv_my_sig, "周末去爬山");

        chooseSex(profile, 1);
        waitForText(profile, R.id.tv_sex, "女");

        click(profile, R.id.change_age);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 6 is July and the profile shows 1991-07-01.
        date.updateDate(1991, 6, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForText(profile, R.id.tv_age, "1991-07-01");

        click(profile, R.id.change_addr);
        CityPickerActivity cities = next(profile, CityPickerActivity.class);
        // The city list is the root's second child; it is scanned until the item at a position
        // equals 杭州, and that position is tapped.
        AdapterView<?> cityList = (AdapterView<?>) child(cities, 1);
        int hangzhou = 0;
        while (!"杭州".equals(cityList.getItemAtPosition(hangzhou))) {
            hangzhou++;
        }
        cityList.performItemClick(null, hangzhou, hangzhou);
        returnResult(profile, cities);
        waitForText(profile, R.id.tv_addr, "杭州");

        JsonObject me = serverProfile(1);
        assertEquals("王小二", me.get("name").getAsString());
        assertEquals("周末去爬山", me.get("info").getAsString());
        assertEquals("2", me.get("sex").getAsString());
        assertEquals("1991-07-01", me.get("birth").getAsString());
        assertEquals("杭州", me.get("address").getAsString());

        // avatar: a picture on the phone, the permission, the picker, compression and upload
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/trip.png");
        // Copies a picture from the server onto external storage so the image picker has a file to
        // list.
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), download(server.getUrl() + "/pic/trip.png"));
        click(profile, R.id.change_icon);
        String[] asked = shadowOf(profile).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        shadowOf(app).grantPermissions(asked);
        // The permission answer is delivered directly with request code 100, after the shadow
        // application was granted the same permissions.
        profile.onRequestPermissionsResult(100, asked, new int[asked.length]); // all PERMISSION_GRANTED
        ImagePickActivity picker = next(profile, ImagePickActivity.class);
        ((AdapterView<?>) child(picker, 1)).performItemClick(null, 0, 0);
        // After the first image is picked, tapping the third child of the root's first child
        // finishes the picker with the choice.
        child(picker, 0, 2).performClick();
        returnResult(profile, picker);
        String prefix = server.getUrl() + "/upload/";
        // Upload finishes in the background, so both the server record and the cached icon url are
        // polled until they point under /upload/.
        waitUntil(() -> serverProfile(1).get("pic_url").getAsString().startsWith(prefix)
                && SpUtils.getPrefString(profile, "myiconurl", "").startsWith(prefix));
        // the compressed copy is what was uploaded
        byte[] compressed = Files.readAllBytes(new File(FilePathUtils.getPictruePath("trip.jpg")).toPath());
        // The app compresses the picture to trip.jpg in its picture folder, and the uploaded file
        // must match that copy byte for byte.
        assertArrayEquals(compressed, download(SpUtils.getPrefString(profile, "myiconurl", "")));
        // The avatar update must leave the nickname set earlier unchanged on the server.
        assertEquals("王小二", serverProfile(1).get("name").getAsString());
    }

    /**
     * User 2 starts as 女. A nickname edit must keep sex 2 on the server, and after switching to 男,
     * a signature edit must keep 1.
     */
    @Test
    public void sexStaysAsItIsWhenAnotherFieldChanges() throws Exception {
        UserInfoActivity profile = openProfile("13800000002");
        assertEquals("女", text(profile, R.id.tv_sex));
        edit(profile, R.id.change_nickname, R.id.et_chengetext, "紫霞");
        waitForText(profile, R.id.tv_nickname, "紫霞");
        assertEquals("女", text(profile, R.id.tv_sex));
        assertEquals("2", serverProfile(2).get("sex").getAsString());

        chooseSex(profile, 0);
        waitForText(profile, R.id.tv_sex, "男");
        edit(profile, R.id.change_my_sig, R.id.et_mysig, "换个签名");
        waitForText(profile, R.id.tv_my_sig, "换个签名");
        assertEquals("男", text(profile, R.id.tv_sex));
        assertEquals("1", serverProfile(2).get("sex").getAsString());
    }

    @Test
    public void noPlaceholderIsSavedAndAFailedUpdateSaysSo() throws Exception {
        MyTab tab = MyTab.open();
        logIn(tab.openLogin(), "13800000008", "123456");
        tab.back();
        // With no signature cached, the saved profile must carry an empty info field rather than
        // any placeholder text.
        SpUtils.setPrefString(app, "mysig", null); // no signature cached
        UserInfoActivity profile = tab.open(R.id.ll_update_info, UserInfoActivity.class);
        edit(profile, R.id.change_nickname, R.id.et_chengetext, "上海阿姨");
        waitForText(profile, R.id.tv_nickname, "上海阿姨");
        assertEquals("", serverProfile(8).get("info").getAsString());

        // The server has no user 99, so a profile screen rebuilt from the preferences sends an
        // update that fails.
        SpUtils.setPrefInt(app, "myuserid", 99); // an account the server no longer has
        profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        edit(profile, R.id.change_nickname, R.id.et_chengetext, "阿姨");
        waitForToast("更新失败");
    }

    @Test
    public void nicknameMustNotBeEmptyAndSignatureAtMostFifty() {
        // The code extra selects which editor the screen shows, and the nickname editor hides the
        // signature area.
        Intent nicknameIntent = new Intent(app, ChangeUserInfoActivity.class).putExtra("code", UserInfoActivity.CHANGE_NICKNAME);
        ChangeUserInfoActivity nickname = Robolectric.buildActivity(ChangeUserInfoActivity.class, nicknameIntent).setup().get();
        assertEquals(View.VISIBLE, nickname.findViewById(R.id.rl_other).getVisibility());
        assertEquals(View.GONE, nickname.findViewById(R.id.rl_mysig).getVisibility());
        // Eleven characters break the ten-character nickname limit as soon as they are typed,
        // before any save.
        type(nickname, R.id.et_chengetext, "一二三四五六七八九十一");
        assertEquals("昵称不可以超过十个字", ShadowToast.getTextOfLatestToast());
        // cancel_text empties the field. Saving an empty nickname is refused, and the screen stays
        // open.
        click(nickname, R.id.cancel_text);
        assertEquals("", text(nickname, R.id.et_chengetext));
        assertEquals("昵称不能为空", toastOnTap(nickname, R.id.tv_save));
        assertFalse(nickname.isFinishing());

        Intent signatureIntent = new Intent(app, ChangeUserInfoActivity.class).putExtra("code", UserInfoActivity.CHANGE_MYSIG);
        ChangeUserInfoActivity signature = Robolectric.buildActivity(ChangeUserInfoActivity.class, signatureIntent).setup().get();
        String fifty = "";
        for (int i = 0; i < 50; i++) {
            fifty += "字";
        }
        // Fifty-one characters make the counter read 51/50 and the save is refused. Exactly fifty
        // is accepted.
        type(signature, R.id.et_mysig, fifty + "多");
        assertEquals("51/50,已超上限", text(signature, R.id.et_mysig_num));
        assertEquals("不能保存", toastOnTap(signature, R.id.tv_save));
        assertFalse(signature.isFinishing());
        type(signature, R.id.et_mysig, fifty);
        assertEquals("50/50", text(signature, R.id.et_mysig_num));
        click(signature, R.id.tv_save);
        assertTrue(signature.isFinishing());
        // A save finishes the screen with result code -2 and puts the text in the extra keyed 123.
        assertEquals(-2, shadowOf(signature).getResultCode());
        assertEquals(fifty, shadowOf(signature).getResultIntent().getStringExtra("123"));
    }
}
