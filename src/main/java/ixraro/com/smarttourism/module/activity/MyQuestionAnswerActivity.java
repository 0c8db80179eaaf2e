/*
 * Hosts three QuestionFragment instances in one container, one for each list kind. It switches
 * between them by hiding and showing instead of replacing, so each fragment keeps its view while
 * hidden. onCreate adds all three in one transaction and passes that same uncommitted transaction
 * to showTab, so the first tab is already chosen when the adds commit. Each later tab click opens
 * a new transaction for showTab. showTab is the one place that commits, and it keeps the three
 * underline views matched to the fragment that is shown.
 */
package ixraro.com.smarttourism.module.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.constant.MyConstant;
import ixraro.com.smarttourism.module.Fragment.QuestionFragment;

/**
 * 我的问答: my questions, my answers and the questions I follow, as three tabs of QuestionFragment
 * (types MY_Q, MY_A and MY_CARE_Q), switched by hiding and showing like QuestionAnswerActivity.
 */
public class MyQuestionAnswerActivity extends BaseActivity {
    private View myQuestionLine;
    private View myAnswerLine;
    private View myCareLine;
    private FragmentManager fragmentManager;
    private QuestionFragment myQuestionFragment;
    private QuestionFragment myAnswerFragment;
    private QuestionFragment myCareFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_question_answer);
        super.onCreate(savedInstanceState);
        // The back view has no case in onClick, so only super.onClick can act on it; the three
        // tabs are handled here.
        findViewById(R.id.backing).setOnClickListener(this);
        findViewById(R.id.my_question_tab).setOnClickListener(this);
        findViewById(R.id.my_answer_tab).setOnClickListener(this);
        findViewById(R.id.my_care_tab).setOnClickListener(this);
        myQuestionLine = findViewById(R.id.my_question_line);
        myAnswerLine = findViewById(R.id.my_answer_line);
        myCareLine = findViewById(R.id.my_care_line);

        fragmentManager = getSupportFragmentManager();
        myQuestionFragment = QuestionFragment.newInstance(MyConstant.MY_Q);
        myAnswerFragment = QuestionFragment.newInstance(MyConstant.MY_A);
        myCareFragment = QuestionFragment.newInstance(MyConstant.MY_CARE_Q);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // All three fragments go into the same container, so without the hide calls in showTab
        // they would all be visible and stacked.
        fragmentTransaction.add(R.id.content, myQuestionFragment)
                .add(R.id.content, myAnswerFragment)
                .add(R.id.content, myCareFragment);
        // This transaction is not committed yet. showTab hides two of the new fragments, shows the
        // first one and commits, so the adds and the first hide/show take effect together.
        showTab(fragmentTransaction, myQuestionFragment, myQuestionLine);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_question_tab:
                // Each tap needs a new transaction because a committed transaction cannot be
                // reused.
                showTab(fragmentManager.beginTransaction(), myQuestionFragment, myQuestionLine);
                break;
            case R.id.my_answer_tab:
                showTab(fragmentManager.beginTransaction(), myAnswerFragment, myAnswerLine);
                break;
            case R.id.my_care_tab:
                showTab(fragmentManager.beginTransaction(), myCareFragment, myCareLine);
                break;
        }
    }

    /**
     * Shows one fragment and its underline, hides the other two, and commits.
     */
    private void showTab(FragmentTransaction fragmentTransaction, QuestionFragment shown, View line) {
        // Operations run in order, so hiding all three and then showing one leaves exactly the
        // chosen fragment visible, whichever tab was shown before.
        fragmentTransaction.hide(myQuestionFragment).hide(myAnswerFragment).hide(myCareFragment).show(shown);
        fragmentTransaction.commit();
        // Underlines are matched by reference, so line must be one of the three fields; any other
        // view would hide all three.
        myQuestionLine.setVisibility(line == myQuestionLine ? View.VISIBLE : View.GONE);
        myAnswerLine.setVisibility(line == myAnswerLine ? View.VISIBLE : View.GONE);
        myCareLine.setVisibility(line == myCareLine ? View.VISIBLE : View.GONE);
    }
}
