/*
 * Shows one of eight web pages inside a WebView, chosen by an integer "type" extra from the
 * launching intent. onCreate binds the views, reads the type and calls initWeb, which branches on
 * network availability. Without a connection it shows the no-network panel and sets just the
 * title. Otherwise initDate picks the title and page address, and initSetting configures the
 * WebView and loads that address. Back presses walk the WebView history before closing the screen,
 * while the bound back control finishes the activity directly.
 */
package ixraro.com.smarttourism.module.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;

public class WebActivity extends BaseActivity {
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.no_net)
    LinearLayout noNet;
    /**
     * Page address set by initDate and read by initSetting; it stays null when type matches none
     * of the cases 0–7.
     */
    private String url;
    /**
     * Page selector from the intent. It picks both title and address in initDate, and the title
     * alone in initTitle.
     */
    private int type;

    /**
     * Read from the "scenicid" extra, and only for type 2.
     */
    private int scenicID;         //景区ID
    private ArrayList<ImageFile> mSelectedList = new ArrayList<>();
    private ArrayList<String> mResultsUpload = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        // Binding needs the layout set on the line above, and it must run before initWeb, which
        // touches title, noNet and webView.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // The extra comes back as Object and is cast, so the caller must put an int under "type".
        // For example, type 2 opens the scenic guide page and also needs an int "scenicid" extra.
        type = (int) getIntent().getExtras().get("type");
        initWeb();
    }
    private void initWeb(){
        if (!PhoneUtil.isNetworkAvailable(this)) {
            ToastUtil.toast("请检查网络");
            noNet.setVisibility(View.VISIBLE);
            // On this path no address is chosen and the WebView is neither configured nor loaded;
            // only the heading is filled in.
            initTitle();
        } else {
            noNet.setVisibility(View.GONE);
            initDate();
        }
    }
    /**
     * Heading for the no-network path. Its cases repeat the titles in initDate, so a type shows
     * the same heading with or without a connection. A type outside 0–7 leaves the layout's own
     * text in place.
     */
    private void initTitle(){
        switch (type){
            case 0:
                title.setText("城市导览");
                break;
            case 1:
                title.setText("城市路线");
                break;
            case 2:
                title.setText("景区导览");
                break;
            case 3:
                title.setText("旅游投诉");
                break;
            case 4:
                title.setText("投诉进度查询");
                break;
            case 5:
                title.setText("导游查询");
                break;
            case 6:
                title.setText("长途汽车查询");
                break;
            case 7:
                title.setText("注册协议");
                break;
        }
    }
    /**
     * Picks heading and address per type, then hands over to initSetting. Types 0 and 1 append the
     * main city id kept in preferences, with a fixed default when none is stored. Type 2 appends
     * the scenicid extra, and the remaining types use fixed addresses, type 7 on a different host
     * from the rest.
     */
    private void initDate(){
        switch (type){
            case 0:
                title.setText("城市导览");
                // Example: with maincityid 12 stored in preferences, the address ends in
                // cityid=12.
                url = "http://www.tourguide-h5.example/view/h5/cityviews?cityid=" + SpUtils.getPrefInt(this, "maincityid", 781);
                break;
            case 1:
                title.setText("城市路线");
                url = "http://www.tourguide-h5.example/view/h5/cityroutes?cityid=" + SpUtils.getPrefInt(this, "maincityid", 781);
                break;
            case 2:
                title.setText("景区导览");
                scenicID = (int) getIntent().getExtras().get("scenicid");
                url = "http://www.tourguide-h5.example/view/h5/citytips?scenicid=" + scenicID;
                break;
            case 3:
                title.setText("旅游投诉");
                url = "http://www.tourguide-h5.example/view/h5/complainform";
                break;
            case 4:
                title.setText("投诉进度查询");
                url = "http://www.tourguide-h5.example/view/h5/list";
                break;
            case 5:
                title.setText("导游查询");
                url = "http://www.tourguide-h5.example/view/h5/guidecert";
                break;
            case 6:
                title.setText("长途汽车查询");
                url = "http://www.tourguide-h5.example/view/h5/buslist";
                break;
            case 7:
                title.setText("注册协议");
                url = "http://www.tourportal.example/view/h5/agreement";
                break;
        }
        // Reached for every type, including ones that matched no case above.
        initSetting();
    }

    private void initSetting() {


        // Turns on JavaScript, script-opened windows, file access, zoom, and DOM and database
        // storage before the page loads.
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setSupportZoom(true); //支持缩放

        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        webSettings.setDomStorageEnabled(true); //开启DOM storage API 功能
        webSettings.setDatabaseEnabled(true);   //开启database storage API功能

        webView.setWebChromeClient(new WebChromeClient());

        //解决中文为题
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);//开启JavaScript支持
        webView.getSettings().setLoadWithOverviewMode(true);
        // shouldOverrideUrlLoading loads each followed link into this same WebView and returns
        // true, so the navigation is not passed on to another app. The other overrides defer to
        // the base class.
        webView.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view,
                                                                             String url) {
                                         view.loadUrl(url);
                                         return true;
                                     }

                                     @Override
                                     public void onPageStarted(WebView view, String url, Bitmap
                                             favicon) {
                                         super.onPageStarted(view, url, favicon);
                                     }

                                     @Override
                                     public void onPageFinished(WebView view, String url) {
                                         super.onPageFinished(view, url);

                                     }

                                     @Override
                                     public void onReceivedError(WebView view, WebResourceRequest request,
                                                                 WebResourceError error) {
                                         super.onReceivedError(view, request, error);
                                     }
                                 }
        );
        // Installs MyWebClient as the chrome client, which brings its file chooser handling; the
        // overrides here just call the base methods.
        webView.setWebChromeClient(new MyWebClient() {
                                       @Override
                                       public void onReceivedTitle(WebView view, String title) {
                                           super.onReceivedTitle(view, title);
                                       }

                                       @Override
                                       public void onProgressChanged(WebView view, int newProgress) {
                                           super.onProgressChanged(view, newProgress);
                                       }

                                       @Override
                                       public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                                           return super.onJsAlert(view, url, message, result);
                                       }

                                       @Override
                                       public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                                           return super.onConsoleMessage(consoleMessage);
                                       }


                                   }


        );
        // Loads the address chosen in initDate with the settings and clients above already in
        // place.
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the WebView, and closes the activity once there
        // is no earlier page.
        if(webView.canGoBack()) {
            webView.goBack();
        }
        else
            super.onBackPressed();
    }
    @OnClick({R.id.backing})
    public void onClick() {
        finish();
    }

    //拦截html中input标签的文件选择
    public class MyWebClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> valueCallback,
                                         FileChooserParams fileChooserParams) {
            return true;
        }

        public void openFileChooser(ValueCallback valueCallback) {
        }

        /**
         * The accept type is ignored and the call is passed to the one-argument form.
         */
        public void openFileChooser(ValueCallback valueCallback,
                                    String acceptType) {
            this.openFileChooser(valueCallback);
        }

        /**
         * Accept type and capture are both ignored, and the call is passed to the one-argument
         * form.
         */
        public void openFileChooser(ValueCallback valueCallback,
                                    String acceptType, String capture) {
            this.openFileChooser(valueCallback);
        }
    }

}
