/*
 * Shows the signed-in user's saved scenic spots in a pull-to-refresh, pull-to-load list and opens
 * a spot's detail screen when a row is tapped. Each onResume with a network connection reloads
 * page 1 through UserDispatch, and the result comes back in onCityScenic. onCityScenic fills the
 * adapter and a parallel list that item clicks read. onRefresh restarts at page 1, and more asks
 * for the next page only while the adapter's row count suggests full pages. Without a network,
 * both stop the list's spinners instead of sending a request.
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
import butterknife.OnClick;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.adapter.ScenicAdapter;
import ixraro.com.smarttourism.module.entity.CityScenicBean;
import ixraro.com.smarttourism.module.showInter.CityScenicInter;
import ixraro.com.smarttourism.module.view.stretchablelistview.StretchableListView;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class KeepActivity extends BaseActivity implements CityScenicInter, StretchableListView.IXListViewListener,
        AdapterView.OnItemClickListener {

    public static int FOOT=0;
    public static int CARE=1;
    public static int FANS=2;
    public static int KEEP=3;
    public static int ZAN=4;
    public static int QUES=5;
    public static int COMM=6;
    @Bind(R.id.no_net)
    LinearLayout noNet;
    @Bind(R.id.backing)
    ImageView backing;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.lv_lv)
    StretchableListView lvLv;
    @Bind(R.id.empty_main)
    LinearLayout emptyMain;
    /**
     * Mirrors the adapter's rows in the same order, so onItemClick can find a spot's id by row
     * position; onCityScenic resets it on page 1.
     */
    private  List<CityScenicBean>scenicBeanListBen=new ArrayList<>();

    private int flag;//0代表城市足迹，1代表我的关注，2代表我的粉丝，3代表我的收藏，4代表我的赞过啊，5代表热门问答6代表城市评论
    private int page;
    private int limit=10;
    private ScenicAdapter scenicAdapter;
    private int userid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xlist);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        title.setText("我的收藏");
        scenicAdapter=new ScenicAdapter(this);
        lvLv.setAdapter(scenicAdapter);
        lvLv.setPullLoadEnable(true);
        lvLv.setPullRefreshEnable(true);
        lvLv.setXListViewListener(this);
        lvLv.setOnItemClickListener(this);
        // LoginActivity stores this key after a successful login; it is 0 when no user id is
        // stored.
        userid= SpUtils.getPrefInt(this,"myuserid",0);
        initView();
    }

    /**
     * Reloads from page 1. limit also starts at 10 where it is declared, so more() and onRefresh
     * can use it when the screen was opened without a network.
     */
    private void initdate(){
        page=1;
        limit=10;
        UserDispatch.getInstance().getKeepScenicList(this,userid,page,limit,0);
    }
    /**
     * Runs on first open and on every return to the screen, so the list is reloaded from page 1
     * each time the network is available.
     */
    @Override
    protected void onResume() {
        if (!PhoneUtil.isNetworkAvailable(this)){
            ToastUtil.toast("请检查网络");
            noNet.setVisibility(View.VISIBLE);
        }else {
            noNet.setVisibility(View.GONE);
            initdate();
        }
        super.onResume();

    }

    private void initView() {

    }

    @Override
    public void onCityScenic(List<CityScenicBean> scenicBeanList, int page) {
        // The empty view shows only when the first page has no rows; an empty later page keeps the
        // rows already shown.
        if (page==1&&scenicBeanList.size()==0){
            emptyMain.setVisibility(View.VISIBLE);
        }else {
            emptyMain.setVisibility(View.GONE);
        }

        LogUtil.e("收藏","收藏了"+scenicBeanList.size());
        // Both spinners are stopped whichever kind of request produced this result.
        lvLv.stopRefresh();
        lvLv.stopLoadMore();
        LogUtil.e("搜索","搜索景区了"+scenicBeanList.size());
        if (page==1) {
            scenicAdapter.clear();
            // Dropping the old mirror list lets the null check below adopt the new page as the
            // list, which keeps it in step with the cleared adapter.
            scenicBeanListBen=null;
        }
        scenicAdapter.addData(scenicBeanList,page,1);
        if(scenicBeanListBen==null){
            scenicBeanListBen=scenicBeanList;
        }else {
            scenicBeanListBen.addAll(scenicBeanList);
        }
        scenicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(View v) {
        if (!PhoneUtil.isNetworkAvailable(this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            lvLv.stopLoadMore();
            lvLv.stopRefresh();
        }else {
            page=1;
            UserDispatch.getInstance().getKeepScenicList(this,userid,page,limit,0);
        }



    }

    @Override
    public void more(View v) {

        if (!PhoneUtil.isNetworkAvailable(this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            lvLv.stopLoadMore();
            lvLv.stopRefresh();
        }else {
            if (scenicAdapter!=null){
              // Integer division counts the full pages held. With limit 10 and 10 rows, 10/10 = 1
              // and page 1 is not above it, so page 2 is requested. With 7 rows, 7/10 = 0 and
              // loading stops. A last page of exactly limit rows still leads to one more request.
              if (page>scenicAdapter.getCount()/limit){
                  lvLv.stopRefresh();
                  lvLv.stopLoadMore();
              }else {
                  page++;
                  UserDispatch.getInstance().getKeepScenicList(this,userid,page,limit,0);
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(this,ScenicInfoActivity.class);
        // The row position indexes the mirror list directly, and the id string is parsed to a long
        // for the detail screen's extra.
        long scenicID=Long.parseLong(scenicBeanListBen.get(position).getId());
        intent.putExtra("scenicID",scenicID);
        startActivity(intent);
    }


    @OnClick(R.id.backing)
    public void onClick() {
        finish();
    }
}
