/*
 * Serializable holder of a login session id and a numeric user id, which offers setters only.
 */
package ixraro.com.smarttourism.util;

import java.io.Serializable;

/**
 * <登录会话类>
 */

public class SessionResult implements Serializable {
    private String session_id;
    private int user_id;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
