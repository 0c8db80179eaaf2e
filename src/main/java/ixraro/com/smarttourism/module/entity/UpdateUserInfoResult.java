/*
 * Pairs the inherited head with a body holding one UpdateUserInfoBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <更改个人信息>
 */

public class UpdateUserInfoResult extends BaseBean {
    private UpdateUserInfoBean body;

    public UpdateUserInfoBean getBody() {
        return body;
    }

    public void setBody(UpdateUserInfoBean body) {
        this.body = body;
    }
}
