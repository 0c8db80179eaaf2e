/*
 * Pairs the inherited head with a body holding one ScenicInfoBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <景点信息json>
 */

public class ScenicInfoResult extends BaseBean {
    private ScenicInfoBean body;

    public ScenicInfoBean getBody() {
        return body;
    }

    public void setBody(ScenicInfoBean body) {
        this.body = body;
    }
}
