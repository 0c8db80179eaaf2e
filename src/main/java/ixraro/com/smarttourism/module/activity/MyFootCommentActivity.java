/*
 * Lists the signed-in user's footprint replies with pull-to-refresh and paging, and opens the
 * footprint's detail screen when a row is tapped. The first page is requested once, in onCreate;
 * onResume only shows or hides the no-network banner. Replies arrive in userFootReply, which
 * resets the adapter on page 1, appends the rows and takes over the page number from the response.
 * onRefresh and more send further requests through UserDispatch using page and pagesize.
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
import ixraro.com.smarttourism.module.adapter.MyFootCommentAdapter;
import ixraro.com.smarttourism.module.entity.UserFootReplyBean;
import ixraro.com.smarttourism.module.showInter.UserFootReplyInter;
import ixraro.com.smarttourism.module.view.stretchablelistview.StretchableListView;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFootCommentActivity extends BaseActivity implements StretchableListView.IXListViewListener,
        AdapterView.OnItemClickListener, UserFootReplyInter {
    @Bind(R.id.backing)
    ImageView backing;
    @Bind(R.id.no_net)
    LinearLayout noNet;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.lv_lv)
    StretchableListView lvLv;
    @Bind(R.id.empty_main)
    LinearLayout emptyMain;
    /**
     * Collects the replies received since the last page-1 result, in arrival order.
     */
    private List<UserFootReplyBean> beanListBen = new ArrayList<>();

    private int page;
    private int limit;
    private MyFootCommentAdapter myFootCommentAdapter;
    private int userid;

    /**
     * The page size used for every request; onCreate sets it to 10 before the first request.
     */
    private int pagesize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xlist);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        title.setText("我的评论");
        myFootCommentAdapter = new MyFootCommentAdapter(this);
        lvLv.setAdapter(myFootCommentAdapter);
        lvLv.setPullLoadEnable(true);
        lvLv.setPullRefreshEnable(true);
        lvLv.setXListViewListener(this);
        lvLv.setOnItemClickListener(this);
        userid = SpUtils.getPrefInt(this, "myuserid", 0);
        page = 1;
        pagesize = 10;
        // The first load happens once per creation, so returning to the screen does not reload the
        // list.
        UserDispatch.getInstance().userFootReply(this, userid, page, pagesize, 0);
        initView();
    }

    private void initView() {

    }

    @Override
    protected void onResume() {
        if (!PhoneUtil.isNetworkAvailable(this)) {
            ToastUtil.toast("请检查网络");
            noNet.setVisibility(View.VISIBLE);
        } else {
            noNet.setVisibility(View.GONE);

        }
        super.onResume();

    }

    @Override
    public void onRefresh(View v) {
        if (!PhoneUtil.isNetworkAvailable(this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            lvLv.stopLoadMore();
            lvLv.stopRefresh();
        } else {
            page = 1;
            UserDispatch.getInstance().userFootReply(this, userid, page, pagesize, 0);
        }

    }

    public void onRefresh() {
        if (!PhoneUtil.isNetworkAvailable(this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            lvLv.stopLoadMore();
            lvLv.stopRefresh();
        } else {
            page = 1;
            UserDispatch.getInstance().userFootReply(this, userid, page, pagesize, 0);
        }
    }

    @Override
    public void more(View v) {

        if (!PhoneUtil.isNetworkAvailable(this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            lvLv.stopLoadMore();
            lvLv.stopRefresh();
        } else {
            if (myFootCommentAdapter != null) {
                LogUtil.e("myFootCommentAdapter",myFootCommentAdapter.getCount()+"hah1");
                // Integer division counts the full pages held. With pagesize 10 and 20 rows after
                // page 2, 20/10 = 2 and page 2 is not above it, so page 3 is requested. If page 3
                // brings 5 rows, 25/10 = 2 and 3 > 2 stops further loading.
                if (page>myFootCommentAdapter.getCount()/pagesize){
                    lvLv.stopRefresh();
                    lvLv.stopLoadMore();
                }else {
                    page++;
                    UserDispatch.getInstance().userFootReply(this, userid, page, pagesize, 0);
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
        // The footprint id comes from the adapter's getItemId for the tapped position, narrowed to
        // int for the extra.
        int footid = (int) myFootCommentAdapter.getItemId(position);
        Intent intent = new Intent(this, CityFootInfoActivity.class);
        intent.putExtra("footID", footid);
        startActivity(intent);
    }


    @OnClick(R.id.backing)
    public void onClick() {
        finish();
    }

    @Override
    public void userFootReply(List<UserFootReplyBean> beanList, int page) {

        LogUtil.e("我回复的脚印", "收藏了" + beanList.size());
        lvLv.stopRefresh();
        lvLv.stopLoadMore();
        // A page-1 result clears the rows and drops the collected list before the new rows are
        // added, so a refresh replaces the list rather than appending to it.
        if(page==1){
            myFootCommentAdapter.clear();
            beanListBen=null;
        }
        if (page == 1 && beanList.size() == 0) {
            emptyMain.setVisibility(View.VISIBLE);
        } else {
            emptyMain.setVisibility(View.GONE);
        }
        // The page from the response becomes the current page, so more() counts from what was
        // actually loaded.
        this.page=page;
        myFootCommentAdapter.addData(beanList);
        if (beanListBen == null) {
            beanListBen = beanList;
        } else {
            beanListBen.addAll(beanList);
        }
    }
}
