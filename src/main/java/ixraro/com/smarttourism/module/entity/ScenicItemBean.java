/*
 * Holds one scenic spot's data: a numeric id, name, description, coordinates, picture and voice
 * references, plus a play flag and a distance text. Coordinates are kept as strings, so a consumer
 * must parse them and handle null or non-numeric values. Nothing here computes the distance; it is
 * stored as whatever text a caller sets.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <景点数据类>
 */
public class ScenicItemBean {

    private int sub_id;
    private String sub_name;
    private String sub_info;
    private String sub_lon;
    private String sub_lat;
    private String sub_pic;
    private String sub_voice;
    /**
     * Plain playback flag, exposed as isPlay and setPlay; it starts false for each new item.
     */
    private boolean isPlay;
    /**
     * Display text for the distance, stored as given rather than derived from the coordinates.
     */
    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public int getSub_id() {
        return sub_id;
    }

    public void setSub_id(int sub_id) {
        this.sub_id = sub_id;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getSub_info() {
        return sub_info;
    }

    public void setSub_info(String sub_info) {
        this.sub_info = sub_info;
    }

    public String getSub_lon() {
        return sub_lon;
    }

    public void setSub_lon(String sub_lon) {
        this.sub_lon = sub_lon;
    }

    public String getSub_lat() {
        return sub_lat;
    }

    public void setSub_lat(String sub_lat) {
        this.sub_lat = sub_lat;
    }

    public String getSub_pic() {
        return sub_pic;
    }

    public void setSub_pic(String sub_pic) {
        this.sub_pic = sub_pic;
    }

    public String getSub_voice() {
        return sub_voice;
    }

    public void setSub_voice(String sub_voice) {
        this.sub_voice = sub_voice;
    }

}
