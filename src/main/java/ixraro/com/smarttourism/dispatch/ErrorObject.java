/*
 * Records a failure as error code, message, URL and optional description, and matches failures
 * with a custom equals; the two- and three-argument constructors leave the remaining fields null.
 */
package ixraro.com.smarttourism.dispatch;

import android.text.TextUtils;

/**
 *
 *         描述：错误对象
 */
public class ErrorObject {
    private int errorCode;
    private String message;
    private String url;

    public String getDescription() {
        return description;
    }

    private String description;

    public ErrorObject(int errorCode, String message, String url, String description) {
        this.errorCode = errorCode;
        this.message = message;
        this.url = url;
        this.description = description;
    }

    public ErrorObject(int errorCode, String message, String url) {
        this.errorCode = errorCode;
        this.message = message;
        this.url = url;
    }

    public ErrorObject(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * Overloads rather than overrides Object.equals, so it is chosen only for an ErrorObject
     * argument. Codes must match; an empty message or URL on this side matches anything, and texts
     * compare ignoring case, e.g. (1001, "", null) equals (1001, "x", "u") but not the reverse.
     */
    public boolean equals(ErrorObject errorobject) {
        boolean isequal;
        if (errorCode == errorobject.errorCode) {
            if (TextUtils.isEmpty(message)) {
                if (TextUtils.isEmpty(url)) {
                    isequal = true;
                } else {
                    isequal = url.equalsIgnoreCase(errorobject.url);
                }
            } else {
                if (message.equalsIgnoreCase(errorobject.message)) {
                    if (TextUtils.isEmpty(url)) {
                        isequal = true;
                    } else {
                        isequal = url.equalsIgnoreCase(errorobject.url);
                    }
                } else {
                    isequal = false;
                }
            }
        } else {
            isequal = false;
        }
        return isequal;
    }
}
