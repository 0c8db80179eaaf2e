/* Stand-in for the com.youth.banner library: the loader a Banner uses to fill each page's image. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /**
     * Shows one banner image.
     *
     * @param path one element of the list given to Banner.setImages
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
