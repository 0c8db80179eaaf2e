/*
 * Holds one person's id, name, picture address and info text, plus two int flags, each readable
 * only through a getter.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <达人类>
 */

public class IntelligentBean {
    private int id;
    private String name;
    private String pic_url;
    private String info;
    /**
     * sex and is_follow are plain ints with no named values here; an unset one reads 0.
     */
    private int sex;
    private int is_follow;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getInfo() {
        return info;
    }

    public int getSex() {
        return sex;
    }

    public int getIs_follow() {
        return is_follow;
    }
}
