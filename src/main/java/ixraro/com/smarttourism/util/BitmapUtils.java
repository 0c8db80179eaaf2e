package ixraro.com.smarttourism.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding pictures at a reduced size and saving them as JPEG files.
 */
public class BitmapUtils {

    /**
     * Decodes the image file at path, sampled down by a power of two until both sides fit within
     * width by height. Returns null when the file can't be decoded.
     */
    public static Bitmap getFitSampleBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > width || options.outHeight / sampleSize > height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes bitmap as a JPEG to dir/name, creating dir when needed.
     */
    public static void saveBitmapToSD(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(folder, name));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            LogUtil.e("BitmapUtils", "save " + name + ": " + e);
        }
    }
}
