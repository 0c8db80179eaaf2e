package ixraro.com.smarttourism.https;

public class UrlInterface {

    public static final String TEST_URL = "http://testapi.tourism-test.example";//测试Url
    public static final String DEVELOP_URL = "https://webapi.tourism.example/";  //开发测试接口
    public static final String HOST = "https://webapi.tourism.example";

    /**
     * Built from HOST, like the module addresses below. The field is not final, so it can be
     * reassigned at runtime.
     */
    public static String UPLOADFILE = HOST + "/uploadPicApi.php";     //上传图片

    public static String VERIFICATIONCODE = "https://appapi.tourism.example/auth/captcha/get";  //获取验证码


    public static String UPDATE_APP = "https://appapi.tourism-update.example/app/version";  //检查新版本

    public static final String CITYSCENICLIST = HOST + "/city";

    public static final String MARINEPLAY = HOST + "/city";

    public static final String QUSETION = HOST + "/question";  // 问答模块

    public static final String QUESTION = HOST + "/question";//问答模块

    public static final String USER = HOST + "/user";//个人中心

    public static final String FOOT = HOST + "/foot";//城市足迹

    /**
     * The address to request for url: with the system property smarttourism.server set (e.g.
     * http://127.0.0.1:8088), that server with url's path kept, its leading slashes made one
     * (a request path starting "//" reads as a host name); otherwise url as written.
     */
    public static String server(String url) {
        String server = System.getProperty("smarttourism.server");
        return server == null ? url : server + url.substring(url.indexOf('/', url.indexOf("//") + 2)).replaceFirst("^/+", "/");
    }

}
