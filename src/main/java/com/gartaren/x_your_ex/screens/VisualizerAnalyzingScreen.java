/*
 * Plays a queue of recordings on an "analyzing" screen and draws each clip's live audio graph in
 * its own colored strip, then animates the strips away and hands off to the buy screen.
 * previewWithSounds stores the queue and onInOut starts the first clip. Each playComplete advances
 * soundPlayIndex, which also picks the strip that updateVisualizer feeds. After the last clip,
 * animateToCenter shifts the strips down and starts endAnimTimer. That timer slides them off to
 * the left and starts endAnimTimer2, which hides them and shows buyScreen.
 */
package com.gartaren.x_your_ex.screens;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.analyzing.VisualizerDelegate;
import com.gartaren.x_your_ex.analyzing.VisualizerView;
import com.gartaren.x_your_ex.record.AudioListener;

import main.java.com.gartaren.MasterFrame;
import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.SubView;
import main.java.com.gartaren.multi_screen.BaseScreen;
import main.java.com.gartaren.timer.TMTimer;

public class VisualizerAnalyzingScreen extends GlobalScreen implements AudioListener,VisualizerDelegate {
    private static final String TAG = "AnalyzingScreen";
    /**
     * endAnimTimer runs the slide-off step and starts endAnimTimer2; endAnimTimer2 hides the
     * strips and leaves the screen.
     */
    private TMTimer endAnimTimer,endAnimTimer2;
    private String[] sounds;
    /**
     * Index of the clip now playing; it is also the index of the strip that receives visualizer
     * data.
     */
    private int soundPlayIndex = 0;
    private visualObject[] objects;
    public VisualizerAnalyzingScreen(MainActivity act, BaseScreen screen) {
        super(act, screen);
    }
    public void previewWithSounds(String[] sounds){
        this.sounds = sounds;
        preview();
    }
    @Override public void preview() {
        // Fits four lines of text into the body label's height and applies that size to every
        // strip label.
        float ts = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor.subView_rs_bodyTV.getMasterFrame().getHeight(), 4);
        curScreen.previewScreenWithHorizontalAnimation(true);
        mainActivity.setHeader(R.string.analyzing);
        if(null != objects)for(int i=0;i<objects.length;i++){
            objects[i].tv.setTextSize(ts);
        }
        // Stopping both timers keeps a pending end sequence from an earlier visit from firing
        // during this one.
        if(null != endAnimTimer)endAnimTimer.stop();
        if(null != endAnimTimer2)endAnimTimer2.stop();
    }
    @Override protected void preBuild() {
        if(null == endAnimTimer) endAnimTimer = new TMTimer(new Runnable() {@Override public void run() {
            if(null != objects){
                for(int i=0;i<objects.length;i++){
                    objects[i].animateToEnd();
                }
                // Chained from here so the hiding step follows the 750-long slide started just
                // above, matching the 750 given to endAnimTimer2.
                endAnimTimer2.start();
            }
        }},2700,false);
        if(endAnimTimer2 == null) endAnimTimer2 = new TMTimer(new Runnable() {@Override public void run() {
            for(int i=0;i<objects.length;i++){
                objects[i].visualizerView.setVisibility(View.INVISIBLE);
            }
            mainActivity.buyScreen.preview();
        }}, 750, false);
        // Exactly four strips, one per free_record label; sounds beyond the fourth still play but
        // draw nothing, because updateVisualizer checks the index against this length.
        objects = new visualObject[4];
        for(int i=0;i<objects.length;i++){
            objects[i] = new visualObject(i);
        }
    }
    private void animateToCenter(){
        Log.i(TAG, "animateToCenter");
        if(null != objects)for(int i=0;i<objects.length;i++){
            objects[i].animateToCenter();
        }
        if(null != endAnimTimer) endAnimTimer.start();
    }

    @Override public void playComplete() {
        mainActivity.audioController.stopPlaying();
        Log.i(TAG, "playComplete");
        // Playback advances only while this screen is shown, so leaving the screen stops the
        // chain.
        if(curScreen.isOnPreview()){
            if(null != sounds){
                soundPlayIndex++;
                // With three sounds, finishing index 2 moves the index to 3, which is past the
                // end, so the strips animate instead of another clip playing.
                if(soundPlayIndex < sounds.length){
                    Log.i(TAG, sounds[soundPlayIndex]);
                    mainActivity.audioController.startPlaying(sounds[soundPlayIndex]);
                }else{
                    animateToCenter();
                }
            }
        }
    }

    @Override public void assetsPlayStarted() {}
    @Override public void assetsPlayComplete() {}
    @Override public void speech(boolean b) {}
    @Override public void onSpeechNoStarted() {}
    @Override public void onSpeechComplete() {}
    @Override public void onSpeechDetectorResult(String result) {}
    @Override public void decodingResult(String result) {}
    @Override public void onInOut(boolean inOut) {
        super.onInOut(inOut);
        if(inOut){
            mainActivity.audioController.setAudioListener(this);
            mainActivity.audioController.setVisualizerDelegate(this);
            if(null != sounds){
                soundPlayIndex = 0;
                // Each entry restarts from the first clip.
                mainActivity.audioController.startPlaying(sounds[soundPlayIndex]);
            }
        }
    }
    @Override protected void globalClick(View view) {

    }
    @Override public void updateVisualizer(byte[] bytes) {
        Log.i(TAG, "updateVisualizer");
        // Bytes go to the strip that matches the playing clip; once soundPlayIndex passes the last
        // strip, they are dropped.
        if(null != objects && soundPlayIndex < objects.length) if(null != objects[soundPlayIndex])objects[soundPlayIndex].visualizerView.updateVisualizer(bytes);
    }
    /**
     * One strip: a visualizer and a label sharing the same frame, colored by the strip's index.
     */
    private class visualObject{
        TextView tv;
        VisualizerView visualizerView;
        private int color1 = Color.rgb(0,0,150);
        private int color2 = Color.rgb(150,0,0);
        private int color3 = Color.rgb(125,90,0);
        private int color4 = Color.rgb(0,150,0);
        visualObject(final int index){
            visualizerView = new VisualizerView(mainActivity);
            final SubView sub = curScreen.insertSubView(new ScreenFrame() {
                @Override
                public MasterFrame insert(int w, int h) {
                    // Splits the area below the header into four equal rows: h 1000 with a 200
                    // header gives viewH 200, so index 2 sits at y 600.
                    viewH = (h - mainActivity.multiScreenConstructor.headerH.getIntValue())/4;
                    return new MasterFrame(0,(int) (mainActivity.multiScreenConstructor.headerH.getIntValue() + viewH*index),w,viewH);
                }
            }, visualizerView);
            tv = new TextView(mainActivity);
            if(index == 0){
                tv.setText(R.string.free_record1);
                tv.setTextColor(color1);
                visualizerView.setGraphColor(color1);
            }else if(index == 1){
                tv.setText(R.string.free_record2);
                tv.setTextColor(color2);
                visualizerView.setGraphColor(color2);
            }else if(index == 2){
                tv.setText(R.string.free_record3);
                tv.setTextColor(color3);
                visualizerView.setGraphColor(color3);
            }else if(index == 3){
                tv.setText(R.string.free_record4);
                tv.setTextColor(color4);
                visualizerView.setGraphColor(color4);
            }
            tv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            mainActivity.setTypeface(tv,true);
            // The label reuses the strip's computed frame, so the two overlap exactly.
            curScreen.insertSubView(new ScreenFrame() {
                @Override public MasterFrame insert(int w, int h) {
                    return sub.getMasterFrame();
                }
            }, tv);
        }
        private int viewH;
        void animateToEnd(){
            // Moves the strip left by the inner content width plus twice its left inset, over 750
            // ms.
            visualizerView.animate().translationX(-mainActivity.multiScreenConstructor.inContentX.getIntValue()*2 - mainActivity.multiScreenConstructor.inContentW.getIntValue()).setDuration(750).start();
        }
        void animateToCenter(){
            tv.setVisibility(View.INVISIBLE);
            // translationY is an offset from each strip's own row, so every strip moves down by
            // the same amount: with header 200 and viewH 200, that is 200 + 300 = 500, over 2100
            // ms.
            int ny = (int) (mainActivity.multiScreenConstructor.headerH.getIntValue() + viewH * 1.5f);
            visualizerView.animate().translationY(ny).setDuration(2100).start();
        }
    }
}
