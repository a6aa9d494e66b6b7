/*
 * Shared base for the app's screens. It ties a screen object to its BaseScreen, registers as that
 * screen's listener and click handler, and wraps the voice detection controller. The constructor
 * calls preBuild, which therefore runs before a subclass's own field initializers and constructor
 * body, so preBuild must not rely on them. Clicks and voice detections reach subclasses through
 * globalClick and detected only while the BaseScreen is on preview.
 */
package com.gartaren.x_your_ex.screens;

import android.util.Log;
import android.view.View;

import com.gartaren.x_your_ex.MainActivity;

import main.java.com.gartaren.multi_screen.BaseScreen;
import main.java.com.gartaren.multi_screen.BaseScreenListener;

public abstract class GlobalScreen implements BaseScreenListener,
        View.OnClickListener {

    protected BaseScreen curScreen;
    protected MainActivity mainActivity;
    /**
     * Gates both detections and startDetecting; stopDetecting does not check it.
     */
    protected boolean onVisible = true;

    public GlobalScreen(MainActivity mainActivity, BaseScreen curScreen) {
        this.mainActivity = mainActivity;
        this.curScreen = curScreen;
        this.curScreen.setBaseScreenListener(this);
        preBuild();
    }

    public abstract void preview();

    protected abstract void globalClick(View v);

    protected abstract void preBuild();

    @Override
    public void onClick(View v) {
        // Clicks on a screen that is not on preview are dropped. Accepted clicks first report the
        // touch to the activity and stop its resume timer.
        if (curScreen.isOnPreview()) {
            mainActivity.rootTouchMethod();
            mainActivity.stopResumeTimer();
            globalClick(v);
        }
    }

    @Override
    public void onInOut(boolean b) {
        Log.i("global", "onInOut=" + b);
    }

    public void onVoiceDetectWithIndex(int index) {
        if (curScreen.isOnPreview() && onVisible) {
            detected(index);
        }
    }

    protected void detected(int position) {
    }

    public void resumeAfterTimer() {

    }

    public void voiceDetectCheckerPressed(boolean isOn) {

    }

    public void onLineDecodingResult(String result) {

    }

    /**
     * Each of these three helpers does nothing when the activity has no voice detection
     * controller.
     */
    void stopDetecting() {
        if (mainActivity.voiceDetectController != null) {
            mainActivity.voiceDetectController.stopDecoding();
        }
    }

    void startDetecting() {
        if (mainActivity.voiceDetectController != null && onVisible) {
            mainActivity.voiceDetectController.startDecoding();
        }
    }

    void setVoiceDetection(String[] detections) {
        if (mainActivity.voiceDetectController != null) {

            mainActivity.voiceDetectController.setDetection(detections);

        }
    }

    /**
     * Voice control counts as on when the header speech toggle is powered.
     */
    public boolean voiceControl() {
        return mainActivity.multiScreenConstructor.headerSpeechCheck.isPower();
    }

    public void toFront(View view) {
        mainActivity.multiScreenConstructor.getMultiScreenController().getRootSuperView().bringChildToFront(view);
    }

    public BaseScreen getCurScreen() {
        return curScreen;
    }
}
