/* Stand-in for the com.youth.banner library: the listener told which banner page was tapped. */
package com.youth.banner.listener;

public interface OnBannerClickListener {
    /**
     * @param position the tapped image, 1-based: 1 is the first image given to Banner.setImages
     */
    void OnBannerClick(int position);
}
