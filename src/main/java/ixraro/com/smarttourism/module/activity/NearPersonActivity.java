/*
 * Lists users in one of three modes, chosen by the "type" extra: nearby experts (0), people the
 * user follows (1) or the user's fans (2). onCreate reads the mode, and initView sets the title
 * and a NearAdapter for it. Each onResume with a network reloads page 1 through initData.
 * Pull-to-refresh and load-more send the same UserDispatch requests, each carrying a code that
 * says which page counter the reply updates. Replies arrive in onNearIntelligent, which replaces
 * the rows on page 1 and appends them otherwise. Tapping a row opens that user's profile.
 */
package ixraro.com.smarttourism.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.adapter.NearAdapter;
import ixraro.com.smarttourism.module.entity.FollowUserBean;
import ixraro.com.smarttourism.module.entity.IntelligentBean;
import ixraro.com.smarttourism.module.showInter.FollowUserInter;
import ixraro.com.smarttourism.module.showInter.NearIntelligentInter;
import ixraro.com.smarttourism.module.view.stretchablelistview.StretchableListView;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import java.util.List;

/**
 * 附近人0 我的关注1 我的粉丝2
 */
public class NearPersonActivity extends BaseActivity implements StretchableListView.IXListViewListener, NearIntelligentInter, FollowUserInter, AdapterView.OnItemClickListener {

    /**
     * These mode values match the cases in initView, initData, onRefresh and more, which compare
     * flag with literals.
     */
    public static int NEAR = 0;
    public static int FANS = 2;
    public static int CARE = 1;
    private NearAdapter nearAdapter;
    private TextView titileTv;
    private StretchableListView nearPersonList;
    private int userID;
    /**
     * There is a separate page counter for each mode; requests use only the one that matches flag.
     */
    private int nearPage;
    private int carePage;
    private int fansPage;
    private int page;
    private int pageNow;
    private int cityID;
    private ImageView backing;
    private LinearLayout empty_main;
    public int flag;
    @Bind(R.id.no_net)
    LinearLayout noNet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_near_person);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        //near  care fans
        flag = (int) getIntent().getExtras().get("type");
        initView();
    }

    private void initView() {
        titileTv = (TextView) findViewById(R.id.titile_tv);
        nearPersonList = (StretchableListView) findViewById(R.id.person_list);
        nearPersonList.setPullLoadEnable(true);
        nearPersonList.setPullRefreshEnable(true);
        nearPersonList.setXListViewListener(this);
        backing = (ImageView) findViewById(R.id.backing);
        empty_main = (LinearLayout) findViewById(R.id.empty_main);
        // The activity itself is the click listener; onClick(View) passes the view to BaseActivity
        // and then finishes on the back id.
        backing.setOnClickListener(this);
        nearPersonList.setOnItemClickListener(this);
        switch (flag) {
            case 0:
                titileTv.setText("附近达人");
                nearAdapter = new NearAdapter(NearPersonActivity.this, 0);
                nearPersonList.setAdapter(nearAdapter);
                break;
            case 1:
                titileTv.setText("我的关注");
                nearAdapter = new NearAdapter(NearPersonActivity.this, 1);
                nearPersonList.setAdapter(nearAdapter);
                break;
            case 2:
                titileTv.setText("我的粉丝");
                nearAdapter = new NearAdapter(NearPersonActivity.this, 2);
                nearPersonList.setAdapter(nearAdapter);
                break;
        }
    }

    private void initData() {
        userID = SpUtils.getPrefInt(NearPersonActivity.this, "myuserid", 0);
        switch (flag) {
            case 0:
                // Nearby mode also needs an int "cityID" extra, which is read on each load; the
                // other modes don't use it.
                cityID = (int) getIntent().getExtras().get("cityID");
                nearPage = 1;
                int nearlimit = 10;
                // The last argument is the code handed back to onNearIntelligent. The value 0
                // matches no case there, so nearPage stays at the 1 set here.
                UserDispatch.getInstance().getNearIntelligent(NearPersonActivity.this, userID, cityID, nearPage, nearlimit, 0);
                break;
            case 1:
                carePage = 1;
                int carelimit = 10;
                UserDispatch.getInstance().getFollowList(NearPersonActivity.this, userID, carePage, carelimit, 1);
                break;
            case 2:
                int limit = 10;
                fansPage = 1;
                UserDispatch.getInstance().getFansList(NearPersonActivity.this, userID, fansPage, limit, 1);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.backing:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        if (!PhoneUtil.isNetworkAvailable(NearPersonActivity.this)) {
            ToastUtil.toast("请检查网络");
            noNet.setVisibility(View.VISIBLE);
        } else {
            noNet.setVisibility(View.GONE);
            // Data loads from onResume rather than onCreate, so page 1 is fetched again each time
            // the screen returns with a network.
            initData();
        }
        super.onResume();
    }

    @Override
    public void onNearIntelligent(List<IntelligentBean> intelligents, int page, int code) {
        nearPersonList.stopLoadMore();
        nearPersonList.stopRefresh();
        // The empty layout shows only when page 1 comes back with no rows.
        if (page == 1 && intelligents.size() == 0) {
            empty_main.setVisibility(View.VISIBLE);
        } else {
            empty_main.setVisibility(View.GONE);
        }
        LogUtil.e("显示吧",intelligents.size()+"个");
        // Page 1 replaces the list; later pages are appended to it.
        if (page == 1) {
            nearAdapter.clear();
        }
        nearAdapter.addData(intelligents);
        nearAdapter.notifyDataSetChanged();
        // The load-more footer is hidden here, and more shows it again at the start of each
        // load-more gesture.
        nearPersonList.setHideLoadMoreView(true);
        // The code says which counter takes the returned page: 1 for nearby, 2 for follows and 3
        // for fans, as sent by onRefresh and more.
        switch (code) {
            case 1:
                nearPage = page;
                break;
            case 2:
                carePage = page;
                break;
            case 3:
                fansPage = page;
                break;
        }
    }

    @Override
    public void onRefresh(View v) {
        if (!PhoneUtil.isNetworkAvailable(NearPersonActivity.this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            nearPersonList.stopLoadMore();
            nearPersonList.stopRefresh();
        } else {
            // Each mode resets its own counter to 1 and asks for 10 rows. It tags the request with
            // its code so that the reply updates the same counter.
            switch (flag) {
                case 0:
                    nearPage = 1;
                    int limit = 10;
                    UserDispatch.getInstance().getNearIntelligent(NearPersonActivity.this, userID, cityID, nearPage, limit, 1);
                    break;
                case 1:
                    limit = 10;
                    carePage = 1;
                    UserDispatch.getInstance().getFollowList(NearPersonActivity.this, userID, carePage, limit, 2);
                    break;
                case 2:
                    limit = 10;
                    fansPage = 1;
                    UserDispatch.getInstance().getFansList(NearPersonActivity.this, userID, fansPage, limit, 3);
                    break;
            }

        }
    }

    @Override
    public void more(View v) {
        if (!PhoneUtil.isNetworkAvailable(NearPersonActivity.this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            nearPersonList.stopLoadMore();
            nearPersonList.stopRefresh();
        } else {
            int limit;
            switch (flag) {
                case 0:
                    nearPersonList.setHideLoadMoreView(false);
                    limit = 10;
                    if (nearAdapter != null) {
                        // Loading stops when the counter already exceeds the number of full pages
                        // held. With 10 rows and nearPage 1, 1 > 1 is false, so page 2 is
                        // requested. With 15 rows after page 2, 2 > 1 holds and loading stops,
                        // because page 2 was short.
                        if (nearPage > nearAdapter.getCount() / limit) {
                            nearPersonList.stopLoadMore();
                            nearPersonList.stopRefresh();
                        } else {
                            nearPage++;
                            UserDispatch.getInstance().getNearIntelligent(NearPersonActivity.this, userID, cityID, nearPage, limit, 1);
                        }
                    }
                    break;
                case 1:
                    nearPersonList.setHideLoadMoreView(false);
                    limit = 10;
                    if (nearAdapter != null) {
                        // Same rule for the follows list, using carePage and code 2.
                        if (carePage > nearAdapter.getCount() / limit) {
                            nearPersonList.stopLoadMore();
                            nearPersonList.stopRefresh();
                        } else {
                            carePage++;
                            UserDispatch.getInstance().getFollowList(NearPersonActivity.this, userID, carePage, limit, 2);
                        }
                    }
                    break;
                case 2:
                    nearPersonList.setHideLoadMoreView(false);
                    limit = 10;
                    if (nearAdapter != null) {
                        // Same rule for the fans list, using fansPage and code 3.
                        if (fansPage > nearAdapter.getCount() / limit) {
                            nearPersonList.stopLoadMore();
                            nearPersonList.stopRefresh();
                        } else {
                            fansPage++;
                            UserDispatch.getInstance().getFansList(NearPersonActivity.this, userID, fansPage, limit, 3);
                        }
                    }
                    break;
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
    public void getFollowUserInter(FollowUserBean bean) {
        ToastUtil.toast(bean.getMsg());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item id for the row is passed on as the int "userID" extra of the profile
        // screen.
        long itemID = nearAdapter.getItemId(position);
        Intent intent = new Intent(NearPersonActivity.this , PersonInfoActivity.class);
        intent.putExtra("userID" , (int)itemID);
        startActivity(intent);
    }
}
