package ixraro.com.smarttourism.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.util.MyUserUtils;

/**
 * 设置：退出登录
 */
public class SettingActivity extends BaseActivity {
    private ImageView backing;
    private TextView quitLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        backing = (ImageView) findViewById(R.id.backing);
        backing.setOnClickListener(this);
        quitLogin = (TextView) findViewById(R.id.quit_login);
        quitLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.quit_login:
                // Clears the cached profile and user id, then goes back to the my tab, which
                // shows the logged-out state on its next start.
                MyUserUtils.quitLogin();
                finish();
                break;
        }
    }
}
