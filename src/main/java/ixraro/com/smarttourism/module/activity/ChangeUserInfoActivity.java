/*
 * Shows a small editor for one profile value, chosen by the integer "code" extra, and hands the
 * typed text back to the caller as an activity result. onCreate reads code, then initView sets the
 * title and shows either the one-line panel (codes 1 to 4) or the signature panel with its live
 * counter (code 5). The isSig and canSave flags set there decide what the save branch of onClick
 * returns or refuses. On save the text goes back under the key "123" with result code -2, and the
 * activity finishes.
 */
package ixraro.com.smarttourism.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.util.ToastUtil;

/**
 *
 * 修改信息，昵称，性别，年龄，地区，个性签名
 */
public class ChangeUserInfoActivity extends BaseActivity {
    /**
     * The switch and save checks below compare code against literal numbers, not these constants.
     * For any value outside 1 to 5, initView leaves the title and both panels as the layout
     * defines them, and isSig stays false.
     */
    public static int CHANGE_NICKNAME=1;
    public static int CHANGE_SEX=2;
    public static int CHANGE_AGE=3;
    public static int CHANGE_ADDR=4;
    public static int CHANGE_MYSIG=5;
    @Bind(R.id.title)
    TextView title;
    private int code;
    @Bind(R.id.et_chengetext)
    EditText etChengetext;
    @Bind(R.id.et_mysig)
    EditText etMysig;
    @Bind(R.id.et_mysig_num)
    TextView etMysigNum;
    @Bind(R.id.rl_other)
    RelativeLayout rlOther;
    @Bind(R.id.rl_mysig)
    RelativeLayout rlMysig;
    @Bind(R.id.tv_save)
    TextView tvSave;
    /**
     * Only the signature watcher changes this, so for codes 1 to 4 it stays true and the text
     * length never blocks saving.
     */
    private Boolean canSave = true;
    /**
     * Chooses which field's text is returned on save. showOtherInput sets it false and
     * showSignatureInput sets it true.
     */
    private Boolean isSig  = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_info);
        ButterKnife.bind(this);
        // getExtras() is dereferenced and the value is unboxed to int, so the launching intent
        // must carry an integer "code" extra.
        code=(int)getIntent().getExtras().get("code");
        initView();
        // This watcher is attached for every code, including 5, where its panel is hidden.
        etChengetext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // This only warns; it neither truncates the input nor blocks saving. The warning
                // starts at 11 characters.
                if (s.length()>10){
                    ToastUtil.toast("昵称不可以超过十个字");
                }else if (s.length()==0){
                    ToastUtil.toast("昵称不可以为空");
                }
            }
        });
    }

    private void initView() {
        switch (code){
            case 1:
                title.setText("设置昵称");
                showOtherInput();
                break;
            case 2:
                showOtherInput();
                title.setText("设置性别");
                break;
            case 3:
                showOtherInput();
                title.setText("设置年龄");
                break;
            case 4:
                showOtherInput();
                title.setText("设置地区");
                break;
            case 5:
                showSignatureInput();
                title.setText("设置个性签名");
                // For example, typing a 51st character shows "51/50" with the over-limit suffix,
                // toasts, and sets canSave false. Deleting one character shows "50/50" and sets it
                // true again.
                etMysig.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                        // The count is the String length in UTF-16 units, so a character outside
                        // the basic plane, such as most emoji, counts as two.
                        etMysigNum.setText(s.toString().length() + "/50");

                        // Up to 50 characters may be saved; more set canSave false until the text
                        // is back in range. An empty signature is refused on save.
                        if (s.toString().length() <51) {
                            canSave=true;
                        } else {
                            ToastUtil.toast("字数已超出五十字");
                            etMysigNum.setText(s.toString().length()+"/50"+",已超上限");
                            canSave=false;
                        }
                    }
                });
                break;
        }
    }

    /**
     * After either helper, exactly one panel is visible, and isSig records which one so that save
     * reads the matching field.
     */
    private void showOtherInput(){
        rlMysig.setVisibility(View.GONE);
        rlOther.setVisibility(View.VISIBLE);
        isSig = false;
    }
    private void showSignatureInput(){
        rlMysig.setVisibility(View.VISIBLE);
        rlOther.setVisibility(View.GONE);
        isSig = true;
    }

    @Override
    @OnClick({R.id.backing, R.id.cancel_text, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backing:
                // This leaves without calling setResult, so the caller receives the default
                // cancelled result.
                super.onBackPressed();
                break;
            case R.id.cancel_text:
                // Clearing the field fires the nickname watcher with an empty string, which shows
                // the empty-name toast.
                etChengetext.setText("");
                break;
            case R.id.tv_save:
                // canSave is false only while the signature is longer than 50 characters.
                if (canSave) {
                    Intent intentTemp = new Intent();
                    String nickname = etChengetext.getText().toString();
                    // Only codes 1 and 5 are checked for emptiness, so codes 2 to 4 can return an
                    // empty string.
                    if (code == 1 && TextUtils.isEmpty(nickname)) {
                        ToastUtil.toast("昵称不能为空");
                        return;
                    }
                    String sig = etMysig.getText().toString();
                    if (code == 5 && TextUtils.isEmpty(sig)) {
                        ToastUtil.toast("个性签名不能为空");
                        return;
                    }
                    // For example, code 3 with "25" typed returns "25", because isSig is false
                    // there.
                    intentTemp.putExtra("123", isSig ? sig : nickname);
                    setResult(-2, intentTemp);
                    finish();
                }else{
                    ToastUtil.toast("不能保存");
                }
                break;
        }
    }
}
