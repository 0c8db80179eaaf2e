/*
 * Shows a list of image URLs as a full-screen pager with an "n/total" counter. onCreate hides the
 * status bar, loads the layout and sets up the pager listener and the back button. onStart reads
 * the "photoList" and "item" extras, builds one MyPhotoView per URL with Glide and opens the pager
 * at the tapped item. onPageSelected keeps the counter current. A tap on a photo or on the back
 * button finishes the activity.
 */
package ixraro.com.smarttourism.module.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.adapter.PreviewAdapter;
import ixraro.com.smarttourism.module.view.MyPhotoView;
import ixraro.com.smarttourism.module.view.PhotoViewPage;
import ixraro.com.smarttourism.util.DimenUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览
 */

public class PreviewImagviewActivity extends FragmentActivity implements ViewPager.OnPageChangeListener{
	
	private PhotoViewPage viewPager;
	private List<PhotoView> imageList;
	private List<String> list;
	private static final String IMAGE_CACHE_DIR = "images";
	private TextView photoHintText;
	private ImageView backing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏,隐藏状态栏
		setContentView(R.layout.activity_preview_imageview);

		viewPager = (PhotoViewPage) findViewById(R.id.viewPager);
		viewPager.setOnPageChangeListener(this);

		int width ;
		int height ;
		int height2 = DimenUtil.getScreenHeight();
		int width2 = DimenUtil.getScreenWidth();

		if (height2 > width2) {
			height = height2;
			width = width2;
		} else {
			height = width2;
			width = height2;
		}

		int screenWidth = height / 2;
		photoHintText = (TextView) findViewById(R.id.photo_hint_text);
		backing = (ImageView) findViewById(R.id.backing);

		backing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PreviewImagviewActivity.this.finish();
			}
		});
	}

	@Override
	protected void onStart() {
		// 获得要预览的图片地址列表
		list = getIntent().getStringArrayListExtra("photoList");
		// 获得手指点击的图片位置
		int item = getIntent().getIntExtra("item", 0);
		
		// 判断图片是否从本地获取
		boolean isLocal = getIntent().getBooleanExtra("isLocal", false);

		// With no "photoList" extra, the pager stays empty and the counter keeps its layout text.
		if (list != null) {
			// onStart runs each time the activity becomes visible, so the views are cleared and
			// rebuilt instead of added to again.
			if (imageList == null) {
				imageList = new ArrayList<PhotoView>();
			} else {
				imageList.clear();
			}

			for (int i = 0; i < list.size(); i++) {
				MyPhotoView imageview = new MyPhotoView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				imageview.setScaleType(ImageView.ScaleType.FIT_CENTER); // 等比缩放居中显示
				imageview.setLayoutParams(params);
				imageview.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
					@Override
					public void onPhotoTap(View view, float x, float y) {
						PreviewImagviewActivity.this.finish();
					}
				});

				// Each URL is loaded asynchronously into its own view before the adapter is set.
				Glide.with(this).load(list.get(i)).into(imageview);
				imageList.add(imageview);
			}

			PreviewAdapter previewadapter = new PreviewAdapter(imageList);
			viewPager.setAdapter(previewadapter);
			viewPager.setCurrentItem(item);
			// The index is zero-based, so item 2 of 5 URLs displays "3/5".
			photoHintText.setText(item+1 +"/"+list.size());
		}
		super.onStart();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {

		// The guard covers a missing list, because onStart may have found no "photoList" extra.
		if (list != null && list.size() > 0) {
			// For example, position 0 with 4 images shows "1/4".
			photoHintText.setText((position+1) +"/"+list.size());
		}
	}

	
}
