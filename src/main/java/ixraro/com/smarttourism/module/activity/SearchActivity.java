/*
 * Runs one search screen in two modes, chosen by the "type" extra: scenic areas (the default) or
 * questions. In scenic mode it loads the hot scenic list for the saved city and shows it as tags,
 * and tapping a tag opens ScenicInfoActivity. Tapping search hides the hot section and requests
 * page 1 of 10 rows from UserDispatch. The results come back in onCityScenic or onQuestionAnswer,
 * which clear the list on page 1, append the rows and record the page. Pull-to-refresh reloads
 * page 1, and load-more asks for the next page until the adapter's count shows the last page came
 * back short.
 */
package ixraro.com.smarttourism.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.constant.MyConstant;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.adapter.QuestionAnswerAdapter;
import ixraro.com.smarttourism.module.adapter.ScenicAdapter;
import ixraro.com.smarttourism.module.entity.CityScenicBean;
import ixraro.com.smarttourism.module.entity.HotScenicBean;
import ixraro.com.smarttourism.module.entity.QuestionAnswerItemBean;
import ixraro.com.smarttourism.module.showInter.CityScenicInter;
import ixraro.com.smarttourism.module.showInter.HotScenicInter;
import ixraro.com.smarttourism.module.showInter.QuestionAnswerInter;
import ixraro.com.smarttourism.module.view.stretchablelistview.StretchableListView;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索
 */

public class SearchActivity extends BaseActivity implements HotScenicInter, CityScenicInter, StretchableListView.IXListViewListener, AdapterView.OnItemClickListener, QuestionAnswerInter {
    /**
     * Extra key under which a tapped question item is passed to QuestionAnswerInfoActivity.
     */
    public static final String QUESTIONANSWERITEMBEAN = "QuestionAnswerItemBean";
    /**
     * Values of the "type" extra.
     */
    public static int CITY_SEARCH = 0;
    /**
     * Any type other than CITY_SEARCH, including this one, selects question search.
     */
    public static int USER_SEARCH = 1;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.search_nead1)
    TextView searchNead1;
    @Bind(R.id.tag)
    TagFlowLayout tag;
    @Bind(R.id.search_nead2)
    TextView searchNead2;
    @Bind(R.id.lv_search)
    StretchableListView lvSearch;
    @Bind(R.id.empty_main)
    LinearLayout emptyMain;
    @Bind(R.id.rl_hot)
    RelativeLayout rlHot;
    private LayoutInflater inflater;
    private ScenicAdapter scenicAdapter;
    /**
     * Current page and page size for scenic search. The page is reset to 1 by a new search or a
     * refresh and set from each reply.
     */
    private int cityPage;
    private int cityLimit;
    private QuestionAnswerAdapter questionAnswerAdapter;
    /**
     * Search mode taken from the "type" extra in onCreate, and checked by every handler below to
     * choose the scenic or question path.
     */
    private int flag;
    /**
     * The user's own id from preferences, or 0 when none was saved. It is sent with question
     * searches.
     */
    private int userID;
    /**
     * Current page and page size for question search, kept the same way as cityPage and cityLimit.
     */
    private int qPage;
    private int qpageSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        // Binding needs the layout set by setContentView, and initView uses the bound views, so
        // this order must hold.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        userID = SpUtils.getPrefInt(this, "myuserid", 0);
        initView();

        inflater = getLayoutInflater();
        flag = getIntent().getIntExtra("type", CITY_SEARCH);
        if (flag == CITY_SEARCH) {
            initSecenicView();
            // City id saved in preferences under "maincityid", or 0 when absent. The hot list
            // arrives in onHotScenicInter.
            int cityid = SpUtils.getPrefInt(this, "maincityid", 0);
            UserDispatch.getInstance().hotScenic(this, cityid, 0);
        } else {
            initQuestionView();
        }
    }

    private void initView() {
        // Cancel shows while the box is empty and search shows once it has text. The watcher below
        // keeps that rule as the text changes.
        tvCancle.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.GONE);

        lvSearch.setPullLoadEnable(true);
        lvSearch.setPullRefreshEnable(true);
        lvSearch.setXListViewListener(this);
        lvSearch.setOnItemClickListener(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    tvCancle.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.GONE);
                } else {
                    tvCancle.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initQuestionView() {
        questionAnswerAdapter = new QuestionAnswerAdapter(SearchActivity.this);
        lvSearch.setAdapter(questionAnswerAdapter);
        etSearch.setHint("搜索问题");
        searchNead1.setVisibility(View.GONE);
        searchNead2.setVisibility(View.GONE);
        // The list stays hidden until a search is tapped or a reply arrives.
        lvSearch.setVisibility(View.GONE);
    }

    private void initSecenicView() {
        scenicAdapter = new ScenicAdapter(SearchActivity.this);
        lvSearch.setAdapter(scenicAdapter);
        etSearch.setHint("搜索景区");
        searchNead1.setVisibility(View.VISIBLE);
        searchNead2.setVisibility(View.VISIBLE);
        lvSearch.setVisibility(View.GONE);
    }


    @Override
    public void onHotScenicInter(final List<HotScenicBean> list) {
        // A null list leaves the tag area empty. Names are copied in order, so a tag's position
        // points at the same item in list.
        if (list != null) {
            List<String> listString = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                listString.add(list.get(i).getScenicName());
            }
            tag.setAdapter(new TagAdapter<String>(listString) {
                @Override
                public View getView(FlowLayout parent, int position, String scenicName) {
                    LayoutInflater mInflater = getLayoutInflater();
                    TextView tv = (TextView) mInflater.inflate(R.layout.tab_tv_search,
                            tag, false);
                    tv.setText(scenicName);
                    return tv;
                }
            });
            tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    cityPage = 1;
                    cityLimit = 10;
                    String sid = list.get(position).getScenicID();
                    Intent in = new Intent(SearchActivity.this, ScenicInfoActivity.class);
                    // Long.parseLong throws NumberFormatException if the scenic id is not numeric.
                    long scenicID = Long.parseLong(sid);
                    in.putExtra("scenicID", scenicID);
                    startActivity(in);
                    return true;
                }
            });
        }
    }

    @Override
    @OnClick({R.id.tv_cancle, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_search:
                // Hides the soft keyboard before the results list takes the screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                lvSearch.setVisibility(View.VISIBLE);
                searchNead1.setVisibility(View.GONE);
                searchNead2.setVisibility(View.GONE);
                tag.setVisibility(View.GONE);
                // Each new search starts at page 1 with 10 rows, using the current text as the
                // keyword.
                if (flag == CITY_SEARCH) {
                    cityPage = 1;
                    cityLimit = 10;
                    UserDispatch.getInstance().getScenicList(this, 0, etSearch.getText().toString(), cityPage, cityLimit, 0);
                } else {
                    String kegword = etSearch.getText().toString();
                    qPage = 1;
                    qpageSize = 10;
                    UserDispatch.getInstance().getQuestionAnswer(this, 0, userID, 1, kegword, qPage, qpageSize, 0, 0, MyConstant.MY_Search_q);
                }
            // The tv_search case falls through into default, which only breaks.
            default:
                break;
        }
    }



    @Override
    public void onRefresh(View v) {
        // When offline, both indicators are stopped at once so the list does not stay in its
        // loading state.
        if (!PhoneUtil.isNetworkAvailable(this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            lvSearch.stopLoadMore();
            lvSearch.stopRefresh();
        } else {
            // Refresh reloads page 1 with the current text and the page size set by the last
            // search.
            if (flag == CITY_SEARCH) {
                cityPage = 1;
                UserDispatch.getInstance().getScenicList(this, 0, etSearch.getText().toString(), cityPage, cityLimit, 0);
            } else {
                qPage = 1;
                UserDispatch.getInstance().getQuestionAnswer(this, 0, userID, 1, etSearch.getText().toString(), qPage, qpageSize, 0, 0, MyConstant.MY_Search_q);
            }
        }

    }


    @Override
    public void more(View v) {
        if (!PhoneUtil.isNetworkAvailable(this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            lvSearch.stopLoadMore();
            lvSearch.stopRefresh();
        } else {
            if (flag == CITY_SEARCH) {
                if (scenicAdapter != null) {
                    // If the last page came back full, the count divided by the page size equals
                    // the page, so the next page is requested. For example, with 10 rows from page
                    // 1: 10/10 = 1, 1 > 1 is false, so page 2 is requested. If page 2 then brings
                    // 5 rows: 15/10 = 1, 2 > 1, so loading stops.
                    if (cityPage > scenicAdapter.getCount() / cityLimit) {
                        lvSearch.stopLoadMore();
                        lvSearch.stopRefresh();
                    } else {
                        cityPage = cityPage + 1;
                        UserDispatch.getInstance().getScenicList(this, 0, etSearch.getText().toString(), cityPage, cityLimit, 0);
                    }
                }
            } else {
                if (questionAnswerAdapter != null) {
                    // Same rule for questions, using qPage and qpageSize.
                    if (qPage > questionAnswerAdapter.getCount() / qpageSize) {
                        lvSearch.stopLoadMore();
                        lvSearch.stopRefresh();
                    } else {
                        qPage = qPage + 1;
                        UserDispatch.getInstance().getQuestionAnswer(this, 0, userID, 1, etSearch.getText().toString(), qPage, qpageSize, 0, 0, MyConstant.MY_Search_q);
                    }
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
        // In scenic mode the adapter's item id is sent as scenicID. In question mode the whole
        // item goes as an extra, which putExtra accepts only for a Serializable or Parcelable
        // type.
        if (flag == CITY_SEARCH) {
            Intent intent = new Intent(this, ScenicInfoActivity.class);
            long scenicID = scenicAdapter.getItemId(position);
            intent.putExtra("scenicID", scenicID);
            startActivity(intent);
        } else {
            QuestionAnswerItemBean questionAnswerItemBean = (QuestionAnswerItemBean) questionAnswerAdapter.getItem(position);
            Intent intent = new Intent(SearchActivity.this, QuestionInfoActivity.class);
            intent.putExtra(QUESTIONANSWERITEMBEAN, questionAnswerItemBean);
            startActivity(intent);
        }
    }

    @Override
    public void onQuestionAnswer(List<QuestionAnswerItemBean> list, int page, int typecode) {

        // The empty view shows only when the first page comes back empty. An empty later page
        // keeps the rows already loaded.
        if (page == 1 && list.size() == 0) {
            emptyMain.setVisibility(View.VISIBLE);
        }else {
            emptyMain.setVisibility(View.GONE);
        }
        lvSearch.stopLoadMore();
        lvSearch.stopRefresh();
        lvSearch.setVisibility(View.VISIBLE);
        // Page 1 replaces the rows and later pages append. Storing the page lets more() base its
        // next request on what actually arrived.
        if (page == 1) {
            questionAnswerAdapter.clear();
        }
        questionAnswerAdapter.addData(list);
        questionAnswerAdapter.notifyDataSetChanged();

        qPage = page;
    }

    @Override
    public void onCityScenic(final List<CityScenicBean> scenicBeanList, int page) {
        if (page == 1 && scenicBeanList.size() == 0) {
            emptyMain.setVisibility(View.VISIBLE);
        }else {
            emptyMain.setVisibility(View.GONE);
        }
        lvSearch.stopRefresh();
        lvSearch.stopLoadMore();
        // Hides the hot tags in case results arrive without the search tap having hidden them.
        tag.setVisibility(View.GONE);
        lvSearch.setVisibility(View.VISIBLE);
        LogUtil.e("搜索", "搜索景区了" + scenicBeanList.size());
        if (page == 1) {
            scenicAdapter.clear();
        }
        // Unlike the question adapter, the scenic adapter is also given the page number along with
        // the rows.
        scenicAdapter.addData(scenicBeanList, page);
        scenicAdapter.notifyDataSetChanged();
        cityPage = page;
    }

}
