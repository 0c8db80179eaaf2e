/*
 * Holds the string key names for first-launch, user profile, location and city values. Callers
 * must use these constants rather than retyping the text, since the key text differs from the
 * field name, e.g. MY_BIRTHDAY is "mybir" and MY_LON is the mixed-case "myLon".
 */
package ixraro.com.smarttourism.constant;

/**
 * 参数名
 *
 */
public class SpConstant {
    public final static String ISFIRST = "ISFIRST";
    public final static String MY_CITYID = "mycityid";
    public final static String MY_USERID = "myuserid";
    public final static String MY_NICKNAME = "mynickname";
    public final static String MY_ICONURL = "myiconurl";
    public final static String MY_AGE = "myage";
    public final static String MY_SEX = "mysex";
    public final static String MY_ADDR = "myaddr";
    public final static String MY_SIG = "mysig";
    public final static String MY_FANSNUM = "myfansnum";
    public final static String MY_FOLLOWNUM = "myfollownum";
    public final static String MY_FOOTNUM = "myfootnum";
    public final static String MY_BIRTHDAY = "mybir";
    public final static String MY_LON = "myLon";
    public final static String MY_LAT = "myLat";
    public final static String MAIN_CITYID = "maincityid";
    public final static String MAIN_CITYNAME = "maincityname";

}
