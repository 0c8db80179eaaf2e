/*
 * Holds a scenic area's id, name, info and picture name as text; these are the first four fields
 * of CityScenicBean, without star or coordinates.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <景区类>
 */

public class MarineBean {
    private String id;
    private String name;
    private String info;
    private String pic_name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getPic_name() {
        return pic_name;
    }
}
