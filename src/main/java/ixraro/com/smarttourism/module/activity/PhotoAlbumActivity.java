/*
 * Shows a scenic spot's photos in a two-column grid, with pull-to-refresh and loading of more
 * photos at the bottom. initDate wires the adapter, layout manager and listeners, reads "scenicID"
 * and requests page 1 with a size of 10. Every response, from the first load, a refresh or
 * OnBottom, arrives in getScenicPic. That method passes the list and its page number to the
 * adapter and keeps postUrl in step with it. onItemClick hands postUrl and the tapped position to
 * PreviewImagviewActivity.
 */
package ixraro.com.smarttourism.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.adapter.ScenicPicAdapter;
import ixraro.com.smarttourism.module.entity.ScenicPicBean;
import ixraro.com.smarttourism.module.showInter.GetScenicPicInter;
import ixraro.com.smarttourism.module.view.BottomRecyclerView;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumActivity extends BaseActivity implements GetScenicPicInter,BottomRecyclerView.OnBottomListener,
SwipeRefreshLayout.OnRefreshListener,ScenicPicAdapter.OnItemClickLitener {

    @Bind(R.id.rv_scenicPhoto)
    BottomRecyclerView rvScenicPhoto;//图片
    @Bind(R.id.sw_rv_pic)
    SwipeRefreshLayout swRvPic;
    @Bind(R.id.empty_main)
    LinearLayout emptyMain;
    @Bind(R.id.no_net)
    LinearLayout noNet;

    private GridLayoutManager gridLayoutManager;
    private ScenicPicAdapter scenicPicAdapter;
    private int sid;//景点ID
    private int page;//页数
    private int pagesize;//显示条数
    /**
     * Holds the picture URLs in load order. It is rebuilt when page 1 arrives, appended to on
     * later pages, and passed to the preview screen.
     */
    private List<String> postUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_album);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This only shows or hides the no-network panel on each resume and does not reload photos.
        if (!PhoneUtil.isNetworkAvailable(this)) {
            ToastUtil.toast("请检查网络");
            noNet.setVisibility(View.VISIBLE);
        } else {
            noNet.setVisibility(View.GONE);
        }
    }

    private void initDate(){
        gridLayoutManager = new GridLayoutManager(this,2);
        scenicPicAdapter = new ScenicPicAdapter(this);
        scenicPicAdapter.setOnItemClickLitener(this);
        rvScenicPhoto.setAdapter(scenicPicAdapter);
        rvScenicPhoto.setLayoutManager(gridLayoutManager);
        rvScenicPhoto.setOnBottomListener(this);
        swRvPic.setOnRefreshListener(this);
        // A missing extra gives 0, and that id is still requested.
        sid = getIntent().getIntExtra("scenicID",0);
        page = 1;
        pagesize = 10;
        UserDispatch.getInstance().getScenicPic(this,sid,page,pagesize,0);
    }

    @OnClick(R.id.backing)
    public void onClick() {
        finish();
    }

    /*获取图片成功回调*/
    @Override
    public void getScenicPic(List<ScenicPicBean> beanList, int page) {
        swRvPic.setRefreshing(false);
        if (beanList != null) {
            // The empty panel appears only when the first page is empty. An empty later page keeps
            // the panel hidden.
            if (beanList.size() == 0 && page == 1) {
                emptyMain.setVisibility(View.VISIBLE);
            } else {
                emptyMain.setVisibility(View.GONE);
            }
            LogUtil.e("数据",beanList.size()+"sadasdsaddasd");
            // The page passed to the adapter comes from the callback, not from the page field.
            scenicPicAdapter.addList(beanList,page);
            if (page == 1) {
                // A fresh list on page 1 drops the URLs of the previous load, so a refresh does
                // not duplicate them.
                postUrl = new ArrayList<>();
            }
            for (int i = 0;i< beanList.size();i++) {
                postUrl.add(beanList.get(i).getPicUrl());
            }
        } else {
            // A null list shows the empty panel, and postUrl is left as it was.
            emptyMain.setVisibility(View.VISIBLE);
        }
    }
    /*预加载处理*/
    @Override
    public void OnBottom() {
        // When offline, this only stops the refresh spinner and requests nothing.
        if (!PhoneUtil.isNetworkAvailable(this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            swRvPic.setRefreshing(false);
        } else if (scenicPicAdapter.getItemCount() % pagesize == 0) {
            // Next page from the loaded count, e.g. 20 items / 10 + 1 = page 3; a short last page
            // (e.g. 14 items) has no next one.
            int pageMore = scenicPicAdapter.getItemCount() / pagesize + 1;
            UserDispatch.getInstance().getScenicPic(this,sid,pageMore,pagesize,0);
        }
    }
    /*下拉刷新*/
    @Override
    public void onRefresh() {
        if (!PhoneUtil.isNetworkAvailable(this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            swRvPic.setRefreshing(false);
        } else {
            // A refresh always asks for page 1 with 10 items, which matches pagesize. The page-1
            // response then resets postUrl.
            UserDispatch.getInstance().getScenicPic(this,sid,1,10,0);
        }
    }
    /*条目点击回调*/
    @Override
    public void onItemClick(View view, int position) {
        /*放大*/
        Bundle bundle = new Bundle();
        bundle.putInt("item", position);
        // The cast holds because postUrl is always created as an ArrayList. It stays null until
        // the first non-null response.
        bundle.putStringArrayList("photoList", (ArrayList<String>) postUrl);
        Intent intent = new Intent(PhotoAlbumActivity.this,PreviewImagviewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

}
