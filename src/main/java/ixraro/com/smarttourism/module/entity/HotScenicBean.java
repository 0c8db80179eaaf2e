/*
 * Holds a scenic spot's id and name, both as plain strings, with a getter and setter for each and
 * no checks on their values.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <热门景点类>
 */

public class HotScenicBean {
    private String scenicID;
    private String scenicName;

    public String getScenicID() {
        return scenicID;
    }

    public void setScenicID(String scenicID) {
        this.scenicID = scenicID;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }
}
