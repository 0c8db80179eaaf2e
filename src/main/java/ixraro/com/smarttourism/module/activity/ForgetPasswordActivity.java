/*
 * Runs a password-reset screen: the user enters a phone number, requests an SMS code, then submits
 * that code with a new password. onClick checks the input and hands each request to UserDispatch
 * with this activity as its first argument, and the activity implements the sendPhoneCode and
 * forgetPassword callbacks. Requesting a code starts a TimeThread countdown that shares flag and
 * timeValue with the main-thread handler, which redraws the getcode label each second and makes it
 * clickable again when the count runs out.
 */
package ixraro.com.smarttourism.module.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.entity.ForgetPasswordbean;
import ixraro.com.smarttourism.module.entity.SendPhoneCodeBean;
import ixraro.com.smarttourism.module.showInter.ForgetPasswordInter;
import ixraro.com.smarttourism.module.showInter.SendPhoneCodeInter;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.ToastUtil;

public class ForgetPasswordActivity extends BaseActivity implements SendPhoneCodeInter, ForgetPasswordInter {


    @Bind(R.id.backing)
    ImageView backing;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.getcode)
    TextView getcode;
    @Bind(R.id.verification)
    EditText verification;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.login)
    TextView login;
    /**
     * This is the same view as getcode, looked up again in initView; the handler updates the label
     * through this reference.
     */
    private TextView getcodeText;
    private volatile boolean flag;//控制计算的是否可以进行
    private int timeValue;//用来记录计算的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_password);
        // bind must come after setContentView so that the ids it looks up exist.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        setBaseTransStateBar(0);
        initView();
        initData();
    }

    private void initView() {
        getcodeText = (TextView) findViewById(R.id.getcode);
        // Registers this activity for getcode and backing clicks. On getcode it replaces the
        // listener that bind set, and bind gave backing no listener, so the close branch in
        // onClick depends on this line.
        getcodeText.setOnClickListener(this);
        backing.setOnClickListener(this);
    }

    private void initData() {

    }


    @Override
    @OnClick({R.id.getcode, R.id.login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backing:
                this.finish();
                break;
            case R.id.getcode:
                String phoneValue = phone.getText().toString();
                if (TextUtils.isEmpty(phoneValue)) {
                    ToastUtil.toast("请输入手机号");
                    break;
                }
                if (!PhoneUtil.isMobileNO(phoneValue)) {
                    ToastUtil.toast("请输入正确的手机号");
                    break;
                }
                // flag is already true while a countdown runs, so a second tap does not start
                // another thread. timeValue starts at 61 because the thread decrements before its
                // first post, so the label first reads 60s.
                if (!flag) {
                    flag = true;
                    timeValue = 61;
                    getcode.setClickable(false);
                    TimeThread thread = new TimeThread();
                    thread.start();
                }
                // The code request is sent whether or not a new countdown started.
                UserDispatch.getInstance().sendPhoneCode(this, phoneValue, 0);
                break;
            case R.id.login:
                String phoneValue1 = phone.getText().toString();
                if (TextUtils.isEmpty(phoneValue1)) {
                    ToastUtil.toast("请输入手机号");
                    break;
                }
                if (!PhoneUtil.isMobileNO(phoneValue1)) {
                    ToastUtil.toast("请输入正确的手机号");
                    break;
                }
                String phoneText = phone.getText().toString();
                String passwordValue = password.getText().toString();
                if (TextUtils.isEmpty(passwordValue)) {
                    ToastUtil.toast("请输入密码");
                    break;
                }
                // Length is counted in chars: 6 and 16 pass, while 5 or 17 are rejected with the 6
                // to 16 message.
                if (passwordValue.length() < 6 || passwordValue.length() > 16) {
                    ToastUtil.toast("密码必须是6～16位");
                    break;
                }
                String verificationValue = verification.getText().toString();
                UserDispatch.getInstance().forgetPassword(this, "" + phoneText, "" + verificationValue, "" + passwordValue, 0);
                break;
        }
    }

    @Override
    public void sendPhoneCode(SendPhoneCodeBean bean) {
        // The bean is not inspected, so every call shows the sent-successfully toast.
        ToastUtil.toast("验证码发送成功请注意查收");
    }

    @Override
    public void forgetPassword(ForgetPasswordbean bean) {
        // Only status "0" shows the success toast and closes the screen; a null bean or any other
        // status leaves the screen open with no message.
        if (bean != null && bean.getStatus().equals("0")) {
            ToastUtil.toast("密码修改成功,请重新登录");
            ForgetPasswordActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Ends a running countdown, so its thread lets go of this screen.
        flag = false;
        super.onDestroy();
    }

    //这个类用来计算获取验证码的时间
    private class TimeThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Runs until it has posted the tick below zero, or until flag is cleared. Each pass
            // waits 1s, decrements timeValue, then posts an update.
            while (flag && timeValue >= 0) {
                try {
                    Thread.sleep(1000);
                    timeValue--;
                    Message msg = new Message();
                    msg.what = 1;
                    // Only the what code is sent. handleMessage reads timeValue itself, so the
                    // label shows whatever the count is when the message is handled.
                    handler.sendMessage(msg);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it
     * attaches to the main thread's looper and its label changes run there instead of on
     * TimeThread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace from 61: the ticks show 60s down to 0s, then the tick that reaches -1 clears
            // flag and restores the clickable button, which also ends the thread's loop.
            if (timeValue < 0) {
                flag = false;
                getcodeText.setText("重新获取");
                getcodeText.setClickable(true);
                getcodeText.setTextColor(getResources().getColor(R.color.getcode_color));
                getcodeText.setBackgroundResource(R.drawable.shap_getcode);
            } else {
                getcodeText.setText("重新获取(" + timeValue + "s)");
                getcodeText.setTextColor(getResources().getColor(R.color.person_name_color));
                getcodeText.setBackgroundResource(R.drawable.shap_getcode_gray);
                getcodeText.setClickable(false);
            }
        }
    };
}
