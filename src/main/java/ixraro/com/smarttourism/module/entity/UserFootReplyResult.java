/*
 * Pairs the inherited head with a body that is a list of UserFootReplyBean entries.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.ArrayList;

/**
 * <我的回复json>
 */

public class UserFootReplyResult extends BaseBean {
    private ArrayList<UserFootReplyBean> body;

    public ArrayList<UserFootReplyBean> getBody() {
        return body;
    }

    public void setBody(ArrayList<UserFootReplyBean> body) {
        this.body = body;
    }
}
