/*
 * Hosts two FootFragment lists, a hot tab and a new tab, switched by hiding one and showing the
 * other, and starts posting a footprint from a picked photo. The post path runs from onClick
 * through a login check, then a camera and storage permission request (code 100), then the image
 * picker (request 256). onActivityResult then calls compressImages on a background thread, which
 * finally opens SendFootActivity with the first compressed file path. initData must run before
 * showFTab or showSTab, because both use fragmentManager and the two fragments. onResume sets the
 * no-network banner each time the screen comes back.
 */
package ixraro.com.smarttourism.module.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.Fragment.FootFragment;
import ixraro.com.smarttourism.util.BitmapUtils;
import ixraro.com.smarttourism.util.FilePathUtils;
import ixraro.com.smarttourism.util.FileUtils;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;
import ixraro.com.smarttourism.util.UserLoginUtils;

import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FootPrintActivity extends BaseActivity {

    @Bind(R.id.backing)
    ImageView backing;
    @Bind(R.id.load_more)
    LinearLayout load_more;
    @Bind(R.id.tv_hot)
    TextView tvHot;
    @Bind(R.id.hot_tab)
    RelativeLayout hotTab;
    @Bind(R.id.tv_new)
    TextView tvNew;
    @Bind(R.id.new_tab)
    RelativeLayout newTab;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.no_net)
    LinearLayout noNet;
    @Bind(R.id.v_line1)
    View vLine1;
    @Bind(R.id.v_line2)
    View vLine2;

    /**
     * The two fragments are built once in initData and reused. The first tab switch adds both to
     * the same container, and later switches only hide and show.
     */
    private FragmentManager fragmentManager;
    private FootFragment hotF;
    private FootFragment newF;
    //从相册返回的图片集合
    private ArrayList<ImageFile> mSelectedList =  new ArrayList<>();
    private ArrayList<String> mResultsUpload = new ArrayList<>();
    private  int REQUEST_CODE_SETTING=300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_foot_print);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
        // The hot tab is shown first. Tab colours and underlines stay as the layout defines them
        // until a tab is tapped.
        showFTab();
    }

    private void initView() {
    }

    @Override
    @OnClick({R.id.backing, R.id.hot_tab, R.id.new_tab, R.id.postFoot})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backing:
                super.onBackPressed();
                break;
            case R.id.hot_tab:
                tvHot.setTextColor(getResources().getColor(R.color.attention_color));
                tvNew.setTextColor(getResources().getColor(R.color.black_title));
                // INVISIBLE rather than GONE keeps the hidden underline's space, so the tab row
                // does not shift when switching.
                vLine1.setVisibility(View.VISIBLE);
                vLine2.setVisibility(View.INVISIBLE);
                showFTab();
                break;
            case R.id.new_tab:
                tvNew.setTextColor(getResources().getColor(R.color.attention_color));
                tvHot.setTextColor(getResources().getColor(R.color.black_title));
                vLine2.setVisibility(View.VISIBLE);
                vLine1.setVisibility(View.INVISIBLE);
                showSTab();
                break;
            case R.id.postFoot:
                // The stored user id, or 0 when none is saved, is passed to
                // UserLoginUtils.islogint to decide whether to post or ask for login.
                int loginid = SpUtils.getPrefInt(this, "myuserid",0);
                //未登录，跳转登录界面
                if (!UserLoginUtils.islogint(loginid)) {
                    // The dialog cannot be cancelled, so the user must choose. "是" opens
                    // LoginActivity and "否" only closes the dialog.
                    new android.app.AlertDialog.Builder(this).setTitle("登录之后才可使用")//设置对话框标题
                            .setMessage("跳转到登录界面")//设置显示的内容
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {//添加确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(FootPrintActivity.this, LoginActivity.class);
                            startActivity(i);
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {//添加返回按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setCancelable(false).show();
                } else {
                    // Request code 100 ties the outcome to the @PermissionYes(100) and
                    // @PermissionNo(100) methods below.
                    AndPermission.with(this)
                            .requestCode(100)
                            .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .send();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The system result is forwarded to AndPermission, which calls the annotated method
        // matching the request code.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getPicturePermissionYes(List<String> grantedPermissions) {
        startImageSele();
    }

    /**
     * An ordinary denial does nothing, so the user can tap post again to be asked once more.
     */
    @PermissionNo(100)
    private void getPicturePermissionNo(List<String> deniedPermissions) {
        // 用户勾选了不再提示并且拒绝了权限，提示用户到设置中授权
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions))
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING).show();
    }

    /**
     * 图片选择
     */
    private void startImageSele() {
        Intent intentPic = new Intent(this, ImagePickActivity.class);
        // MaxNumber 1 limits the pick to one image. The current selection is passed in, with its
        // size, so those images start checked.
        intentPic.putExtra("IsNeedCamera", true);
        intentPic.putExtra("MaxNumber", 1);
        intentPic.putExtra("Selected_Images", mSelectedList);
        intentPic.putExtra("ImageBrowserSelectedNumber", mSelectedList.size());
        startActivityForResult(intentPic, 256);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves mSelectedList unchanged and starts no
        // compression.
        if(resultCode == Activity.RESULT_OK){
            if (requestCode == 256) {
                // Request 256 replaces the list with the picker's result.
                mSelectedList = data.getParcelableArrayListExtra("ResultPickImage");

            }else if (requestCode == 258){
                // Request 258 keeps only browser items still marked selected. For example, three
                // browsed images with two still checked leave two in mSelectedList.
                ArrayList<ImageFile> result = data.getParcelableArrayListExtra("ResultBrowserImage");
                if(result == null) {
                    return;
                }
                mSelectedList.clear();
                for (int i=0;i<result.size();i++){
                    if (result.get(i).isSelected()){
                        mSelectedList.add(result.get(i));
                    }
                }
            }

            if (mSelectedList.size() >0){
                LogUtil.e("发布交易","走方法,携带压缩过的url");
                //压缩图片
                compressImages(mSelectedList);
            }
        }

    }

    /**
     * 压缩图片后跳转到发布脚印界面
     */
    private void compressImages(final ArrayList<ImageFile> list) {
        // Decoding, saving and EXIF copying run on a new thread. The hand-off to SendFootActivity
        // is posted to MyApplication's handler.
        new Thread(new Runnable() {
            private ArrayList<String> pathofYS;
            @Override
            public void run() {
                pathofYS = new ArrayList<>();
                for (int i=0;i<list.size();i++){
                    ImageFile imageFile = list.get(i);
                    String path = imageFile.getPath();
                    String name = imageFile.getName();
                    //压缩图片
                    Bitmap bitmap = BitmapUtils.getFitSampleBitmap(path, 600, 600);
                    //保存图片
                    BitmapUtils.saveBitmapToSD(bitmap, FilePathUtils.getPictrueBasePath(), name + ".jpg");
                    // The compressed copy carries no EXIF; SendFootActivity reads the date and
                    // the GPS place from it, so those tags are copied over.
                    try {
                        ExifInterface from = new ExifInterface(path);
                        ExifInterface to = new ExifInterface(FilePathUtils.getPictruePath(name + ".jpg"));
                        // Tags absent from the source photo are left unset on the copy.
                        for (String tag : new String[]{"DateTime", "GPSLatitude", "GPSLongitude"}) {
                            if (from.getAttribute(tag) != null) {
                                to.setAttribute(tag, from.getAttribute(tag));
                            }
                        }
                        to.saveAttributes();
                    } catch (IOException e) {
                        // An EXIF failure is only printed. The compressed file is still listed,
                        // without the copied tags.
                        e.printStackTrace();
                    }
                    File file = new File(FilePathUtils.getPictruePath(name+".jpg"));
                    // The size is only logged and affects nothing else.
                    String fileSize = FileUtils.FormetFileSize(file.length());
                    Log.e("------------","fileSize---"+name+"："+fileSize);
                    // Paths are collected one per image, in selection order.
                    pathofYS.add(FilePathUtils.getPictruePath(name+".jpg"));
                }
                MyApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(FootPrintActivity.this,SendFootActivity.class);
                        if(pathofYS != null){
                            LogUtil.e("发布交易","结束压缩");
                            // Only the first path is passed on. With MaxNumber 1, the picker
                            // returns at most one image.
                            intent.putExtra("picurl",pathofYS.get(0));
                            startActivity(intent);
                        }else {
                            ToastUtil.toast("请选择要发布的脚印");
                        }
                    }
                });
            }
        }).start();

    }


    /**
     * The TYPE argument is the only difference between the two fragment instances.
     */
    private void initData() {
        fragmentManager=getSupportFragmentManager();
        hotF=new FootFragment();
        Bundle bundle1=new Bundle();
        bundle1.putInt("TYPE",FootFragment.HOT);
        hotF.setArguments(bundle1);

        newF=new FootFragment();
        Bundle bundle2=new Bundle();
        bundle2.putInt("TYPE",FootFragment.NEW);
        newF.setArguments(bundle2);
    }

    private void showFTab() {
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        // The isAdded checks mean repeated calls add each fragment at most once. After that, a
        // call only hides one fragment and shows the other.
        if (!hotF.isAdded()){
            transaction.add(R.id.content,hotF);
        }
        if (!newF.isAdded()){
            transaction.add(R.id.content,newF);
        }
        transaction.hide(newF).show(hotF);
        transaction.commit();
    }
    /**
     * This mirrors showFTab with the roles swapped, so the new list is shown and the hot list is
     * hidden.
     */
    private void showSTab() {
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        if (!newF.isAdded()){
            transaction.add(R.id.content,newF);
        }
        if (!hotF.isAdded()){
            transaction.add(R.id.content,hotF);
        }
        transaction.hide(hotF).show(newF);
        transaction.commit();
    }
    @Override
    protected void onResume() {
        // The check runs on every resume, so the banner follows the network state when the user
        // returns, and the toast repeats each time the device is offline.
        if(!PhoneUtil.isNetworkAvailable(this)){
            ToastUtil.toast("请检查网络");
            noNet.setVisibility(View.VISIBLE);
        }else {
            noNet.setVisibility(View.GONE);
        }

        super.onResume();

    }
}
