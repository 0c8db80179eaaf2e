/*
 * Shows one paged, pull-to-refresh list of questions whose kind is fixed by the type passed to
 * newInstance. Types 1 to 3 query by the stored "maincityid", and types 4 to 7 query by the stored
 * "myuserid". onActivityCreated builds the list and adapter, then each onResume, pull to refresh
 * or load more calls getData with the current page. onQuestionAnswer clears the adapter on page 1
 * and appends otherwise. The page field is shared by all these paths and is reset from the
 * response or, on failure, from the adapter's size.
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
import ixraro.com.smarttourism.module.activity.MyPraiseActivity;
import ixraro.com.smarttourism.module.activity.MyQuestionAnswerActivity;
import ixraro.com.smarttourism.module.activity.QuestionInfoActivity;
import ixraro.com.smarttourism.module.adapter.QuestionAnswerAdapter;
import ixraro.com.smarttourism.module.entity.QuestionAnswerItemBean;
import ixraro.com.smarttourism.module.showInter.QuestionAnswerInter;
import ixraro.com.smarttourism.module.view.stretchablelistview.StretchableListView;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import java.util.List;

public class QuestionFragment extends BaseFragment implements AdapterView.OnItemClickListener, StretchableListView.IXListViewListener, QuestionAnswerInter {
    private static final String TYPE = "TYPE";
    public static final String QUESTIONANSWERITEMBEAN = "QuestionAnswerItemBean";
    public static final String QUESTIONID = "questionId";
    private StretchableListView questionAnswerList;
    private QuestionAnswerAdapter questionAnswerAdapter;
    private int page = 1;
    private int pageSize = 10;
    private int userId;
    private int cityId;
    private int conditionUserType;
    public static final int HOTQUESTION = 1;//    热门问题
    public static final int NEWSQUESTION = 2;//    最新问题
    public static final int WAINTQUESTION = 3;//    待回答问题
    public static final int MYHOTQUESTION = 4;//我的热门问题
    public static final int MYNEWSQUESTION = 5;//我的最新问题
    public static final int MYWAINTQUESTION = 6;//    我的待回答问题
    public static final int MYZAN = 7;//    我点过赞的
    private int type;
    private View view;
    private MyQuestionAnswerActivity home;
    private LinearLayout empty_main;
    private MyPraiseActivity prais;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // type stays 0 when no arguments were set and becomes -1 when the bundle lacks TYPE;
            // newInstance always sets it.
            type = getArguments().getInt(TYPE, -1);
        }

        view = inflater.inflate(R.layout.fragment_question_answer, null);
        return view;
    }

    public static QuestionFragment newInstance(int type) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must come before initData, since initData sets the adapter on the list initView
        // found; both finish before onResume first calls getData.
        initView();
        initData();
    }

    private void initView() {
        questionAnswerList = (StretchableListView) view.findViewById(R.id.question_answer_list);
        empty_main = (LinearLayout) view.findViewById(R.id.empty_main);
        // With both pull directions enabled, the list reports gestures through IXListViewListener
        // to onRefresh(View) and more(View).
        questionAnswerList.setPullLoadEnable(true);
        questionAnswerList.setPullRefreshEnable(true);
        questionAnswerList.setXListViewListener(this);
        questionAnswerList.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume loads the list again from page 1.
        page = 1;
        getData();
    }

    private void initData() {
        questionAnswerAdapter = new QuestionAnswerAdapter(getActivity());
        questionAnswerList.setAdapter(questionAnswerAdapter);
    }

    public void getData() {
        userId = SpUtils.getPrefInt(getContext(), "myuserid", 0);
        cityId = SpUtils.getPrefInt(getContext(), "maincityid", 0);
        // City-wide kinds pass the type itself as the query kind; the user's own kinds pass 2 and
        // a condition derived from the type. type also goes as the last argument, and
        // onQuestionAnswer checks its typecode against type.
        if (type == HOTQUESTION || type == NEWSQUESTION || type == WAINTQUESTION) {
            UserDispatch.getInstance().getQuestionAnswer(this, cityId, 0, type, "", page, pageSize, 0, 0, type);
        } else {
            // Maps the personal kinds onto 1 to 4: MYHOTQUESTION 4 gives 1, MYNEWSQUESTION 5 gives
            // 2, MYWAINTQUESTION 6 gives 3, MYZAN 7 gives 4.
            conditionUserType = type - 3;
            UserDispatch.getInstance().getQuestionAnswer(this, 0, userId, 2, "", page, pageSize, userId, conditionUserType, type);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        QuestionAnswerItemBean questionAnswerItemBean = (QuestionAnswerItemBean) questionAnswerAdapter.getItem(i);
        Intent intent = new Intent(getActivity(), QuestionInfoActivity.class);
        // putExtra with an object compiles only because QuestionAnswerItemBean is Serializable or
        // Parcelable; the whole bean travels to QuestionInfoActivity.
        intent.putExtra(QUESTIONANSWERITEMBEAN, questionAnswerItemBean);
        getActivity().startActivity(intent);

    }

    @Override
    public void onRefresh(View view) {

        boolean isNet = PhoneUtil.isNetworkAvailable(getActivity());
        // Offline, both spinners are stopped and page is left as it was.
        if (!isNet) {
            ToastUtil.toast("网络已断开,请检查网络");
            questionAnswerList.stopLoadMore();
            questionAnswerList.stopRefresh();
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
            questionAnswerList.stopLoadMore();
            questionAnswerList.stopRefresh();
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
            questionAnswerList.stopLoadMore();
            questionAnswerList.stopRefresh();
        } else {
            if (questionAnswerAdapter != null) {
                // Load more is refused once page is past the number of full pages held. With 20
                // items and page 2, 2 > 2 is false, so page 3 is requested; with 15 items, 2 > 1
                // stops loading, since a short page means the end was reached.
                if (page > questionAnswerAdapter.getCount() / pageSize) {
                    LogUtil.e("底部", "已经是最多的了" + questionAnswerAdapter.getCount() + "问题问题" + type);
                    questionAnswerList.stopLoadMore();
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
        questionAnswerList.stopLoadMore();
        questionAnswerList.stopRefresh();
        // Back to the last page the list holds, so the next load more asks for the one after it.
        page = (questionAnswerAdapter.getCount() + pageSize - 1) / pageSize;
    }

    @Override
    public void onQuestionAnswer(List<QuestionAnswerItemBean> datas, int page, int typecode) {
        LogUtil.e("走几遍", "" + typecode);
        // Empty-state handling depends on the kind in the response: kinds 4 to 6 toggle empty_main
        // only when they match this fragment's type, MYZAN toggles it regardless, and 1 to 3 leave
        // it alone. The casts require a MyQuestionAnswerActivity host for 4 to 6 and a
        // MyPraiseActivity host for MYZAN.
        if (typecode >WAINTQUESTION&&typecode!=MYZAN) {
            if (typecode == type) {

                home = (MyQuestionAnswerActivity) getActivity();
                if (page == 1 && datas.size() == 0) {
                    empty_main.setVisibility(View.VISIBLE);
                } else {
                    empty_main.setVisibility(View.GONE);
                }

            }

        }
        if (typecode ==MYZAN) {


                prais = (MyPraiseActivity) getActivity();
                if (page == 1 && datas.size() == 0) {
                    empty_main.setVisibility(View.VISIBLE);
                } else {
                    empty_main.setVisibility(View.GONE);
                }



        }
        questionAnswerList.stopLoadMore();
        questionAnswerList.stopRefresh();
        // Page 1 replaces the rows so a refresh does not duplicate them; later pages append.
        if (page == 1) {
            questionAnswerAdapter.clear();
        }
        questionAnswerAdapter.addData(datas);
        // Takes the page from the response, so the counter follows what actually arrived.
        this.page = page;

    }
}
