/*
 * Holds a user's profile: id, name, picture address, info, address, birth and sex, plus the counts
 * of fans, follows and footprints and a follow flag.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <个人信息类>
 */

public class UserInfoBean {
    private int id;
    private String name;
    private String pic_url;
    private String info;
    private String address;
    /**
     * birth is text in whatever form it was filled with; parse it before any date arithmetic.
     */
    private String birth;
    /**
     * sex is text here, while IntelligentBean keeps it as an int, so values from the two classes
     * cannot be compared directly.
     */
    private String sex;
    /**
     * The counts and is_follow are ints and read 0 when unset.
     */
    private int fans;
    private int follow;
    private int foot;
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

    public String getAddress() {
        return address;
    }

    public String getBirth() {
        return birth;
    }

    public String getSex() {
        return sex;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public int getFoot() {
        return foot;
    }

    public int getIs_follow() {
        return is_follow;
    }
}
