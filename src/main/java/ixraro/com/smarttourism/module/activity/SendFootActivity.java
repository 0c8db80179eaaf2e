/*
 * Lets the user post a caption together with one picture, whose file path arrives in the launching
 * intent's "picurl" extra. onCreate reads the picture's EXIF date and GPS position and picks a
 * city ID from preferences. When the picture has coordinates, onCreate also starts an asynchronous
 * reverse geocode that may replace that ID. The send button uploads the picture through
 * Http.uploadFile, then passes the returned URL with the text, city ID and date to UserDispatch.
 * The result returns through onSendFootInfo, which closes the screen, and tapping the picture
 * opens it in PreviewImagviewActivity.
 */
package ixraro.com.smarttourism.module.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.db.CityDbIdDao;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.https.Http;
import ixraro.com.smarttourism.https.UrlInterface;
import ixraro.com.smarttourism.module.entity.SendFootInfoBean;
import ixraro.com.smarttourism.module.entity.UpPicBean;
import ixraro.com.smarttourism.module.showInter.SendFootInfoInter;
import ixraro.com.smarttourism.util.GaodeUtils;
import ixraro.com.smarttourism.util.GsonUtils;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.TimeUtiles;
import ixraro.com.smarttourism.util.ToastUtil;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SendFootActivity extends BaseActivity implements SendFootInfoInter {


    @Bind(R.id.backing)
    ImageView backing;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right_iv)
    TextView rightIv;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.et_sendfoot)
    EditText etSendfoot;
    @Bind(R.id.iv_sendfoot)
    ImageView ivSendfoot;
    private String imagePth;
    private String getTime;
    private String jing;
    private String wei;
    private String addressName;
    @Bind(R.id.num)
    TextView num;
    private int cityId;
    private int userId;
    private String postCityName;
    private GeocodeSearch geocoderSearch;
    private String picDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sendfoot);
        // The content view is set before binding, so every @Bind field is filled before the code
        // below uses it.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        rightIv.setEnabled(true);
        userId = SpUtils.getPrefInt(this, "myuserid", 0);
        imagePth = this.getIntent().getExtras().get("picurl").toString();
        // This call must come before the date and position checks, since it fills getTime, jing
        // and wei. If reading the EXIF data throws IOException, all three stay null, so the
        // current time and the preference fallback are used.
        getPicInfo(imagePth);
        // Without an EXIF date the current time is used
        picDate = getTime == null ? TimeUtiles.getThisTime() : getTime;
        if (wei != null && jing != null) {
            // The user's city ID is tried first. A stored 0 falls back to the main city ID, and a
            // missing key yields the default passed here.
            cityId = SpUtils.getPrefInt(this, "mycityid", 781);
            if (cityId == 0) {
                cityId = SpUtils.getPrefInt(this, "maincityid", 781);
            }
            Double jingDouble = GaodeUtils.GPSChange(jing);
            Double weiDouble = GaodeUtils.GPSChange(wei);
            // LatLonPoint takes latitude first, so wei (from GPSLatitude) goes before jing (from
            // GPSLongitude).
            LatLonPoint point = new LatLonPoint(weiDouble, jingDouble);
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);

            Log.e("逆向", "修改LW`");
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    Log.e("逆向", "SHIBAI");
                    // Only result code 1000 is acted on. Any other code leaves cityId as it was
                    // read from preferences.
                    if (rCode == 1000) {
                        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                                && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                            addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();

                            // The last character of the formatted address is dropped before the
                            // city lookup. For example, a five-character address keeps its first
                            // four characters.
                            String cityName = addressName.substring(0, addressName.length() - 1);
                            int id = Integer.parseInt(CityDbIdDao.findCityId(cityName));
                            // A looked-up ID of 0 keeps the preference value. The callback runs
                            // asynchronously, so the value actually sent is whatever cityId holds
                            // when the send button is tapped.
                            if (id != 0) {
                                cityId = id;
                            }
                        } else {
                            Log.e("逆向", "2");
                        }
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

                }
            });
            geocoderSearch.getFromLocationAsyn(query);
        } else {
            // Without both coordinates, the main city ID is used directly and the user's own
            // stored city is skipped.
            cityId = SpUtils.getPrefInt(this, "maincityid", 781);
        }
        initView();
    }

    /**
     * ExifInterface returns null for any attribute the file lacks, so each field may end up null
     * independently.
     */
    private void getPicInfo(String imagePth) {
        try {
            ExifInterface exifInterface = new ExifInterface(imagePth);
            exifInterface.getAttribute("DateTime");
            jing = exifInterface.getAttribute("GPSLongitude");
            wei = exifInterface.getAttribute("GPSLatitude");
            getTime = exifInterface.getAttribute("DateTime");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The picture file is decoded at full size. The counter in num only displays the text length
     * against 100; for example, 12 characters show "12/100".
     */
    private void initView() {
        Bitmap bm = BitmapFactory.decodeFile(imagePth);
        ivSendfoot.setImageBitmap(bm);
        etSendfoot.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                num.setText(etSendfoot.getText().length() + "/100");
            }
        });
    }

    @OnClick({R.id.backing, R.id.right_iv,R.id.iv_sendfoot})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backing:
                super.onBackPressed();
                break;
            case R.id.right_iv:
                // Text that is empty after trimming is rejected with a toast. Otherwise the
                // trimmed text is what gets sent.
                if (TextUtils.isEmpty(etSendfoot.getText().toString().trim())) {
                    ToastUtil.toast("发布内容不能为空");
                } else {
                    // userId, cityId and picDate are passed by value here. A geocode result that
                    // arrives after this tap does not affect this upload.
                    upLoadPic(userId, cityId, etSendfoot.getText().toString().trim(), picDate);
                    // The button is disabled once the upload starts, so repeated taps do not start
                    // more uploads. In this class it is enabled again only in onCreate.
                    rightIv.setEnabled(false);
                }
                break;
            case R.id.iv_sendfoot:
                // The preview receives a one-item list and starts at index 0.
                ArrayList<String> photoList = new ArrayList<>();
                photoList.add(imagePth);
                LogUtil.e("大图", imagePth);
                Bundle bundle = new Bundle();
                bundle.putInt("item", 0);
                bundle.putStringArrayList("photoList", photoList);
                Intent intent = new Intent(this, PreviewImagviewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Uploads the picture first. Only the returned URL is sent with the footprint. OkHttp answers
     * on a worker thread, so a failure is shown on the main thread; an answer that is no list of
     * pictures fails the same way.
     */
    private void upLoadPic(final int userId, final int cityId, final String content, final String dateTime) {
        List<String> filePaths = new ArrayList<>();
        filePaths.add(imagePth);
        Http.uploadFile(filePaths, UrlInterface.UPLOADFILE, new Callback() {
            // This holds the picture URL between parsing and dispatch. It is set only when parsing
            // succeeds.
            private String mypicurl;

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
                // The response body can be read only once, so it is kept as a string before
                // parsing.
                String jsonstr = response.body().string();
                try {
                    ArrayList<UpPicBean> picBeans = GsonUtils.jsonToArrayList(jsonstr, UpPicBean.class);
                    // Only the first entry's URL is used. An empty list throws
                    // IndexOutOfBoundsException, which is a RuntimeException and so takes the
                    // failure path.
                    mypicurl = picBeans.get(0).getPictureUrl();
                } catch (RuntimeException e) {
                    onFailure(response.request(), null);
                    return;
                }
                // The activity itself is passed as the SendFootInfoInter listener, so the send
                // result comes back through onSendFootInfo.
                UserDispatch.getInstance().sendFootInfo(SendFootActivity.this, userId, cityId, content, dateTime, mypicurl, 0);
                // FootPrintActivity is opened right after the dispatch, without waiting for the
                // send result.
                startActivity(new Intent(SendFootActivity.this, FootPrintActivity.class));
            }
        });

    }

    /**
     * This is the success callback for sendFootInfo. It logs the returned message and closes the
     * screen.
     */
    @Override
    public void onSendFootInfo(SendFootInfoBean sendFootInfoBean) {
        ToastUtil.toast("发布成功");
        Log.e("回调", sendFootInfoBean.getMsg());
        finish();
    }

}
