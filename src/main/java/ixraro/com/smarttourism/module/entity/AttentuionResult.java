/*
 * Pairs the inherited head with a body holding one AttentuionBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <关注用户>
 */

public class AttentuionResult extends BaseBean {
    private AttentuionBean body;

    public AttentuionBean getBody() {
        return body;
    }

    public void setBody(AttentuionBean body) {
        this.body = body;
    }
}
