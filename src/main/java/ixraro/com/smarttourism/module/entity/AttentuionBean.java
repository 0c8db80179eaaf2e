package ixraro.com.smarttourism.module.entity;

/**
 * <关注用户类>
 */

public class AttentuionBean {
}
