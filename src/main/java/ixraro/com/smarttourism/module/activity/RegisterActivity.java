/*
 * Runs the sign-up screen. The user types a phone number and taps the code button, which requests
 * a verification code and starts TimeThread; TimeThread posts a tick each second to handler, which
 * updates the button's text, colour and clickability. Tapping register checks the password length
 * and sends the phone number, password and code to UserDispatch. A successful reply logs in with
 * the same phone number and password. A good login stores the user id, fetches the user's own
 * profile and reports a user action with the location extras read in initData. The profile reply
 * is cached in preferences before UserInfoActivity opens.
 */
package ixraro.com.smarttourism.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.entity.LoginBean;
import ixraro.com.smarttourism.module.entity.Registerbean;
import ixraro.com.smarttourism.module.entity.SendPhoneCodeBean;
import ixraro.com.smarttourism.module.entity.UserActionbean;
import ixraro.com.smarttourism.module.entity.UserInfoBean;
import ixraro.com.smarttourism.module.showInter.GetUserInfoInter;
import ixraro.com.smarttourism.module.showInter.LoginInter;
import ixraro.com.smarttourism.module.showInter.RegisterInter;
import ixraro.com.smarttourism.module.showInter.SendPhoneCodeInter;
import ixraro.com.smarttourism.module.showInter.UserActionInter;
import ixraro.com.smarttourism.module.showInter.VercodeInter;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

/**
 * 注册页面和验证码页
 */

public class RegisterActivity extends BaseActivity implements RegisterInter, VercodeInter, SendPhoneCodeInter, GetUserInfoInter, LoginInter, UserActionInter {
    private EditText phoneEdit;
    private TextView getcode;
    private TextView zhuce;
    private EditText verification;
    private EditText password;
    private TextView register;
    private static final int VERREQUEST = 1;
    private static final int REGISTERREQUEST = 2;
    /**
     * Seconds left in the code countdown. A tap sets it to 61, TimeThread lowers it, and handler
     * reads it to choose how the button looks.
     */
    private int timeValue;
    /**
     * Saved on the register tap so that onRegister can log in with the same phone number and
     * password.
     */
    private String phoneValue1;
    private String passwordValue;
    /**
     * True while a countdown runs. It keeps TimeThread looping and stops a second thread from
     * starting; clearing it ends the thread.
     */
    private volatile boolean flag;
    //计数器
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //判断是否已经到了一分钟
            if (timeValue < 0) {
                // Reached once the count drops below zero, after TimeThread has stopped. Clearing
                // flag lets the next tap start a new countdown.
                flag = false;
                getcode.setText("重新获取");
                getcode.setClickable(true);
                getcode.setTextColor(getResources().getColor(R.color.getcode_color));
                getcode.setBackgroundResource(R.drawable.shap_getcode);
            } else {
                // While the count is 0 or more, the button shows the seconds left, for example
                // "(60s)" on the first tick, and stays unclickable.
                getcode.setText("重新获取(" + timeValue + "s)");
                getcode.setTextColor(getResources().getColor(R.color.person_name_color));
                getcode.setBackgroundResource(R.drawable.shap_getcode_gray);
                getcode.setClickable(false);
            }
        }
    };
    private ImageView backing;
    /**
     * lat, lon and cityidGao are read from the launching Intent in initData and sent with the user
     * action report after login.
     */
    private String lat;
    private String lon;
    private int cityidGao;
    /**
     * Parsed from the login reply and used for the profile request and the action report.
     */
    private int userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        super.onCreate(savedInstanceState);
        setBaseTransStateBar(0);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the extras are read again each time the screen comes back.
        initData();
    }

    private void initView() {
        phoneEdit = (EditText) findViewById(R.id.phone);
        getcode = (TextView) findViewById(R.id.getcode);
        zhuce = (TextView) findViewById(R.id.zhuce);
        getcode.setOnClickListener(this);
        zhuce.setOnClickListener(this);
        verification = (EditText) findViewById(R.id.verification);
        password = (EditText) findViewById(R.id.password);
        register = (TextView) findViewById(R.id.register);
        register.setOnClickListener(this);

        backing = (ImageView) findViewById(R.id.backing);
        backing.setOnClickListener(this);
    }

    private void initData() {
        Intent intentRight = getIntent();
        // The launching Intent must carry lat and lon as Strings and cityidGao as an Integer,
        // which the (int) cast unboxes.
        lat = (String) intentRight.getExtras().get("lat");
        lon = (String) intentRight.getExtras().get("lon");
        cityidGao = (int) intentRight.getExtras().get("cityidGao");

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backing:
                super.onBackPressed();
                break;
            case R.id.getcode://获取验证码
                String phoneValue = phoneEdit.getText().toString();
                // The empty check runs before the format check, so a blank field and a badly
                // formed number get different messages.
                if (TextUtils.isEmpty(phoneValue)) {
                    ToastUtil.toast("请输入手机号");
                    return;
                }
                boolean mobileNO = PhoneUtil.isMobileNO(phoneValue);
                if (mobileNO) {//手机号合符合规定,获取验证码
                    if (!flag) {//只启动一次线程 点了其他按钮之后也能接着计时
                        flag = true;
                        // Starting at 61 makes the first tick, one second later, show 60. The
                        // count reaches -1 after about 62 seconds, and handler then re-enables the
                        // button.
                        timeValue = 61;
                        getcode.setClickable(false);
                        TimeThread timeThread = new TimeThread();
                        timeThread.start();
                    }
                    // The code is requested on every valid tap, whether or not a new countdown
                    // started. The reply arrives in sendPhoneCode.
                    UserDispatch.getInstance().sendPhoneCode(this, phoneValue, 0);
                } else {
                    ToastUtil.toast("请输入正确的手机号");
                    return;
                }
                break;
            case R.id.zhuce://注册协议
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("type", 7);
                startActivity(intent);
                break;
            case R.id.register:
                // Stored in fields, not locals, because onRegister needs them for the login that
                // follows.
                phoneValue1 = phoneEdit.getText().toString();
                passwordValue = password.getText().toString();
                if (TextUtils.isEmpty(passwordValue)) {//判断密码是否为空
                    ToastUtil.toast("请输入密码");
                    return;
                }
                // For example, 5 or 17 characters are refused, while 6 and 16 pass.
                if (passwordValue.length() < 6 || passwordValue.length() > 16) {//判断密码长度
                    ToastUtil.toast("密码必须是6～16位");
                    return;
                }
                String verificationValue = verification.getText().toString();
                // The phone number and code are sent as typed, and the server's answer comes back
                // in onRegister.
                UserDispatch.getInstance().Register(this, phoneValue1, passwordValue, verificationValue, REGISTERREQUEST);
                break;
        }
    }

    @Override
    public void VerificationCode(Object object) {
        ToastUtil.toast("验证码发送成功请注意查收");
    }

    @Override
    public void onRegister(Registerbean registerValue) {
        // The reply is told apart by its exact message text. Success logs in with the saved phone
        // number and password and closes this screen. The failure text gets a hint to check the
        // phone number or code, and any other text is shown as is.
        if (registerValue.getMsg().equals("注册成功")) {
            ToastUtil.toast("注册成功");
            UserDispatch.getInstance().login(this, phoneValue1, passwordValue, 0);
            finish();
        } else if (registerValue.getMsg().equals("注册失败")) {
            ToastUtil.toast("注册失败,请检查手机号码或验证码");
        } else {
            ToastUtil.toast(registerValue.getMsg());
        }
    }

    @Override
    public void sendPhoneCode(SendPhoneCodeBean bean) {
        ToastUtil.toast("验证码发送成功请注意查收");
    }

    @Override
    public void onLogin(LoginBean bean) {//登陆
        // Status "0" leads to saving the id, fetching the user's own profile with that id passed
        // twice, and reporting a user action with cityidGao, lon and lat. Any other status shows
        // the server's message.
        if (bean.getStatus().equals("0")) {//0为登陆成功
            // Integer.parseInt throws NumberFormatException if the id is not a decimal integer.
            userid = Integer.parseInt(bean.getUserID());
            if (bean.getStatus().equals("0")) {
                SpUtils.setPrefInt(this, "myuserid", userid);
                UserDispatch.getInstance().getUserInfo(this, userid, userid, 0);//获取自己的信息
            }
            UserDispatch.getInstance().userAction(this, userid, cityidGao, lon, lat, 0);
        } else {
            ToastUtil.toast("" + bean.getMsg());
        }
    }

    /**
     * 获取自己的用户信息
     *
     * @param bean
     */
    @Override
    public void onGetUserInfoInter(UserInfoBean bean) {
        // Caches the profile under preference keys beginning with "my", overwriting myuserid with
        // the profile's id, then opens UserInfoActivity and closes this screen.
        SpUtils.setPrefString(this, "mysig", bean.getInfo());
        SpUtils.setPrefString(this, "mynickname", bean.getName());
        SpUtils.setPrefString(this, "myaddr", bean.getAddress());
        SpUtils.setPrefString(this, "myiconurl", bean.getPic_url());
        SpUtils.setPrefString(this, "mybir", bean.getBirth());
        SpUtils.setPrefInt(this, "myfansnum", bean.getFans());
        SpUtils.setPrefInt(this, "myfollownum", bean.getFollow());
        SpUtils.setPrefInt(this, "myfootnum", bean.getFoot());
        SpUtils.setPrefString(this, "mysex", bean.getSex());
        SpUtils.setPrefInt(this, "myuserid", bean.getId());
        startActivity(new Intent(this, UserInfoActivity.class));
        finish();
    }

    @Override
    public void userAction(UserActionbean bean) {
    }

    @Override
    protected void onDestroy() {
        // Ends a running countdown, so its thread lets go of this screen.
        flag = false;
        super.onDestroy();
    }

    /**
     * Posts one tick per second while flag is true. It stops after posting the tick that takes the
     * count below zero, so it is gone before the button can start another one.
     */
    private class TimeThread extends Thread {
        @Override
        public void run() {
            while (flag && timeValue >= 0) {
                try {
                    sleep(1000);// 每秒计时一次
                    // timeValue is written on this thread and read by handler on the main thread.
                    // The message carries only what = 1.
                    timeValue = timeValue - 1;
                    Message msgs = new Message();
                    msgs.what = 1;
                    handler.sendMessage(msgs);
                } catch (InterruptedException e) {
                    // An interrupt skips that tick's decrement and post, and the loop sleeps again
                    // while flag stays true.
                    e.printStackTrace();
                }
            }
        }
    }
}
