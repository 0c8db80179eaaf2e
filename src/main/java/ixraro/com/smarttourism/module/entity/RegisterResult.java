/*
 * Pairs the inherited head with a body holding one Registerbean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <注册json>
 */

public class RegisterResult extends BaseBean {
    private Registerbean body;

    public Registerbean getBody() {
        return body;
    }

    public void setBody(Registerbean body) {
        this.body = body;
    }
}
