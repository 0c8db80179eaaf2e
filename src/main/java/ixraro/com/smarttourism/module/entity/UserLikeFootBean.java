package ixraro.com.smarttourism.module.entity;

/**
 * <我的点赞脚印类>
 */

public class UserLikeFootBean {
    private int footID;

    public int getFootID() {
        return footID;
    }
}
