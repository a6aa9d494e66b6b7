/*
 * Derives layout boxes and text sizes from the available screen width and height, using 720 by
 * 1280 as the reference screen. The rect helpers return MasterRect boxes scaled from the width.
 * The text helpers get a size from textMasterSize and apply it together with a light or blond
 * sans-serif typeface.
 */
package com.gartaren.x_your_ex.views.from_old;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class StaticRect {
    /**
     * Margin divisor; a width of 720 gives a 20 px margin.
     */
    public final static int onSizeHandler = 36;

    /**
     * One pixel of line per 300 of width, never below 1; a width of 720 gives 2.
     */
    public static int lineSize(int availableW) {
        int lineSize = availableW/300;
        if (lineSize < 1) {
            lineSize = 1;
        }
        return lineSize;
    }

    /**
     * A box at the top right, inset by the margin from the right and top edges; a width of 720
     * gives 218 by 40 at (482, 20).
     */
    public static MasterRect iconsViewRect(int availableW, int availableH) {
        int w = (int) (availableW / 3.3f);
        return new MasterRect(
                w,
                availableW / 18,
                (availableW - w - availableW / onSizeHandler),
                availableW / onSizeHandler);
    }

    /**
     * A width of 720 gives a 342 by 80 box at (20, 0).
     */
    public static MasterRect logoRect(int availableW) {
        int margin = availableW / onSizeHandler;

        return new MasterRect(
                (int) (availableW / 2.1d),
                availableW/9,
                margin,
                0);
    }

    public static int footerH(int availableH) {
        return availableH / 6;
    }

    /**
     * The default padding is a twelfth of the width, 60 at 720 by 1280. On screens narrower than
     * 9:16 it instead pads so that the width left between the two paddings equals 0.46875 of the
     * height.
     */
    public static int paddingAll(int w, int h) {
        int res = w / 12;
        float relation = (float) w / (float) h;
        if (relation < 0.5625f) {
            res = (int) ((w - (h * 0.46875f))/ 2f);
        }
        return res;
    }

    public static int buttonH(int w) {
        return w / 5;
    }

    private static float denDevice = 1.0f;

    public static void setTextSizeSP(TextView textView, int masterSize, int w, int h, Context context) {
        textView.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                StaticRect.textMasterSize(w, h, masterSize, context));
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }

    public static float setTextSizeSPBlond(TextView textView, int masterSize, int w, int h, Context context) {
        float finalSize = StaticRect.textMasterSize(w, h, masterSize, context);
        textView.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                finalSize);
        textView.setTypeface(Typeface.create("sans-serif-blond", Typeface.NORMAL));
        return finalSize;
    }

    public static void setTextSizeSPButton(Button button, int masterSize, int w, int h, Context context) {
        button.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                StaticRect.textMasterSize(w, h, masterSize, context));
        button.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }

    /**
     * Grows the size by 0.05 per pixel of height above h100 and sets raw pixels; masterSize 16
     * with h 1480 and h100 1280 gives 26 times density.
     */
    public static void setTextSizeSPForH(TextView textView, int masterSize, int h, int h100, Context context) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (masterSize + (h - h100) * 0.05f) * context.getResources().getDisplayMetrics().density);
        textView.setTypeface(Typeface.create("sans-serif-blond", Typeface.NORMAL));
    }

    public static void setTextSizeSPBlank(TextView textView, int masterSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, masterSize);
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }

    public static void setEditTextSizeSP(EditText editext, int masterSize, int w, int h, Context context) {
        editext.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                StaticRect.textMasterSize(w, h, masterSize, context));
        editext.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }

    /**
     * Returns masterSize times the content width left after paddingAll, divided by 300 (half the
     * reference's 600 content width), then divided by density. At 720 by 1280 the content width is
     * 600, so 14 becomes 28 before the density division. A zero h is replaced by the 9:16 height,
     * which is 1280 for a width of 720.
     */
    private static float textMasterSize(int w, int h, int masterSize, Context context) {
        // Shared static state, overwritten on every call.
        denDevice = context.getResources().getDisplayMetrics().density;
        float masterPaddingFull = paddingAll(720, 1280);
        if (h == 0) {
            h = (int) (w / (9f/16f));
        }
        float paddingH = paddingAll(w, h);
        int masterPadding = (int) ((720 - (masterPaddingFull * 2)) / 2);
        Log.i("font", "" + ((float) w / h));
        return masterSize/(masterPadding / (w - (paddingH * 2)))/denDevice;
    }
}
