/*
 * Turns an OkHttp response into a typed bean and reports the outcome to a screen on the main
 * thread. onResponse runs off the main thread; it decodes the Base64 body field into JSON, parses
 * the whole reply with Gson into the subclass's type argument, and then posts either doResponse on
 * success or onFailed with an error code through the main-looper handler. The screen is held only
 * by a soft reference, so once it has been reclaimed the results are dropped silently.
 */
package ixraro.com.smarttourism.dispatch;

import android.util.Base64;
import android.util.Log;

import ixraro.com.smarttourism.module.entity.BaseBean;
import ixraro.com.smarttourism.module.entity.HeadBean;
import ixraro.com.smarttourism.module.showInter.BaceShowInter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CallBackAbst<T extends BaseBean> implements Callback {
		
    /**
     * Soft so a pending request does not keep the screen alive; every posted runnable checks get()
     * for null before calling back.
     */
    private SoftReference<BaceShowInter> softReference;
    protected int requestCode;
    protected  ShowHandle handle;

    public CallBackAbst(
            BaceShowInter baceshowinter, int requestCode) {
        softReference = new SoftReference<BaceShowInter>(baceshowinter);
        this.requestCode = requestCode;
        // Created per callback and bound to the main looper, so onFailed and doResponse always run
        // on the UI thread.
        handle = new ShowHandle();
    }

    @Override
    public void onFailure(Request request, final IOException e) {
    	Log.e("------","onFailure----------");
    	
    	handle.post(new Runnable(){

            @Override
            public void run() {
            	if (softReference != null) {
                    BaceShowInter showinter = softReference.get();
                    String cause = e.getMessage();
                    Log.d("ws", "cause=====" + cause);
                    if (showinter != null) {
                        // 1002 marks a transport failure; the exception message is only logged.
                        showinter.onFailed(requestCode, 1002, null, null);
                    }
                }
            }});
        
    }

    @Override
    public void onResponse(Response response) throws IOException {
        Log.d("ws", "response.code()========" + response.code());

        if (200 == response.code()) {
        	// Reads the whole body into memory; a response body can be read only once.
        	String resultString =  response.body().string();
            String body_RealString = null;
            try {
                JSONObject bodyobj = new JSONObject(resultString);
                if(bodyobj != null){
                	// body字段是Base64编码的JSON
                	String strBody = bodyobj.optString("body");
                	if(strBody!=null){
                		byte[] data = Base64.decode(strBody, Base64.DEFAULT);
                    	String text = new String(data);
                    	// The decoded text replaces the string in place, as an array if it starts
                    	// with '[' and as an object otherwise, so Gson sees body as structured
                    	// JSON.
                    	if(text.trim().startsWith("[")){
                    		bodyobj.put("body", new JSONArray(text.trim()));
                    	}else{
                    		bodyobj.put("body", new JSONObject(text.trim()));
                    	}
                    	body_RealString = bodyobj.toString();
                	}
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("jiexi", "response.code()========" + e.getMessage());
                final String url = response.request().urlString();
                handle.post(new Runnable() {

                    @Override
                    public void run() {
                        BaceShowInter showinter = softReference.get();
                        if (showinter != null) {
                            showinter.onFailed(requestCode, 1001, "网络异常", url);
                        }
                    }
                });
            }
            
            // Stays null after a JSON error, which is reported as 1001 above.
            if(body_RealString!=null){
                Log.d("ws", "body========" + body_RealString);

            	T baseBean = null;
            	try{
            		// getClasses supplies the concrete bean type from the subclass declaration,
            		// e.g. a subclass of CallBackAbst<X> parses into X.
            		baseBean = (T) new Gson().fromJson(body_RealString, getClasses());
            	}catch(IllegalStateException | JsonSyntaxException e){
            		final String url = response.request().urlString();
            		handle.post(new Runnable() {

            			@Override
            			public void run() {
            				BaceShowInter showinter = softReference.get();
            				if (showinter != null) {
            					showinter.onFailed(requestCode, 1001, "网络异常", url);
            				}
            			}
            		});
            	}

				// baseBean stays null after a Gson error, so that error is reported only once, as
				// 1001.
				if (baseBean != null) {
					final T t = baseBean;
					HeadBean headBean = baseBean.getHead();

					// A reply without a head reaches neither doResponse nor onFailed.
					if (headBean != null) {
						// Head code 0 is the only success; any other code and message from the
						// server go to onFailed unchanged, together with the request URL.
						if (headBean.getCode() == 0) {
							handle.post(new Runnable() {

								@Override
								public void run() {
									doResponse(t);

								}
							});
						} else if (softReference != null) {
							final int code = headBean.getCode();
							final String msg = headBean.getMessage();

							Request request = response.request();
							final String url = request != null ? request.httpUrl().toString() : null;
							handle.post(new Runnable() {

								@Override
								public void run() {
									BaceShowInter showinter = softReference.get();
									if (showinter != null) {
										showinter.onFailed(requestCode, code, msg, url);
									}
								}
							});
						}
					}

				}
            }
        } else if (404 == response.code()) {
        	handle.post(new Runnable(){

                @Override
                public void run() {
                	if (softReference != null) {
                        BaceShowInter showinter = softReference.get();
                        if (showinter != null) {
                        	//服务器错误
                            showinter.onFailed(requestCode, 404, "服务器开小差啦", null);
                        }
                    }
                }});
            
        }else if (500 == response.code()) {
        	handle.post(new Runnable(){

                @Override
                public void run() {
                	if (softReference != null) {
                        BaceShowInter showinter = softReference.get();
                        if (showinter != null) {
                        	//服务器开小差啦
                            showinter.onFailed(requestCode, 500, "服务器开小差啦", null);
                        }
                    }
                }});
            
        } else {
        	handle.post(new Runnable(){

                @Override
                public void run() {
                	if (softReference != null) {
                        BaceShowInter showinter = softReference.get();
                        if (showinter != null) {
                            showinter.onFailed(requestCode, 600, "服务器开小差啦", null);
                        }
                    }
                }});
            
        }
    }

    public abstract void doResponse(T baseBean);

    /**
     * Reads the type argument of the direct superclass, so it needs a subclass that names a
     * concrete bean type, such as an anonymous new CallBackAbst<X>(...){}; a subclass that passes
     * on a type variable makes the Class cast fail with ClassCastException.
     */
    private Class getClasses() {

        Type t = getClass().getGenericSuperclass();//返回表示此 Class 所表示的实体的直接超类的 Type。
        ParameterizedType p = (ParameterizedType) t;//ParameterizedType表示一种参数化类型，比如Collection<String>
        Class<T> c = (Class<T>) p.getActualTypeArguments()[0];
        return c;
    }
}
