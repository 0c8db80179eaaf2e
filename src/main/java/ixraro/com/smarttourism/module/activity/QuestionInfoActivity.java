/*
 * Shows one question and its answers, loaded page by page. The question bean from the launching
 * intent supplies the id and a title that appears at once. On each onResume the screen re-reads
 * the stored user id, asks UserDispatch for the question detail and for answer page 1, and the
 * replies arrive through getQuestionDetail and getAnswerList, which fill the header and feed
 * AnswerAdapter. Pull-to-refresh and load-more change the shared page field and send the same
 * answer request again. The follow control calls attentuion and redraws itself from the followed
 * flag when the reply arrives.
 */
package ixraro.com.smarttourism.module.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.Fragment.QuestionFragment;
import ixraro.com.smarttourism.module.adapter.AnswerAdapter;
import ixraro.com.smarttourism.module.entity.AnswerListBean;
import ixraro.com.smarttourism.module.entity.AttentuionBean;
import ixraro.com.smarttourism.module.entity.QuestionAnswerItemBean;
import ixraro.com.smarttourism.module.entity.QuestionDetailBean;
import ixraro.com.smarttourism.module.showInter.AttentuionInter;
import ixraro.com.smarttourism.module.showInter.GetAnswerListInter;
import ixraro.com.smarttourism.module.showInter.QuestionDetailInter;
import ixraro.com.smarttourism.module.view.GlideCircleTransform;
import ixraro.com.smarttourism.module.view.stretchablelistview.StretchableListView;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;
import ixraro.com.smarttourism.util.UserLoginUtils;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 问题详情: the question opened from a question list (extra "QuestionAnswerItemBean") with its
 * answers, paged. An answer opens AnswerInfoActivity; the answer button opens
 * AnswerQuestionActivity; the follow control follows or unfollows the question (login needed).
 * Both are reloaded from page 1 on every resume, so a new answer or like shows on return.
 */
public class QuestionInfoActivity extends BaseActivity implements QuestionDetailInter, GetAnswerListInter,
        AdapterView.OnItemClickListener, StretchableListView.IXListViewListener, AttentuionInter {
    private TextView questionTitle;
    private TextView questionContent;
    private ImageView questionUserIcon;
    private TextView questionUserName;
    private TextView questionTime;
    private TextView questionCount;
    private TextView questionLabels;
    private TextView follow;
    /**
     * Only showFollow sets this, and onAttentuion inverts it on each reply; it is false until the
     * detail arrives.
     */
    private boolean followed;
    private LinearLayout emptyMain;
    private StretchableListView answerList;
    private AnswerAdapter answerAdapter;

    private QuestionAnswerItemBean questionBean;
    private int qid;
    /**
     * Read from preferences on each resume, with 0 when nothing is stored. It is sent as the user
     * id in every request and checked by UserLoginUtils.islogint before a follow.
     */
    private int userId;
    /**
     * The page last asked for; getAnswerList reports no page, so its answer belongs to this one.
     */
    private int page = 1;
    /**
     * Also the divisor in more(): once a page comes back shorter than this, paging stops.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_info);
        super.onCreate(savedInstanceState);
        // A missing extra would leave questionBean null, and the next line would then throw.
        questionBean = (QuestionAnswerItemBean) getIntent().getSerializableExtra(QuestionFragment.QUESTIONANSWERITEMBEAN);
        qid = Integer.valueOf(questionBean.getId());
        initView();
    }

    private void initView() {
        findViewById(R.id.backing).setOnClickListener(this);
        findViewById(R.id.answer_question).setOnClickListener(this);
        follow = (TextView) findViewById(R.id.follow_question);
        follow.setOnClickListener(this);
        questionTitle = (TextView) findViewById(R.id.question_title);
        questionContent = (TextView) findViewById(R.id.question_content);
        questionUserIcon = (ImageView) findViewById(R.id.question_user_icon);
        questionUserName = (TextView) findViewById(R.id.question_user_name);
        questionTime = (TextView) findViewById(R.id.question_time);
        questionCount = (TextView) findViewById(R.id.question_count);
        questionLabels = (TextView) findViewById(R.id.question_labels);
        emptyMain = (LinearLayout) findViewById(R.id.empty_main);
        // The list's title is shown at once; getQuestionDetail may replace it with the server's
        // title.
        questionTitle.setText(questionBean.getTitle());

        answerList = (StretchableListView) findViewById(R.id.answer_list);
        answerAdapter = new AnswerAdapter(this);
        answerList.setAdapter(answerAdapter);
        // Both pull directions are enabled, and this activity receives onRefresh and more as the
        // list's listener.
        answerList.setPullLoadEnable(true);
        answerList.setPullRefreshEnable(true);
        answerList.setXListViewListener(this);
        answerList.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the id here instead of in onCreate picks up a user id stored while another
        // screen, such as LoginActivity, was on top.
        userId = SpUtils.getPrefInt(this, "myuserid", 0);
        UserDispatch.getInstance().getQuestionDetail(this, qid, userId, 0);
        // page is reset before getAnswers, so getAnswerList and the adapter handle the reply as
        // page 1.
        page = 1;
        getAnswers();
    }

    private void getAnswers() {
        UserDispatch.getInstance().getAnswerList(this, qid, userId, page, pageSize, 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The answer screen gets the title to show and the qid to answer. This screen reloads on
        // resume, so the new answer appears after returning.
        if (v.getId() == R.id.answer_question) {
            Intent intent = new Intent(this, AnswerQuestionActivity.class);
            intent.putExtra("title", questionBean.getTitle());
            intent.putExtra("qid", qid);
            startActivity(intent);
        } else if (v.getId() == R.id.follow_question) {
            // Following needs a logged-in user. Without one, a dialog that cannot be cancelled
            // offers LoginActivity, and 取消, with a null listener, just dismisses it.
            if (!UserLoginUtils.islogint(userId)) {
                new AlertDialog.Builder(this)
                        .setTitle("登录提示")
                        .setMessage("您需要登录之后才能进行,是否要登录?")
                        .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(QuestionInfoActivity.this, LoginActivity.class));
                            }
                        }).setNegativeButton("取消", null).setCancelable(false).show();
            } else {
                // The same call is made for follow and unfollow, and its reply comes back through
                // onAttentuion.
                UserDispatch.getInstance().attentuion(this, qid, userId, 0);
            }
        }
    }

    /** "+ 关注" while the question is not followed, "取消关注" once it is. */
    private void showFollow(boolean isFollowed) {
        followed = isFollowed;
        follow.setText(isFollowed ? "取消关注" : "+ 关注");
        follow.setBackgroundResource(isFollowed ? R.drawable.shap_attention_no : R.drawable.shap_attention);
        follow.setTextColor(getResources().getColor(isFollowed ? R.color.person_name_color : R.color.white));
    }

    @Override
    public void onAttentuion(AttentuionBean response, int postion) {
        ToastUtil.toast(response.getMsg());
        // The message is shown whatever it says, and the control flips from the local flag, so
        // each reply toggles the display once; two replies flip it back.
        showFollow(!followed);
    }

    @Override
    public void getQuestionDetail(QuestionDetailBean questionDetailBean) {
        // A null detail leaves the header as it was, including the title from the intent.
        if (questionDetailBean == null) {
            return;
        }
        // An empty server title keeps the title that came from the list.
        if (!TextUtils.isEmpty(questionDetailBean.getTitle())) {
            questionTitle.setText(questionDetailBean.getTitle());
        }
        String content = questionDetailBean.getContent();
        questionContent.setText(TextUtils.isEmpty(content) ? "" : content);
        // Empty content sets the view to GONE, so it takes no space.
        questionContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        questionUserName.setText(questionDetailBean.getUserName());
        questionTime.setText(questionDetailBean.getCreateTime());
        String answerCount = questionDetailBean.getAnswerCount();
        String viewCount = questionDetailBean.getViewCount();
        // Empty counts show as 0; for example, answerCount "3" and an empty viewCount give "3个回答
        // 0次浏览".
        questionCount.setText((TextUtils.isEmpty(answerCount) ? "0" : answerCount) + "个回答  "
                + (TextUtils.isEmpty(viewCount) ? "0" : viewCount) + "次浏览");
        List<String> labels = questionDetailBean.getLabelList();
        // Labels are joined with two spaces, so ["a", "b"] gives "a  b"; a null list clears the
        // view.
        questionLabels.setText(labels == null ? "" : TextUtils.join("  ", labels));
        // Only isFollow 1 counts as followed; any other value shows the follow state.
        showFollow(questionDetailBean.getIsFollow() == 1);
        // The avatar loads through Glide, cropped to a circle, with person_icon shown while it
        // loads.
        Glide.with(this).load(questionDetailBean.getUserPic()).placeholder(R.mipmap.person_icon)
                .transform(new GlideCircleTransform(this)).into(questionUserIcon);
    }

    @Override
    public void getAnswerList(List<AnswerListBean> response) {
        // Both indicators are stopped because the reply does not say whether it answers a refresh
        // or a load-more.
        answerList.stopRefresh();
        answerList.stopLoadMore();
        // The empty view appears only when the first page is empty; an empty later page leaves the
        // list visible. The reply still goes to the adapter with the current page, even when it is
        // null.
        if (page == 1 && (response == null || response.size() == 0)) {
            emptyMain.setVisibility(View.VISIBLE);
        } else {
            emptyMain.setVisibility(View.GONE);
        }
        answerAdapter.addData(response, page);
    }

    @Override
    public void onFailed(int requestCode, int errorCode, String describe, String url) {
        // Every request sent with this screen as callback ends here on failure, so a failed detail
        // or follow request also stops the list indicators.
        answerList.stopRefresh();
        answerList.stopLoadMore();
    }

    /**
     * The answer screen takes the answer, the question's title and the adapter's label for the
     * row (1 best, 2 hottest, 3 plain) as a long.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, AnswerInfoActivity.class);
        intent.putExtra("title", questionBean.getTitle());
        // The answer can travel as an extra because AnswerListBean is Serializable.
        intent.putExtra("bean", (AnswerListBean) answerAdapter.getItem(position));
        intent.putExtra("hotornew", answerAdapter.getItemId(position));
        startActivity(intent);
    }

    @Override
    public void onRefresh(View v) {
        // Without network the pull ends at once and page stays unchanged.
        if (!PhoneUtil.isNetworkAvailable(this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            answerList.stopLoadMore();
            answerList.stopRefresh();
        } else {
            // Going back to page 1 makes the reply count as the first page again.
            page = 1;
            getAnswers();
        }
    }

    @Override
    public void more(View v) {
        if (!PhoneUtil.isNetworkAvailable(this)) {
            ToastUtil.toast("网络已断开,请检查网络");
            answerList.stopLoadMore();
            answerList.stopRefresh();
        } else if (page > answerAdapter.getCount() / pageSize) {
            // The last page came back short: there is nothing more.
            answerList.stopLoadMore();
        } else {
            // Reached only when every page so far came back full. With page 2 and 20 answers, 20 /
            // 10 = 2 and 2 > 2 is false, so page 3 is requested. With 15 answers, 15 / 10 = 1, and
            // paging stops.
            page++;
            getAnswers();
        }
    }

    /**
     * The listener interface requires this method; no action is taken here.
     */
    @Override
    public void toUp(View v) {

    }

    /**
     * The listener interface requires this method; no action is taken here either.
     */
    @Override
    public void toDown(View v) {

    }
}
