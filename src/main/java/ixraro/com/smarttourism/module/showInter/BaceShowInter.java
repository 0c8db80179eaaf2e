/*
 * Declares onFailed, which each extending callback interface inherits, plus constants for the
 * default request code, error codes and failure message texts.
 */
package ixraro.com.smarttourism.module.showInter;

public interface BaceShowInter {
    int DEFAULTREQUESTCODE =0;
    String JSERROEMSG= "json解析异常";

    String FAIL = "服务器开小差啦";
    int SERVER404 = 404;
    int SERVER500 = 500;
    int SERVEROTHER = 600;

    int JSONERRORCODE = 1001;
    int NETERRORCODE = 1002;
    String NETERRORMSG = "网络异常";
    void onFailed(int requestCode, int error,String message,String url);

}
