/*
 * Holds the head object shared by the response classes that extend it.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <基础类>
 */

public class BaseBean {
    protected HeadBean head;

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }
}
