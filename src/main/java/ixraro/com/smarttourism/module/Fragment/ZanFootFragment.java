/*
 * Shows the logged-in user's liked footprints as a paged, pull-to-refresh list fed by
 * UserDispatch.userLikeFoot for the stored "myuserid". onActivityCreated builds the list, creates
 * the adapter and loads page 1 once. Pull to refresh restarts at page 1, and load more asks for
 * the next page. Results arrive in userLikeFoot, which replaces the adapter's contents on page 1
 * and appends otherwise, and tapping a row opens CityFootInfoActivity for that footprint.
 */
package ixraro.com.smarttourism.module.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.activity.CityFootInfoActivity;
import ixraro.com.smarttourism.module.adapter.ZanFootAdapter;
import ixraro.com.smarttourism.module.entity.QuestionAnswerItemBean;
import ixraro.com.smarttourism.module.entity.UserLikeFootBean;
import ixraro.com.smarttourism.module.showInter.QuestionAnswerInter;
import ixraro.com.smarttourism.module.showInter.UserLikeFootInter;
import ixraro.com.smarttourism.module.view.stretchablelistview.StretchableListView;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import java.util.List;

/**
 * Registers for both QuestionAnswerInter and UserLikeFootInter, but only the userLikeFoot callback
 * changes the screen.
 */
public class ZanFootFragment extends BaseFragment implements AdapterView.OnItemClickListener, StretchableListView.IXListViewListener, QuestionAnswerInter, UserLikeFootInter {
    private static final String TYPE = "TYPE";
    public static final String QUESTIONANSWERITEMBEAN = "QuestionAnswerItemBean";
    public static final String QUESTIONID = "questionId";
    private StretchableListView footList;
    private ZanFootAdapter zanFootAdapter;
    private int page = 1;
    private int pageSize = 10;
    private int userId;
    private int cityId;
    private int conditionUserType;
    private View view;
    private LinearLayout empty_main;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.fragment_question_answer, null);
        return view;
    }

    public static ZanFootFragment newInstance(int type) {
        ZanFootFragment fragment = new ZanFootFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must run first, because initData sets the adapter on the list it found and then
        // starts the first load.
        initView();
        initData();
    }

    private void initView() {
        footList = (StretchableListView) view.findViewById(R.id.question_answer_list);
        empty_main = (LinearLayout)view. findViewById(R.id.empty_main);
        footList.setPullLoadEnable(true);
        footList.setPullRefreshEnable(true);
        footList.setXListViewListener(this);
        footList.setOnItemClickListener(this);
    }

    private void initData() {
        zanFootAdapter = new ZanFootAdapter(getActivity());
        footList.setAdapter(zanFootAdapter);
        // This is the only load on creation; returning to the fragment does not reload the list.
        getData();
    }

    public void getData() {
        userId = SpUtils.getPrefInt(getContext(), "myuserid", 0);
        cityId = SpUtils.getPrefInt(getContext(), "maincityid", 0);
        // Requests for the stored user id, which is 0 when none is stored.
        UserDispatch.getInstance().userLikeFoot(this, userId, page, pageSize, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


        UserLikeFootBean bean = (UserLikeFootBean) zanFootAdapter.getItem(i);
        Intent intent = new Intent(getActivity(), CityFootInfoActivity.class);
        // Only the footprint id travels in the intent, under the key "footID".
        intent.putExtra("footID", bean.getFootID());
        startActivity(intent);

    }

    @Override
    public void onRefresh(View view) {

        boolean isNet = PhoneUtil.isNetworkAvailable(getActivity());
        // Offline, both spinners are stopped and page is left as it was.
        if (!isNet) {
            ToastUtil.toast("网络已断开,请检查网络");
            footList.stopLoadMore();
            footList.stopRefresh();
        } else {
            page = 1;
            getData();
        }
    }

    /**
     * Same behaviour as onRefresh(View), for callers with no view to pass.
     */
    public void onRefresh() {

        boolean isNet = PhoneUtil.isNetworkAvailable(getActivity());
        if (!isNet) {
            ToastUtil.toast("网络已断开,请检查网络");
            footList.stopLoadMore();
            footList.stopRefresh();
        } else {
            page = 1;
            getData();
        }
    }

    @Override
    public void more(View view) {

        boolean isNet = PhoneUtil.isNetworkAvailable(getActivity());
        if (!isNet) {
            ToastUtil.toast("网络已断开,请检查网络");
            footList.stopLoadMore();
            footList.stopRefresh();
        } else {
            if (zanFootAdapter != null) {
                // With 30 items held, 30 / 10 = 3, so page 3 continues to 4 and page 4 stops; a
                // partial last page such as 25 items ends paging at page 3, since 3 > 2.
                if (page > zanFootAdapter.getCount() / pageSize) {
                    LogUtil.e("底部", "已经是最多的了");
                    footList.stopLoadMore();
                } else {
                    page++;
                    getData();
                }
            }
        }
    }

    @Override
    public void toUp(View view) {

    }

    @Override
    public void toDown(View view) {

    }

    @Override
    public void onFailed(int requestCode, int errorCode, String describe, String url) {
        footList.stopLoadMore();
        footList.stopRefresh();
        // Back to the last page the list holds, so the next load more asks for the one after it.
        page = (zanFootAdapter.getCount() + pageSize - 1) / pageSize;
    }

    @Override
    public void onQuestionAnswer(List<QuestionAnswerItemBean> datas, int page, int typecode) {

    }

    @Override
    public void userLikeFoot(List<UserLikeFootBean> datas, int page) {

        // A null list leaves the empty view, spinners, adapter and page as they were.
        if (datas != null) {
            // empty_main shows only when the first page comes back empty.
            if (page == 1 && datas.size() == 0) {
                empty_main.setVisibility(View.VISIBLE);
            } else {
                empty_main.setVisibility(View.GONE);
            }
            LogUtil.e("赞脚印", "" + datas.size());
            footList.stopLoadMore();
            footList.stopRefresh();
            if (page == 1) {
                zanFootAdapter.clear();
            }
            zanFootAdapter.addData(datas);
            // page follows the response, so the next load more counts on from it.
            this.page = page;
        }

    }


}
