/*
 * Shows the user's likes in two tabs, footprints and answers, each held as a fragment in one
 * content container. onCreate binds the views, initData creates or recovers the two fragments, and
 * showFTab opens the footprint tab. Tab taps in onClick(View) recolor the labels, move the
 * underline and call showFTab or showSTab to change which fragment is visible. onResume only
 * toggles the no-network banner; loading is left to the fragments.
 */
package ixraro.com.smarttourism.module.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.constant.MyConstant;
import ixraro.com.smarttourism.module.Fragment.QuestionFragment;
import ixraro.com.smarttourism.module.Fragment.ZanFootFragment;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.ToastUtil;

/**
 * 我的赞
 */
public class MyPraiseActivity extends BaseActivity {

    @Bind(R.id.tv_foot)
    TextView tvFoot;
    @Bind(R.id.v_line1)
    View vLine1;
    @Bind(R.id.tv_an)
    TextView tvAn;
    @Bind(R.id.v_line2)
    View vLine2;
    @Bind(R.id.content)
    FrameLayout content;
    @Bind(R.id.empty_main)
    public LinearLayout emptyMain;

    /**
     * Both fragment fields must be non-null before either show method runs, and initData makes
     * sure of that.
     */
    private FragmentManager fragmentManager;
    private ZanFootFragment zanFootFragment;
    private QuestionFragment zanQuestionFragment;
    @Bind(R.id.no_net)
    LinearLayout noNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_praise);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        initData();
        showFTab();
    }
    @Override
    protected void onResume() {
        // The banner is only shown or hidden here; nothing is reloaded.
        if (!PhoneUtil.isNetworkAvailable(MyPraiseActivity.this)) {
            ToastUtil.toast("请检查网络");
            noNet.setVisibility(View.VISIBLE);
        } else {
            noNet.setVisibility(View.GONE);
        }
        super.onResume();
    }
    private void initView() {

    }

    private void initData() {
        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager already holds the restored tabs, with their arguments.
        zanQuestionFragment = (QuestionFragment) fragmentManager.findFragmentByTag("question");
        zanFootFragment = (ZanFootFragment) fragmentManager.findFragmentByTag("foot");
        // showFTab adds both fragments in the same transaction, so a restored question fragment
        // comes with a restored foot fragment and nothing new is built. A fresh start builds both.
        if (zanQuestionFragment != null) {
            return;
        }
        //回答的赞
        zanQuestionFragment = new QuestionFragment();
        Bundle bundle = new Bundle();
        // QuestionFragment receives MyConstant.MY_LIKE_AN under the TYPE key in its arguments, set
        // before the fragment is added.
        bundle.putInt("TYPE", MyConstant.MY_LIKE_AN);
        zanQuestionFragment.setArguments(bundle);
        zanFootFragment = new ZanFootFragment();
    }

    private void showFTab(){
        // Both fragments share one container and are switched with hide and show, so each keeps
        // its view and state across tab changes. The isAdded checks stop a fragment from being
        // added twice, and the tags let initData find them after a recreation.
        FragmentTransaction trn = fragmentManager.beginTransaction();
        if (!zanQuestionFragment.isAdded()) {
            trn.add(R.id.content, zanQuestionFragment, "question");
        }
        if (!zanFootFragment.isAdded()) {
            trn.add(R.id.content, zanFootFragment, "foot");
        }
        trn.hide(zanQuestionFragment) .show(zanFootFragment);
        trn.commit();
    }

    /**
     * Mirror of showFTab that hides the foot fragment and shows the answer fragment, adding either
     * one first if it isn't added yet.
     */
    private void showSTab(){
        FragmentTransaction trn = fragmentManager.beginTransaction();
        if (!zanFootFragment.isAdded()) {
            trn.add(R.id.content, zanFootFragment, "foot");
        }
        if (!zanQuestionFragment.isAdded()){
            trn.add(R.id.content, zanQuestionFragment, "question");
        }
        trn.hide(zanFootFragment).show(zanQuestionFragment);
        trn.commit();
    }


    @Override
    @OnClick({R.id.backing, R.id.foot_tab, R.id.an_tab})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back is handled by onClick(), which the binder calls right after this method for the
            // same tap, so this case only breaks.
            case R.id.backing:
                break;
            case R.id.foot_tab:
                // The active tab gets the attention color and a visible underline. The other tab
                // goes back to the title color, and its underline is made INVISIBLE rather than
                // GONE, so it keeps its space and the layout doesn't shift.
                tvFoot.setTextColor(getResources().getColor(R.color.attention_color));
                tvAn.setTextColor(getResources().getColor(R.color.black_title));
                vLine1.setVisibility(View.VISIBLE);
                vLine2.setVisibility(View.INVISIBLE);
                showFTab();
                break;
            case R.id.an_tab:
                tvAn.setTextColor(getResources().getColor(R.color.attention_color));
                tvFoot.setTextColor(getResources().getColor(R.color.black_title));
                vLine2.setVisibility(View.VISIBLE);
                vLine1.setVisibility(View.INVISIBLE);
                showSTab();
                break;
        }
    }

    @OnClick(R.id.backing)
    public void onClick() {
        finish();
    }
}
