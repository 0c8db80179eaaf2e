package ixraro.com.smarttourism.accounts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.ServerTestBase;
import ixraro.com.smarttourism.module.activity.LoginActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The accounts screens against the stand-in server: the city table where WelcomeActivity puts it,
 * the codes the server "sends", and the steps a user takes.
 */
public abstract class AccountsTestBase extends ServerTestBase {

    protected Application app;

    @Before
    public void copyCityTable() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Files.copy(app.getAssets().open("cityid.db"), new File(app.getFilesDir(), "cityid.db").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    /** The code the server has sent to phone, as its text message would show it. */
    protected static String codeSentTo(String phone) throws Exception {
        waitUntil(() -> server.sentCode(phone) != null);
        return server.sentCode(phone);
    }

    /** One call to the server's user module, as the app makes it; the payload of its answer. */
    protected static JsonElement userCall(String method, String... namesAndValues) throws Exception {
        FormEncodingBuilder form = new FormEncodingBuilder().add("method", method);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.getUrl() + "/user").post(form.build()).build();
        String answer = new OkHttpClient().newCall(request).execute().body().string();
        String body = JsonParser.parseString(answer).getAsJsonObject().get("body").getAsString();
        return JsonParser.parseString(new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view; the main thread then runs what the tap posted. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the view; the toast it brought. */
    protected static String toastOnTap(Activity activity, int id) {
        click(activity, id);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen that from started last, which must be of type cls, set up from its intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void waitForText(Activity activity, int id, String expected) throws Exception {
        waitUntil(() -> text(activity, id).equals(expected));
    }

    /** Hands the result that child finished with back to from, which started it for a result. */
    protected static void returnResult(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    protected static void waitForToast(String toast) throws Exception {
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types phone and password into the login screen and logs in; the screen closes. */
    protected static void logIn(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.phone, phone);
        type(login, R.id.password, password);
        click(login, R.id.login);
        waitUntil(login::isFinishing);
    }
}
