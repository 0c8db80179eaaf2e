/*
 * Lets a user write an answer to one question, attach up to three pictures and send it. The
 * question title and id come from the launching intent, and the user id comes from preferences.
 * Each new picture selection is downscaled and saved as JPEG on a worker thread, then uploaded,
 * and the returned picture URLs are joined into urlString. loadnow blocks sending while that runs,
 * and uploadRun lets only the newest selection's result count. Sending passes the text, urlString
 * and user id to UserDispatch, whose reply arrives through addAnswer and closes the screen.
 */
package ixraro.com.smarttourism.module.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.https.Http;
import ixraro.com.smarttourism.https.UrlInterface;
import ixraro.com.smarttourism.module.adapter.SelectPhotoAdapter;
import ixraro.com.smarttourism.module.entity.AddAnswerBean;
import ixraro.com.smarttourism.module.entity.UpPicBean;
import ixraro.com.smarttourism.module.showInter.AddAnswerInter;
import ixraro.com.smarttourism.module.view.GridViewForScrollView;
import ixraro.com.smarttourism.util.BitmapUtils;
import ixraro.com.smarttourism.util.FilePathUtils;
import ixraro.com.smarttourism.util.FileUtils;
import ixraro.com.smarttourism.util.GsonUtils;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.vincent.filepicker.activity.ImageBrowserActivity;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AnswerQuestionActivity extends BaseActivity implements AdapterView.OnItemClickListener, AddAnswerInter {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right_text)
    TextView rightText;
    /**
     * Hides BaseActivity's field of the same name; the binder fills this one, and its click
     * reaches this class's onClick.
     */
    @Bind(R.id.backing)
    ImageView backing;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.answer_edit)
    EditText answerEdit;
    @Bind(R.id.text_num)
    TextView textNum;
    @Bind(R.id.photo)
    GridViewForScrollView photoGridView;
    @Bind(R.id.question_title)
    TextView questionTitle;
    @Bind(R.id.iv_add_pic_btn)
    ImageView ivAddPicBtn;
    @Bind(R.id.ll_hint_add_pic)
    LinearLayout llHintAddPic;
    @Bind(R.id.selected_photo)
    ListView selectedPhoto;
    /**
     * Paths shown in the grid, rebuilt from mSelectedList on every updatePhotoGridView.
     */
    private ArrayList<String> mResults = new ArrayList<String>();
    /**
     * The current selection. It is handed to the picker and the browser so they open with it
     * marked, and it is replaced or filtered when they return.
     */
    private ArrayList<ImageFile> mSelectedList = new ArrayList<>();
    private ArrayList<String> mResultsUpload = new ArrayList<>();
    private SelectPhotoAdapter photoAdappter;
    private String titletext;
    /**
     * Falls back to 0 when no user id is stored.
     */
    private int userid;
    private int qid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before binding so every required view already exists when ButterKnife
        // looks it up.
        setContentView(R.layout.activity_answer_question);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // The launching intent must carry a title string and an Integer qid; the cast to int
        // unboxes it.
        titletext = (String) getIntent().getExtras().get("title");
        qid = (int) getIntent().getExtras().get("qid");
        userid = SpUtils.getPrefInt(this, "myuserid", 0);
        initView();
        initData();
    }

    private void initView() {
        // Starts empty, so an answer sent without pictures carries an empty URL string.
        urlString="";
        answerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the count against 1000, e.g. 1005/1000, and only warns when the count is over.
            // The text is kept, and sending checks only the lower bound.
            @Override
            public void afterTextChanged(Editable s) {
                textNum.setText(answerEdit.getText().length() + "/1000");
                if (answerEdit.getText().length() > 1000) {
                    ToastUtil.toast("字数超过上限");
                }
            }
        });
    }


    private void initData() {
        questionTitle.setText(titletext);
        // Created once here; later selections refresh it through updateData rather than through a
        // new adapter.
        photoAdappter = new SelectPhotoAdapter(this);
        photoGridView.setAdapter(photoAdappter);
        photoGridView.setOnItemClickListener(this);

    }

    /**
     * Comma-separated URLs from the newest finished upload, or empty when no pictures are chosen.
     */
    private String urlString;

    /**
     * The title view is bound here too, but its id falls to default and does nothing.
     */
    @OnClick({R.id.backing, R.id.right_text, R.id.iv_add_pic_btn, R.id.title})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backing:
                finish();
                break;
            case R.id.right_text:
                // More than ten characters are needed: a 10-character answer shows a toast, and an
                // 11-character one goes on.
                if (answerEdit.getText().toString().length() > 10) {
                    // While an upload runs, urlString still holds the previous selection's URLs,
                    // so sending waits until loadnow clears.
                    if (loadnow) {
                        ToastUtil.toast("图片正在上传,请稍后");
                    } else {
                        // The reply comes back through addAnswer, which closes the screen.
                        UserDispatch.getInstance().addAnswer(this, qid, answerEdit.getText().toString(), urlString, userid, 0);
                    }
                } else {
                    ToastUtil.toast("回答需要十字以上");
                }
                break;

            case R.id.iv_add_pic_btn:
                choosePic();
                break;

            default:
                break;
        }

    }

    /**
     * Opens the picker with the camera option, a cap of three and the current selection; its
     * result returns under request code 256.
     */
    private void choosePic() {
        Intent intentPic = new Intent(this, ImagePickActivity.class);
        intentPic.putExtra("IsNeedCamera", true);
        intentPic.putExtra("MaxNumber", 3);
        intentPic.putExtra("Selected_Images", mSelectedList);
        intentPic.putExtra("ImageBrowserSelectedNumber", mSelectedList.size());
        startActivityForResult(intentPic, 256);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or browse leaves the selection and urlString as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 256) {
                // The picker's result replaces the whole selection.
                ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                mSelectedList = list;
                updatePhotoGridView();
                // A copy goes to the worker thread, so later clearing or replacing of
                // mSelectedList on the main thread cannot change the list it walks.
                uppic(new ArrayList<>(list));
            } else if (requestCode == 258) {
                // The browser returns the list with selection flags, and only images still marked
                // are kept; a null list changes nothing.
                ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultBrowserImage");
                if (null != list) {
                    mSelectedList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelected()) {
                            mSelectedList.add(list.get(i));
                        }
                    }
                    updatePhotoGridView();
                    uppic(new ArrayList<>(mSelectedList));
                }
            }
        }
    }

    private boolean loadnow;
    // Counts the selections passed to uppic; only the latest one's upload sets urlString.
    private int uploadRun;

    /**
     * Numbers this run before anything else, so any earlier upload still in flight no longer
     * matches uploadRun when it answers. Example: two pictures start run 1, then the user removes
     * both; run 2 empties urlString at once, and run 1's later URLs are ignored.
     */
    private void uppic(final ArrayList<ImageFile> list) {
        loadnow=true;
        final int run = ++uploadRun;
        // Only the size of these paths is used, to choose between compressing and clearing.
        List<String> filePaths = new ArrayList<String>();
        for (int i = 0; i < mSelectedList.size(); i++) {
            filePaths.add(mSelectedList.get(i).getPath());
        }
        if (filePaths.size()>0){
            LogUtil.e("压缩图片","开始压缩");
        // Decoding and writing bitmaps happens off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> pathofYS = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ImageFile imageFile = list.get(i);
                    String path = imageFile.getPath();
                    String name = imageFile.getName();
                    // Each image is decoded through BitmapUtils with bounds of 600 by 600 and
                    // written as name.jpg under the picture base path. The path of that written
                    // copy, not of the original, is what gets uploaded.
                    Bitmap bitmap = BitmapUtils.getFitSampleBitmap(path, 600, 600);
                    BitmapUtils.saveBitmapToSD(bitmap, FilePathUtils.getPictrueBasePath(), name + ".jpg");
                    File file = new File(FilePathUtils.getPictruePath(name + ".jpg"));
                    // The size is read for the log only.
                    String fileSize = FileUtils.FormetFileSize(file.length());
                    Log.e("------------", "fileSize---" + name + "：" + fileSize);
                    pathofYS.add(FilePathUtils.getPictruePath(name + ".jpg"));
                LogUtil.e("压缩图片","结束压缩");}
                // Hands the compressed paths back to the main thread together with this run's
                // number, which upLoadpic checks before storing URLs.
                MyApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("压缩图片",pathofYS+"pathofYS");
                        upLoadpic(pathofYS, run);
                    }
                });
            }
        }).start();}else {
            loadnow=false;
            urlString="";
        }
    }

    /**
     * On failure, or an answer that is no list of pictures, the screen closes and the typed answer
     * is dropped. On success the JSON array of UpPicBean is parsed, and its URLs are joined for
     * submission. Clearing loadnow last is what allows sending; OkHttp answers on a worker thread,
     * so both are set on the main thread, and only for the latest run of uppic.
     */
    private void upLoadpic(List<String> filePaths, final int run) {
        Http.uploadFile(filePaths, UrlInterface.UPLOADFILE, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toast("发布失败,请检测网络");
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for logging and for
                // parsing.
                String responseBody = response.body().string();
                LogUtil.e("压缩图片",responseBody);
                ArrayList<UpPicBean> picbean;
                try {
                    picbean = GsonUtils.jsonToArrayList(responseBody, UpPicBean.class);
                    // Reading the first element also throws on an empty array, so an empty reply
                    // takes the failure path just like unparsable JSON.
                    LogUtil.e("图片",picbean.get(0).getMsg());
                } catch (RuntimeException e) {
                    onFailure(response.request(), null);
                    return;
                }
                // Joins with commas and adds none after the last, e.g. URLs a, b, c give a,b,c.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i=0;i<picbean.size();i++){
                    if (i==picbean.size()-1){
                        stringBuffer=stringBuffer.append(picbean.get(i).getPictureUrl());
                    }else {
                        stringBuffer=stringBuffer.append(picbean.get(i).getPictureUrl()+",");
                    }
            }
                final String urls = stringBuffer.toString();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: run 1 is uploading when a new selection starts run 2. Run 1's
                        // reply is dropped here, and loadnow stays set until run 2's reply
                        // arrives.
                        if (run == uploadRun) {
                            urlString = urls;
                            loadnow=false;
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the grid and hides the add button when at least one picture is chosen, and does the
     * reverse when none is.
     */
    private void updatePhotoGridView() {
        mResultsUpload.clear();
        mResults.clear();
        for (int i = 0; i < mSelectedList.size(); i++) {
            ImageFile imageFile = mSelectedList.get(i);
            String path = imageFile.getPath();
            mResults.add(path);
        }
        if (mResults != null && mResults.size() > 0) {
            photoGridView.setVisibility(View.VISIBLE);
            ivAddPicBtn.setVisibility(View.GONE);
        } else {
            photoGridView.setVisibility(View.GONE);
            ivAddPicBtn.setVisibility(View.VISIBLE);
        }
        photoAdappter.updateData(mResults);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.photo:
                Intent intent;
                // The last cell starts picking more pictures; any other cell opens the browser at
                // that picture.
                if (position == parent.getCount() - 1) {
                    // From Android 6 on, the picker opens only from onRequestPermissionsResult,
                    // after both permissions are granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //申请存储和相机权限
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                10001);
                    } else {
                        try {
                            choosePic();
                        } catch (Exception e) {
                            ToastUtil.toast("为了正常使用某些功能,请开启读写存储权限");
                        }
                    }


                } else {
                    // The browser gets the whole selection and the tapped index, and its result
                    // comes back under request code 258.
                    intent = new Intent(this, ImageBrowserActivity.class);
                    intent.putExtra("MaxNumber", 3);
                    intent.putExtra("ImageBrowserInitIndex", position);
                    intent.putParcelableArrayListExtra("ImageBrowserList", mSelectedList);
                    intent.putExtra("ImageBrowserSelectedNumber", mSelectedList.size());
                    startActivityForResult(intent, 258);
                }
                break;
        }
    }

    @Override
    public void addAnswer(AddAnswerBean answerBean) {
        if (answerBean != null) {
            LogUtil.e("发布", answerBean.getMsg() + answerBean.getId() + answerBean.getStatus());
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10001:
                // Both entries are checked because storage and camera are requested together, in
                // that order. A refusal is only logged, and the picker stays closed.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        ) {
                    LogUtil.e("权限", "u");
                    choosePic();
                } else {
                    // Permission Denied
                    LogUtil.e("权限", "没u");
                }
        }
    }
}
