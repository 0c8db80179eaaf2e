/*
 * Holds one scenic spot and its sub-spots: id, name, picture, voice, star, ticket, a keep flag,
 * coordinates as text, and a list of DataBean entries. The outer fields can only be read. Each
 * DataBean can be changed after it is filled, since every field except sub_id has a setter.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.List;

/**
 * <景点信息类>
 */

public class ScenicInfoBean {
    private String id;
    private String name;
    private String pic_name;
    /**
     * The voice, star and ticket values are all text; none is parsed here.
     */
    private String scenic_voice;
    private String star;
    private String ticket;
    /**
     * is_keep is an int flag with no named values here; unset, it reads 0.
     */
    private int is_keep;
    /**
     * lat and lon are text; parse them before using them as coordinates.
     */
    private String lat;
    private String lon;
    /**
     * Null when unset; each element describes one sub-spot with its own name, coordinates, picture
     * and voice.
     */
    private List<DataBean> data;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_name() {
        return pic_name;
    }

    public String getScenic_voice() {
        return scenic_voice;
    }

    public String getStar() {
        return star;
    }

    public String getTicket() {
        return ticket;
    }

    public int getIs_keep() {
        return is_keep;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * <子景点类>
     */
    public static class DataBean {
        /**
         * sub_id has a getter but no setter, so it keeps the value it was filled with, while the
         * other fields can be replaced.
         */
        private String sub_id;
        private String sub_name;
        private String sub_lat;
        private String sub_lon;
        private String sub_pic;
        private String sub_voice;
        /**
         * play starts false, is the only boolean here, and changes only through setPlay.
         */
        private boolean play;

        public String getSub_id() {
            return sub_id;
        }

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getSub_lat() {
            return sub_lat;
        }

        public void setSub_lat(String sub_lat) {
            this.sub_lat = sub_lat;
        }

        public String getSub_lon() {
            return sub_lon;
        }

        public void setSub_lon(String sub_lon) {
            this.sub_lon = sub_lon;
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

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }
    }
}
