/*
 * Runs the app's home screen, which has three tabs, a header with a city picker and search, a
 * spinning play widget, and an in-app update flow. onCreate builds the views, reuses or creates
 * the tab fragments, adds them once and shows the main tab, registers a receiver, then asks the
 * server for a newer version. The update answer arrives on an OkHttp thread and moves to the UI
 * thread to show an optional or forced dialog. Accepting it downloads the APK on a worker thread,
 * checks its package and signature against the installed app, and reports to a main-thread Handler
 * that starts the installer.
 */
package ixraro.com.smarttourism.module.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.db.CityDbIdDao;
import ixraro.com.smarttourism.https.Http;
import ixraro.com.smarttourism.https.UrlInterface;
import ixraro.com.smarttourism.module.Fragment.MainFragment;
import ixraro.com.smarttourism.module.Fragment.MyFragment;
import ixraro.com.smarttourism.module.Fragment.TripAssistantFragment;
import ixraro.com.smarttourism.module.entity.UpBean;
import ixraro.com.smarttourism.module.service.PlayService;
import ixraro.com.smarttourism.module.view.CYDialog;
import ixraro.com.smarttourism.module.view.CYProgressBar;
import ixraro.com.smarttourism.module.view.GlideCircleTransform;
import ixraro.com.smarttourism.util.FilePathUtils;
import ixraro.com.smarttourism.util.GsonUtils;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.ServiceUtils;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zaaach.citypicker.CityPickerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

	private FragmentManager fragmentManager;
	private LinearLayout mainTab;
	private LinearLayout tripAssitTab;
	private LinearLayout myTab;
	private MainFragment mainFragment = null;
	private TripAssistantFragment tripAssistantFragment = null;
	private MyFragment myFragment = null;
	private ImageView mainImage;
	private TextView mainText;
	private ImageView tripAssitImage;
	private TextView tripAssitText;
	private ImageView myImage;
	private TextView myText;
	public TextView tv_city;
	public ImageView iv_search;
	public RelativeLayout ll_head;
	private TextView tv_topline;
	private RotateAnimation ra;
	private Animation operatingAnim;
	private ImageView stop;
	private UpdateUIBroadcastReceiver broadcastReceiver;
	public static final String ACTION_UPDATEUI = "UICHANGE";
	private RelativeLayout stopall;
	private CYProgressBar pd;
	private File file ;

	private static final int REQUEST_CODE_PICK_CITY = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_home);
		super.onCreate(savedInstanceState);
		setBaseTransStateBar(60);
		initView();
		initData();
		showFirstTab();
		// The receiver listens only for ACTION_UPDATEUI and hides the play widget when that
		// broadcast arrives; onDestroy unregisters it, so the two calls stay paired over the
		// activity's life.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_UPDATEUI);
		broadcastReceiver = new UpdateUIBroadcastReceiver();
		registerReceiver(broadcastReceiver, filter);

		// The update check starts last, because its callback reads fields and opens dialogs that
		// need the views already set up.
		initUpDate();
	}

	/**
	 * Sends one GET to the update URL and acts only when the HTTP status is 200 and the parsed
	 * data says a new version exists. Other status codes and network failures end without any
	 * prompt.
	 */
	private void initUpDate() {
		Http.get(UrlInterface.UPDATE_APP, new com.squareup.okhttp.Callback() {

			private UpBean upBean;

			@Override
			public void onResponse(Response response) throws IOException {
				if (response.code() == 200) {
					upBean = GsonUtils.getInstanceByJson(UpBean.class, response.body().string());
					// updateInfo is an activity field written here on the OkHttp thread and read
					// by the Runnable below.
					updateInfo = upBean.getRes_data();

					if (updateInfo != null) {
						LogUtil.e("更新啊", updateInfo.toString());

						if (updateInfo.isHas_new()) {
							LogUtil.e("更新路径",updateInfo.getUrl());
							// The dialogs build and show views, so the choice between them is
							// posted to the UI thread.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// A forced update sets flag and copies the URL and version
									// into MyApplication statics, so onResume can show the same
									// dialog again later.
									if (updateInfo.isForce_update()) {
										flag = true;
										MyApplication.upUrl=updateInfo.getUrl();
										MyApplication.upVersion=updateInfo.getVersion();
										String url = updateInfo.getUrl();
										showFossUpdataDialog(url, updateInfo.getVersion());
									} else {
										String url = updateInfo.getUrl();
										showUpdataDialog(url, updateInfo.getVersion());
									}
								}
							});
						}

					}
				}
			}

			@Override
			public void onFailure(Request request, IOException e) {

			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void initView() {
		mainTab = (LinearLayout) findViewById(R.id.main_tab);
		mainTab.setOnClickListener(this);
		tripAssitTab = (LinearLayout) findViewById(R.id.trip_assist_tab);
		tripAssitTab.setOnClickListener(this);
		myTab = (LinearLayout) findViewById(R.id.my_tab);
		myTab.setOnClickListener(this);
		mainImage = (ImageView) findViewById(R.id.main_image);
		mainText = (TextView) findViewById(R.id.main_text);
		tv_topline = (TextView) findViewById(R.id.tv_topline);
		tripAssitImage = (ImageView) findViewById(R.id.trip_assist_image);
		stop = (ImageView) findViewById(R.id.stop);
		stopall = (RelativeLayout) findViewById(R.id.stopall);
		stop.setOnClickListener(this);
		tripAssitText = (TextView) findViewById(R.id.trip_assist_text);
		myImage = (ImageView) findViewById(R.id.my_image);
		myText = (TextView) findViewById(R.id.my_text);
		tv_city = (TextView) findViewById(R.id.tv_city);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		tv_city.setOnClickListener(this);
		iv_search.setOnClickListener(this);
		ll_head = (RelativeLayout) findViewById(R.id.ll_head);
		ra = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// This rotation, given a linear interpolator so it turns at an even speed, is what
		// onResume starts on the play widget.
		operatingAnim = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
	}

	/**
	 * 请求定位权限
	 */
	void initToAlbum() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);
		}
		// Asks for fine location under request code 202, the code onRequestPermissionsResult
		// matches. The request is made whether or not the permission is already held.
		ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 202);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
		// Only code 202 is handled. An empty grantResults, as on a cancelled request, shows
		// nothing, and a denial shows a toast.
		switch (requestCode) {
			case 202:
				if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					ToastUtil.toast("未获取定位权限");
				}
				break;
		}
	}

	private void initData() {
		fragmentManager = getSupportFragmentManager();
		// After a recreation the manager already holds the restored tabs, which are used again.
		mainFragment = (MainFragment) fragmentManager.findFragmentByTag("main");
		tripAssistantFragment = (TripAssistantFragment) fragmentManager.findFragmentByTag("trip");
		myFragment = (MyFragment) fragmentManager.findFragmentByTag("my");
		// Only the main tag is checked, so the three fragments are either restored together or all
		// created fresh together.
		if (mainFragment == null) {
			mainFragment = new MainFragment();
			tripAssistantFragment = new TripAssistantFragment();
			myFragment = new MyFragment();
		}
		// Runtime permissions exist from API 23 (M), so older devices skip the request.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			initToAlbum();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_city:
				// The picked city returns through onActivityResult under REQUEST_CODE_PICK_CITY.
				startActivityForResult(new Intent(HomeActivity.this, CityPickerActivity.class), REQUEST_CODE_PICK_CITY);
				break;
			case R.id.iv_search:
				Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
				// The type extra tells SearchActivity to run a city search.
				intent.putExtra("type", SearchActivity.CITY_SEARCH);
				startActivity(intent);
				break;
			case R.id.main_tab:
				showMainF();
				break;
			case R.id.trip_assist_tab:
				showAssistantF();
				break;
			case R.id.my_tab:
				showMyF();
				break;
			case R.id.stop:
				stopPlay();
				break;
		}
	}

	private void stopPlay() {
		// The service is looked up by its full class name as a string, so this text must change if
		// PlayService is moved or renamed. The widget is hidden whether or not the service was
		// running.
		if (ServiceUtils.isServiceWork(this, "ixraro.com.smarttourism.module.service.PlayService")) {
			Intent serviceIntent = new Intent(this, PlayService.class);
			stopService(serviceIntent);
		}
		stopall.clearAnimation();
		stopall.setVisibility(View.GONE);
	}

	/**
	 * Set to true only when a forced update is offered, and nothing here clears it. From then on,
	 * every resume shows the forced dialog again if it is not already showing.
	 */
	private boolean flag = false;
	/**
	 * Holds the forced-update dialog so onResume can ask whether it is still showing.
	 */
	private Dialog fossDialog;
	private UpBean.ResDataBean updateInfo;

	@Override
	protected void onResume() {
		// Runs before the play-widget setup, so a pending forced update is shown again on a resume
		// unless its dialog is still showing.
		if (flag == true && !fossDialog.isShowing()) {
			showFossUpdataDialog(MyApplication.upUrl, MyApplication.upVersion);
		}
		PhoneUtil.isNetworkAvailable(HomeActivity.this);
		// While MyApplication.isplay is true the widget spins and shows the scenic image.
		// MyApplication.scenicBit must then be non-null, because it is compressed without a check.
		if (MyApplication.isplay) {
			stopall.setVisibility(View.VISIBLE);
			stopall.startAnimation(operatingAnim);
			Bitmap bitmap = MyApplication.scenicBit;
			// The bitmap is encoded to PNG bytes at full quality so Glide can load it from a byte
			// array and crop it round into the stop button.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] bytes = baos.toByteArray();
			Glide.with(this).load(bytes).transform(new GlideCircleTransform(this)).into(stop);
		} else {
			stopall.clearAnimation();
			stopall.setVisibility(View.GONE);
		}
		// The city is re-read from preferences on each resume, with defaults for a first run, so
		// it follows any change saved elsewhere.
		cityidGao = SpUtils.getPrefInt(this, "maincityid", 781);
		cityname = SpUtils.getPrefString(this, "maincityname", "北京");
		super.onResume();
	}

	public void showMyF() {
		FragmentTransaction transaction3 = fragmentManager.beginTransaction();
		// The three tab methods differ only in which fragment is shown, which icon is orange, and
		// whether the header is visible. The main tab is the only one that shows ll_head.
		transaction3.hide(mainFragment).hide(tripAssistantFragment).show(myFragment);
		transaction3.commit();
		mainImage.setImageDrawable(getResources().getDrawable(R.mipmap.main_gray));
		tripAssitImage.setImageDrawable(getResources().getDrawable(R.mipmap.trip_gray));
		myImage.setImageDrawable(getResources().getDrawable(R.mipmap.my_orange));
		ll_head.setVisibility(View.GONE);
		setBaseTransStateBar(60);
	}

	public void showAssistantF() {
		FragmentTransaction transaction2 = fragmentManager.beginTransaction();
		transaction2.hide(mainFragment).hide(myFragment).show(tripAssistantFragment);
		mainImage.setImageDrawable(getResources().getDrawable(R.mipmap.main_gray));
		tripAssitImage.setImageDrawable(getResources().getDrawable(R.mipmap.trip_orange));
		myImage.setImageDrawable(getResources().getDrawable(R.mipmap.my_gray));
		ll_head.setVisibility(View.GONE);
		setBaseTransStateBar(60);
		transaction2.commit();
	}

	public void showMainF() {
		FragmentTransaction transaction1 = fragmentManager.beginTransaction();
		transaction1.hide(tripAssistantFragment).hide(myFragment).show(mainFragment);
		mainImage.setImageDrawable(getResources().getDrawable(R.mipmap.main_orange));
		tripAssitImage.setImageDrawable(getResources().getDrawable(R.mipmap.trip_gray));
		myImage.setImageDrawable(getResources().getDrawable(R.mipmap.my_gray));
		ll_head.setVisibility(View.VISIBLE);
		setBaseTransStateBar(60);
		transaction1.commit();
	}

	/**
	 * Adds all three fragments to the same container only once, guarded by isAdded, under the tags
	 * initData looks them up by. The tab methods then switch with hide/show, so each fragment keeps
	 * its state and is never replaced.
	 */
	private void showFirstTab() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (!mainFragment.isAdded()) {
			transaction.add(R.id.content, mainFragment, "main");
		}
		if (!tripAssistantFragment.isAdded()) {
			transaction.add(R.id.content, tripAssistantFragment, "trip");
		}
		if (!myFragment.isAdded()) {
			transaction.add(R.id.content, myFragment, "my");
		}
		// The app starts on the main tab with the header left visible, matching showMainF.
		transaction.hide(tripAssistantFragment).hide(myFragment).show(mainFragment);
		mainImage.setImageDrawable(getResources().getDrawable(R.mipmap.main_orange));
		tripAssitImage.setImageDrawable(getResources().getDrawable(R.mipmap.trip_gray));
		myImage.setImageDrawable(getResources().getDrawable(R.mipmap.my_gray));
		transaction.commit();
	}

	/**
	 * Refreshed in onResume from the same preference keys that onActivityResult writes.
	 */
	private int cityidGao;
	private String cityname;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or a null result Intent changes nothing.
		if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == RESULT_OK) {
			if (data != null) {
				String city = data.getStringExtra("picked_city");
				SpUtils.getPrefInt(HomeActivity.this, "myuserid", 0);
				// If the lookup throws, or returns text that is not an integer, the exception is
				// swallowed and cityid stays 1, so 1 is what gets saved.
				int cityid = 1;

				try {
					cityid = Integer.parseInt(CityDbIdDao.findCityId(city));
				} catch (Exception e) {
				}
				// The choice is saved first and then pushed to the main fragment, which reloads
				// through net(). The header is reset to transparent with changHeadBg(0), as at the
				// top of the page.
				SpUtils.setPrefInt(HomeActivity.this, "maincityid", cityid);
				SpUtils.setPrefString(HomeActivity.this, "maincityname", city);
				mainFragment.cityidGao = cityid;
				MyApplication.isChangeCity=true;
				LogUtil.e("changzhou","再次请求");

				changCityName(cityid, city);
				mainFragment.net();
				SpUtils.setPrefBoolean(HomeActivity.this, "ISFIRST", false);
				changHeadBg(0);

			}
		}
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	/**
	 * Only the name is shown. The main fragment's label is updated only when the fragment and its
	 * label both exist, and the header text is always updated.
	 */
	public void changCityName(int id, String name) {
		if (mainFragment != null && mainFragment.location_text != null) {
			mainFragment.location_text.setText(name);
		}
		tv_city.setText(name);
	}

	/**
	 * bg is used as the alpha of a white header. For example, 50 gives a nearly clear header with
	 * no top line, white city text and white icons. 150 gives a more solid header with the line
	 * shown and darker text and icons. 300 is clamped to fully opaque.
	 */
	public void changHeadBg(int bg) {
		LogUtil.e("jianbian",""+bg);
		if (bg < 256) {
			ll_head.setBackgroundColor(Color.argb(bg, 255, 255, 255));
		} else {
			ll_head.setBackgroundColor(Color.argb(255, 255, 255, 255));
		}
		if (bg < 100) {
			tv_topline.setVisibility(View.GONE);
		} else {
			tv_topline.setVisibility(View.VISIBLE);
		}
		// A negative bg falls to the else branch, so it gets the dark text and icons.
		if (bg >= 0 && bg < 100) {
			tv_city.setTextColor(getResources().getColor(R.color.white));
			Drawable indicator = getResources().getDrawable(R.mipmap.city_indicate);
			indicator.setBounds(0, 0, indicator.getMinimumWidth(), indicator.getMinimumHeight());
			tv_city.setCompoundDrawables(null, null, indicator, null);
			iv_search.setImageResource(R.mipmap.question_search_w);
		} else {
			tv_city.setTextColor(getResources().getColor(R.color.my_or));
			Drawable indicator = getResources().getDrawable(R.mipmap.city_indicate_r);
			indicator.setBounds(0, 0, indicator.getMinimumWidth(), indicator.getMinimumHeight());
			tv_city.setCompoundDrawables(null, null, indicator, null);
			iv_search.setImageResource(R.mipmap.question_search);
		}
	}

	/**
	 * The optional dialog is not kept in a field. "No" only dismisses it, and "Yes" starts the
	 * download.
	 */
	protected void showUpdataDialog(final String strUrl, String version) {
		Dialog dialog = new CYDialog.Builder(this).setLeftButton(R.string.common_no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setRightButton(R.string.common_yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downLoadApk(strUrl);
			}
		}).setTitle("版本升级").setMessage("检测到新版本" + version + ",请及时更新!").create();
		dialog.show();
	}

	/**
	 * In the forced dialog, "No" closes the dialog and also finishes the activity. The dialog is
	 * kept in fossDialog for onResume's isShowing check.
	 */
	protected void showFossUpdataDialog(final String strUrl, String version) {
		fossDialog = new CYDialog.Builder(this).setLeftButton(R.string.common_no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		}).setRightButton(R.string.common_yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downLoadApk(strUrl);
			}
		}).setTitle("版本升级").setMessage("检测到新版本" + version + ",您必须更新才能继续").create();
		fossDialog.show();
	}

	/** 下载新版本 **/
	protected void downLoadApk(final String url) {
		// pd is handed to the download call and later dismissed by the Handler. file is written on
		// the worker thread and read by the Handler only after the message arrives.
		pd = new CYProgressBar(this);
		pd.show();
		new Thread() {
			@Override
			public void run() {
				try {
					file = Http.downloadFile(url, FilePathUtils.getSaveDownloadAPK(), pd);
					Message msg = new Message();
					// Success needs both a downloaded file and a matching signature. Either one
					// missing sends DOWN_ERROR.
					msg.what = (file != null && hasSameSignature(file)) ? DOWN_OK : DOWN_ERROR;
					handler.sendMessage(msg);
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}

		}.start();
	}

	/**
	 * Returns false if the archive can't be parsed, has no signatures, or names another package.
	 * Otherwise it compares with the installed app's signatures by Arrays.equals, so both the
	 * count and the order of signatures must match.
	 */
	private boolean hasSameSignature(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	protected void installApk(File file) {
		// The installer is opened through a file URI with the APK MIME type. NEW_TASK lets it
		// start as its own task.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * These two values only need to differ from each other. The Handler tells success and failure
	 * apart by them.
	 */
	private int DOWN_ERROR = 100010;
	private int DOWN_OK = 10011;

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates it, here the main
	 * thread during construction, so handleMessage runs where it can dismiss pd and start the
	 * installer.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == DOWN_ERROR) {
				pd.dismiss();
				Log.d("ws", "下载失败");
			} else if (msg.what == DOWN_OK) {
				pd.dismiss();
				installApk(file);
				Log.d("ws", "下载成功");
			}

		}

	};

	/**
	 * Only hides the play widget when ACTION_UPDATEUI is received. Unlike stopPlay, it does not
	 * stop PlayService.
	 */
	private class UpdateUIBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			stopall.clearAnimation();
			stopall.setVisibility(View.GONE);
			LogUtil.e("关闭", "播放停止了");
		}
	}
}
