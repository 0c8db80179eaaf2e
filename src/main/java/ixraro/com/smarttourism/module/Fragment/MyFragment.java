/*
 * Shows the current user's profile summary and links to their personal screens, all drawn from
 * SharedPreferences values read through SpUtils. initData paints the nickname, three counters and
 * a circular avatar from stored keys. onStart and onHiddenChanged re-read "myuserid" and, for a
 * logged-in user, ask UserDispatch for fresh info. The answer lands in onGetUserInfoInter, which
 * writes every field back to preferences and then calls initData, so the screen is painted from
 * the store rather than from the bean. The userId field is the login gate that onClick checks
 * before opening any personal screen.
 */
package ixraro.com.smarttourism.module.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.activity.BaseActivity;
import ixraro.com.smarttourism.module.activity.HomeActivity;
import ixraro.com.smarttourism.module.activity.KeepActivity;
import ixraro.com.smarttourism.module.activity.LoginActivity;
import ixraro.com.smarttourism.module.activity.MyFootCommentActivity;
import ixraro.com.smarttourism.module.activity.MyFootPrintActivity;
import ixraro.com.smarttourism.module.activity.MyPraiseActivity;
import ixraro.com.smarttourism.module.activity.MyQuestionAnswerActivity;
import ixraro.com.smarttourism.module.activity.NearPersonActivity;
import ixraro.com.smarttourism.module.activity.SettingActivity;
import ixraro.com.smarttourism.module.activity.UserInfoActivity;
import ixraro.com.smarttourism.module.entity.UserInfoBean;
import ixraro.com.smarttourism.module.showInter.GetUserInfoInter;
import ixraro.com.smarttourism.module.view.GlideCircleTransform;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import com.bumptech.glide.Glide;

/**
 * Acts both as the click listener for every tappable header control and row, and as the callback
 * target for UserDispatch.getUserInfo.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener,GetUserInfoInter {
    private ImageView backing;
    private ImageView setting;
    /**
     * ll_update_info:更新信息的总布局
     */
    private LinearLayout ll_update_info;
    /**
     * tv_update_info更新信息或登录的TextView
     */
    private TextView updateInfo;
    private ImageView myicon;
    private LinearLayout footPrint;
    private LinearLayout attention;
    private LinearLayout fans;
    private TextView tv_num_foot;
    private TextView tv_num_attention;
    private TextView tv_num_fans;
    private FragmentManager fragmentManager;
    private View view;
    private LinearLayout collectLayout;
    private LinearLayout praiseLayout;
    private LinearLayout questionAnswerLayout;
    private LinearLayout my_comment_layout;
    private TextView change;
    private int userId;
    boolean none;
    /**
     * Toast text shown when a user with userId 0 taps any personal entry; back, settings and the
     * login row do not use it.
     */
    private String msg="您还未登录";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my,null);
        initView();
        // A userId of 0 means not logged in. It is also the default when "myuserid" has never been
        // stored. It is read before initData, which shows change only for a logged-in user.
        userId=SpUtils.getPrefInt(getContext(),"myuserid",0);
        initData();
        return view;
    }

    /**
     * Looks up every widget in the inflated view and registers this fragment as click listener on
     * the controls onClick handles; the avatar, counters and change label get no listener. Must
     * run before initData, which writes into these views.
     */
    private void initView() {
        backing = (ImageView) view.findViewById(R.id.backing);
        backing.setOnClickListener(this);
        setting = (ImageView) view.findViewById(R.id.right_text);
        setting.setOnClickListener(this);
        updateInfo = (TextView) view.findViewById(R.id.tv_update_info);
        updateInfo.setOnClickListener(this);
        myicon = (ImageView) view.findViewById(R.id.my_icon);
        footPrint = (LinearLayout) view.findViewById(R.id.foot_print);
        footPrint.setOnClickListener(this);
        attention = (LinearLayout) view.findViewById(R.id.attention);
        attention.setOnClickListener(this);
        fans = (LinearLayout) view.findViewById(R.id.fans);
        fans.setOnClickListener(this);
        tv_num_foot = (TextView) view.findViewById(R.id.tv_num_foot);
        tv_num_attention = (TextView) view.findViewById(R.id.tv_num_attention);
        tv_num_fans = (TextView) view.findViewById(R.id.tv_num_fans);
        change= (TextView) view.findViewById(R.id.change);
        collectLayout= (LinearLayout) view.findViewById(R.id.collect_layout);
        collectLayout.setOnClickListener(this);
        praiseLayout= (LinearLayout) view.findViewById(R.id.praise_layout);
        praiseLayout.setOnClickListener(this);
        questionAnswerLayout= (LinearLayout) view.findViewById(R.id.question_answer_layout);
        questionAnswerLayout.setOnClickListener(this);
        my_comment_layout = (LinearLayout) view.findViewById(R.id.my_comment_layout);
        my_comment_layout.setOnClickListener(this);
        ll_update_info = (LinearLayout) view.findViewById(R.id.ll_update_info);
        ll_update_info.setOnClickListener(this);
    }

    private void initData() {

        if (userId==0){
            change.setVisibility(View.GONE);
        }else{
            change.setVisibility(View.VISIBLE);
        }
        // Falls back to a login prompt when no nickname is stored, so a logged-out user sees the
        // prompt where the name would be.
        updateInfo.setText(SpUtils.getPrefString(getActivity(),"mynickname","   点击此处进行登录"));
        // Counters are joined onto an empty string because TextView.setText(int) would treat a
        // bare int as a string resource id; a missing counter shows 0.
        tv_num_foot.setText(""+SpUtils.getPrefInt(getActivity(),"myfootnum",0));
        tv_num_attention.setText(""+SpUtils.getPrefInt(getActivity(),"myfollownum",0));
        tv_num_fans.setText(""+SpUtils.getPrefInt(getActivity(),"myfansnum",0));
        // With no stored URL the literal "0" is handed to Glide; person_icon is shown as the
        // placeholder while the load runs, and GlideCircleTransform crops the result to a circle.
        String picurl=SpUtils.getPrefString(getActivity(),"myiconurl","0");
        // Glide is bound to the application context, so the request follows the application's
        // lifecycle rather than this fragment's.
        Glide.with(MyApplication.getInstance().getApplicationContext()).load(picurl).
                placeholder(R.mipmap.person_icon).transform(new GlideCircleTransform(MyApplication.getInstance().getApplicationContext())).into(myicon);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The cast requires the host activity to be a BaseActivity.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity)getActivity()).setBaseTransStateBar(60);
    }

    @Override
    public void onClick(View view) {
        // Back, settings and the login/info row work for everyone; every other entry toasts msg
        // when userId is 0 and opens its screen otherwise. userId is the value last read in
        // onCreateView, onStart or onHiddenChanged, not re-read per click.
        switch (view.getId()) {
            case R.id.backing:
                // Back hands control to the host's showMainF, which requires the host to be a
                // HomeActivity.
                HomeActivity homeActivity= (HomeActivity) getActivity();
                homeActivity.showMainF();
                break;
            case R.id.right_text:
                Intent settingItent = new Intent(getActivity(), SettingActivity.class);
                getActivity().startActivity(settingItent);
                break;
            // The name text and its surrounding row share one branch: logged out opens
            // LoginActivity, logged in opens UserInfoActivity.
            case R.id.tv_update_info:
            case R.id.ll_update_info:
                //  更新信息
                if(userId==0){
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getContext(), UserInfoActivity.class));
                }
                break;
            case R.id.foot_print:
                //  我的足迹
                if(userId==0){
                ToastUtil.toast(msg);
                }else {
                    Intent footPrintIntent = new Intent(getActivity(), MyFootPrintActivity.class);
                    getActivity().startActivity(footPrintIntent);
                }
                break;
            case R.id.attention:
                //  我的关注
                if(userId==0){
                    ToastUtil.toast(msg);
                }else {
                    Intent nearPersonIntent = new Intent(getActivity(), NearPersonActivity.class);
                    // Follows and fans both open NearPersonActivity and differ only in the "type"
                    // extra, CARE here and FANS below.
                    nearPersonIntent.putExtra("type",NearPersonActivity.CARE);
                    getActivity().startActivity(nearPersonIntent);
                }
                break;
            case R.id.fans:
                //  我的粉丝
                if (userId==0){
                    ToastUtil.toast(msg);
                }else {
                    Intent nearPersonIntent = new Intent(getActivity(), NearPersonActivity.class);
                    nearPersonIntent.putExtra("type",NearPersonActivity.FANS);
                    getActivity().startActivity(nearPersonIntent);
                }
                break;
            case R.id.collect_layout:
                if(userId==0){
                    ToastUtil.toast(msg);
                }else {
                    Intent keepIntent = new Intent(getActivity(), KeepActivity.class);
                    getActivity().startActivity(keepIntent);
                }
                break;
            case R.id.praise_layout:
                if (userId==0){
                    ToastUtil.toast(msg);
                }else {
                    startActivity(new Intent(getContext(), MyPraiseActivity.class));
                }
                break;
            case R.id.question_answer_layout:
                if (userId==0){
                    ToastUtil.toast(msg);
                }else {
                  startActivity(new Intent(getContext(), MyQuestionAnswerActivity.class));
                }
                break;
            case R.id.my_comment_layout:
                if (userId==0){
                    ToastUtil.toast(msg);
                }else {
                startActivity(new Intent(getContext(), MyFootCommentActivity.class));
                }
                break;
        }
    }

    @Override
    public void onStart() {
        // Re-read on every start so that a login or logout done on another screen is picked up.
        userId=SpUtils.getPrefInt(getContext(),"myuserid",0);
        if(userId!=0){
            // The screen repaints later, when the result reaches onGetUserInfoInter; until then it
            // keeps what was drawn before.
            UserDispatch.getInstance().getUserInfo(this,userId,userId,0);
        }else {
            // With no user there is nothing to fetch, so the view is painted straight from
            // whatever preferences still hold.
            initData();
        }
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            userId=SpUtils.getPrefInt(getContext(),"myuserid",0);
            if(userId!=0){
                UserDispatch.getInstance().getUserInfo(this,userId,userId,0);
            }else {
                initData();
            }
        }
    }

    private void initDataNull() {

    }

    /**
     * A failed fetch leaves the screen showing the values initData last drew from preferences.
     */
    @Override
    public void onFailed(int requestCode, int errorCode, String describe, String url) {
    }

    @Override
    public void onGetUserInfoInter(UserInfoBean bean) {
        SpUtils.setPrefString(getContext(),"mysig",bean.getInfo());
        SpUtils.setPrefString(getContext(),"mynickname",bean.getName());
        SpUtils.setPrefString(getContext(),"myaddr",bean.getAddress());
        SpUtils.setPrefString(getContext(),"myiconurl",bean.getPic_url());
        SpUtils.setPrefString(getContext(),"mybir",bean.getBirth());
        SpUtils.setPrefInt(getContext(),"myfansnum",bean.getFans());
        SpUtils.setPrefInt(getContext(),"myfollownum",bean.getFollow());
        SpUtils.setPrefInt(getContext(),"myfootnum",bean.getFoot());
        SpUtils.setPrefString(getContext(),"mysex",bean.getSex());
        SpUtils.setPrefInt(getContext(),"myuserid",bean.getId());
        initData();
        LogUtil.e("显示","再次显示");
    }
}
