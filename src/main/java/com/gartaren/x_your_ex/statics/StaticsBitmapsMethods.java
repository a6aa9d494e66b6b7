package com.gartaren.x_your_ex.statics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Bitmap helpers: the saved photo from its Base64 text, and resource images decoded at a size.
 */
public class StaticsBitmapsMethods {

    /**
     * Returns null when the text is not Base64 or its bytes are not an image.
     */
    public static Bitmap decodeBase64(String input) {
        try {
            byte[] bytes = Base64.decode(input, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Decodes the resource subsampled by the largest power of two that keeps it at least w × h,
     * then scales it to exactly w × h.
     */
    public static Bitmap decodeSampledBitmapFromResourceWithResize(Resources res, int resId, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= w && options.outHeight / (sampleSize * 2) >= h) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
