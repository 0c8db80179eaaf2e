/*
 * Pairs the inherited head with a body that is a list of UserLikeFootBean entries.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.ArrayList;

/**
 * <我的点赞脚印json>
 */

public class UserLikeFootResult extends BaseBean {
    private ArrayList<UserLikeFootBean> body;

    public ArrayList<UserLikeFootBean> getBody() {
        return body;
    }

    public void setBody(ArrayList<UserLikeFootBean> body) {
        this.body = body;
    }
}
