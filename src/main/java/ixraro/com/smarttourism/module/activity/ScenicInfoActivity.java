/*
 * Shows one scenic area's detail page with a map of its spots and audio guide playback. Each
 * onResume asks UserDispatch for the area's info, and onScenicInfo fills the header texts, poster,
 * star rating, ticket price and keep icon. It then puts the main area first in the spot list, adds
 * one AMap marker per spot and centres the camera. Playback goes through fields on MyApplication
 * (voice URL, picture, bitmap, name, isplay), which this activity writes before starting
 * PlayService; a "UICHANGE" broadcast resets the play button. Each marker title carries
 * "name|index", so info-window clicks and list positions map back to the same entry in datas.
 */
package ixraro.com.smarttourism.module.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.adapter.ScenicPlayAdapter;
import ixraro.com.smarttourism.module.entity.KeepScenicBean;
import ixraro.com.smarttourism.module.entity.ScenicInfoBean;
import ixraro.com.smarttourism.module.service.PlayService;
import ixraro.com.smarttourism.module.showInter.KeepScenicInter;
import ixraro.com.smarttourism.module.showInter.ScenicInfoInter;
import ixraro.com.smarttourism.util.DimenUtil;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.ServiceUtils;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;
import ixraro.com.smarttourism.util.UserLoginUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the listener for map and marker taps, info windows, location results, list
 * item clicks and keep results, and as the info window adapter, so all of these callbacks share
 * this activity's fields.
 */
public class ScenicInfoActivity extends BaseActivity implements ScenicInfoInter,
        AMap.OnMapClickListener, AMapLocationListener, AdapterView.OnItemClickListener, KeepScenicInter, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.OnMarkerDragListener, AMap.OnMapLoadedListener, AMap.InfoWindowAdapter {
    private RelativeLayout photoAlbumLayout;
    private LinearLayout personLout;
    private MapView mMapView;
    private ImageView scenicPoster;
    private SimpleRatingBar simpleRatingBar;
    private TextView scenicName;
    private TextView money;
    private TextView lever;
    private AMap aMap;
    private ImageView pullUp;
    private LinearLayout headTitleLayout;
    private ImageView headIndicate;
    private TextView headTitle;
    private ImageView close;
    private ImageView collect;
    private ImageView headBacking;
    private ImageView backing;
    private ListView scenicList;
    private UiSettings uiSettings;
    private ImageView close_play;
    private RelativeLayout headLayout;
    private TextView play_tv_name;
    private RelativeLayout topLayout;
    private LinearLayout visitoraLayout;
    private RelativeLayout change_collect;
    private ScenicPlayAdapter adapter;
    private LinearLayout rl_hea_play;
    private ScenicInfoBean scenicInfoBean;
    private RelativeLayout gone_list_rl;
    /**
     * Read from preferences in initInfo (0 when unset) and only passed on to NearPersonActivity.
     */
    private int cityId;
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Written by onLocationChanged and again by updateMapCenter; onScenicInfo centres on them
     * first, so they are 0,0 until one of those has run.
     */
    private double lat, lon;
    /**
     * When set, onMapClick hides its info window and puts back the default dot icon.
     */
    private Marker oldMarker;
    /**
     * The area's spot list with the main area inserted at index 0, so entry i matches marker title
     * suffix i, list row i and makerList index i.
     */
    private List<ScenicInfoBean.DataBean> datas;
    private MarkerOptions markerOption;
    private ArrayList<MarkerOptions> markerOptionlst;
    /**
     * Markers returned by aMap.addMarkers, in the same order as datas; onItemClick looks markers
     * up by list position.
     */
    private ArrayList<Marker> makerList;
    /**
     * Created by createBunds on the first point and extended with every later marker point.
     */
    private LatLngBounds.Builder latLngBounds;
    /**
     * Set from the bean's id in onScenicInfo; stays 0 until the first response, and is then used
     * for keeping, the web page and the photo album.
     */
    private int scenicID;
    private String thisScenicPicUrl;
    private TextView distanceText;
    private LinearLayout playItemHead;
    /**
     * Runs the delayed reset of the play button on the main thread after playVoic.
     */
    private Handler han = new Handler();
    private GoogleApiClient client;
    /**
     * 定位间隔
     */
    private final static int intervalTime = 2000;
    private TextView scenicItemName;
    private String playName;
    private ImageView play;
    private LinearLayout playLayout;
    private Boolean playflag = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private UpdateUIBroadcastReceiver broadcastReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scenic_info);
        super.onCreate(savedInstanceState);
        // Order matters: initMap needs mMapView from initView, setUpMap needs the aMap that
        // initMap fetched, and initData then passes the saved state to MapView.onCreate.
        initView();
        initMap();
        setUpMap();
        initData(savedInstanceState);
        setBaseTransStateBar(0);
        //播放广播
        IntentFilter filter = new IntentFilter();
        // Only the "UICHANGE" action reaches the receiver, which switches the play icon back and
        // clears MyApplication.isplay.
        filter.addAction("UICHANGE");
        broadcastReceiver = new UpdateUIBroadcastReceiver();
        registerReceiver(broadcastReceiver, filter);

        // Used for App Indexing only; onStart connects it and onStop disconnects it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * 初始化播放的bottom
     *
     * @param scenicInfoBean
     */
    private void initPlayBottom(ScenicInfoBean scenicInfoBean) {
        if (MyApplication.isplay) {
            //如果已经开始播放了的话
            play.setImageResource(R.mipmap.pause_r);
            scenicItemName.setText(MyApplication.scenicName);
        } else {
            //如果一直都没有开始播放的话,就保存当前景区的那些信息
            MyApplication.scenicVoic = scenicInfoBean.getScenic_voice();
            MyApplication.scenicPic = scenicInfoBean.getPic_name();
            SimpleTarget target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                    MyApplication.scenicBit = bitmap;
                }
            };
            // Loading with the application context ties the request to the application rather than
            // to this activity's lifecycle.
            Glide.with(MyApplication.getInstance().getApplicationContext()).load(scenicInfoBean.getPic_name()).asBitmap().into(target);
            MyApplication.scenicName = scenicInfoBean.getName();
        }
    }

    /**
     * Binds the views and routes their clicks to onClick. The spot list panel starts hidden.
     */
    private void initView() {
        mMapView = (MapView) findViewById(R.id.map);
        photoAlbumLayout = (RelativeLayout) findViewById(R.id.photo_album_layout);
        photoAlbumLayout.setOnClickListener(this);
        personLout = (LinearLayout) findViewById(R.id.person_layout);
        personLout.setOnClickListener(this);
        visitoraLayout = (LinearLayout) findViewById(R.id.visitora_layout);
        visitoraLayout.setOnClickListener(this);
        simpleRatingBar = (SimpleRatingBar) findViewById(R.id.ratingbar);
        scenicName = (TextView) findViewById(R.id.scenic_name);
        money = (TextView) findViewById(R.id.money);
        lever = (TextView) findViewById(R.id.lever);
        scenicPoster = (ImageView) findViewById(R.id.scenic_poster);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        headLayout = (RelativeLayout) findViewById(R.id.head_layout);
        pullUp = (ImageView) findViewById(R.id.pull_up);
        pullUp.setOnClickListener(this);
        headIndicate = (ImageView) findViewById(R.id.head_indicate);
        headTitle = (TextView) findViewById(R.id.head_title);
        headTitleLayout = (LinearLayout) findViewById(R.id.head_title_layout);
        headTitleLayout.setOnClickListener(this);
        //播放的头部
        rl_hea_play = (LinearLayout) findViewById(R.id.rl_hea_play);
        play_tv_name = (TextView) findViewById(R.id.play_tv_name);
        close_play = (ImageView) findViewById(R.id.close_play);
        gone_list_rl = (RelativeLayout) findViewById(R.id.gone_list_rl);
        close_play.setOnClickListener(this);
        collect = (ImageView) findViewById(R.id.collect);
        change_collect = (RelativeLayout) findViewById(R.id.change_collect);
        change_collect.setOnClickListener(this);
        headBacking = (ImageView) findViewById(R.id.head_backing);
        headBacking.setOnClickListener(this);
        backing = (ImageView) findViewById(R.id.backing);
        backing.setOnClickListener(this);
        scenicList = (ListView) findViewById(R.id.scenic_list);
        //播放布局
        playLayout = (LinearLayout) findViewById(R.id.play_layout);
        playLayout.setOnClickListener(this);
        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(this);
        scenicItemName = (TextView) findViewById(R.id.scenic_item_name);
        distanceText = (TextView) findViewById(R.id.distance);
        gone_list_rl.setVisibility(View.GONE);
    }

    /**
     * 初始化高德地图
     */
    private void initMap() {
        // Fetches the map only once. Later steps (setUpMap, onScenicInfo) rely on aMap being
        // non-null after this.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setMapType(4);
        uiSettings = aMap.getUiSettings();
        aMap.setOnMapClickListener(this);
        uiSettings.setZoomControlsEnabled(false);
        aMap.setOnMarkerClickListener(this);
        // Starts at zoom 20; onScenicInfo sets the same zoom again after each load.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
    }

    /**
     * 显示高德地图
     *
     * @param savedInstanceState
     */
    private void initData(Bundle savedInstanceState) {
        // MapView needs its own onCreate call with the saved state. The null check only fetches
        // the map again if initMap did not.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
    }

    /**
     * 获取数据
     */
    private void initInfo() {
        // Runs on every onResume, so returning from login refreshes the keep state. The long extra
        // (default -1) is cast to int. The local scenicID hides the field of the same name. The
        // user id is 0 when none is saved. The answer comes back through onScenicInfo.
        long scenicID = getIntent().getLongExtra("scenicID", -1);
        int UserID = SpUtils.getPrefInt(this, "myuserid", 0);
        cityId = SpUtils.getPrefInt(this, "maincityid", 0);
        UserDispatch.getInstance().getScenicInfo(this, (int) scenicID, UserID, 0);
    }


    @Override
    public void onClick(View view) {
        // The base class handles the click first; the switch then handles this page's own views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.backing:
            case R.id.head_backing:
                //返回
                finish();
                break;
            // No break here: tapping the title layout falls through to pull_up, so both run
            // showUp.
            case R.id.head_title_layout:
                //顶部打开list
            case R.id.pull_up:
                showUp();
                break;
            case R.id.play_layout:
                showDown();
                break;
            case R.id.play:
                //播放和暂停
                if (!PhoneUtil.isNetworkAvailable(this)) {
                   ToastUtil.toast("网络已断开,请检查网络");
                } else {
                    Intent serviceIntent = new Intent(this, PlayService.class);
                    // Acts as a toggle. If PlayService is already running (checked by its full
                    // class name), the service is stopped and the play icon is shown. Otherwise
                    // playVoic starts it with MyApplication.scenicVoic.
                    if (ServiceUtils.isServiceWork(this, "ixraro.com.smarttourism.module.service.PlayService")) {
                        LogUtil.e("播放", "已经有播放的了,直接关闭服务");
                        play.setImageResource(R.mipmap.play_r);
                        serviceIntent.putExtra("opration", "stop");
                        stopService(serviceIntent);
                    } else {
                        playVoic();
                    }
                }
                break;
            case R.id.change_collect:
                // A user id of 0 is the default when nobody is saved. UserLoginUtils decides
                // whether the id counts as logged in; if it does, keepScenic is sent with the
                // field scenicID and the answer arrives in onKeepScenicInter.
                int loginid = SpUtils.getPrefInt(this, "myuserid", 0);
                boolean isLogin = UserLoginUtils.islogint(loginid);
                if (!isLogin) {
                    // setCancelable(false) forces a choice. The login button opens LoginActivity,
                    // and the cancel button only closes the dialog.
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle("登录提示")
                            .setMessage("您需要登录才能进行,是否要登录?")
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(ScenicInfoActivity.this, LoginActivity.class);
                                    startActivity(i);
                                }
                            })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                        }
                                    }).setCancelable(false).show();

                } else {
//                    收藏
                    UserDispatch.getInstance().keepScenic(this, loginid, scenicID, 0);
                }
                break;
            case R.id.visitora_layout:
                // Passes type 2 and the area id from the last response, or 0 before any response.
                Intent pathIntent = new Intent(this, WebActivity.class);
                pathIntent.putExtra("type", 2);
                pathIntent.putExtra("scenicid", scenicID);
                startActivity(pathIntent);
                break;
            case R.id.photo_album_layout:
                Intent photoAlbumIntent = new Intent(this, PhotoAlbumActivity.class);
                photoAlbumIntent.putExtra("scenicID", scenicID);
                startActivity(photoAlbumIntent);
                break;
            case R.id.person_layout:
                // Opens the nearby-people page for the city id read in initInfo, in its NEAR mode.
                Intent personLayoutIntent = new Intent(this, NearPersonActivity.class);
                personLayoutIntent.putExtra("cityID", cityId);
                personLayoutIntent.putExtra("type", NearPersonActivity.NEAR);
                startActivity(personLayoutIntent);
                break;
            case R.id.close_play:
            case R.id.close:
                // Both close views hide the spot list panel only, leaving the top and head layouts
                // as they are.
                gone_list_rl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onInfoWindowClick(final Marker marker) {
        //获取这个marker带过来的序号
        if (!PhoneUtil.isNetworkAvailable(this)) {
           ToastUtil.toast("网络已断开,请检查网络");
        } else {
            // The window is closed first, so it does not stay open over the map while playback
            // starts.
            marker.hideInfoWindow();
            String title = marker.getTitle();
            String id = title.substring(title.indexOf("|") + 1, title.length());
            String name = title.substring(0, title.indexOf("|"));
            int realID = 0;
            try {
                realID = Integer.parseInt(id);
            } catch (Exception e) {
            }

            // The shared fields are switched to the chosen spot before playVoic reads
            // MyApplication.scenicVoic.
            MyApplication.isplay = true;
            MyApplication.scenicVoic = datas.get(realID).getSub_voice();
            MyApplication.scenicPic = datas.get(realID).getSub_pic();
            MyApplication.scenicName = datas.get(realID).getSub_name();
            SimpleTarget target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                    MyApplication.scenicBit = bitmap;
                }
            };
            Glide.with(this).load(datas.get(realID).getSub_pic()).asBitmap().into(target);

            LogUtil.e("realID", "" + realID);
            scenicItemName.setText(datas.get(realID).getSub_name());
            playVoic();
        }
    }

    /**
     * 播放声音
     */
    private void playVoic() {
        if (!PhoneUtil.isNetworkAvailable(this)) {
          ToastUtil.toast("网络已断开,请检查网络");
        } else {
            play.setImageResource(R.mipmap.loadnow);
            //加载动画
            RotateAnimation animation = new RotateAnimation(0f, +360f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            animation.setDuration(intervalTime);// 设置动画持续时间
            play.setAnimation(animation);
            animation.start();
            // Blocks a second tap from sending another play intent during the 2000 ms loading
            // window.
            play.setClickable(false);
            MyApplication.isplay = true;
            Intent serviceIntent = new Intent(this, PlayService.class);
            ServiceUtils.isServiceWork(this, "PlayService");
            serviceIntent.putExtra("opration", "play");
            serviceIntent.putExtra("URL", MyApplication.scenicVoic);
            startService(serviceIntent);
            // The delay equals the animation duration, so the icon swap happens when the single
            // turn ends.
            han.postDelayed(new Runnable() {
                @Override
                public void run() {
                    play.clearAnimation();
                    play.setImageResource(R.mipmap.pause_r);
                    play.setClickable(true);
                }
            }, intervalTime);
        }
    }


    /**
     * 启动定位
     */
    private void startLocation() {
        // Applies the options and starts only if a client exists and is not already started, so
        // repeated calls do not restart it.
        if (null != mLocationClient) {
            if (!mLocationClient.isStarted()) {
                //给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                //启动定位
                mLocationClient.startLocation();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Requesting the info here rather than in onCreate means each return to the page reloads
        // data, markers and keep state.
        initInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // MapView must be destroyed along with the activity, and the receiver registered in
        // onCreate is released here.
        super.onDestroy();
        mMapView.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onScenicInfo(ScenicInfoBean scenicInfoBean) {
        this.scenicInfoBean = scenicInfoBean;
        if (null != this.scenicInfoBean) {
            String name = scenicInfoBean.getName();
            if (TextUtils.isEmpty(name)) {
                scenicName.setText("");
                headTitle.setText("");
                scenicItemName.setText("");
                play_tv_name.setText("");
            } else {
                scenicName.setText(name);
                headTitle.setText(name);
                scenicItemName.setText(name);
                play_tv_name.setText(name);
            }

            String url = scenicInfoBean.getPic_name();
            // Skips the poster load when the activity is finishing, since Glide.with on a
            // finishing activity is not allowed.
            if (this != null && !this.isFinishing()) {
                Glide.with(this).load(url)
                        .placeholder(R.mipmap.ixraro_default).into(scenicPoster);
            }
            thisScenicPicUrl = url;
            // A star value that is not a number falls back to 0, which shows a rating of 0 and the
            // no-star label. For example, "4" gives rating 4 and the text "4星级".
            int star = 0;
            try {
                star = Integer.parseInt(scenicInfoBean.getStar());
            } catch (Exception e) {
            }
            if (star > 0) {
                simpleRatingBar.setRating(star);
                lever.setText(star + "星级");
            } else {
                simpleRatingBar.setRating(0);
                lever.setText("无星级");
            }
            // A missing ticket, or one whose text is exactly "0", shows the free-ticket label. Any
            // other value is shown as its toString text.
            Object ticket = scenicInfoBean.getTicket();
            if (null == ticket) {
                money.setText("票价：免费");
            } else {
                if (ticket.toString().equals("0")) {
                    money.setText("票价：免费");
                } else {
                    money.setText("票价：" + ticket.toString());
                }
            }

//        收藏
            int keep = scenicInfoBean.getIs_keep();
            // The server's is_keep drives the icon: 0 shows the white outline, and any other value
            // shows red.
            if (keep == 0) {
                //未收藏
                collect.setImageResource(R.mipmap.scenic_collect_write);
            } else {
                //已收藏
                collect.setImageResource(R.mipmap.scenic_collect_red);
            }
            // The distance label is hidden for the main area.
            distanceText.setVisibility(View.GONE);
            //下方的listview
            datas = scenicInfoBean.getData();
            //把中心景点也存进listview中
            ScenicInfoBean.DataBean mainScenic = new ScenicInfoBean.DataBean();
            mainScenic.setSub_name(name);
            mainScenic.setSub_voice(scenicInfoBean.getScenic_voice());
            mainScenic.setSub_lat(scenicInfoBean.getLat());
            mainScenic.setSub_lon(scenicInfoBean.getLon());
            mainScenic.setSub_pic(scenicInfoBean.getPic_name());
            // Inserting the main area at index 0 changes the bean's own list and shifts every
            // sub-spot up by one. Marker titles and list rows both use these shifted indexes.
            datas.add(0, mainScenic);

            adapter = new ScenicPlayAdapter(this);
            scenicList.setAdapter(adapter);
            scenicList.setOnItemClickListener(this);
            // The adapter also receives the main area's latitude and longitude strings along with
            // the list.
            adapter.addData(datas, scenicInfoBean.getLat(), scenicInfoBean.getLon());
//        存放所有点的经纬度
            addMarkers(datas);
//          获取地图的中心点
            LatLng latlng = new LatLng(lat, lon);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
//          移动到屏幕的1/4处
            int width = DimenUtil.getScreenWidth();
            int height = DimenUtil.getScreenHeight();
            int mapcenterWidth = width / 2;
            int mapcenterHeight = height / 4;
            Point point = new Point(mapcenterWidth, mapcenterHeight);

            Projection projection = aMap.getProjection();
            LatLng latLng = projection.fromScreenLocation(point);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));

            // Unlike the star value, the id, latitude and longitude are parsed without a try, so a
            // non-numeric value throws out of this callback. These last two moves centre the
            // camera on the main area at zoom 20 and decide the final view.
            scenicID = Integer.parseInt(scenicInfoBean.getId());
            double lats = Double.parseDouble(scenicInfoBean.getLat());
            double lons = Double.parseDouble(scenicInfoBean.getLon());
            LatLng latlng2 = new LatLng(lats, lons);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng2));
            // Runs last, after the name views are set. If audio is already playing it replaces
            // scenicItemName with the playing item's name.
            initPlayBottom(scenicInfoBean);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping empty map returns to the head layout and resets the marker kept in oldMarker, if
        // any.
        topLayout.setVisibility(View.GONE);
        headLayout.setVisibility(View.VISIBLE);
        if (null != oldMarker) {
            oldMarker.hideInfoWindow();
            oldMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gaode_dian));
        }
    }


    /**
     * Sets up the location client in battery-saving mode, asking for address info and a single
     * result, which arrives in onLocationChanged once startLocation runs. It also wires the
     * marker, drag, map-loaded and info window callbacks, setting the marker click listener again
     * after initMap.
     */
    private void setUpMap() {
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        mLocationOption.setInterval(intervalTime);
        //只获取一次定位结果
        mLocationOption.setOnceLocation(true);

        aMap.setOnMarkerDragListener(this);// 设置marker可拖拽事件监听器
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
        aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow
    }


    /**
     * Stops updates but keeps the client, so startLocation can start it again.
     */
    public void stopLocation() {
        // 停止定位
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * Stops updates and releases the client.
     */
    public void destoryLocation() {
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            //解析定位结果
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType(); //获取当前定位结果来源，如网络定位结果，详见定位类型表
                lat = aMapLocation.getLatitude();//获取纬度
                lon = aMapLocation.getLongitude();//获取经度
                MyApplication.getInstance().lat = aMapLocation.getLatitude();
                MyApplication.getInstance().lon = aMapLocation.getLongitude();
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
            } else {
                //ErrCode是错误码，详见错误码表。
                aMapLocation.getErrorCode();
            }
        }
    }

    @SuppressLint("NewApi")
    private void addMarkers(List<ScenicInfoBean.DataBean> datas) {
        markerOptionlst = new ArrayList<MarkerOptions>();
        if (null != datas && datas.size() > 0) {
            List<LatLng> latLngs = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                ScenicInfoBean.DataBean scenicItemBean = datas.get(i);
                double lat = 0, lon = 0;
                String latString = scenicItemBean.getSub_lat();
                String lonString = scenicItemBean.getSub_lon();
                if (latString.equals("0") || lonString.equals("0")) {
                    LogUtil.e("过滤", latString + "and" + lonString + scenicItemBean.getSub_name());
//                    如果marker的经纬度为0的话,直接将主题的经纬度加进去
                    latString = scenicInfoBean.getLat();
                    lonString = scenicInfoBean.getLon();
                    LogUtil.e("过滤后", latString + "and" + lonString);
                }
                try {
                    lat = Double.valueOf(latString);
                    lon = Double.valueOf(lonString);
                } catch (NumberFormatException e) {

                }

                LatLng latlng = new LatLng(lat, lon);
                createBunds(latlng);
                String name = scenicItemBean.getSub_name();
                String picurl = scenicItemBean.getSub_pic();
                final String voiceurl = scenicItemBean.getSub_voice();
                final BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.gaode_dian);
                // Anchor 0.5,0.5 centres the dot icon on the spot, and the title suffix i is what
                // onInfoWindowClick parses back.
                MarkerOptions markerOption1 = new MarkerOptions().anchor(0.5f, 0.5f).position(latlng).title(name + "|" + i).snippet(picurl).icon(icon).draggable(true).period(50);
                markerOptionlst.add(markerOption1);
            }
            //把所有marker加到地图上
            makerList = aMap.addMarkers(markerOptionlst, true);
        }
    }

    private void createBunds(LatLng latLng) {
        // The builder is created on the first point and extended afterwards, so every marker
        // position ends up in the bounds.
        if (latLngBounds == null) {
            latLngBounds = LatLngBounds.builder().include(latLng);
        } else {
            latLngBounds.include(latLng);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String name = ((ScenicInfoBean.DataBean) adapter.getItem(position)).getSub_name();
        ScenicInfoBean.DataBean bean = (ScenicInfoBean.DataBean) adapter.getItem(position);
//        移到这个位置,
        updateMapCenter(bean);
        gone_list_rl.setVisibility(View.GONE);
        makerList.get(position).showInfoWindow();
    }

    /**
     * Writes the chosen spot's coordinates into the lat/lon fields and moves the camera there at
     * zoom 20. Zero coordinates fall back to the main area. If parsing fails, lat/lon keep their
     * previous values, so the camera goes to the last known point.
     */
    private void updateMapCenter(ScenicInfoBean.DataBean bean) {
        String latString = bean.getSub_lat();
        String lonString = bean.getSub_lon();
        if (latString.equals("0") || lonString.equals("0")) {
            LogUtil.e("过滤", latString + "and" + lonString);
//                    如果marker的经纬度为0的话,直接将主题的经纬度加进去
            latString = scenicInfoBean.getLat();
            lonString = scenicInfoBean.getLon();
        }
        try {
            lat = Double.valueOf(latString);
            lon = Double.valueOf(lonString);
        } catch (NumberFormatException e) {
        }
        LatLng latlng = new LatLng(lat, lon);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
    }

    /**
     * list向上收
     */
    private void showUp() {
        // Shows the top layout and hides both the head layout and the list panel.
        topLayout.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.GONE);
        gone_list_rl.setVisibility(View.GONE);
    }

    /**
     * list向下出现
     */
    private void showDown() {
        // Opposite of showUp: hides the top layout and shows the head layout together with the
        // list panel.
        topLayout.setVisibility(View.GONE);
        headLayout.setVisibility(View.VISIBLE);
        gone_list_rl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeepScenicInter(KeepScenicBean bean) {
        // Shows the server's message after the area label and sets the icon from the returned
        // is_keep, so the icon follows the server state, not the tap.
        ToastUtil.toast("景区" + bean.getMsg());
        if (bean.getIs_keep() == 0) {
            //未收藏
            collect.setImageResource(R.mipmap.scenic_collect_write);
        } else {
            //已收藏
            collect.setImageResource(R.mipmap.scenic_collect_red);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LogUtil.e("mark", "被点击");
        // Returning true consumes the tap, so the map skips its default marker handling; the info
        // window is opened here explicitly and the panels are reset.
        marker.showInfoWindow();
        topLayout.setVisibility(View.GONE);
        headLayout.setVisibility(View.VISIBLE);
        gone_list_rl.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * 监听自定义infowindow窗口的infowindow事件回调
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates a fresh pp_gaode view for each marker that asks. Because this returns a full
        // window, getInfoContents returning null is never needed.
        View infoContent = getLayoutInflater().inflate(R.layout.pp_gaode, null);
        render(marker, infoContent);
        return infoContent;
    }

    /**
     * 监听自定义infowindow窗口的infocontents事件回调
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 自定义infowinfow窗口
     *
     * @param marker
     * @param view
     */
    public void render(Marker marker, View view) {

        String title = marker.getTitle();
        String name = title.substring(0, title.indexOf("|"));
        TextView titleUi = ((TextView) view.findViewById(R.id.pop_name));
        if (title != null) {
            titleUi.setText(name);
        } else {
            titleUi.setText("");
        }

        String snippet = marker.getSnippet();
        ImageView snippetUi = (ImageView) view.findViewById(R.id.pop_bg);
        Glide.with(this)
                .load(snippet)
                .into(snippetUi);
    }

    /**
     * 广播监听触发
     */
    private class UpdateUIBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            play.setImageResource(R.mipmap.play_r);
            MyApplication.isplay = false;
        }
    }

    /**
     * Builds a new App Indexing view action on each call; onStart and onStop each use their own
     * copy.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("ScenicInfo Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects before starting the index action, and onStop ends the action before
        // disconnecting, in the reverse order.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
