/*
 * Shows one footprint post with its picture, author, like count and replies, and lets the user
 * like it, reply to it, or delete or report it. onResume reads the post id from the intent and the
 * user id from preferences, then asks UserDispatch for the details. Each request returns through
 * one of the four implemented callbacks, which fill or patch the views. Like, reply and opening
 * the delete/report panel first check the stored user id and offer the login screen when that
 * check fails. A global layout listener pads the bottom bar so it sits above the soft keyboard.
 */
package ixraro.com.smarttourism.module.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.adapter.CityFootInfoAdapter;
import ixraro.com.smarttourism.module.entity.CityFootInfoBean;
import ixraro.com.smarttourism.module.entity.FootLikeBean;
import ixraro.com.smarttourism.module.entity.ReplyFootBean;
import ixraro.com.smarttourism.module.entity.ReportFootBean;
import ixraro.com.smarttourism.module.showInter.CityFootInfoInter;
import ixraro.com.smarttourism.module.showInter.FootLikeInter;
import ixraro.com.smarttourism.module.showInter.ReplyFootInter;
import ixraro.com.smarttourism.module.showInter.ReportFootInter;
import ixraro.com.smarttourism.module.view.GlideCircleTransform;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.TimeUtiles;
import ixraro.com.smarttourism.util.ToastUtil;
import ixraro.com.smarttourism.util.UserLoginUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CityFootInfoActivity extends BaseActivity implements CityFootInfoInter,FootLikeInter,ReplyFootInter,ReportFootInter {
    @Bind(R.id.lv_foot_info_replys)
    ListView lvFootInfoReplys;
    @Bind(R.id.iv_foot_info_like)
    ImageView ivFootInfoLike;
    @Bind(R.id.tv_foot_info_like)
    TextView tvFootInfoLike;
    @Bind(R.id.tv_cityfootinfo_del_or_report)
    TextView tvCityfootinfoDelOrReport;
    @Bind(R.id.tv_cityfootinfo_cancel)
    TextView tvCityfootinfoCancel;
    @Bind(R.id.ll_ityfootinfo_info_up)
    LinearLayout llItyfootinfoInfoUp;
    @Bind(R.id.tv_foot_info_sendnow)
    TextView tv_foot_info_sendnow;
    @Bind(R.id.tv_foot_info_wantreply)
    EditText tvFootInfoWantreply;
    @Bind(R.id.up)
    LinearLayout up;


    private CityFootInfoAdapter myAdapter;
    private int footid;//足迹id
    /**
     * Null until onCityFootInfo sets it. refreshListView prepends to it, so a reply can only be
     * shown after the first load.
     */
    private List<CityFootInfoBean.ReplyListBean> list = null;
    /**
     * Header views inflated in initView; onCityFootInfo writes the post details into them.
     */
    private ViewHolder vh;
    private int userid;//个人信息id
    /**
     * URLs handed to the image preview. onCityFootInfo clears the list and adds the post's one
     * picture, so it holds at most one entry.
     */
    private ArrayList<String> postUrl;
    /**
     * Set from the server on each load and flipped locally by onFootLike; it decides whether a
     * like response raises or lowers the shown count.
     */
    private boolean zan;//是否已经赞过
    private String userName;
    /**
     * Stays 0 until the details arrive; it is compared with userid to choose between delete and
     * report.
     */
    private int senduserId;//发送人的id
    /**
     * Baseline reading from the first layout pass, such as space taken by a navigation bar; later
     * readings are measured against it.
     */
    public int firstH=0;//初始化的高度
    /**
     * Set after the first layout so firstH is captured only once, even when that first reading is
     * 0 and the firstH == 0 test keeps passing.
     */
    private boolean flag=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//键盘弹出时平移窗口
        setContentView(R.layout.activity_cityfootdetails);
        // Binding has to follow setContentView, because the fields are looked up in the inflated
        // layout and initView uses them right away.
        ButterKnife.bind(this);
        //改变状态栏颜色
        setBaseTransStateBar(0);
        initView();
        getkeyHeight();//监听键盘变化
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from login or from the preview reloads the post and
        // its replies with the current user id.
        initData();
        super.onResume();
    }

    //获取键盘变化后的底部区域的高度
    private void getkeyHeight() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // 获取屏幕内容的高度
                int displayHight = r.bottom - r.top;
                // 获取屏幕高度
                int hight = decorView.getHeight();
                // 键盘高度 = 屏幕高度-屏幕内容的高度
                int keyboardHeight = hight - displayHight;
                LogUtil.e("键盘高度", keyboardHeight+"");
                // The first pass stores its reading as the baseline, and every pass, the first
                // included, then pads by the difference.
                if (firstH == 0) {
                    if (flag==false) {
                        //第一次初始化的时候高度可能为0,(虚拟键盘的高度)
                        firstH = keyboardHeight;
                    }
                    flag=true;
                }

                // Example: decor height 1920 with a visible frame from 0 to 1800 gives a baseline
                // of 120. With the keyboard up and a frame from 0 to 1000 the reading is 920, so
                // the bar gets 800 px of bottom padding. The padding returns to 0 once the
                // keyboard closes.
                up.setPadding(0, 0, 0, keyboardHeight -firstH);//设置底部的padding,也可以设置为margin
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(null);

            }


        });
    }

    private void initView() {
        //存放urls
        postUrl = new ArrayList<>();
        ///添加头部
        View v = getLayoutInflater().inflate(R.layout.head_city_foot_info, null);
        // The header is added before any adapter exists, since setAdapter only happens in
        // onCityFootInfo. The header therefore takes list position 0, and the reply rows follow
        // it.
        lvFootInfoReplys.addHeaderView(v);
        lvFootInfoReplys.setDivider(null);
        // The cursor stays hidden until the input is tapped; onClick turns it on.
        tvFootInfoWantreply.setCursorVisible(false);

        // Binds the header's eight fields against v, the inflated header and not the activity
        // layout.
        vh = new ViewHolder(v);
        vh.rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了右上角的更多,检验是否登录
                /**************验证,,跳转**************/
                int yanzhengid = SpUtils.getPrefInt(CityFootInfoActivity.this, "myuserid", 0);
                // Login is decided from the id stored under myuserid. When that check fails, the
                // dialog can only open LoginActivity or be dismissed.
                if (!(UserLoginUtils.islogint(yanzhengid))) {//没有登录
                    new AlertDialog.Builder(CityFootInfoActivity.this).setTitle("登录提示").setMessage("您需要登录之后才能进行,是否要登录?")
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(CityFootInfoActivity.this,LoginActivity.class);
                                    startActivity(i);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCancelable(false).show();
                }else{//已经登录,点击删除或者举报

                    // userid comes from preferences and senduserId from the loaded post. If the
                    // post has not loaded yet, senduserId is still 0 and the label is chosen
                    // against that.
                    String action = userid==senduserId?"删除":"举报";
                    tvCityfootinfoDelOrReport.setText(action);
                    llItyfootinfoInfoUp.setVisibility(View.VISIBLE);//显示删除或者举报
                }
            }
        });
        vh.backing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                CityFootInfoActivity.super.onBackPressed();
            }
        });
        //点击了图片显示大图
        vh.ivFootInfoBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了图片显示大图
                LogUtil.e("点击了","显示大图");
                Bundle bundle=new Bundle();
                // The preview screen gets the list under the key photoList; after a load it holds
                // the post's single picture.
                bundle.putStringArrayList("photoList",postUrl);
                Intent intent=new Intent(CityFootInfoActivity.this,PreviewImagviewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        lvFootInfoReplys.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });


        //监听edt的内容,确定切换发送和喜爱
        tvFootInfoWantreply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, which brings back the like controls and
                // hides send. Any other text swaps them the other way.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    LogUtil.e("文本", "空,不许发送");
                    hintSend();
                } else {
                    showSend();
                }
            }
        });
    }

    /**
     * showSend and hintSend always set the send button and the two like views to opposite
     * visibility.
     */
    private void showSend() {
        tv_foot_info_sendnow.setVisibility(View.VISIBLE);
        ivFootInfoLike.setVisibility(View.GONE);
        tvFootInfoLike.setVisibility(View.GONE);

    }


    private void hintSend() {
        tv_foot_info_sendnow.setVisibility(View.GONE);
        ivFootInfoLike.setVisibility(View.VISIBLE);
        tvFootInfoLike.setVisibility(View.VISIBLE);
    }

    /**
     * One handler serves the six views wired in the binder, and the view's id picks the branch.
     */
    @OnClick({R.id.iv_foot_info_like, R.id.tv_foot_info_like, R.id.tv_cityfootinfo_del_or_report, R.id.tv_cityfootinfo_cancel, R.id.tv_foot_info_sendnow,R.id.tv_foot_info_wantreply})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_foot_info_wantreply://输入内容
                //设置cursor可见,打开软键盘
                tvFootInfoWantreply.setCursorVisible(true);
                break;
            case R.id.iv_foot_info_like:
            case R.id.tv_foot_info_like:
                //检验是否登陆,如果登录了,进行点赞或者取消,否则出现提示框
                int yanzhengid = SpUtils.getPrefInt(this, "myuserid", 0);
                // The like request carries no like or unlike flag; onFootLike picks the direction
                // from zan when the response comes back.
                if (!(UserLoginUtils.islogint(yanzhengid))) {//没有登录,进行提示
                    new AlertDialog.Builder(this).setTitle("登录提示").setMessage("您需要登录之后才能进行,是否要登录?")
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(CityFootInfoActivity.this,LoginActivity.class);
                                    startActivity(i);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCancelable(false).show();
                } else {
                    //点击了赞,则发送这个信号
                    UserDispatch.getInstance().likeFoot(this,footid, userid, 0);//点赞或者取消点赞
                }

                break;
            case R.id.tv_cityfootinfo_del_or_report:
                //点击了举报后者删除,需要发送并删除(你没有权限删除)
                LogUtil.e("本人",userid+"    "+senduserId);
                // There is no login check here. In this class the panel holding this button is
                // only made visible from the logged-in branch of the more button. The result
                // arrives in onReportFoot, which closes the screen.
                UserDispatch.getInstance().reportFoot(this,footid, userid, 0);
                llItyfootinfoInfoUp.setVisibility(View.GONE);//完成后不显示了,因为,网络请求完成后,直接finish
                break;
            case R.id.tv_cityfootinfo_cancel:
                //点击后了取消,则不显示,不进行操作
                llItyfootinfoInfoUp.setVisibility(View.GONE);
                break;
            case R.id.tv_foot_info_sendnow:
                //点击了发送,检验,发送
                int loginid = SpUtils.getPrefInt(this, "myuserid", 0);
                // Same login check as for likes; the reply is only sent when the stored id passes
                // it.
                if (!(UserLoginUtils.islogint(loginid))) {//没有登录,进行提示
                    new AlertDialog.Builder(this).setTitle("登录提示").setMessage("您需要登录之后才能进行,是否要登录?")
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(CityFootInfoActivity.this,LoginActivity.class);
                                    startActivity(i);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCancelable(false).show();
                } else {
                    //进入回复界面,发送
                    /****************发送请求,在onReplyFoot中,刷新列表界面**********/
                    String content = tvFootInfoWantreply.getText().toString();
                    // The text is sent untrimmed, while refreshListView shows the trimmed text.
                    // The result comes back through onReplyFoot.
                    UserDispatch.getInstance().replyFoot(this, footid, content, userid, 0);

                }

                break;

        }
    }

    private void initData() {
        //发送请求,网络获取内容
        //获取到footid
        Bundle extras = getIntent().getExtras();

        // The launching intent must put an int under footID. If the extras are absent, extras is
        // null; if the key is absent, the unboxing cast fails. Either way the screen cannot load.
        footid = (int) extras.get("footID");
        //获取登录用户id
        userid = SpUtils.getPrefInt(this, "myuserid", 0);
        // The details come back through onCityFootInfo, which rebuilds the header and the reply
        // list.
        UserDispatch.getInstance().getCityFootInfo(this, footid, userid, 0);
    }


    /**
     * 隐藏软件盘
     */
    private void hintKbOne() {
        // toggleSoftInput flips whatever state the keyboard is in; isActive only gates the call.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (imm.isActive()) {
            // 如果开启
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // 关闭软键盘，开启方法相同，这个方法是切换开启与关闭状态的
        }
    }



    /**
     * Wraps the list header inflated in initView; the constructor binds its eight fields through
     * ButterKnife against that view.
     */
    static class ViewHolder {
        @Bind(R.id.iv_foot_info_big)
        ImageView ivFootInfoBig;
        @Bind(R.id.backing)
        ImageView backing;
        @Bind(R.id.right_iv)
        ImageView rightIv;
        @Bind(R.id.iv_foot_info_sendUser)
        ImageView ivFootInfoSendUser;
        @Bind(R.id.tv_foot_info_sendusername)
        TextView tvFootInfoSendusername;
        @Bind(R.id.tv_foot_info_sendtime)
        TextView tvFootInfoSendtime;
        @Bind(R.id.tv_foot_info_sendcity)
        TextView tvFootInfoSendcity;
        @Bind(R.id.tv_foot_info_context)
        TextView tvFootInfoContext;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //数据返回后,数据填充
    @Override
    public void onCityFootInfo(CityFootInfoBean cityFootInfoBean) {
        // A null bean leaves the screen as it was.
        if (cityFootInfoBean != null) {
            //时间特殊处理,只显示月-日 时:分
            String footTime = cityFootInfoBean.getFootTime();
            // Keeps characters 5 to 15 of the trimmed time, so a yyyy-MM-dd HH:mm:ss string
            // becomes MM-dd HH:mm. A trimmed string shorter than 16 characters throws.
            String shortTime = footTime.trim().substring(5, 16);
            vh.tvFootInfoSendtime.setText(shortTime);
            //是否喜欢内容
            //出现第一个结果的时候,获取当前是否喜欢状态
            int isLike = cityFootInfoBean.getIsLike();//1表示赞过,其他表示没有赞过
            ivFootInfoLike.setImageResource(isLike == 1 ? R.mipmap.foot_iszan : R.mipmap.foot_nozan);
            zan = isLike==1?true:false;
            //发送人的id
            senduserId = cityFootInfoBean.getSendUser();
            //赞的数量
            tvFootInfoLike.setText(cityFootInfoBean.getLikeCount());
            //处理回复的newslist,更新listview
            //获取被评论的数据,更新listview
            list = cityFootInfoBean.getReplyList();
            // A new adapter is built on every load, so each resume replaces any locally prepended
            // replies with the server's list.
            myAdapter = new CityFootInfoAdapter(list);
            lvFootInfoReplys.setAdapter(myAdapter);
            //城市名
            vh.tvFootInfoSendcity.setText(cityFootInfoBean.getSendCityName());
            //发送的内容
            vh.tvFootInfoContext.setText(cityFootInfoBean.getSendContent());
            //处理显示一张图片,保存在一个集合中
            postUrl.clear();
            postUrl.add(cityFootInfoBean.getSendPic());
            // Glide is given the application context, so this load is not tied to the activity's
            // lifecycle.
            Glide.with(MyApplication.getInstance().getApplicationContext()).load(cityFootInfoBean.getSendPic()).placeholder(R.mipmap.ixraro_default).into(vh.ivFootInfoBig);
            //发送人的姓名
            vh.tvFootInfoSendusername.setText(cityFootInfoBean.getSendUserName());
            //发送人的头像
            Glide.with(MyApplication.getInstance().getApplicationContext()).load(cityFootInfoBean.getSendUserPic()).
                    placeholder(R.mipmap.person_icon).transform(new GlideCircleTransform(this)).into(vh.ivFootInfoSendUser);


        }
    }
    //做出赞后,修改值,更新界面
    @Override
    public void onFootLike(FootLikeBean footLikeBean) {
        LogUtil.e("yanzheng", footLikeBean.getMsg());
        // The response status is not read, so the icon and count flip on every callback, based on
        // zan from before the tap. For example, zan false with 5 shown becomes 6 and zan true; zan
        // true with 0 shown stays 0. The count is parsed from the view's text.
        if (zan==false) {
            ivFootInfoLike.setImageResource(R.mipmap.foot_iszan);
            int likeCount = Integer.parseInt(tvFootInfoLike.getText().toString());
            likeCount++;
            tvFootInfoLike.setText(""+likeCount);
        } else {
            ivFootInfoLike.setImageResource(R.mipmap.foot_nozan);
            int likeCount = Integer.parseInt(tvFootInfoLike.getText().toString());
            likeCount=likeCount==0?0:likeCount-1;
            tvFootInfoLike.setText(""+likeCount);
        }
        zan = zan?false:true;
    }
    //回复后,刷新listview,提示信息
    @Override
    public void onReplyFoot(ReplyFootBean replyFootBean) {
        if(replyFootBean!=null){
            // Status 1 means failure, and any other value means success. Only a sent reply goes
            // into the list; a failed one stays in the input.
            ToastUtil.toast(replyFootBean.getStatus()==1?"回复失败,请稍后再试":"回复成功");
            // Only a status other than 1 adds the reply to the list.
            if (replyFootBean.getStatus()!=1) {
                refreshListView();
            }
        }

    }
    //刷新,刷新后,收起键盘,获取当前时间,头像,用户名,内容
    private void refreshListView() {
        // Reached only after a successful reply; the keyboard is hidden before the row is added.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tvFootInfoWantreply.getWindowToken(), 0); //强制隐藏键盘

        // Builds the row locally from the current time and the nickname and avatar URL stored in
        // preferences, rather than reloading from the server.
        CityFootInfoBean.ReplyListBean bean = new CityFootInfoBean.ReplyListBean();
        bean.setCreateTime(TimeUtiles.getThisTime());
        String url = SpUtils.getPrefString(this, "myiconurl", "");
        bean.setReplyUserPic(url);
        bean.setReplyContent(tvFootInfoWantreply.getText().toString().trim());
        userName = SpUtils.getPrefString(this, "mynickname", " ");
        bean.setReplyUser(userName);
        // Relies on list and myAdapter already being set by onCityFootInfo. Index 0 places the row
        // directly under the header.
        list.add(0,bean);//新回复放在最上面
        myAdapter.notifyDataSetChanged();
        // Clearing the input fires the TextWatcher, which brings the like controls back.
        tvFootInfoWantreply.setText("");


    }
    //删除成功,结束activity
    @Override
    public void onReportFoot(ReportFootBean reportFootBean) {
        // Delete and report share one request, and the toast uses the same ownership test as the
        // panel label. The result bean is not inspected before the screen closes.
        String action = userid==senduserId?"删除":"举报";
        ToastUtil.toast(action+"成功");
        finish();
    }
}
