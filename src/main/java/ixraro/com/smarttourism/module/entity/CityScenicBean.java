/*
 * Holds one scenic area of a city as read-only text fields; nothing here sets them, so each getter
 * returns null until the fields are filled from outside.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <同城景区类>
 */

public class CityScenicBean {
    private String id;
    private String name;
    private String info;
    private String pic_name;
    private String star;
    /**
     * The coordinates are strings, so a caller must parse them before any arithmetic.
     */
    private String lat;
    private String lon;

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

    public String getStar() {
        return star;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
