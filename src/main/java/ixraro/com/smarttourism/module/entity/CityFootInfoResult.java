/*
 * Pairs the inherited head with a body holding one CityFootInfoBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <同城脚印详情json>
 */

public class CityFootInfoResult extends BaseBean {
    private CityFootInfoBean body;

    public CityFootInfoBean getBody() {
        return body;
    }

    public void setBody(CityFootInfoBean body) {
        this.body = body;
    }
}
