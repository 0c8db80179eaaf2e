/*
 * Hosts the question-and-answer home screen: three tabs, each showing a QuestionFragment set up by
 * a "TYPE" argument, plus back, search and publish buttons. onCreate must find the views, then
 * build the fragment manager and the three fragments, then add them all with the hot tab visible,
 * because each step uses what the one before it set up. A tab click hides the other two fragments,
 * shows the chosen one and moves the underline. The publish button opens PublishQuestionActivity
 * only when the stored user id counts as logged in. Each resume refreshes the no-network banner.
 */
package ixraro.com.smarttourism.module.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.constant.MyConstant;
import ixraro.com.smarttourism.module.Fragment.QuestionFragment;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;
import ixraro.com.smarttourism.util.UserLoginUtils;

/**
 * 问答主界面
 */
public class QuestionAnswerActivity extends BaseActivity {

    /**
     * 热门问题
     */
    private RelativeLayout hotQuestionTab;
    /**
     * 最新发布
     */
    private RelativeLayout nestPublishTab;
    /**
     * 等待回答
     */
    private RelativeLayout awaitAnswerTab;
    /**
     * 热门问题下划线
     */
    private View hotQuestionLine;
    /**
     * 最新下划线
     */
    private View nestPublishLine;
    /**
     * 等待下划线
     */
    private View awaitAnswerLine;

    /**
     * 搜索
     */
    private ImageView right_text;
    /**
     * 发布问题
     */
    private ImageView publishQuestion;
    /**
     * 碎片管理者
     */
    private FragmentManager fragmentManager;
    /**
     * 热门提问的碎片
     */
    private QuestionFragment hotQuestionFragment = null;
    /**
     * 最新发布的碎片
     */
    private QuestionFragment newsPublishQuestionFragment = null;
    /**
     * 等待解答的碎片
     */
    private QuestionFragment awaitAnswerFragment = null;
    /**
     * 没有网络
     */
    @Bind(R.id.no_net)
    LinearLayout noNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Views are bound here so that noNet is set before onResume first reads it.
        setContentView(R.layout.activity_question_answer);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        initData();
        //显示指定碎片
        showFirstTab();
    }

    @Override
    protected void onResume() {
        //检查网络
        if (PhoneUtil.isNetworkAvailable(this)) {
            noNet.setVisibility(View.GONE);
        } else {
            //无网络操作
            ToastUtil.toast("请检查网络");
            noNet.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    private void initView() {

        hotQuestionTab = (RelativeLayout) findViewById(R.id.hot_question_tab);
        // The activity itself handles these clicks in onClick, which dispatches on the view id.
        hotQuestionTab.setOnClickListener(this);

        nestPublishTab = (RelativeLayout) findViewById(R.id.nest_publish_tab);
        nestPublishTab.setOnClickListener(this);

        awaitAnswerTab = (RelativeLayout) findViewById(R.id.await_answer_tab);
        awaitAnswerTab.setOnClickListener(this);

        hotQuestionLine = findViewById(R.id.hot_question_line);
        nestPublishLine = findViewById(R.id.nest_publish_line);
        awaitAnswerLine = findViewById(R.id.await_answer_line);

        right_text = (ImageView) findViewById(R.id.right_text);
        right_text.setOnClickListener(this);

        // backing goes to the same onClick, which finishes the activity for it.
        backing = (ImageView) findViewById(R.id.backing);
        backing.setOnClickListener(this);

        publishQuestion = (ImageView) findViewById(R.id.publish_question);
        publishQuestion.setOnClickListener(this);
    }

    private void initData() {

        //碎片管理者
        fragmentManager = getSupportFragmentManager();
        //碎片初始化
        hotQuestionFragment = new QuestionFragment();

        // Every fragment is the same class; only the "TYPE" value in its arguments tells it which
        // list to load (hot, newest or unanswered). Arguments are set before the fragment is
        // added, as the framework requires.
        Bundle itemShowData1 = new Bundle();
        itemShowData1.putInt("TYPE", MyConstant.ALL_HOT_Q);
        hotQuestionFragment.setArguments(itemShowData1);

        newsPublishQuestionFragment = new QuestionFragment();
        Bundle itemShowData2 = new Bundle();
        itemShowData2.putInt("TYPE", MyConstant.ALL_NEW_Q);
        newsPublishQuestionFragment.setArguments(itemShowData2);

        awaitAnswerFragment = new QuestionFragment();
        Bundle itemShowData3 = new Bundle();
        itemShowData3.putInt("TYPE", MyConstant.ALL_NoAn_Q);
        awaitAnswerFragment.setArguments(itemShowData3);

        //初始化bar
        setTitle("问答");

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click; the switch below then handles the ids this
        // screen owns.
        super.onClick(v);
        //碎片事务管理者
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            //返回
            case R.id.backing:
                finish();
                break;
            //搜索
            case R.id.right_text:
                Intent search = new Intent(this, SearchActivity.class);
                // Opens SearchActivity in its USER_SEARCH mode.
                search.putExtra("type", SearchActivity.USER_SEARCH);
                startActivity(search);
                break;
            //热门提问
            case R.id.hot_question_tab:
                // Each tab case hides the other two fragments and shows its own. None is removed
                // or re-created, so loaded data and scroll position survive switching; the
                // underlines are set by hand to match.
                fragmentTransaction.hide(newsPublishQuestionFragment)
                        .hide(awaitAnswerFragment).
                        show(hotQuestionFragment);
                hotQuestionLine.setVisibility(View.VISIBLE);
                nestPublishLine.setVisibility(View.GONE);
                awaitAnswerLine.setVisibility(View.GONE);
                break;
            //最新发布
            case R.id.nest_publish_tab:
                fragmentTransaction.hide(hotQuestionFragment)
                        .hide(awaitAnswerFragment)
                        .show(newsPublishQuestionFragment);
                hotQuestionLine.setVisibility(View.GONE);
                nestPublishLine.setVisibility(View.VISIBLE);
                awaitAnswerLine.setVisibility(View.GONE);
                break;
            //等待解答
            case R.id.await_answer_tab:
                fragmentTransaction.hide(newsPublishQuestionFragment)
                        .hide(hotQuestionFragment)
                        .show(awaitAnswerFragment);
                hotQuestionLine.setVisibility(View.GONE);
                nestPublishLine.setVisibility(View.GONE);
                awaitAnswerLine.setVisibility(View.VISIBLE);
                break;
            case R.id.publish_question:

                // Uses the same "myuserid" preference as PublishQuestionActivity, defaulting to 0
                // when nothing is stored; UserLoginUtils.islogint decides from that id alone.
                int yanzhengid = SpUtils.getPrefInt(this, "myuserid", 0);
                if (UserLoginUtils.islogint(yanzhengid)) {
                    Intent pulishQuestionIntent = new Intent(this, PublishQuestionActivity.class);
                    startActivity(pulishQuestionIntent);
                } else {
                    // When not logged in, a dialog that back and outside touches cannot dismiss
                    // offers "是" to open LoginActivity, or "否" to close it and stay here.
                    new AlertDialog.Builder(this).setTitle("登录之后才可使用")
                            .setMessage("跳转到登录界面").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(QuestionAnswerActivity.this, LoginActivity.class);
                            startActivity(i);
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setCancelable(false).show();
                }
                break;
        }
        //提交事务
        fragmentTransaction.commit();
    }

    /**
     * 显示首次运行的碎片
     */
    private void showFirstTab() {
        //碎片事务管理者
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // All three fragments go into R.id.content once and then stay added. Switching tabs only
        // hides and shows them, so each keeps its state. The lists the fragment manager restored
        // when the activity was recreated make way for them.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof QuestionFragment) {
                // Removal is queued in the same transaction as the adds below, so one commit
                // replaces the restored fragments.
                fragmentTransaction.remove(restored);
            }
        }
        // The instances from initData are new on each onCreate, so these checks add all three;
        // they keep a second call from adding an instance twice.
        if (!hotQuestionFragment.isAdded()) {
            //添加碎片
            fragmentTransaction.add(R.id.content, hotQuestionFragment);
        }
        if (!newsPublishQuestionFragment.isAdded()) {
            fragmentTransaction.add(R.id.content, newsPublishQuestionFragment);
        }
        if (!awaitAnswerFragment.isAdded()) {
            fragmentTransaction.add(R.id.content, awaitAnswerFragment);
        }
        //显示和隐藏
        fragmentTransaction.hide(newsPublishQuestionFragment)
                .hide(awaitAnswerFragment).
                show(hotQuestionFragment);
        // Matches the underlines to the hot tab, the same state that a hot_question_tab click
        // sets.
        hotQuestionLine.setVisibility(View.VISIBLE);
        nestPublishLine.setVisibility(View.GONE);
        awaitAnswerLine.setVisibility(View.GONE);
        //提交事务
        fragmentTransaction.commit();
    }
}
