/*
 * Shows the user's footprint list with pull-to-refresh and load-more. onResume reloads through
 * onRefresh, which resets page to 1 and has getData ask UserDispatch for that page. The reply
 * arrives in onCityFoot, which stores the page, replaces the rows on page 1 and appends them
 * otherwise. more works out the next page from the adapter's item count, and tapping a row opens
 * that footprint's detail screen.
 */
package ixraro.com.smarttourism.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.adapter.MyFootAdapter;
import ixraro.com.smarttourism.module.entity.CityFootBean;
import ixraro.com.smarttourism.module.showInter.CityFootInter;
import ixraro.com.smarttourism.module.view.stretchablelistview.StretchableListView;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import java.util.List;

/**
 * 我的足迹
 */
public class MyFootPrintActivity extends BaseActivity implements CityFootInter, StretchableListView.IXListViewListener, AdapterView.OnItemClickListener {

    /**
     * The page is 1-based. It is set before each request and then overwritten with the page that
     * onCityFoot receives.
     */
    private int page = 1;
    private int pageSize = 10;
    private int userId;
    private int cityId;
    @Bind(R.id.foot_list)
    StretchableListView footList;
    private MyFootAdapter myFootAdapter;
    @Bind(R.id.empty_main)
    LinearLayout emptyMain;
    @Bind(R.id.no_net)
    LinearLayout noNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R .layout.activity_my_foot_print);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView(){
        footList.setPullLoadEnable(true);
        footList.setPullRefreshEnable(true);
        footList.setXListViewListener(this);
        footList.setOnItemClickListener(this);
    }

    private void initData() {
        myFootAdapter = new MyFootAdapter(MyFootPrintActivity.this);
        footList.setAdapter(myFootAdapter);
    }

    public void getData() {
        // The user id is read from preferences on every request, and is 0 when absent.
        userId = SpUtils.getPrefInt(this, "myuserid", 0);
        cityId = SpUtils.getPrefInt(this, "maincityid", 0);
        int type = 2;
        UserDispatch.getInstance().getCityFoot(MyFootPrintActivity.this, userId, 0, type, page, pageSize, 0);
    }

    @Override
    public void onCityFoot(List<CityFootBean> beanList, int page) {
        this.page = page;
        // The empty layout shows only when page 1 comes back with no rows.
        if (page == 1 && beanList.size() == 0) {
            emptyMain.setVisibility(View.VISIBLE);
        }else {
            emptyMain.setVisibility(View.GONE);
        }
        footList.stopLoadMore();
        footList.stopRefresh();
        // Page 1 replaces the rows, so a refresh doesn't duplicate them; later pages are appended.
        if (page == 1) {
            myFootAdapter.clear();
        }
        myFootAdapter.addData(beanList);
    }
    @Override
    public void onRefresh(View v) {
        if (!PhoneUtil.isNetworkAvailable(MyFootPrintActivity.this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            footList.stopLoadMore();
            footList.stopRefresh();
        } else {
            page = 1;
            getData();
        }
    }

    /**
     * Same as onRefresh(View) but without a view, so onResume can call it.
     */
    public void onRefresh() {
        if (!PhoneUtil.isNetworkAvailable(MyFootPrintActivity.this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            footList.stopLoadMore();
            footList.stopRefresh();
        } else {
            page = 1;
            getData();

        }
    }

    @Override
    public void more(View v) {
        if (!PhoneUtil.isNetworkAvailable(MyFootPrintActivity.this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            footList.stopLoadMore();
            footList.stopRefresh();
        } else {
            if (myFootAdapter != null) {
                // The next page is the item count divided by pageSize, plus 1. With 20 items it is
                // 3, so from page 2 a request for page 3 is sent. With 15 items it is 2, which
                // equals the current page after page 2 has loaded, so loading stops because that
                // page was short.
                if (page == myFootAdapter.getCount() / pageSize +1 ) {
                    LogUtil.e("底部", "已经是最多的了");
                    footList.stopLoadMore();
                } else {
                    page = myFootAdapter.getCount() / pageSize +1 ;
                    getData();
                }
            }
        }
    }

    @Override
    public void toUp(View v) {

    }

    @Override
    public void toDown(View v) {

    }

    @OnClick(R.id.backing)
    public void onClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's footID is handed to the detail screen as an extra.
        CityFootBean bean = (CityFootBean) myFootAdapter.getItem(position);
        Intent intent = new Intent(MyFootPrintActivity.this, CityFootInfoActivity.class);
        intent.putExtra("footID", bean.getFootID());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        if (!PhoneUtil.isNetworkAvailable(MyFootPrintActivity.this)) {
            ToastUtil.toast("请检查网络");
            noNet.setVisibility(View.VISIBLE);
        } else {
            noNet.setVisibility(View.GONE);
        }
        // The adapter exists from onCreate on, so every resume refreshes. With no network, that
        // refresh only shows a toast and stops the spinners.
        if (myFootAdapter != null) {
            onRefresh();
        }
        super.onResume();
    }

}
