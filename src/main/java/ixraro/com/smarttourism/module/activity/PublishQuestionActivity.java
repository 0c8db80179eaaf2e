/*
 * Lets a user write and post a question with a title, a body, a city and one or more tags. The
 * layout's fields are bound on create, and the character counters update after each edit. The tag
 * list is fetched again on every resume and shown in a TagFlowLayout, whose selected positions are
 * kept in mySelectPosSet. Picking a city runs CityPickerActivity and maps the returned name to an
 * id stored in destination. Posting reads all of these, checks the title, city and tags in that
 * order, sends the request and closes the screen.
 */
package ixraro.com.smarttourism.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.db.CityDbIdDao;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.entity.GetLabelsBean;
import ixraro.com.smarttourism.module.entity.PublishQuestionBean;
import ixraro.com.smarttourism.module.showInter.GetLabelsInter;
import ixraro.com.smarttourism.module.showInter.PubLishQuestionInter;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import com.zaaach.citypicker.CityPickerActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 发布问题
 */
public class PublishQuestionActivity extends BaseActivity implements PubLishQuestionInter, GetLabelsInter {
    /**
     * 问题标题
     */
    @Bind(R.id.title_content)
    EditText titleContent;
    /**
     * 输入标题/50
     */
    @Bind(R.id.title_num)
    TextView titleNum;
    /**
     * 问题内容
     */
    @Bind(R.id.content)
    EditText content;
    /**
     * 输入内容/1000
     */
    @Bind(R.id.text_num)
    TextView textNum;
    /**
     * 选择城市
     */
    @Bind(R.id.select_city)
    TextView selectCity;
    /**
     * 标签流布局
     */
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    /**
     * 发布问题
     */
    @Bind(R.id.post_qusetion)
    LinearLayout postQusetion;//发布按钮
    /**
     * Read from the "myuserid" preference on create; it is 0 when nothing is stored.
     */
    private int userID;//用户ID

    /**
     * Rebuilt on each post from the selected tag positions plus one, each followed by a comma.
     */
    private String tags;//标签ID
    //标题
    private String title;
    //问题内容
    private String QuestionContent;
    //选择的城市ID
    private String destination = "";
    //问题是否是私密的
    private int isPrivate;

    private static final int REQUEST_CODE_PICK_CITY = 0;
    /**
     * Replaced by the set the flow layout reports on each selection change.
     */
    private Set<Integer> mySelectPosSet;//点击的问题标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish_question);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        //获取userid
        userID = SpUtils.getPrefInt(this, "myuserid", 0);
        initView();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Labels are requested on every resume, so coming back from the city picker fetches them
        // again and getLabels installs a new adapter.
        initData();
    }

    private void initView() {
        mySelectPosSet = new HashSet<>();
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                mySelectPosSet = selectPosSet;
            }
        });
        titleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 50; for example, a 12-character title shows
                // "12/50".
                titleNum.setText(titleContent.getText().length() + "/50");
            }
        });
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textNum.setText(content.getText().length() + "/1000");
            }
        });
    }

    private void initData() {
        //获取标签
        UserDispatch.getInstance().getLabels(this, 0);

    }

    @Override
    @OnClick({R.id.backing, R.id.select_city, R.id.post_qusetion})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backing:
                finish();
                break;
            case R.id.select_city:
                Intent intent = new Intent(this, CityPickerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
                break;

            case R.id.post_qusetion://发布问题
                //选择的问题标签
                mySelectPosSet.toString();
                // Reset before the loop so that repeated taps do not append to the previous list.
                // For example, selected positions 0 and 2 give "1,3,", trailing comma included; an
                // empty set leaves "" and posting stops at the tag check.
                tags = "";
                for (Integer pos : mySelectPosSet) {
                    tags = tags + (pos + 1) + ",";
                }
                LogUtil.e("标签", tags);
                //标题
                title = titleContent.getText().toString();
                //问题
                QuestionContent = content.getText().toString();
                //问题是否是私密的
                isPrivate = 0;
                //处理
                if (TextUtils.isEmpty(title)) {
                    // The first failing check shows its toast and returns without posting; the
                    // body text is never checked and may be empty.
                    ToastUtil.toast("请填写标题");
                    return;
                }
                // destination is "" before any city is picked, and "0" when the picked name had no
                // usable id.
                if (destination.equals("0") || TextUtils.isEmpty(destination)) {
                    ToastUtil.toast("请选择城市");
                    return;
                }
                if (TextUtils.isEmpty(tags)) {
                    ToastUtil.toast("请选择标签");
                    return;
                }

                //发布
                UserDispatch.getInstance().publishQuestion(this, title, QuestionContent, isPrivate, destination, tags, userID, 0);
                // The screen closes right after the request is sent, without waiting for
                // onPublish.
                finish();
                break;
        }
    }

    @Override
    public void onPublish(PublishQuestionBean publishQuestionBean) {
        LogUtil.e("发布问题", "状态" + publishQuestionBean.getStatus() + "  MSG  " + publishQuestionBean.getMsg()
                + "  id  " + publishQuestionBean.getId());
        // Shows the message carried in the response as a toast; the status and id are only logged.
        ToastUtil.toast(publishQuestionBean.getMsg());
    }

    @Override
    public void getLabels(List<GetLabelsBean> getLabelsBean) {
        // Only the label names are kept, so position i in the flow layout matches index i in the
        // received list, which is what the post step's position plus one is built from.
        List<String> listString = new ArrayList<String>();
        for (int i = 0; i < getLabelsBean.size(); i++) {
            listString.add(getLabelsBean.get(i).getLabelName());
        }
        mFlowLayout.setAdapter(new TagAdapter<String>(listString) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LayoutInflater mInflater = getLayoutInflater();
                // Inflated with the flow layout as parent but not attached, so tab_tv's layout
                // params apply and the flow layout adds the returned view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.tab_tv,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to the city request that carries data is handled; a cancelled
        // pick keeps the previous city and destination.
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String city = data.getStringExtra("picked_city");
                    selectCity.setText("  " + city);
                    int cityid = 0;
                    try {
                        // findCityId gives the id as text. If it throws, or the text is not a
                        // number, the empty catch leaves cityid at 0, so destination becomes "0".
                        cityid = Integer.parseInt(CityDbIdDao.findCityId(city));
                    } catch (Exception e) {
                    }
                    destination = cityid + "";
                    LogUtil.e("城市", destination + "就是我的编号");
                }

            }

        }
    }
}
