/*
 * Signs a user in with phone number and password and, alongside, takes a single location fix to
 * pick a city id. onCreate starts the location request before wiring the buttons, and
 * onLocationChanged stores latitude, longitude and the city id in fields and in preferences. A
 * valid form goes to UserDispatch.login. onLogin then saves the user id, asks for the profile and
 * reports the user's city and position. The profile answer arrives in onGetUserInfoInter, which
 * saves it and closes the screen; the position answer arrives in userAction, which stops location
 * updates.
 */
package ixraro.com.smarttourism.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.db.CityDbIdDao;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.entity.LoginBean;
import ixraro.com.smarttourism.module.entity.UserActionbean;
import ixraro.com.smarttourism.module.entity.UserInfoBean;
import ixraro.com.smarttourism.module.showInter.GetUserInfoInter;
import ixraro.com.smarttourism.module.showInter.LoginInter;
import ixraro.com.smarttourism.module.showInter.UserActionInter;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LoginActivity extends BaseActivity implements LoginInter, GetUserInfoInter, AMapLocationListener,UserActionInter {
    private TextView registerText;
    private TextView forgetPassword;
    private TextView loginText;
    private EditText passwordEdit;
    private EditText phoneEdit;
    private ImageView backing;
    private int userid;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Text forms of the last successful fix; both stay null until a fix succeeds, so the register
     * screen and the position report can receive null.
     */
    private String lon;
    private String lat;
    /**
     * City id from the last location callback: 781 when the name is not found, and 0 before any
     * callback arrives.
     */
    private int cityidGao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        setBaseTransStateBar(0);
        setUpMap();
        startLocation();
        initView();
        initData();

    }


    private void initView() {
        registerText = (TextView) findViewById(R.id.right_text);
        registerText.setOnClickListener(this);
        forgetPassword = (TextView) findViewById(R.id.forget_password);
        forgetPassword.setOnClickListener(this);
        loginText = (TextView) findViewById(R.id.login);
        loginText.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.phone);

        passwordEdit = (EditText) findViewById(R.id.password);

        backing= (ImageView) findViewById(R.id.backing);
        backing.setOnClickListener(this);

    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {
        // The base class's click handling runs first; the switch then handles the ids wired in
        // initView.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.backing:
                super.onBackPressed();
                break;
            case R.id.right_text:
                Intent rightIntent = new Intent(this, RegisterActivity.class);
                rightIntent.putExtra("lat",lat);
                rightIntent.putExtra("lon",lon);
                rightIntent.putExtra("cityidGao",cityidGao);
                startActivity(rightIntent);
                // The login screen is closed when moving to registration, so going back from there
                // does not land here.
                finish();
                break;
            case R.id.login:
                String phoneValue = phoneEdit.getText().toString();
                String passwordValue = passwordEdit.getText().toString();

                // Checks run in order and only the first failure is shown: empty number, a number
                // PhoneUtil.isMobileNO rejects, empty password, then a length outside 6 to 16. A
                // 5-character password such as abc12 is therefore refused without a request.
                if (TextUtils.isEmpty(phoneValue)) {
                    ToastUtil.toast("请输入手机号码");
                } else if (!PhoneUtil.isMobileNO(phoneValue)) {
                    ToastUtil.toast("请输入正确手机号码");
                } else if (TextUtils.isEmpty(passwordValue)) {
                    ToastUtil.toast("请输入密码");
                } else if (passwordValue.length()<6||passwordValue.length()>16){
                    ToastUtil.toast("密码必须是6～16位");
                } else {
                    UserDispatch.getInstance().login(this, phoneValue, passwordValue, 0);
                }
                break;
            case R.id.forget_password:
                Intent forgetIntent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(forgetIntent);
                break;
        }
    }

    @Override
    public void onLogin(LoginBean loginBean) {
        // A status of "0" marks success; any other status shows the server's message, and nothing
        // is stored.
        if(loginBean.getStatus().equals("0")) {
            userid = Integer.parseInt(loginBean.getUserID());
            if(loginBean.getStatus().equals("0")){
                SpUtils.setPrefInt(this,"myuserid",userid);
                UserDispatch.getInstance().getUserInfo(this, userid, userid, 0);
            }
            // The position is sent with whatever lat, lon and city id the location callback has
            // set so far.
            UserDispatch.getInstance().userAction(this,userid,cityidGao,lon,lat,0);
        }else{
            ToastUtil.toast(""+loginBean.getMsg());

        }
    }

    /**
     * Caches the profile under preference keys with a my prefix, then closes the login screen;
     * myuserid is written again here from the profile's id.
     */
    @Override
    public void onGetUserInfoInter(UserInfoBean bean) {
        SpUtils.setPrefString(this,"mysig",bean.getInfo());
        SpUtils.setPrefString(this,"mynickname",bean.getName());
        SpUtils.setPrefString(this,"myaddr",bean.getAddress());
        SpUtils.setPrefString(this,"myiconurl",bean.getPic_url());
        SpUtils.setPrefString(this,"mybir",bean.getBirth());
        SpUtils.setPrefInt(this,"myfansnum",bean.getFans());
        SpUtils.setPrefInt(this,"myfollownum",bean.getFollow());
        SpUtils.setPrefInt(this,"myfootnum",bean.getFoot());
        SpUtils.setPrefString(this,"mysex",bean.getSex());
        SpUtils.setPrefInt(this,"myuserid",bean.getId());
        finish();
    }
    /**
     * 初始化定位
     */
    private void setUpMap() {
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // Battery-saving mode with a single fix; the 2000 ms interval applies only to repeated
        // fixes, which setOnceLocation(true) turns off.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Address data is requested so that getCity in the callback can return a city name.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setInterval(2000);
        mLocationOption.setOnceLocation(true);
    }
    /**
     * 开始定位
     *
     */
    private void startLocation() {
        if (null != mLocationClient) {
            // Options are applied just before starting, and only when the client is not already
            // running.
            if (!mLocationClient.isStarted()) {
                mLocationClient.setLocationOption(mLocationOption);
                // 启动定位
                mLocationClient.startLocation();
            }
        }
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType();// 获取当前定位结果来源，如网络定位结果，详见定位类型表
                // Stored as text in fields for the register screen and the position report, and as
                // floats in preferences under myLat and myLon.
                lat = aMapLocation.getLatitude()+"";
                lon = aMapLocation.getLongitude()+"";
                SpUtils.setPrefFloat(MyApplication.getInstance().getApplicationContext(), "myLat", (float) (aMapLocation.getLatitude()));
                SpUtils.setPrefFloat(MyApplication.getInstance().getApplicationContext(), "myLon", (float) (aMapLocation.getLongitude()));
            } else {
                aMapLocation.getErrorCode();
            }
            // The city is looked up even when the error code is nonzero, so cityidGao and mycityid
            // are rewritten on every callback.
            String gaodename = aMapLocation.getCity();
            LogUtil.e("定位", aMapLocation.getCity());
            // Drops a trailing 市 character so the lookup receives the bare city name.
            if (gaodename.endsWith("市")) {
                gaodename = gaodename.substring(0, gaodename.length() - 1);
            }
            // 781 is kept when findCityId throws or returns text that is not a number, because
            // parseInt then throws into the empty catch.
            cityidGao= 781;
            try {
                cityidGao = Integer.parseInt(CityDbIdDao.findCityId(gaodename));
            }catch (Exception e) {
                //找不到城市时保留默认城市id
            }
            SpUtils.setPrefInt(MyApplication.getInstance().getApplicationContext(), "mycityid", cityidGao);

        }
    }
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void userAction(UserActionbean bean) {
        LogUtil.e("上传位置","11111111"+bean.getMsg());
        // Once the position has been reported, the location client is stopped.
        stopLocation();
    }

    @Override
    protected void onDestroy() {
        // The client holds this screen as its listener until it is destroyed, also when the screen
        // is left before a login.
        mLocationClient.onDestroy();
        super.onDestroy();
    }
}
