/*
 * Base screen for the app's activities. It sets up a progress view, finds the back button and
 * title in a header layout, and colours the status bar. It also reports page start and end to
 * MobclickAgent analytics and forwards start, stop and destroy to Glide.
 */
package ixraro.com.smarttourism.module.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.showInter.BaceShowInter;
import ixraro.com.smarttourism.util.CYProgress;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.StatusBarUtil;
import ixraro.com.smarttourism.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

/**
 * onFailed is left empty for subclasses to override, and the back button's click finishes the
 * screen.
 */
public class BaseActivity extends FragmentActivity implements BaceShowInter, View.OnClickListener  {
    public TextView titleView;
    protected ImageView backing;
    protected CYProgress progress;//加载View
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progress = new CYProgress(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated with no parent and never attached, so backing and titleView point
        // into this separate copy, not into a subclass's own layout.
        View header = inflater.inflate(R.layout.header, null);
        backing = (ImageView) header.findViewById(R.id.backing);
        // The listener is set only when the header has a back button.
        if (backing != null) {
            backing.setOnClickListener(this);
        }
        titleView = (TextView) header.findViewById(R.id.title);
        LogUtil.e("base", (String) titleView.getText());
        //默认状态栏颜色
        setBaseStateBar();
    }

    @Override
    public void onFailed(int requestCode, int errorCode, String describe, String url) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backing:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 通用设置状态颜色
     */
    public void setBaseStateBar(){
        StatusBarUtil.setColor(this,getResources().getColor(R.color.darck),0);
    }

    public void setBaseTransStateBar(int statusBarAlpha){
        StatusBarUtil.setTranslucentForImageViewInFragment(this,statusBarAlpha,null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Offline, a toast is shown. Page start and resume are reported either way, as onPause
        // always reports the page end.
        if (!PhoneUtil.isNetworkAvailable(this)) {
            ToastUtil.toast("网络已断开,请检查网络");
        }
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the page start and resume reported in onResume.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        // Glide's start and stop are skipped once the screen is finishing.
        if (this != null && !isFinishing()) {
            Glide.with(this).onStart();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (this != null && !isFinishing()) {
            Glide.with(this).onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // From API 17 the activity already counts as destroyed here, and Glide throws for it then.
        if (this != null && !isFinishing()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed())) {
            Glide.with(this).onDestroy();
        }
        super.onDestroy();
    }
}
