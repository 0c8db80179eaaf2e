/*
 * Builds the app's home screen. A header holds a picture banner, shortcut buttons and up to six
 * nearby-people avatars, and a pull-to-refresh list of scenic spots sits below it. On creation the
 * fragment either runs a one-shot AMap location or goes straight to net(). A location result
 * stores the city id and name in SpUtils preferences before calling net(). net() sends three
 * UserDispatch requests (banner, nearby people, first scenic page), which answer through
 * onMarinePlay, onNearIntelligent, onCityScenic or onFailed. The paging fields sPage and limit are
 * shared by onCityScenic, more and onFailed, and the list's scroll position is passed to
 * HomeActivity to change its title bar background.
 */
package ixraro.com.smarttourism.module.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.db.CityDbIdDao;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.activity.BaseActivity;
import ixraro.com.smarttourism.module.activity.FootPrintActivity;
import ixraro.com.smarttourism.module.activity.HomeActivity;
import ixraro.com.smarttourism.module.activity.NearPersonActivity;
import ixraro.com.smarttourism.module.activity.PersonInfoActivity;
import ixraro.com.smarttourism.module.activity.QuestionAnswerActivity;
import ixraro.com.smarttourism.module.activity.ScenicInfoActivity;
import ixraro.com.smarttourism.module.activity.WebActivity;
import ixraro.com.smarttourism.module.adapter.ScenicAdapter;
import ixraro.com.smarttourism.module.entity.CityScenicBean;
import ixraro.com.smarttourism.module.entity.IntelligentBean;
import ixraro.com.smarttourism.module.entity.MarineBean;
import ixraro.com.smarttourism.module.entity.UserActionbean;
import ixraro.com.smarttourism.module.showInter.CityScenicInter;
import ixraro.com.smarttourism.module.showInter.MarinePlayInter;
import ixraro.com.smarttourism.module.showInter.NearIntelligentInter;
import ixraro.com.smarttourism.module.showInter.UserActionInter;
import ixraro.com.smarttourism.module.view.stretchablelistview.StretchableListView;
import ixraro.com.smarttourism.util.GlideImageLoader;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for clicks, list items, pull-to-refresh, banner pages and location, and
 * as the callback for every UserDispatch request, so all results arrive back in this one object.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, MarinePlayInter, CityScenicInter, StretchableListView.IXListViewListener, NearIntelligentInter, UserActionInter, AMapLocationListener ,OnBannerClickListener, ViewPager.OnPageChangeListener {

    private Banner banner;
    private LinearLayout starContain;
    private StretchableListView scenicList;
    private TextView citySelect;
    private LinearLayout poot_print;
    private LinearLayout city;
    private LinearLayout path;
    private HomeActivity homeActivity;
    private ScenicAdapter scenicAdapter;
    private View headView;
    private View footView;
    private View view;
    /**
     * Location interval in milliseconds, handed to the location options in setUpMap.
     */
    private static final int intervalTime = 2000;
    private LinearLayout ll_hint_near;


    private LinearLayout nearPersonLayout;
    private List<String> bannerTitleList;
    private List<String> bannerUrlList;
    private List<String> bannerContextList;
    private List<String> bannerIdList;
    private List<MarineBean> marineBeanList;
    public TextView location_text;
    private TextView scenic_name;
    private TextView scenic_descrip;
    /**
     * Reset to 1 by net() and sent as the first page of the nearby-people request.
     */
    private int intelligentPage;
    private int scenicPage;
    /**
     * Stays 0 until net() sets it to 10, and more() treats 0 as nothing loaded yet.
     */
    private int limit;//一次请求多少个
    private Boolean first;
    /**
     * City id used for every request; net() and onCityScenic re-read it from the "maincityid"
     * preference, defaulting to 781.
     */
    public int cityidGao;
    private String cityname;
    private int userid;
    private ImageView person1;
    private int personID;

    private ImageView person2;
    private ImageView person3;
    private ImageView person4;
    private ImageView person5;
    private ImageView person6;
    private LinearLayout empty_main;
    private LinearLayout answer;
    /**
     * Used only by the sixth avatar's click, read fresh from preferences at that moment.
     */
    private int cityId;
    //当前加载了第几页
    private int sPage;
    /**
     * Ids of the shown nearby people, in avatar order; onClick reads indexes 0 to 4, so it must be
     * filled by onNearIntelligent before those avatars are tapped.
     */
    private List<Integer> personIDlist;
    /**
     * Request codes passed to UserDispatch so the callbacks can tell the three startup requests
     * apart; more() passes 0 instead.
     */
    public static final int MARINEPLAYREQUEST = 1;
    public static final int SCENICLISTREQUEST = 2;
    public static final int INTELLIGENTREQUEST = 3;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private TextView person1name;
    private TextView person2name;
    private TextView person3name;
    private TextView person4name;
    private TextView person5name;
    private static final int REQUEST_CODE_PICK_CITY = 0;
    /**
     * Set as decimal strings on a successful location; the stored copies are the floats under
     * myLat and myLon.
     */
    private String lat;
    private String lon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The three views are inflated with no parent; the header and footer are attached later by
        // adding them to the list.
        view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main,null);
        headView=LayoutInflater.from(getActivity()).inflate(R.layout.head_main_fragment,null);
        footView=LayoutInflater.from(getActivity()).inflate(R.layout.foot_main_fragment,null);
        // The footer takes no taps, so tapping it does nothing.
        footView.setClickable(false);
        // initView must run first, because initData uses homeActivity and scenicList, which it
        // assigns.
        initView();
        initData();
        initHead();
        initFoot();
        return view;
    }

    private void initFoot() {
        scenicList.addFooterView(footView);
    }

    private void initView() {
        // The cast requires the host activity to be a HomeActivity; any other host throws
        // ClassCastException here.
        homeActivity = (HomeActivity) getActivity();
        personIDlist = new ArrayList<>();
        // All header widgets are found in headView; only scenicList comes from the fragment's own
        // layout.
        banner = (Banner) headView.findViewById(R.id.banner);
        starContain = (LinearLayout) headView.findViewById(R.id.star_contain);

        city = (LinearLayout) headView.findViewById(R.id.city);
        city.setOnClickListener(this);
        path = (LinearLayout) headView.findViewById(R.id.path);
        path.setOnClickListener(this);
        answer = (LinearLayout) headView.findViewById(R.id.answer);
        answer.setOnClickListener(this);

        poot_print = (LinearLayout) headView.findViewById(R.id.poot_print);
        poot_print.setOnClickListener(this);
        nearPersonLayout = (LinearLayout) headView.findViewById(R.id.near_person_layout);
        ll_hint_near = (LinearLayout) headView.findViewById(R.id.ll_hint_near);
        person1 = (ImageView) headView.findViewById(R.id.person1);
        person1.setOnClickListener(this);
        person2 = (ImageView) headView.findViewById(R.id.person2);
        person2.setOnClickListener(this);
        person3 = (ImageView) headView.findViewById(R.id.person3);
        person3.setOnClickListener(this);
        person4 = (ImageView) headView.findViewById(R.id.person4);
        person4.setOnClickListener(this);
        person5 = (ImageView) headView.findViewById(R.id.person5);
        person5.setOnClickListener(this);
        person6 = (ImageView) headView.findViewById(R.id.person6);
        person6.setOnClickListener(this);

        scenic_name = (TextView) headView.findViewById(R.id.scenic_name);
        scenic_descrip = (TextView) headView.findViewById(R.id.scenic_descrip);
        person1name = (TextView) headView.findViewById(R.id.person1_text);
        person2name = (TextView) headView.findViewById(R.id.person2_text);
        person3name = (TextView) headView.findViewById(R.id.person3_text);
        person4name = (TextView) headView.findViewById(R.id.person4_text);
        person5name = (TextView) headView.findViewById(R.id.person5_text);
        empty_main = (LinearLayout) headView.findViewById(R.id.empty_main);
        //地址信息
        location_text =  (TextView) headView.findViewById(R.id.location_text);
        scenicList = (StretchableListView) view.findViewById(R.id.scenic_list);
        // Enabling both directions makes the list call onRefresh when pulled down and more when
        // pulled up at the end.
        scenicList.setPullLoadEnable(true);
        scenicList.setPullRefreshEnable(true);
        scenicList.setXListViewListener(this);
        scenicList.setOnItemClickListener(this);
        citySelect = (TextView) headView.findViewById(R.id.city_select);
        citySelect.setOnClickListener(this);
    }

    public void initData() {
        // The location client is built before the ISFIRST check so startLocation has a client to
        // start.
        setUpMap();
        bannerTitleList = new ArrayList<>();
        bannerContextList = new ArrayList<>();
        bannerUrlList = new ArrayList<>();
        bannerIdList = new ArrayList<>();

        scenicAdapter = new ScenicAdapter(getActivity());
        scenicList.setAdapter(scenicAdapter);
        // Drives HomeActivity's title bar background from list scrolling, both while scrolling and
        // when the scroll settles.
        scenicList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LogUtil.e("空闲",""+getScrollY());
                // At position 1 the background follows the first child's scroll offset, at
                // position 0 it is reset with 0, and further down it gets the fixed value 1111.
                if (view.getFirstVisiblePosition() == 1) {
                    homeActivity.changHeadBg(getScrollY());
                } else if (view.getFirstVisiblePosition() == 0) {
                    homeActivity.changHeadBg(0);
                } else {
                    homeActivity.changHeadBg(1111);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
              if (firstVisibleItem == 1) {
                    homeActivity.changHeadBg(getScrollY());
                    LogUtil.e("清晰度",""+getScrollY());
                }
            }
        });
        // Defaults to true, so a fresh install locates first. ISFIRST is cleared only in
        // onLocationChanged, so location runs again on each creation until a location succeeds.
        first= SpUtils.getPrefBoolean(getContext(),"ISFIRST",true);
        if(first) {
            startLocation();
        }
        else {
            net();
        }
    }

    /**
     * Reloads all three sections from the stored city; called at startup, on pull-to-refresh and
     * after every location result.
     */
    public void net() {
        // Paging restarts at page 1 with 10 items per page, so a refresh replaces rather than
        // extends the list.
        scenicPage = 1;
        intelligentPage = 1;
        limit = 10;
        // With no stored city the fragment falls back to id 781 and the default name below; userid
        // 0 is sent when no user id is stored.
        cityidGao = SpUtils.getPrefInt(getContext(),"maincityid",781);
        userid = SpUtils.getPrefInt(getContext(),"myuserid",0);
        cityname=SpUtils.getPrefString(getContext(),"maincityname","北京");
        // The title city is updated before any response arrives.
        homeActivity.changCityName(cityidGao,cityname);
        UserDispatch.getInstance().getMarinePlay(this, cityidGao, MARINEPLAYREQUEST);
        UserDispatch.getInstance().getNearIntelligent(this, userid, cityidGao, intelligentPage, limit, INTELLIGENTREQUEST);
        UserDispatch.getInstance().getScenicList(this, cityidGao, null, scenicPage, limit, SCENICLISTREQUEST);
    }
    /**
     * Returns how far the first visible child has scrolled above the list top, not the total
     * scroll of the list. A child whose top is at -120 gives 120, and an empty list gives 0.
     */
    public int getScrollY() {
        View c = scenicList.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = scenicList.getFirstVisiblePosition();
        int top = c.getTop();
        int headerHeight=0;
        if(firstVisiblePosition>=1)
        {
            headerHeight=c.getHeight();
        }
        LogUtil.e("高度",top+"还有"+headerHeight);
        return -top;
    }

    private void initHead() {
        scenicList.addHeaderView(headView);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).setBaseTransStateBar(60);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; the city and path shortcuts open the same
        // WebActivity, told apart only by the "type" extra 0 or 1.
        switch (view.getId()) {
            case R.id.city:
                Intent cityIntent = new Intent(getActivity(), WebActivity.class);
                cityIntent.putExtra("type", 0);
                getActivity().startActivity(cityIntent);
                break;
            case R.id.path:
                Intent pathIntent = new Intent(getActivity(), WebActivity.class);
                pathIntent.putExtra("type", 1);
                getActivity().startActivity(pathIntent);
                break;
            case R.id.answer:
                Intent answerIntent = new Intent(getActivity(), QuestionAnswerActivity.class);
                startActivity(answerIntent);
                break;
            case R.id.poot_print:
                Intent footPrintIntent = new Intent(getActivity(), FootPrintActivity.class);
                getActivity().startActivity(footPrintIntent);
                break;
            case R.id.person1:
                // Avatars one to five open the profile of the person at the same index in
                // personIDlist, so avatar order and list order must match.
                personID = personIDlist.get(0);
                Intent personIntent1 = new Intent(getActivity(), PersonInfoActivity.class);
                personIntent1.putExtra("userID", personID);
                getActivity().startActivity(personIntent1);
                break;
            case R.id.person2:
                personID = personIDlist.get(1);
                Intent personIntent2 = new Intent(getActivity(), PersonInfoActivity.class);
                personIntent2.putExtra("userID", personID);
                getActivity().startActivity(personIntent2);
                break;
            case R.id.person3:
                personID = personIDlist.get(2);
                Intent personIntent3 = new Intent(getActivity(), PersonInfoActivity.class);
                personIntent3.putExtra("userID", personID);
                getActivity().startActivity(personIntent3);
                break;
            case R.id.person4:
                personID = personIDlist.get(3);
                Intent personIntent4 = new Intent(getActivity(), PersonInfoActivity.class);
                personIntent4.putExtra("userID", personID);
                getActivity().startActivity(personIntent4);
                break;
            case R.id.person5:
                personID = personIDlist.get(4);
                Intent personIntent5 = new Intent(getActivity(), PersonInfoActivity.class);
                personIntent5.putExtra("userID", personID);
                getActivity().startActivity(personIntent5);
                break;
            case R.id.person6:
                // The sixth avatar opens the full nearby-people screen for the stored city instead
                // of a single profile; a stored id of 0 is replaced by 781.
                cityId = SpUtils.getPrefInt(getContext(),"maincityid",781);
                if (cityId == 0) {
                    cityId = 781;
                }
                Intent personLayoutIntent = new Intent(getActivity(), NearPersonActivity.class);
                personLayoutIntent.putExtra("cityID",cityId);
                personLayoutIntent.putExtra("type", NearPersonActivity.NEAR);
                startActivity(personLayoutIntent);
                break;
        }
    }

    /**
     * Rebuilds four parallel lists from the banner beans, so index i in each list describes the
     * same bean. Clearing them first keeps a reload from appending to the previous banner.
     */
    private void createBannerView(List<MarineBean> marineBeanList) {
        bannerTitleList.clear();
        bannerContextList.clear();
        bannerUrlList.clear();
        bannerIdList.clear();
        for (int i = 0; i < marineBeanList.size(); i++) {
            MarineBean marineBean = marineBeanList.get(i);
            String url = marineBean.getPic_name();
            String name = marineBean.getName();
            String info = marineBean.getInfo();
            String id = marineBean.getId();

            bannerTitleList.add(name);
            bannerContextList.add(info);
            bannerUrlList.add(url);
            bannerIdList.add(id);
        }
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter position i counts the header row, so the header is skipped and the index is
        // shifted down by one. A tap at i = 3 opens adapter item 2.
        if (i > 0 && scenicAdapter.getCount() != 0) {
            Intent intent = new Intent(getActivity(), ScenicInfoActivity.class);
            long scenicID = scenicAdapter.getItemId(i - 1);
            intent.putExtra("scenicID", scenicID);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onFailed(int requestCode, int errorCode, String describe,String url) {
        scenicList.stopRefresh();
        scenicList.stopLoadMore();
        // Back to the last page the list holds, so the next load more asks for the one after it.
        sPage = (scenicAdapter.getCount() + limit - 1) / limit;
        // Falls back to a generic network message when the failure has no description.
        ToastUtil.toast(describe == null ? "请检查网络" : describe);
    }

    @Override
    public void onMarinePlay(List<MarineBean> marineBeans) {
        marineBeanList=marineBeans;
        createBannerView(marineBeanList);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerUrlList);
        banner.setOnBannerClickListener(this);
        // This fragment's page listener feeds onPageSelected, which fills the scenic name and
        // description text under the banner.
        banner.setOnPageChangeListener(this);
        banner.start();
    }

    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(getActivity(), ScenicInfoActivity.class);
        long scenicID = Long.parseLong(bannerIdList.get(position - 1));
        intent.putExtra("scenicID", scenicID);
        startActivity(intent);
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 在页面跳转完成后调用。position是你当前选中的页面的Position（位置编号）
     * @param position
     */
    @Override
    public void onPageSelected(int position) {

        LogUtil.e("多少页",""+position);
        // Banner page 0 is a copy of the last picture, so it is treated as page n (n titles). The
        // shift and modulo then give an index into the banner lists. With four titles, page 0
        // gives (4-1)%4 = 3 and page 2 gives 1.
        if(position==0)
            position=bannerTitleList.size();
        if(bannerTitleList.size()!=0){
            position=(position-1)%bannerTitleList.size();
            // One index serves both lists because createBannerView fills them in step; an empty
            // name or info leaves the previous text on screen.
            String name = bannerTitleList.get(position);
            String info = bannerContextList.get(position);
            if (!TextUtils.isEmpty(name)) {
                scenic_name.setText(name);
            }
            if (!TextUtils.isEmpty(info)) {
                scenic_descrip.setText(info);
            }

        }

    }

    /**
     * @param state the new scroll state - SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING,SCROLL_STATE_SETTLING .是个表状态码，表示页面已经到达了该页面，处于滚动中等等。
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onCityScenic(List<CityScenicBean> scenicBeanList, int page) {
        // Re-reads the stored city on every page, so the title bar matches the preferences that
        // may have changed since net().
        cityidGao = SpUtils.getPrefInt(getContext(),"maincityid",781);
        userid = SpUtils.getPrefInt(getContext(),"myuserid",0);
        cityname=SpUtils.getPrefString(getContext(),"maincityname","北京");
        homeActivity.changCityName(cityidGao,cityname);
        scenicList.stopRefresh();
        scenicList.stopLoadMore();
        LogUtil.e("changzhou2",""+scenicBeanList.size());
        // The page number goes to the adapter with the data, so the adapter decides how page 1 and
        // later pages are merged.
        scenicAdapter.addData(scenicBeanList, page);
        scenicAdapter.notifyDataSetChanged();
        // The empty hint appears only when the first page comes back empty; an empty later page
        // keeps the hint hidden.
        if (page == 1 && scenicBeanList.size() == 0) {
            empty_main.setVisibility(View.VISIBLE);
        } else {
            empty_main.setVisibility(View.GONE);
        }
        // Records the last page received, which more() uses to decide whether to ask for another
        // page.
        sPage = page;

    }

    @Override
    public void onRefresh(View v) {
        // When offline, both indicators are stopped so the list does not stay in its refreshing
        // state; otherwise everything reloads through net().
        boolean isNet = PhoneUtil.isNetworkAvailable(getActivity());
        if (!isNet) {
            ToastUtil.toast("网络已断开,请检查网络");
            scenicList.stopLoadMore();
            scenicList.stopRefresh();
        } else {
            net();
        }
    }

    @Override
    public void more(View v) {
        // Uses the same offline handling as onRefresh before any paging decision.
        boolean isNet = PhoneUtil.isNetworkAvailable(getActivity());
        if (!isNet) {
            ToastUtil.toast("网络已断开,请检查网络");
            scenicList.stopLoadMore();
            scenicList.stopRefresh();
        } else if (scenicAdapter != null) {
            // limit is set only in net(); while it is 0 nothing has been loaded, so nothing more is
            // asked for. Paging stops once sPage passes the number of full pages loaded. With limit
            // 10 and 25 items, sPage 3 > 2 stops. With 20 items and sPage 2, 2 > 2 is false, so
            // page 3 is requested.
            if (limit == 0 || sPage > scenicAdapter.getCount() / limit) {
                scenicList.stopLoadMore();
                scenicList.stopRefresh();
            } else {
                sPage += 1;
                // Request code 0 is used here, unlike the SCENICLISTREQUEST code sent by net() for
                // page 1.
                UserDispatch.getInstance().getScenicList(this, cityidGao, null, sPage, limit, 0);
            }
        }
    }

    @Override
    public void toUp(View v) {

    }

    @Override
    public void toDown(View v) {

    }

    @Override
    public void onNearIntelligent(List<IntelligentBean> intelligents, int page, int code) {
        LogUtil.e("changzhou1","changzhou");
        personIDlist.clear();
        if (intelligents != null) {
            if (intelligents.size() < 6) {
                ll_hint_near.setVisibility(View.GONE);

            } else {
                // Only the first six people are used and any further entries are ignored; each
                // avatar shows a placeholder until Glide loads its picture.
                ll_hint_near.setVisibility(View.VISIBLE);
                IntelligentBean intelligentBean1 = intelligents.get(0);
                String url1 = intelligentBean1.getPic_url();
                Glide.with(this).load(url1).placeholder(R.mipmap.person_no_f).into(person1);
                person1name.setText(intelligentBean1.getName());
                personIDlist.add(intelligentBean1.getId());
                IntelligentBean intelligentBean2 = intelligents.get(1);
                String url2 = intelligentBean2.getPic_url();
                Glide.with(this).load(url2).placeholder(R.mipmap.person_no_f).into(person2);
                person2name.setText(intelligentBean2.getName());
                personIDlist.add(intelligentBean2.getId());
                IntelligentBean intelligentBean3 = intelligents.get(2);
                String url3 = intelligentBean3.getPic_url();
                Glide.with(this).load(url3).placeholder(R.mipmap.person_no_f).into(person3);
                person3name.setText(intelligentBean3.getName());
                personIDlist.add(intelligentBean3.getId());
                IntelligentBean intelligentBean4 = intelligents.get(3);
                String url4 = intelligentBean4.getPic_url();
                Glide.with(this).load(url4).placeholder(R.mipmap.person_no_f).into(person4);
                person4name.setText(intelligentBean4.getName());
                personIDlist.add(intelligentBean4.getId());
                IntelligentBean intelligentBean5 = intelligents.get(4);
                String url5 = intelligentBean5.getPic_url();
                Glide.with(this).load(url5).placeholder(R.mipmap.person_no_f).into(person5);
                person5name.setText(intelligentBean5.getName());
                personIDlist.add(intelligentBean5.getId());
                // The sixth person gets a picture and an id but no name view; its avatar's click
                // opens the nearby-people screen rather than this id.
                IntelligentBean intelligentBean6 = intelligents.get(5);
                String url6 = intelligentBean6.getPic_url();
                Glide.with(this).load(url6).placeholder(R.mipmap.person_no_f).into(person6);
                personIDlist.add(intelligentBean6.getId());
            }

        }
    }
    @Override
    public void userAction(UserActionbean userActionbean) {
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result is ignored. A result with a nonzero error code falls back to net() with
        // the stored city; only code 0 goes on to store a new city.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                //获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLocationType();
                lat = aMapLocation.getLatitude()+"";
                lon = aMapLocation.getLongitude()+"";
                //将纬度存入offers，key是myLat
                //将经度存入offers，key是myLon
                SpUtils.setPrefFloat(MyApplication.getInstance().getApplicationContext(),"myLat",(float)aMapLocation.getLatitude());
                SpUtils.setPrefFloat(MyApplication.getInstance().getApplicationContext(),"myLon",(float)aMapLocation.getLongitude());
            }
            else{
                // On a location error the stored city is loaded and kept; the failed result has no
                // city to parse.
                net();
                aMapLocation.getErrorCode();
                return;
            }
            // The city name needs address data, which setUpMap requests with setNeedAddress(true).
            String gaodename=aMapLocation.getCity();
            LogUtil.e("定位",aMapLocation.getCity());
            String cityName;
            // A name ending in that character loses its last character before lookup, so the
            // trimmed form is what the city table is searched by.
            if(gaodename.endsWith("市")) {
                cityName = gaodename.substring(0, gaodename.length() - 1);
            }
            else
            {
                cityName=gaodename;
            }
            // Id 781 is kept if CityDbIdDao returns no number or throws, since any exception from
            // the lookup or parse is swallowed.
            cityidGao=781;
            try {
                cityidGao = Integer.parseInt( CityDbIdDao.findCityId(cityName));
            }catch (Exception e){}
            // The same id goes under two keys, and the name under "maincityname"; net() reads
            // these keys right after, so they must be written first.
            SpUtils.setPrefInt(MyApplication.getInstance().getApplicationContext(),"mycityid",cityidGao);
            SpUtils.setPrefInt(MyApplication.getInstance().getApplicationContext(),"maincityid",cityidGao);
            SpUtils.setPrefString(MyApplication.getInstance().getApplicationContext(), "maincityname", cityName);
            LogUtil.e("更改定位","定位了改成"+cityName+"位置是"+lat+"和"+lon);
            net();
            // Cleared only after a located city has been stored, so later launches go straight to
            // net().
            SpUtils.setPrefBoolean(getContext(),"ISFIRST",false);

        }
    }
    /**
     * Only builds the client and its options; nothing is located until startLocation applies the
     * options and starts it.
     */
    private void setUpMap() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听

        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置返回地址信息，默认为true
        mLocationOption.setNeedAddress(true);
        //单位是毫秒，默认2000
        mLocationOption.setInterval(intervalTime);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
    }
    /**
     * 启动定位
     */
    private void startLocation() {
        // The isStarted check keeps a second call from restarting a location already in progress.
        if (null != mLocationClient && !mLocationClient.isStarted()) {
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }
    /**
     * 停止定位
     */
    public void stopLocation() {
        //停止定位后，本地定位服务并不会被销毁
        if (null != mLocationClient) {
            // Stopping leaves the client usable, so startLocation can start it again later.
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onStop() {
        // Location is stopped whenever the fragment leaves the screen, before the superclass
        // handles onStop.
        stopLocation();
        super.onStop();
    }


    /**
     * 销毁定位
     */
    public void destoryLocation(){
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient.stopLocation();
            // Releases the client after stopping it; setUpMap builds a new client on each initData
            // call.
            mLocationClient.onDestroy();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass's onDestroy, so the client is released last.
        destoryLocation();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
