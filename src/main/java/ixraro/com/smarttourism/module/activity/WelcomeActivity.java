/*
 * Splash screen that decides whether the app starts here. When it is the task root, or was
 * relaunched with the ISTIMEOUT extra, it obtains the phone-state permission, stores the device id
 * on the application object, shows its layout and copies the bundled cityid.db asset into the
 * files directory on a background thread. Otherwise it finishes at once. onStart posts a delayed
 * jump to HomeActivity, or to GuideActivity while the guide has not been marked seen for the
 * current version name, and onStop cancels that pending jump.
 */
package ixraro.com.smarttourism.module.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.SharedPreferencesUtil;
import ixraro.com.smarttourism.util.StatusBarUtil;
import ixraro.com.smarttourism.util.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WelcomeActivity extends BaseActivity {
    /**
     * Intent extra key checked by isRoot; a true value lets the screen run even when it is not the
     * task root.
     */
    private static final String ISTIMEOUT = "ISTIMEOUT";

    /**
     * Set to 800 ms each time onStart posts the jump.
     */
    private int delayMillis;
    private static final String TAG = "WelcomeActivity";
    private ExecutorService pool = Executors.newCachedThreadPool();
    /**
     * 延时跳转
     */
    private Handler myHandler = new Handler();
    /**
     * Matched in onRequestPermissionsResult to recognise the phone-state request made in
     * onGetDiviceId.
     */
    public static final int REQUEST_CODE_READ_PHONE_STATE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With another activity already under it in the task and no ISTIMEOUT flag, the screen
        // closes without doing any setup.
        if (!isRoot()) {
            finish();
        } else {
            onGetDiviceId();
            setContentView(R.layout.activity_welcome);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.darck), 0);
            setVisible(true);

            LogUtil.e("shujuku","调用导入");
            // The copy runs on its own thread, so onCreate returns without waiting for it.
            copyDB("cityid.db");

        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        delayMillis = 800;
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String version = SystemUtils.getAppVersionName(WelcomeActivity.this);
                // The key carries the version name. For example, version "1.2" reads
                // "SP_GuidePage1.2", so each new version starts with the flag unset and shows the
                // guide again.
                boolean guided = SharedPreferencesUtil.getSharedPreferences
                        ("SP_GuidePage", "SP_GuidePage" + version, false);
                Intent intent = new Intent(WelcomeActivity.this, guided ? HomeActivity.class : GuideActivity.class);
                WelcomeActivity.this.startActivity(intent);
                // Finishing here keeps the welcome screen out of the back stack behind the next
                // screen.
                WelcomeActivity.this.finish();
            }

        }, delayMillis);
    }

    @Override
    protected void onStop() {
        // The jump is posted again by onStart, so a screen that is left or restarted opens Home once.
        myHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * 是否为任务栈的根，或由超时重新启动
     */
    private boolean isRoot() {
        boolean istimeout = getIntent().getBooleanExtra(ISTIMEOUT, false);
        return isTaskRoot() || istimeout;
    }

    public void onGetDiviceId() {
        // Before Android 6.0 the permission is granted at install time, so the id can be read
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPhoneStatePermission = ContextCompat.checkSelfPermission(WelcomeActivity
                    .this, Manifest.permission.READ_PHONE_STATE);
            if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                //权限还没有授予，需要在这里写申请权限的代码
                ActivityCompat.requestPermissions(WelcomeActivity.this, new String[]{Manifest
                        .permission.READ_PHONE_STATE}, REQUEST_CODE_READ_PHONE_STATE);
            } else {
                // 已经授权，执行方法。
                getDeviceId_2();
            }
        } else {
            // 系统低于6.0, 直接执行,
            getDeviceId_2();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The device id is read once the user has granted the phone state.
        if (requestCode == REQUEST_CODE_READ_PHONE_STATE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getDeviceId_2();
        }
    }

    private void getDeviceId_2() {
        // 获取设备信息的基类
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String device_id = tm.getDeviceId();
        // Kept on the application instance's device_id field; when permission is refused, this
        // method is never called and the field is not set here.
        MyApplication.getInstance().device_id = device_id;
    }
    /**
     * 导入数据库的方法
     *
     * @param name 数据库的名字
     */
    private void copyDB(final String name) {

        File file = new File(getFilesDir(), name);
        // A non-empty file is taken as an earlier finished copy; a missing or zero-length file is
        // copied again.
        if(file.exists()&&file.length()>0){
            LogUtil.e("shujuku","已经有了 不用导入了");
        }else{
            new Thread() {
                @Override
                public void run() {
                    LogUtil.e("shujuku","开启子线程导入");
                    //读取assets文件夹下的db文件,将文件读入流中,写到应用的files目录中
                    try (InputStream is = getAssets().open(name);
                         FileOutputStream fos = new FileOutputStream(file)) {
                        // Copies in 1 KB chunks and writes just len bytes each time, because the
                        // last read usually fills only part of the buffer.
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A partial copy would pass the check above on the next start, so it goes.
                        file.delete();
                    }
                }
            }.start();
        }

    }
}
