/*
 * Drives the login, register and password-reset screens against the test server by typing into
 * fields and tapping them, then reads the outcome from toasts, from the profile cached in shared
 * preferences and from the server's own answers through userCall. Input checks that fail on the
 * phone show their toast as soon as the tap is handled, so toastOnTap reads them right away.
 * Failures and successes that depend on a server answer arrive later through the main looper, so
 * those steps use waitForToast or waitUntil. Every test reaches the login screen from the my tab,
 * and the server is reset before each one, so seed users start unchanged.
 */
package ixraro.com.smarttourism.accounts;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.activity.ForgetPasswordActivity;
import ixraro.com.smarttourism.module.activity.LoginActivity;
import ixraro.com.smarttourism.module.activity.RegisterActivity;
import ixraro.com.smarttourism.module.activity.UserInfoActivity;
import ixraro.com.smarttourism.module.activity.WebActivity;
import ixraro.com.smarttourism.util.SpUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 login, J11 register, J12 reset password, and the input checks of login and register. */
public class LoginRegisterTest extends AccountsTestBase {

    /**
     * Takes the login form through each local check in turn: empty phone, a ten-digit phone, empty
     * password and a five-character password. No request is sent for any of these. Then comes a
     * wrong password that only the server can refuse, and finally the right one for user 1.
     */
    @Test
    public void loginChecksInputCachesProfileAndReportsLocation() throws Exception {
        MyTab tab = MyTab.open();
        // the phone has since been to Shanghai
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        // The fix reaches the shadow LocationManager before the login screen opens, so the app has
        // a position to report once logged in. The final waitUntil of this test depends on that
        // report.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        LoginActivity login = tab.openLogin();
        assertEquals("请输入手机号码", toastOnTap(login, R.id.login));
        // Ten digits fail the check that the eleven-digit 13800000001 passes below.
        type(login, R.id.phone, "1380000000");
        assertEquals("请输入正确手机号码", toastOnTap(login, R.id.login));
        type(login, R.id.phone, "13800000001");
        assertEquals("请输入密码", toastOnTap(login, R.id.login));
        type(login, R.id.password, "12345");
        assertEquals("密码必须是6～16位", toastOnTap(login, R.id.login));

        // This password passes every local rule, so the refusal comes back from the server and has
        // to be waited for; the screen must stay open.
        type(login, R.id.password, "654321");
        click(login, R.id.login);
        waitForToast("密码错误");
        assertFalse(login.isFinishing());

        logIn(login, "13800000001", "123456");
        // Login caches user 1's server profile in preferences, including city id 782, the city the
        // last check of this test queries.
        assertEquals(1, SpUtils.getPrefInt(app, "myuserid", 0));
        assertEquals("小王", SpUtils.getPrefString(app, "mynickname", null));
        assertEquals("爱走走看看的上班族", SpUtils.getPrefString(app, "mysig", null));
        assertEquals(782, SpUtils.getPrefInt(app, "mycityid", 0));
        // Brings the home screen to the front again so the my tab shows the cached name and
        // counts.
        tab.back();
        tab.waitForText(R.id.tv_update_info, "小王");
        assertEquals("3", tab.text(R.id.tv_num_attention));
        assertEquals("3", tab.text(R.id.tv_num_fans));

        // the server now counts 小王 among the people of Shanghai
        waitUntil(() -> userCall("getNearIntelligent", "cityId", "782", "page", "1", "pageSize", "10")
                .toString().contains("{\"id\":1,"));
    }

    /**
     * Opening register finishes the login screen. After the code is sent, the button counts down
     * and cannot be tapped. A code with 0 appended cannot match the one sent, so the server
     * refuses it. The right code registers, logs in and opens the profile screen.
     */
    @Test
    public void registerSendsCodeCountsDownAndLogsInWithIt() throws Exception {
        LoginActivity login = MyTab.open().openLogin();
        click(login, R.id.right_text);
        final RegisterActivity register = next(login, RegisterActivity.class);
        assertTrue(login.isFinishing());

        type(register, R.id.phone, "13912345678");
        click(register, R.id.getcode);
        String code = codeSentTo("13912345678");
        waitForToast("验证码发送成功请注意查收");
        // The countdown text is polled for, because it only appears after the code request has
        // been answered.
        waitUntil(() -> text(register, R.id.getcode).equals("重新获取(59s)"));
        assertFalse(register.findViewById(R.id.getcode).isClickable());

        click(register, R.id.zhuce);
        // The zhuce link opens WebActivity, and the type extra 7 selects the page it shows.
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(7, agreement.getIntExtra("type", 0));

        type(register, R.id.password, "abc12345");
        type(register, R.id.verification, code + "0");
        click(register, R.id.register);
        waitForToast("注册失败,请检查手机号码或验证码");
        assertFalse(register.isFinishing());

        type(register, R.id.verification, code);
        click(register, R.id.register);
        // peekNextStartedActivity leaves the intent queued so that next() can take it below.
        waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertTrue(register.isFinishing());
        // The new account's default nickname ends in the phone's last four digits, so 13912345678
        // gives 游客5678. Its id must be greater than 8.
        assertEquals("游客5678", SpUtils.getPrefString(app, "mynickname", null));
        assertTrue(SpUtils.getPrefInt(app, "myuserid", 0) > 8);
        UserInfoActivity profile = next(register, UserInfoActivity.class);
        assertEquals("游客5678", text(profile, R.id.tv_nickname));
    }

    /**
     * The reset screen opens from login and finishes on success, leaving login in front. The old
     * password 123456 then fails, and the new one logs in as user 2.
     */
    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        LoginActivity login = MyTab.open().openLogin();
        click(login, R.id.forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.phone, "13800000002");
        click(forget, R.id.getcode);
        type(forget, R.id.verification, codeSentTo("13800000002"));
        type(forget, R.id.password, "newpass88");
        click(forget, R.id.login);
        waitForToast("密码修改成功,请重新登录");
        assertTrue(forget.isFinishing());

        type(login, R.id.phone, "13800000002");
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        waitForToast("密码错误");
        logIn(login, "13800000002", "newpass88");
        assertEquals(2, SpUtils.getPrefInt(app, "myuserid", 0));
    }

    /**
     * Probes the edges of the local rules. A number starting 12 is refused, as is one with twelve
     * digits, and a 17-character password. Exactly 16 characters on login and exactly 6 on
     * register go on to the server. Register uses its own wording for the same checks.
     */
    @Test
    public void loginAndRegisterInputRules() throws Exception {
        LoginActivity login = MyTab.open().openLogin();
        type(login, R.id.phone, "12800000001");
        type(login, R.id.password, "123456");
        assertEquals("请输入正确手机号码", toastOnTap(login, R.id.login));
        type(login, R.id.phone, "138000000011");
        assertEquals("请输入正确手机号码", toastOnTap(login, R.id.login));
        type(login, R.id.phone, "13800000001");
        type(login, R.id.password, "12345678901234567");
        assertEquals("密码必须是6～16位", toastOnTap(login, R.id.login));
        // 16 characters reach the server
        type(login, R.id.password, "1234567890123456");
        click(login, R.id.login);
        waitForToast("密码错误");

        click(login, R.id.right_text);
        RegisterActivity register = next(login, RegisterActivity.class);
        assertEquals("请输入手机号", toastOnTap(register, R.id.getcode));
        type(register, R.id.phone, "1391234567");
        assertEquals("请输入正确的手机号", toastOnTap(register, R.id.getcode));
        // A refused tap must leave the button in its first state, with no countdown started.
        assertEquals("获取验证码", text(register, R.id.getcode));
        assertTrue(register.findViewById(R.id.getcode).isClickable());

        type(register, R.id.phone, "13912345678");
        assertEquals("请输入密码", toastOnTap(register, R.id.register));
        type(register, R.id.password, "12345");
        assertEquals("密码必须是6～16位", toastOnTap(register, R.id.register));
        type(register, R.id.password, "12345678901234567");
        assertEquals("密码必须是6～16位", toastOnTap(register, R.id.register));
        // six characters reach the server, which has sent no code
        type(register, R.id.password, "123456");
        click(register, R.id.register);
        waitForToast("注册失败,请检查手机号码或验证码");
    }
}
