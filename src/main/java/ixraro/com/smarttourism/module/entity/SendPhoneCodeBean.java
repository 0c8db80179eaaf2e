package ixraro.com.smarttourism.module.entity;

/**
 * <发送手机验证码类>
 */

public class SendPhoneCodeBean {
}
