/*
 * Shows a power toggle for voice detection as one of four looks: off, on and idle, on and
 * detecting, or an animated six-frame speech cycle. Power, detect and speech are layered states.
 * toPower and clicks reset detect and speech, onDetect sets detect and clears speech, and onSpeech
 * acts only while detect is true. createBitmapsForSize must run before the other calls, since it
 * loads every bitmap the states display. Clicks also tell the VoiceDetectCheckerViewDelegate the
 * new power state.
 */
package com.gartaren.x_your_ex;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.gartaren.x_your_ex.statics.StaticsBitmapsMethods;

import main.java.com.gartaren.timer.TMTimer;

public class VoiceDetectCheckerView extends ImageView implements View.OnClickListener {
    private Context context;
    /**
     * Starts true, but createBitmapsForSize sets it false, so the view begins powered off once its
     * images exist.
     */
    private boolean power = true;
    private Bitmap onBit;
    private Bitmap offBit;
    private Bitmap onDetectBit;
    private Bitmap[] detectBitmaps;
    private boolean speech = false;
    /**
     * Index of the speech frame now shown, wrapped back to 0 after the last frame.
     */
    private int speechBitmapIndex = 0;
    private TMTimer speechTimer;
    private static final int speechFrameTime = 75;
    private boolean detect;

    private VoiceDetectCheckerViewDelegate voiceDetectCheckerViewDelegate;

    public VoiceDetectCheckerView(Context context) {
        super(context);
        init(context);
    }

    public VoiceDetectCheckerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceDetectCheckerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOnClickListener(this);

        speechTimer = new TMTimer(new Runnable() {
            @Override
            public void run() {
                // Each tick advances one frame while speech is on. With six frames, index 5 is
                // followed by frame 0, so one loop takes six ticks.
                if (speech) {
                    speechBitmapIndex++;
                    if (speechBitmapIndex < detectBitmaps.length) {
                        setImageBitmap(detectBitmaps[speechBitmapIndex]);
                    } else {
                        setImageBitmap(detectBitmaps[0]);
                        speechBitmapIndex = 0;
                    }
                }
            }
        }, speechFrameTime, true);
    }

    public void createBitmapsForSize(int width, int height) {
        // Every image is decoded at the requested width and height from a mipmap resource.
        offBit = StaticsBitmapsMethods.decodeSampledBitmapFromResourceWithResize(context.getResources(), R.mipmap.off, width, height);

        onBit = StaticsBitmapsMethods.decodeSampledBitmapFromResourceWithResize(context.getResources(), R.mipmap.on_gray_on, width, height);

        onDetectBit = StaticsBitmapsMethods.decodeSampledBitmapFromResourceWithResize(context.getResources(), R.mipmap.on, width, height);

        int detectBitSize = 6;
        detectBitmaps = new Bitmap[detectBitSize];
        detectBitmaps[0] = StaticsBitmapsMethods.decodeSampledBitmapFromResourceWithResize(context.getResources(), R.mipmap.on1, width, height);
        detectBitmaps[1] = StaticsBitmapsMethods.decodeSampledBitmapFromResourceWithResize(context.getResources(), R.mipmap.on2, width, height);
        detectBitmaps[2] = StaticsBitmapsMethods.decodeSampledBitmapFromResourceWithResize(context.getResources(), R.mipmap.on3, width, height);
        detectBitmaps[3] = StaticsBitmapsMethods.decodeSampledBitmapFromResourceWithResize(context.getResources(), R.mipmap.on4, width, height);
        detectBitmaps[4] = StaticsBitmapsMethods.decodeSampledBitmapFromResourceWithResize(context.getResources(), R.mipmap.on5, width, height);
        detectBitmaps[5] = StaticsBitmapsMethods.decodeSampledBitmapFromResourceWithResize(context.getResources(), R.mipmap.on6, width, height);


        // Resetting to the off image and power false means calling this again also turns the view
        // off, and the delegate is not told.
        setImageBitmap(offBit);
        power = false;

    }

    public void onSpeech(boolean on) {
        if (detect) {
            this.speech = on;
            // Speech starts at frame 0, and ending speech returns to the detecting image rather
            // than the idle one.
            setImageBitmap(on ? detectBitmaps[0] : onDetectBit);
            if (on) {
                speechBitmapIndex = 0;
                speechTimer.start();
            } else {
                speechTimer.stop();
            }
        }
    }

    public void onDetect(boolean detect) {
        speechTimer.stop();
        this.detect = detect;
        speech = false;
        // While powered off the flag is still stored, but the off image stays.
        if (power)
            setImageBitmap(detect ? onDetectBit : onBit);
    }


    /**
     * Sets power from code without notifying the delegate, unlike a click.
     */
    public void toPower(boolean b) {
        speechTimer.stop();
        this.detect = false;
        speech = false;
        this.power = b;
        setImageBitmap(b ? onBit : offBit);
    }

    public boolean isPower() {
        return power;
    }

    @Override
    public void onClick(View view) {
        // toggle power
        speechTimer.stop();
        this.detect = false;
        speech = false;

        // The delegate receives the power state after the toggle.
        power = !power;
        setImageBitmap(power ? onBit : offBit);
        if (voiceDetectCheckerViewDelegate != null)
            voiceDetectCheckerViewDelegate.voiceDetectCheckerPressed(power);
    }

    public void setVoiceDetectCheckerViewDelegate(VoiceDetectCheckerViewDelegate voiceDetectCheckerViewDelegate) {
        this.voiceDetectCheckerViewDelegate = voiceDetectCheckerViewDelegate;
    }
}
