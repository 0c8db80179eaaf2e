/*
 * Shows one answer to a question, taken from the launching intent, and lets the user like it,
 * adopt it as the best answer, open its photos full-size or leave. onCreate reads the title, an
 * AnswerListBean and a best-or-hot flag from the extras, then initDate copies the bean's fields
 * into the bound views. onResume and the like callback call initDate again, so the screen always
 * mirrors the bean's current state. Like and adopt clicks first check the stored user id, then
 * either offer a login dialog or hand the request to UserDispatch with this activity as the
 * callback. onStart and onStop pair the App Indexing start and end calls around a client built in
 * onCreate.
 */
package ixraro.com.smarttourism.module.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.entity.AnswerListBean;
import ixraro.com.smarttourism.module.entity.BestAnswerBean;
import ixraro.com.smarttourism.module.entity.LikeBean;
import ixraro.com.smarttourism.module.showInter.LikeInter;
import ixraro.com.smarttourism.module.showInter.SetBestAnswer;
import ixraro.com.smarttourism.module.view.GlideCircleTransform;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;
import ixraro.com.smarttourism.util.UserLoginUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing LikeInter and SetBestAnswer lets the activity pass itself to UserDispatch and
 * receive the results in onLike and onSet.
 */
public class AnswerInfoActivity extends BaseActivity implements LikeInter,SetBestAnswer {
    @Bind(R.id.zan)
    LinearLayout zan;
    @Bind(R.id.adopt)
    LinearLayout adopt;

    @Bind(R.id.user_icon)
    ImageView userIcon;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.best_answer)
    TextView bestAnswer;
    @Bind(R.id.answer_content)
    TextView answerContent;
    @Bind(R.id.answer_photo_container)
    LinearLayout answerPhotoContainer;
    @Bind(R.id.answer_time)
    TextView answerTime;
    @Bind(R.id.question_like)
    TextView questionLike;
    @Bind(R.id.question_give_an)
    TextView questionGiveAn;
    @Bind(R.id.q_title)
    TextView qTitle;
    @Bind(R.id.praise_text)
    TextView praiseText;
    @Bind(R.id.praise_big)
    ImageView praiseBig;

    /**
     * The answer being shown. initDate renders from it, and onLike edits its like count and like
     * flag in place, so a redraw reflects local changes without reloading anything.
     */
    private AnswerListBean answerBean;
    private int qid;
    /**
     * qid and aid both take the answer's id in initDate; aid is set again just before each like or
     * adopt request.
     */
    private int aid;

    // App Indexing API client
    private GoogleApiClient client;
    @Bind(R.id.iv_big1)
    ImageView ivBig1;
    @Bind(R.id.iv_big2)
    ImageView ivBig2;
    @Bind(R.id.iv_big3)
    ImageView ivBig3;

    /**
     * Set by initDate from the bean. startImage casts it to ArrayList to put it in a Bundle, so
     * the bean's list must be an ArrayList or null.
     */
    private List<String> photoList;
    private String titleText;
    private int userId;
    /**
     * 1 marks the answer as best, 2 as hottest; any other value hides the badge in initDate.
     */
    private long isHot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_answer_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // getExtras() must be non-null and hold title, bean and hotornew. hotornew is cast to long
        // through Long, so the caller must store a long; an Integer makes this cast throw.
        titleText = (String) getIntent().getExtras().get("title");
        answerBean = (AnswerListBean) getIntent().getExtras().get("bean");
        isHot = (long) getIntent().getExtras().get("hotornew");

        //获取保存的本地用户id
        userId = SpUtils.getPrefInt(this, "myuserid", 0);

        // initDate runs here and again in onResume, so on first launch the views are filled twice
        // from the same bean.
        initDate();
        // The client is only built here; connecting waits for onStart, which the lifecycle runs
        // after onCreate.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-rendering on resume uses the bean as it stands, for example after returning from
        // login or the photo preview; nothing is fetched from the server here.
        initDate();
    }

    /**
     * Pushes every displayed field of answerBean into the views. Its only state changes are qid,
     * aid and photoList, so it can be called any number of times.
     */
    private void initDate() {

        qid = answerBean.getId();
        aid = answerBean.getId();

        //set 问题题目
        qTitle.setText(titleText);

        //获取用户头像并显示
        String answerUserIcon = answerBean.getAnswerUserPic();
        //使用glide 加载网络图片后显示
        Glide.with(this)
                .load(answerUserIcon)
                .asBitmap()
                .centerCrop()
                .transform(new GlideCircleTransform(this))
                .placeholder(R.mipmap.person_icon)
                .into(userIcon);

        //获取用户name并显示
        String userNames = answerBean.getAnswerUserName();
        // Null or empty text clears the view instead of leaving text from an earlier render.
        if (TextUtils.isEmpty(userNames)) {
            userName.setText("");
        } else {
            userName.setText(userNames);
        }

        //内容
        String content = answerBean.getAnswerContent();
        if (TextUtils.isEmpty(content)) {
            answerContent.setText("");
        } else {
            answerContent.setText(content);
        }

        //时间
        String time = answerBean.getCreateTime();
        if (TextUtils.isEmpty(time)) {
            answerTime.setText("");
        } else {
            answerTime.setText(time);
        }

        int likeNum = answerBean.getLikeCount();
        // Counts of zero or below display as "0"; for example, 7 shows "7" and -1 shows "0".
        if (likeNum > 0) {
            praiseText.setText(likeNum + "");
        } else {
            praiseText.setText("0");
        }

        questionLike.setText("赞(" + answerBean.getLikeCount() + ")");

        Drawable dow;
        Drawable dow1;
        // isLike 1 selects the filled icons and any other value the empty ones. Each compound
        // drawable gets 36x36 bounds because setCompoundDrawables draws nothing for a drawable
        // without bounds.
        if (answerBean.getIsLike() == 1) {
            dow = getResources().getDrawable(R.mipmap.foot_iszan);
            dow.setBounds(0, 0, 36, 36);
            praiseText.setCompoundDrawables(dow, null, null, null);
            praiseBig.setImageResource(R.mipmap.prais_shi);
        } else {

            dow1 = getResources().getDrawable(R.mipmap.foot_nozan);
            praiseBig.setImageResource(R.mipmap.prais_kong);
            dow1.setBounds(0, 0, 36, 36);
            praiseText.setCompoundDrawables(dow1, null, null, null);
        }

        // The badge text, color, background and icon all follow isHot. Values other than 1 or 2
        // set the badge to GONE so it takes no space.
        if (isHot == 1) {
            bestAnswer.setText("最佳答案");
            bestAnswer.setTextColor(getResources().getColor(R.color.best_answer_color));
            bestAnswer.setBackgroundResource(R.drawable.shap_best_answer);
            bestAnswer.setVisibility(View.VISIBLE);

            dow = getResources().getDrawable(R.mipmap.best_answer);
            dow.setBounds(0, 0, 36, 36);
            bestAnswer.setCompoundDrawables(dow, null, null, null);


        } else if (isHot == 2) {
            bestAnswer.setText("最热答案");
            bestAnswer.setTextColor(getResources().getColor(R.color.hot_answer_color));
            bestAnswer.setBackgroundResource(R.drawable.shap_hot_answer);

            dow1 = getResources().getDrawable(R.mipmap.hot_scenic_indent);
            dow1.setBounds(0, 0, 36, 36);
            bestAnswer.setCompoundDrawables(dow1, null, null, null);


            bestAnswer.setVisibility(View.VISIBLE);
        } else {
            bestAnswer.setVisibility(View.GONE);
        }

        //点赞数
        questionLike.setText("赞(" + answerBean.getLikeCount() + ")");

        //图片
        photoList = answerBean.getPictureList();
        // A null list leaves every photo view as it was from the last render.
        if (photoList != null) {
            int size = photoList.size();
            // All three slots are hidden first so that a render with fewer photos does not leave
            // earlier images showing.
            ivBig3.setVisibility(View.GONE);
            ivBig2.setVisibility(View.GONE);
            ivBig1.setVisibility(View.GONE);
            // The cases fall through: size 3 loads index 2, then index 1, then index 0 and shows
            // the container, while size 1 shows only ivBig1. Sizes above 3 match no case, which
            // leaves all slots hidden and the container unchanged.
            switch (size) {
                case 0:
                    answerPhotoContainer.setVisibility(View.GONE);
                    ivBig3.setVisibility(View.GONE);
                    ivBig2.setVisibility(View.GONE);
                    ivBig1.setVisibility(View.GONE);
                    break;
                case 3:
                    Glide.with(this)
                            .load(photoList.get(2))
                            .placeholder(R.mipmap.ixraro_default)
                            .into(ivBig3);
                    ivBig3.setVisibility(View.VISIBLE);
                case 2:
                    Glide.with(this)
                            .load(photoList.get(1))
                            .placeholder(R.mipmap.ixraro_default)
                            .into(ivBig2);
                    ivBig2.setVisibility(View.VISIBLE);
                case 1:
                    Glide.with(this)
                            .load(photoList.get(0))
                            .placeholder(R.mipmap.ixraro_default)
                            .into(ivBig1);
                    ivBig1.setVisibility(View.VISIBLE);
                    answerPhotoContainer.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    /**
     * One handler serves every bound click, chosen by view id; the generated binder routes the
     * same seven ids here.
     */
    @OnClick({R.id.backing, R.id.iv_big1, R.id.iv_big2, R.id.iv_big3,
            R.id.praise_text, R.id.zan, R.id.adopt})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.backing:
                finish();
                break;
            //大图
            case R.id.iv_big1:
                // Each slot opens the preview at its own list position, so ivBig1 maps to item 0.
                startImage(0);
                break;
            case R.id.iv_big2:
                startImage(1);
                break;
            case R.id.iv_big3:
                startImage(2);
                break;


            case R.id.zan:
            case R.id.praise_text:
                // The stored id is read again here, so a login completed since onCreate is honored
                // without restarting the screen.
                int yanzhengid2 = SpUtils.getPrefInt(this, "myuserid", 0);
                if (!UserLoginUtils.islogint(yanzhengid2)) {
                    // When not logged in, a dialog that cannot be dismissed forces a choice. Login
                    // opens LoginActivity and cancel does nothing, and no like request is sent in
                    // either case.
                    new AlertDialog.Builder(this)
                            .setTitle("登录提示")
                            .setMessage("您需要登录之后才能进行,是否要登录?")
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    Intent loginIntent = new Intent(AnswerInfoActivity.this, LoginActivity.class);
                                    startActivity(loginIntent);
                                }

                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {

                                }
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    userId = SpUtils.getPrefInt(this, "myuserid", 0);
                    aid = answerBean.getId();
                    // This activity is passed as the LikeInter that receives the outcome in
                    // onLike.
                    UserDispatch.getInstance().like(AnswerInfoActivity.this, aid, userId, 0);
                }
                break;

            //采纳
            case R.id.adopt:
                int yanzhengid1 = SpUtils.getPrefInt(this, "myuserid", 0);
                if (!UserLoginUtils.islogint(yanzhengid1)) {

                    new AlertDialog.Builder(this)
                            .setTitle("登录提示")
                            .setMessage("您需要登录之后才能进行,是否要登录?")
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    Intent loginIntent = new Intent(AnswerInfoActivity.this, LoginActivity.class);
                                    startActivity(loginIntent);
                                }

                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {

                                }
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    userId = SpUtils.getPrefInt(this, "myuserid", 0);
                    aid = answerBean.getId();
                    // This activity is passed as the SetBestAnswer that receives the outcome in
                    // onSet.
                    UserDispatch.getInstance().setBestAnswer(AnswerInfoActivity.this, aid, userId, 0);
                }
                break;
        }
    }

    /**
     * Opens the preview with the tapped index under "item" and the whole list under "photoList".
     */
    private void startImage(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("item", i);
        bundle.putStringArrayList("photoList", (ArrayList<String>) photoList);
        Intent intent = new Intent(this, PreviewImagviewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void onLike(LikeBean likeBean, int id) {

        // Result code 100 is set before any checks, so the launching screen gets a result even
        // when likeBean is null or the status is nonzero.
        Intent intent = new Intent();
        intent.putExtra("back", "Back Data");
        setResult(100, intent);


        if (null != likeBean) {
            int mLikeCount = answerBean.getLikeCount();
            // Status 0 means the request succeeded. Action 1 means the like was removed, so the
            // count drops by one but never below zero: 5 becomes 4, and 0 stays 0. Any other
            // action adds one and sets isLike to 1.
            if (0 == likeBean.getStatus()) {
                if (1 == likeBean.getAction()) {
                    ToastUtil.toast("取消赞成功");
                    praiseBig.setImageResource(R.mipmap.prais_kong);
                    if (mLikeCount != 0) {
                        answerBean.setLikeCount(mLikeCount - 1);
                    }
                    answerBean.setIsLike(0);
                } else {    //点赞
                    ToastUtil.toast("点赞成功");
                    praiseBig.setImageResource(R.mipmap.prais_shi);
                    answerBean.setLikeCount(mLikeCount + 1);
                    answerBean.setIsLike(1);
                }
            }
            // Redrawing from the updated bean also refreshes praiseText and the badge, and sets
            // praiseBig again from isLike.
            initDate();
        }
    }

    @Override
    public void onSet(BestAnswerBean bean) {
        LogUtil.e("采纳", "msg  " + bean.getMsg());
        LogUtil.e("采纳", "状态  " + bean.getStatus());
        // Status 3 shows a refusal because the question is not the current user's. Every other
        // status shows the server message after the adopt label, and no view is redrawn.
        if (bean.getStatus() == 3) {
            ToastUtil.toast("非本人问题不能采纳");
        } else {
            ToastUtil.toast("采纳"+bean.getMsg());
        }
    }

    /**
     * Builds the App Indexing view action for this page.
     */
    public Action getIndexApiAction() {
        // A new Action is built on each call, so onStart and onStop each pass their own object
        // with the same name, URL and type.
        Thing object = new Thing.Builder()
                .setName("AnswerInfo Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(object)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // connect comes before start, and onStop reverses that order by ending the indexing call
        // before disconnecting.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * Adds nothing to the superclass; the indexing client is already shut down in onStop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
