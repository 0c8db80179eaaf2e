/*
 * Pairs the inherited head with a body holding one KeepScenicBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <收藏景点json>
 */

public class KeepScenicResult extends BaseBean {
    private KeepScenicBean body;

    public KeepScenicBean getBody() {
        return body;
    }

    public void setBody(KeepScenicBean body) {
        this.body = body;
    }
}
