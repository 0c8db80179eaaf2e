package ixraro.com.smarttourism.accounts;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import ixraro.com.smarttourism.module.Fragment.MyFragment;
import ixraro.com.smarttourism.module.activity.BaseActivity;

/** Hosts the my tab alone, as the home screen hosts it among its tabs. */
public class MyTabHost extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(View.generateViewId());
        setContentView(frame);
        getSupportFragmentManager().beginTransaction().add(frame.getId(), new MyFragment()).commitNow();
    }
}
