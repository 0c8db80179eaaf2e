/*
 * Centre-crops a bitmap to the requested size, then paints the crop as a rounded rectangle onto a
 * second bitmap. Both bitmaps come from Glide's pool when it has them, and the intermediate crop
 * is handed back to the pool. The corner radius is fixed per instance and is part of the cache id.
 */
package ixraro.com.smarttourism.module.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide transformation that crops the picture to the target size, keeping its centre, and rounds
 * its corners.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Kept in dp only to build the cache id; radius holds the value in pixels.
     */
    private final int radiusDp;
    private final float radius;

    /** Corners of 4dp. */
    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    /**
     * @param dp corner radius in dp
     */
    public GlideRoundTransform(Context context, int dp) {
        super(context);
        radiusDp = dp;
        // Converts dp to pixels; for example, on a screen of density 3, 4dp gives a radius of 12.
        radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // centerCrop fills the pooled bitmap or makes a new one if the pool gave null; it can also
        // return toTransform itself, which the check below allows for.
        Bitmap cropped = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888),
                toTransform, outWidth, outHeight);

        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        RectF rect = new RectF(0f, 0f, cropped.getWidth(), cropped.getHeight());
        // Painting at the crop's full size means only the four corners are cut away.
        new Canvas(result).drawRoundRect(rect, radius, radius, paint);

        // The intermediate crop goes back to the pool; Glide releases toTransform itself.
        if (cropped != toTransform && !pool.put(cropped)) {
            // Recycled when the pool refuses to take it back.
            cropped.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // The radius is appended so that each radius gets its own cache entry; the default
        // constructor gives the class name followed by 4.
        return getClass().getName() + radiusDp;
    }
}
