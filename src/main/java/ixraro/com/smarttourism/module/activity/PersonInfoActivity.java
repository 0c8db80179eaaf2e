/*
 * Shows another user's profile and lets the logged-in user follow them. onResume calls initData,
 * which reads the stored login id and the "userID" extra and asks UserDispatch for the profile.
 * The result arrives in onGetUserInfoInter, which fills the views and sets the look of the follow
 * button. A tap on the follow button goes to onClick(), which either asks the user to log in or
 * sends a follow request. getFollowUserInter then calls initData again, so userId and otherid are
 * shared and refreshed across this cycle.
 */
package ixraro.com.smarttourism.module.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.entity.FollowUserBean;
import ixraro.com.smarttourism.module.entity.UserInfoBean;
import ixraro.com.smarttourism.module.showInter.FollowUserInter;
import ixraro.com.smarttourism.module.showInter.GetUserInfoInter;
import ixraro.com.smarttourism.module.view.GlideCircleTransform;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;
import ixraro.com.smarttourism.util.UserLoginUtils;

import com.bumptech.glide.Glide;

/**
 * 他人详情
 */

public class PersonInfoActivity extends BaseActivity implements GetUserInfoInter,FollowUserInter{

    /**
     * The bound fields are filled by the generated binder during ButterKnife.bind in onCreate and
     * are nulled when it unbinds.
     */
    @Bind(R.id.person_icon)
    ImageView personIcon;
    @Bind(R.id.person_name)
    TextView personName;
    @Bind(R.id.person_fans)
    TextView personFans;
    @Bind(R.id.age_text)
    TextView ageText;
    @Bind(R.id.sex_text)
    TextView sexText;
    @Bind(R.id.area_text)
    TextView areaText;
    @Bind(R.id.sign_text)
    TextView signText;
    @Bind(R.id.attention)
    RelativeLayout attentionl;
    @Bind(R.id.tv_a)
    TextView tvA;
    @Bind(R.id.tv_a_no)
    TextView tvANo;

    /**
     * Read from preferences under "myuserid", where 0 means nothing is stored. It is reread before
     * each follow request, and a value of 0 forces the "follow" look.
     */
    private int userId;//登陆者
    /**
     * First set from the intent in initData, then replaced by the id the profile response carries.
     * It is the user that a follow request targets.
     */
    private int otherid;//其他人ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }
    @Override
    protected void onResume() {
        // Because initData runs on every resume, the profile and follow state reload when the
        // screen returns, for example after the login screen started from the dialog.
        initData();
        super.onResume();
    }

    private void initView() {
        setBaseTransStateBar(0);
    }

    /**
     * Reads the same "myuserid" preference into both the local login id and userId. It then
     * requests the profile of the user passed in the intent.
     */
    private void initData(){
        //登陆者
        int loginId = SpUtils.getPrefInt(this,"myuserid",0);
        //索要关注人
        userId = SpUtils.getPrefInt(this,"myuserid",0);

        // The starting intent must carry an Integer under "userID". A missing extra unboxes null
        // and throws.
        otherid = (Integer) getIntent().getExtras().get("userID");
        // An id of 0 sends no request, so the views keep their layout defaults.
        if (otherid != 0) {
            UserDispatch.getInstance().getUserInfo(this,loginId,otherid,0);
        }
        
    }
    /**
     * Only the back button is handled here. Attention taps reach this method too, but the follow
     * logic lives in onClick().
     */
    @OnClick({R.id.backing,R.id.attention})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backing://退出界面
                super.onBackPressed();
                break;

        }

    }

    /*获取用户信息成功回调*/
    @Override
    public void onGetUserInfoInter(UserInfoBean bean) {
        // Glide shows the placeholder while the avatar loads, then draws it with a circular
        // transform.
        Glide.with(this).load(bean.getPic_url()).placeholder(R.mipmap.person_icon)
                .transform(new GlideCircleTransform(this))
                .into(personIcon);
        personName.setText(bean.getName());
        // For example, follow 3 and fans 12 display as "关注3 | 粉丝12".
        personFans.setText("关注"+bean.getFollow()+" | 粉丝"+bean.getFans());

        String birth = bean.getBirth();
        // A null or empty value shows "未填写". Address and signature below follow the same rule.
        if(TextUtils.isEmpty(birth)) {
            ageText.setText("未填写");
        }else{
            ageText.setText(birth);
        }

        // Only the exact string "1" shows 男. Any other value, the empty string included, shows 女.
        if (bean.getSex().equals("1")) {
            sexText.setText("男");
        } else {
            sexText.setText("女");
        }
        String address = bean.getAddress();
        if(TextUtils.isEmpty(address)){
            areaText.setText("未填写");
        }else{
            areaText.setText(address);
        }

        String sign = bean.getInfo();
        if(TextUtils.isEmpty(sign)) {
            signText.setText("未填写");
        }else{
            signText.setText(sign);
        }
        int profileId = bean.getId();
        //登陆者
        int id = SpUtils.getPrefInt(this,"myuserid",0);
        // The follow button is hidden when the profile is the logged-in user's own.
        if (id == profileId ) {
            attentionl.setVisibility(View.GONE);
        } else {
            attentionl.setVisibility(View.VISIBLE);
        }
        // An is_follow value of 1 shows the already-followed background and tvANo. Any other value
        // shows the follow background and tvA.
        if (bean.getIs_follow() == 1) {
            attentionl.setBackgroundResource(R.drawable.shap_attention_no);
            tvANo.setVisibility(View.VISIBLE);
            tvA.setVisibility(View.GONE);
        } else {
            attentionl.setBackgroundResource(R.drawable.shap_attention);
            tvANo.setVisibility(View.GONE);
            tvA.setVisibility(View.VISIBLE);
        }
        // With no stored login, the "follow" look wins over whatever is_follow reported.
        if (userId == 0) {
            attentionl.setBackgroundResource(R.drawable.shap_attention);
            tvANo.setVisibility(View.GONE);
            tvA.setVisibility(View.VISIBLE);
        }
        otherid = bean.getId();
    }


    @OnClick(R.id.attention)
    public void onClick() {
        // The id is reread because the user may have logged in or out since initData ran.
        userId = SpUtils.getPrefInt(this,"myuserid",0);
        if (!UserLoginUtils.islogint(userId)) {
            // The dialog is not cancelable, so only its buttons close it. "是" opens LoginActivity
            // and "否" just closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("登录之后才可使用")
                    .setMessage("跳转到登录界面")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(PersonInfoActivity.this, LoginActivity.class);
                            startActivity(i);
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setCancelable(false).show();
        } else {
            // The result of this request arrives in getFollowUserInter.
            UserDispatch.getInstance().followUser(this,userId,otherid,0);
        }
    }

    //关注成功回调
    @Override
    public void getFollowUserInter(FollowUserBean bean) {
        ToastUtil.toast(bean.getMsg());
        // Reloading the profile brings the follow state and fan count in line with the server
        // after the change.
        initData();
    }
}
