/*
 * Shows the signed-in user's profile and lets the user edit it. Values start from shared
 * preferences and are drawn into the bound views. Each edit path (sex dialog, date selector, city
 * picker, a separate edit screen, or an avatar pick that is compressed on a worker thread and
 * uploaded) updates one cached field, and then changeInfo sends the whole profile through
 * UserDispatch. A successful update triggers a fresh user-info request, and onGetUserInfoInter
 * writes the returned values back to preferences and views, so preferences and the string fields
 * must keep the same keys and value formats. While the network is down, page2 is shown and its
 * click only shows a toast.
 */
package ixraro.com.smarttourism.module.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import ixraro.com.smarttourism.module.entity.UpPicBean;
import ixraro.com.smarttourism.module.entity.UpdateUserInfoBean;
import ixraro.com.smarttourism.module.entity.UserInfoBean;
import ixraro.com.smarttourism.module.showInter.GetUserInfoInter;
import ixraro.com.smarttourism.module.showInter.UpdateUserInfoInter;
import ixraro.com.smarttourism.module.view.GlideCircleTransform;
import ixraro.com.smarttourism.util.BitmapUtils;
import ixraro.com.smarttourism.util.FilePathUtils;
import ixraro.com.smarttourism.util.FileUtils;
import ixraro.com.smarttourism.util.GsonUtils;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.zaaach.citypicker.CityPickerActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * Implements both callback interfaces so that update and fetch results can be delivered back to
 * this activity.
 */
public class UserInfoActivity extends BaseActivity implements UpdateUserInfoInter, GetUserInfoInter {

    /**
     * The images currently chosen. They are passed back to the picker as preselected, and they are
     * replaced or filtered by the pick results in onActivityResult.
     */
    private ArrayList<ImageFile> mSelectedList = new ArrayList<ImageFile>();

    private ArrayList<String> mResultsUpload=new ArrayList<String>();
    @Bind(R.id.iv_my_icon)
    ImageView ivMyIcon;

    /**
     * The last list returned by the image picker for request 256. The compression thread reads
     * this field, not mSelectedList.
     */
    private ArrayList<ImageFile> list;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    /**
     * Together with the other my* strings, these are cached profile values in preference format,
     * except that mysex can hold display text after the sex dialog.
     */
    private String mynickname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    private String mysex;
    @Bind(R.id.tv_age)
    TextView tvAge;
    private String mybir;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    private String myaddr;
    @Bind(R.id.tv_my_sig)
    TextView tvMySig;
    private String mysig;
    /**
     * Each CHANGE_ value serves two roles: it is the "code" extra that tells
     * ChangeUserInfoActivity which field to edit, and it is the request code matched in
     * onActivityResult.
     */
    public static int CHANGE_NICKNAME = 1;
    public static int CHANGE_SEX = 2;
    public static int CHANGE_AGE = 3;
    public static int CHANGE_ADDR = 4;
    public static int CHANGE_MYSIG = 5;
    private Intent in;
    /**
     * Read from preferences. It is 0 when no id was stored, and changeInfo sends it as it is.
     */
    private int userid;
    private String myiconurl;
    private String myage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // The views must be bound before initDate and the page2 listener use them.
        ButterKnife.bind(this);
        initDate();
        // page2's own listener only explains that editing is unavailable; onResume decides whether
        // page2 is visible.
        page2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.toast("网络断开,无法修改资料");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back after the network returns hides page2 again.
        if(!PhoneUtil.isNetworkAvailable(this)){
            ToastUtil.toast("请检查网络");
            page2.setVisibility(View.VISIBLE);
        }else{
            page2.setVisibility(View.GONE);
        }
    }

    private void initDate() {
        // Preference values must be loaded before the views are filled from them.
        getSpInfo();

        // Loads with the application context and crops the image to a circle. The placeholder
        // shows until a loaded image replaces it.
        Glide.with(MyApplication.getInstance().getApplicationContext())
                .load(myiconurl)
                .placeholder(R.mipmap.person_icon)
                .transform(new GlideCircleTransform(MyApplication.getInstance().getApplicationContext()))
                .into(ivMyIcon);


        tvNickname.setText(mynickname);
        if (TextUtils.isEmpty(mysex)){
            tvSex.setText("未填写");
        }else{
            // The stored sex is a code: "1" shows as 男, and any other non-empty value shows as 女.
            tvSex.setText( mysex.equals("1")?"男":"女");
        }

        if(TextUtils.isEmpty(mybir)){
            tvAge.setText("未填写");
        }else{
            tvAge.setText(mybir);
        }

        if(TextUtils.isEmpty(myaddr))
        {
            tvAddr.setText("未填写");
        }else{
            tvAddr.setText(myaddr);
        }
        if(TextUtils.isEmpty(mysig))
        {
            tvMySig.setText("未填写");
        }else{
            tvMySig.setText(mysig);
        }

    }

    private void getSpInfo() {
        // A missing nickname defaults to the placeholder text. The other missing keys default to
        // empty, so initDate shows the placeholder through its empty branches and changeInfo does
        // not send it as a value. The user id defaults to 0.
        myiconurl = SpUtils.getPrefString(this,"myiconurl","");
        mynickname = SpUtils.getPrefString(this,"mynickname","未填写");
        mysex = SpUtils.getPrefString(this,"mysex","");
        mybir = SpUtils.getPrefString(this,"mybir","");
        myaddr = SpUtils.getPrefString(this,"myaddr","");
        mysig = SpUtils.getPrefString(this,"mysig","");
        userid = SpUtils.getPrefInt(this,"myuserid",0);
    }

    /**
     * Forwards the system result to AndPermission, which calls whichever method below is annotated
     * for request code 100.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * Runs when camera and storage access are granted for request 100, and only then opens the
     * image picker.
     */
    @PermissionYes(100)
    private void getPicturePermissionYes(List<String> grantedPermissions) {
        startImageSele();
    }

    /**
     * After a don't-ask-again denial, only the system settings screen can grant access, so the
     * settings dialog is shown under REQUEST_CODE_SETTING. A plain denial does nothing.
     */
    @PermissionNo(100)
    private void getPicturePermissionNo(List<String> deniedPermissions) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING).show();
        }
    }

    private int REQUEST_CODE_SETTING = 300;
    /**
     * Request code for the city picker. onActivityResult handles its result apart from the others.
     */
    private static final int REQUEST_CODE_PICK_CITY = 10;
    @Bind(R.id.page2)
    RelativeLayout page2;

    @OnClick({R.id.backing, R.id.change_icon, R.id.change_nickname, R.id.change_sex, R.id.change_age, R.id.change_addr, R.id.change_my_sig})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backing:
                super.onBackPressed();
                break;
            case R.id.change_icon:
                // 换头像
                AndPermission.with(this)
                        .requestCode(100)
                        .permission(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .send();
                break;
            case R.id.change_nickname:
                // 更改昵称
                in = new Intent(this, ChangeUserInfoActivity.class);
                in.putExtra("code", CHANGE_NICKNAME);
                startActivityForResult(in, CHANGE_NICKNAME);
                break;
            case R.id.change_sex:
                // 更改性别
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("选择性别");
                final String[] choice = {"男", "女"};
                // Picking an item saves at once. mysex then holds the display text, and changeInfo
                // maps "女" (or the cached code "2") to 2 and anything else to 1.
                builder.setSingleChoiceItems(choice, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mysex = choice[which];

                        dialog.dismiss();
                        changeInfo();
                    }
                });
                builder.create().show();
                break;
            case R.id.change_age:
                // 更改生日
                TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // Keeps the first ten characters, which is the date part. For example,
                        // "1990-05-12 00:00" becomes "1990-05-12".
                        mybir = time.substring(0, 10);
                        changeInfo();

                    }
                }, "1900-01-01 00:00", "2017-12-30 00:00");

                // Only year, month and day are offered for selection.
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.show();
                break;
            case R.id.change_addr:
                // 更改地址
                Intent intent = new Intent(this, CityPickerActivity.class);
                // The result arrives under REQUEST_CODE_PICK_CITY with the city in the
                // "picked_city" extra.
                startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
                break;
            case R.id.change_my_sig:
                in = new Intent(this, ChangeUserInfoActivity.class);
                in.putExtra("code", CHANGE_MYSIG);
                startActivityForResult(in, CHANGE_MYSIG);
                break;
            default:
                break;
        }
    }

    private void startImageSele() {
        // Picker options: a camera entry is allowed, at most one image can be chosen, and the
        // current selection is passed in so it appears preselected.
        Intent intentPic = new Intent(this, ImagePickActivity.class);
        intentPic.putExtra("IsNeedCamera", true);
        intentPic.putExtra("MaxNumber", 1);
        intentPic.putExtra("Selected_Images", mSelectedList);
        intentPic.putExtra("ImageBrowserSelectedNumber", mSelectedList.size());
        // 256 is the request code that onActivityResult checks for picker results.
        startActivityForResult(intentPic, 256);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("数据", resultCode + "   resultCode");
        LogUtil.e("数据", requestCode + "   requestCode");
        // City picks are excluded here and handled at the end, so an OK result from the city
        // picker never enters the image path.
        if (resultCode == RESULT_OK && requestCode != REQUEST_CODE_PICK_CITY) {
            // For 256, the selection is replaced by the picker's list. For 258, only the items
            // still marked selected in the browser result are kept, and a missing list leaves the
            // selection unchanged and stops here.
            if (requestCode == 256) {
                list = data.getParcelableArrayListExtra("ResultPickImage");
                mSelectedList = list;
            } else if (requestCode == 258) {
                ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultBrowserImage");
                if (list == null) {
                    return;
                }
                mSelectedList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        mSelectedList.add(list.get(i));
                    }
                }
            }
            List<String> files = new ArrayList<String>();
            // An empty selection skips compression and upload.
            if (mSelectedList.size() != 0) {
                files.add(mSelectedList.get(0).getPath());

                // 压缩头像
                LogUtil.e("压缩头像", "开始压缩");
                // Bitmap decoding and file writes run on a new thread. The upload is posted back
                // to the main handler once every file has been written.
                new Thread(new Runnable() {

                    private ArrayList<String> pathofYS;

                    @Override
                    public void run() {
                        pathofYS = new ArrayList<String>();
                        for (int i = 0; i < list.size(); i++) {


                            ImageFile imageFile = list.get(i);
                            String path = imageFile.getPath();
                            String name = imageFile.getName();
                            // Loads a sampled bitmap sized against a 600 by 600 target and saves
                            // it under the image's name plus ".jpg" in the picture folder.
                            Bitmap bitmap = BitmapUtils.getFitSampleBitmap(path, 600, 600);
                            BitmapUtils.saveBitmapToSD(bitmap, FilePathUtils.getPictrueBasePath(), name + ".jpg");

                            // The saved file is reopened only so its size can be logged.
                            File file = new File(FilePathUtils.getPictruePath(name + ".jpg"));
                            String fileSize = FileUtils.FormetFileSize(file.length());
                            Log.e("------------", "fileSize---" + name + "：" + fileSize);
                            // The upload uses the path of the compressed copy, not the original
                            // image.
                            pathofYS.add(FilePathUtils.getPictruePath(name + ".jpg"));

                            LogUtil.e("压缩头像", "结束压缩");
                        }
                        // Posting to the main handler means upLoadpic, and so the network request,
                        // is started from the main thread.
                        MyApplication.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.e("压缩头像", pathofYS + "pathofYS");

                                upLoadpic(pathofYS);
                            }
                        });
                    }
                }).start();

            }
        } else if (resultCode == -2) {
            // A -2 result carries the edited text in the "123" extra, and the request code decides
            // which field that text replaces.
            String returnMessage = data.getStringExtra("123");
            LogUtil.e("123123", returnMessage + "    " + requestCode);
            if (requestCode == CHANGE_NICKNAME) {
                mynickname = returnMessage;
            } else if (requestCode == CHANGE_SEX) {
                mysex = returnMessage;
            } else if (requestCode == CHANGE_ADDR) {
                myaddr = returnMessage;
            } else if (requestCode == CHANGE_MYSIG) {
                mysig = returnMessage;
            }
            // Runs for every -2 result, so the profile is sent even when the request code matched
            // no field.
            changeInfo();
        }
        LogUtil.e("diqi", "1");
        // A city result with a null intent leaves myaddr unchanged but still resends the profile.
        if (requestCode == REQUEST_CODE_PICK_CITY&& resultCode==RESULT_OK) {
            LogUtil.e("diqi", "2");
            if (data != null) {
                String city = data.getStringExtra("picked_city");
                LogUtil.e("diqi", "3");
                myaddr = city;
            }
            changeInfo();
        }
    }

    private void upLoadpic(List<String> filePaths) {
        // OkHttp delivers these callbacks on a background thread, which is why the view update
        // below is moved to the UI thread.
        Http.uploadFile(filePaths, UrlInterface.UPLOADFILE, new Callback() {

            private String mypicurl;

            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.toast("发布失败,请检测网络");
                // A failed upload closes the profile screen after showing the toast.
                finish();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String responseBody = response.body().string();
                // The body is parsed as a JSON array and only the first entry's picture URL is
                // used. It is saved to preferences at once, so getSpInfo sees it next time.
                mypicurl = GsonUtils.jsonToArrayList(responseBody, UpPicBean.class).get(0).getPictureUrl();
                SpUtils.setPrefString(MyApplication.getInstance().getApplicationContext(), "myiconurl", mypicurl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(mypicurl)
                                .transform(new GlideCircleTransform(MyApplication.getInstance().getApplicationContext()))
                                .into(ivMyIcon);
                    }
                });
                // Set before changeInfo so the update carries the new icon URL. changeInfo itself
                // runs on this background thread.
                myiconurl = mypicurl;
                // 去更新头像
                changeInfo();
            }

        });
    }

    @Override
    public void onUpdateUserInfo(UpdateUserInfoBean updateUserInfoBean) {
        // Failure is recognised only by this exact message text. Any other message counts as
        // success and is shown to the user.
        if (updateUserInfoBean.getMsg().equals("更新失败")) {
            ToastUtil.toast("更新失败");
        } else {
            ToastUtil.toast(updateUserInfoBean.getMsg());
            int id = SpUtils.getPrefInt(this,"myuserid",0);
            // Fetches the profile again by the stored id, and the fresh values come back through
            // onGetUserInfoInter.
            UserDispatch.getInstance().getUserInfo(this, id, id, 0);
        }
    }

    private void changeInfo() {
        int sex = 1;
        // mysex is the cached code ("1"/"2") until the dialog sets "男"/"女".
        if (mysex.equals("女") || mysex.equals("2")) {
            sex = 2;
        }else{
            sex = 1;
        }
        // Every edit resends all fields, so the other cached values go along as they are,
        // including empty strings for fields never filled.
        UserDispatch.getInstance().updateUserInfo(this, userid, mynickname, mybir, sex, myaddr, mysig, myiconurl, 0);
    }

    @Override
    public void onGetUserInfoInter(UserInfoBean userInfoBean) {
        // Mirrors the server's copy into the same preference keys that getSpInfo reads, plus the
        // fans, follow and foot counts.
        SpUtils.setPrefInt(this,"myfansnum",userInfoBean.getFans());
        SpUtils.setPrefInt(this,"myfollownum",userInfoBean.getFollow());
        SpUtils.setPrefInt(this,"myfootnum",userInfoBean.getFoot());
        SpUtils.setPrefString(this,"mysig",userInfoBean.getInfo());
        SpUtils.setPrefString(this,"mynickname",userInfoBean.getName());
        SpUtils.setPrefString(this,"myaddr",userInfoBean.getAddress());
        SpUtils.setPrefString(this,"myiconurl",userInfoBean.getPic_url());
        SpUtils.setPrefString(this,"mybir",userInfoBean.getBirth());
        SpUtils.setPrefString(this,"mysex",userInfoBean.getSex());
        SpUtils.setPrefInt(this,"myuserid",userInfoBean.getId());
        Glide.with(MyApplication.getInstance().getApplicationContext())
                .load(userInfoBean.getPic_url())
                .transform(new GlideCircleTransform(MyApplication.getInstance().getApplicationContext()))
                .into(ivMyIcon);
        tvNickname.setText(userInfoBean.getName());
        // Unlike initDate, there is no empty check here: any value other than "1" shows as 女.
        tvSex.setText(userInfoBean.getSex().equals("1")?"男":"女");
        String birth = userInfoBean.getBirth();
        if(TextUtils.isEmpty(birth)){
            tvAge.setText("未填写");
        }else{
            tvAge.setText(birth);
        }
        String addr = userInfoBean.getAddress();
        if(TextUtils.isEmpty(addr))
        {
            tvAddr.setText("未填写");
        }else{
            tvAddr.setText(addr);
        }
        String sig = userInfoBean.getInfo();
        if(TextUtils.isEmpty(sig))
        {
            tvMySig.setText("未填写");
        }else{
            tvMySig.setText(sig);
        }

    }


}
