/*
 * Shows a swipeable introduction of three pages built in code. When the image on the last page is
 * tapped, it records that the guide was seen for the current app version and moves on to
 * HomeActivity. onCreate creates the page list, fills it through createGuideView and hands it to a
 * PhotoSelectAdapter on the ViewPager.
 */
package ixraro.com.smarttourism.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.adapter.PhotoSelectAdapter;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SharedPreferencesUtil;
import ixraro.com.smarttourism.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements View.OnClickListener {
    private ViewPager guideView;
    /**
     * Holds the pages in display order; it must be created before createGuideView adds to it.
     */
    private List<ViewGroup> guideList;

    private void createGuideView(){
        // One MATCH_PARENT params object is shared by the first two containers and all three
        // images.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout linear1 = new LinearLayout(this);
        linear1.setLayoutParams(params);
        ImageView image1 = new ImageView(this);
        image1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image1.setImageResource(R.mipmap.ic_launcher);
        image1.setLayoutParams(params);
        linear1.addView(image1);
        guideList.add(linear1);

        //第二张引导页
        LinearLayout linear2 = new LinearLayout(this);
        linear2.setLayoutParams(params);
        ImageView image2 = new ImageView(this);
        image2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image2.setImageResource(R.mipmap.ic_launcher);
        image2.setLayoutParams(params);
        linear2.addView(image2);
        guideList.add(linear2);

        //第三张引导页
        RelativeLayout relative3 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relative3.setLayoutParams(relativeParams);
        ImageView image3 = new ImageView(this);
        image3.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Only this third image has a click listener, so only a tap on the last page's image
        // reaches onClick.
        image3.setOnClickListener(this);
        image3.setImageResource(R.mipmap.ic_launcher);
        image3.setLayoutParams(params);
        Button startButton = new Button(this);
        RelativeLayout.LayoutParams startParams = new RelativeLayout.LayoutParams(40, 250);
        startParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        startButton.setLayoutParams(startParams);
        relative3.addView(image3);
        guideList.add(relative3);

    }
    @Override
    public void onClick(View v) {
        String appVersionName = SystemUtils.getAppVersionName(this);
        // The key includes the version name, so version 1.2 gives the key SP_GuidePage1.2, and
        // each app version gets its own stored flag.
        SharedPreferencesUtil.setSharedPreferences("SP_GuidePage","SP_GuidePage" + appVersionName, true);
        Intent intent = new Intent(GuideActivity.this, HomeActivity.class);
        startActivity(intent);
        // finish removes the guide from the back stack, so pressing back in HomeActivity does not
        // return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhoneUtil.hintBottom(this);
        guideList = new ArrayList<>();
        setContentView(R.layout.activity_guide);
        // This lookup must follow setContentView, since the ViewPager is found in that layout.
        guideView = (ViewPager) findViewById(R.id.guide_view);
        createGuideView();

        PhotoSelectAdapter adapter = new PhotoSelectAdapter(guideList);
        guideView.setAdapter(adapter);
    }
}
