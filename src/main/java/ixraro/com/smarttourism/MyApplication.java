/*
 * Sets up process-wide state when the Android application starts: it records itself for static
 * lookup, creates a shared handler, registers the crash handler and configures analytics, then
 * builds the activity list and the cache. Screens read and write the public static fields
 * directly, so those values live as long as the process and are shared by every caller.
 */
package ixraro.com.smarttourism;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;

import ixraro.com.smarttourism.util.ACache;
import ixraro.com.smarttourism.util.CrashHandler;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
	private static MyApplication instance = null;
	public static String device_id = "";

	public static String currentScheduleID = "";
	public static boolean isChangeCity = false;//是否切换城市
	public static Boolean isplay=false;

	//景点讲解用
	public static String scenicPic = "",scenicVoic="";
	public static String scenicName = "";
	public static Bitmap scenicBit = null;
	public static Boolean isQiang = false;
	//升级地址
	public static String upUrl="";
	public static String upVersion="";

	public static ACache aCache;
	public double lat;
	public double lon;
	public List<SoftReference<Activity>> activityList;



	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else, because getInstance returns null until this line runs and
		// helpers such as the city database path depend on it.
		instance = this;
		// Application.onCreate runs on the main thread, so this handler is bound to the main
		// looper.
		mHandler=new Handler();
		// pushSDK初始化
		try {
			initPushSDK();
		} catch (Exception e) {
		}

		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(getApplicationContext());

		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		MobclickAgent.openActivityDurationTrack(false);

		CrashHandler.getInstance().init(getApplicationContext());

		activityList = new ArrayList<SoftReference<Activity>>();

		initCache();
	}

	private void initCache() {
		aCache = ACache.get(this);
	}

	private void initPushSDK() {
		"https://webapi.tourism.example/".equalsIgnoreCase("http://testapi.tourism.example");
	}

	/**
	 * 获取Application实例.
	 * 
	 * @return the m application
	 */
	public static MyApplication getInstance() {
		return instance;
	}

	public static String getCurrentScheduleID() {
		return currentScheduleID;
	}

	public static void saveCurrentScheduleID(String currentScheduleID) {
		MyApplication.currentScheduleID = currentScheduleID;
	}

	//------------------------------------------------------------------------
	//全局共有一个
	private static Handler mHandler;

	/**
	 * Creates a handler only if onCreate has not already set one; a no-argument Handler needs a
	 * looper on the calling thread.
	 */
	public static Handler getHandler() {
		if (mHandler == null) {
			mHandler = new Handler();
		}
		return mHandler;
	}
}
