/*
 * Runs a terms-and-conditions step where the user must tick an agreement box, by tap or by voice,
 * before moving on to the personal information screen. preBuild lazily adds three views: the
 * scrolling terms text, a transparent tap area over the box and its label, and an animated outline
 * around the box. preview resets the tick, hides the continue button and arms the three voice
 * phrases. When the screen comes in, onInOut wires the clicks and plays a spoken prompt, and a
 * finished prompt restarts listening when voice control is on. Every path forward goes through
 * continueMethod, which acts at most once per preview.
 */
package com.gartaren.x_your_ex.screens;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.record.AudioListener;
import com.gartaren.x_your_ex.soap.EventTemplate;
import com.gartaren.x_your_ex.soap.TMEvent;
import com.gartaren.x_your_ex.statics.Colors;
import com.gartaren.x_your_ex.statics.Strings;
import com.gartaren.x_your_ex.views.RoundCornerAnimateView;

import main.java.com.gartaren.MasterFrame;
import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.multi_screen.BaseScreen;

public class TermsScreen extends GlobalScreen implements AudioListener {
    private RoundCornerAnimateView checkBoxAnimating;
    private TextView termsInfoText;
    private View iAgreeTransButton;
    private ScrollView termsScroll;
    /**
     * checkBoxBool is the tick state. autoBool marks a voice-driven agreement in progress, during
     * which taps are ignored. blockContinue lets continueMethod act once. scrollMovedSent limits
     * the scroll event to one per preview.
     */
    private boolean checkBoxBool = false,autoBool,blockContinue,scrollMovedSent;
    /**
     * Order matters: detected treats index 0 as agreement and any other index as a request to
     * continue.
     */
    private String[] detects = {"i agree to these","continue","next screen"};
    public TermsScreen(MainActivity act, BaseScreen screen) {
        super(act, screen);
        autoBool = false;
        blockContinue = false;
    }
    @Override public void preview() {
        float ts = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().
                textSizeByHeightAndLineCount((int) (mainActivity.multiScreenConstructor.subView_ts_iAgreeTV.getMasterFrame().getHeight() * 0.8f), 2);
        // Padding is one seventy-fifth of the content width, so a width of 750 gives 10 on each
        // side.
        int pad = mainActivity.multiScreenConstructor.contentW.getIntValue()/75;

        curScreen.previewScreenWithHorizontalAnimation(true);
        mainActivity.setHeader(R.string.terms_and_conditions);
        mainActivity.buttonToFront();
        mainActivity.multiScreenConstructor.ts_iAgreeTV.setTextSize(ts);
        mainActivity.multiScreenConstructor.ts_iAgreeTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mainActivity.multiScreenConstructor.ts_iAgreeTV.setText(R.string.i_agree);
        mainActivity.multiScreenConstructor.ts_iAgreeTV.setTextColor(Colors.textColor);

        // termsInfoText is created in preBuild, so it may still be null here; in that case padding
        // is skipped.
        if(null != termsInfoText){
            termsInfoText.setPadding(pad,pad,pad,pad);
        }

        // Each preview starts unticked, with the continue button hidden until the box is ticked
        // again.
        checkBoxBool = false;
        autoBool = false;
        mainActivity.multiScreenConstructor.ts_checkBox.setBackgroundResource(R.mipmap.checkbox_off);
        mainActivity.visibleContinueButton(checkBoxBool);
        // The animated outline shows with the unticked box, as after an untick.
        if(null != checkBoxAnimating) checkBoxAnimating.setVisibility(View.VISIBLE);

        // The phrases and the audio listener are set on every preview because the audio controller
        // is shared, and other screens register their own listener on it.
        setVoiceDetection(detects);
        mainActivity.audioController.setAudioListener(this);

        toFront(mainActivity.multiScreenConstructor.ts_checkBox);
        // Clearing both flags lets a revisited screen continue again and report a fresh first
        // scroll.
        blockContinue = false;
        scrollMovedSent = false;
        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TERMS_SCREEN,EventTemplate.TERMS_SCREEN_Enter,""));
    }
    private void startVoiceProvider(){
        // Chooses between two intro recordings depending on whether voice control is on.
        if(voiceControl()){
            mainActivity.audioController.playFromAssets("voices/TC1");
        }else {
            mainActivity.audioController.playFromAssets("voices/TCN1");
        }
    }
    @Override protected void preBuild() {
        Log.i("master","preBuild");
        // The scroll view must exist before termsInfoText, which is added into it below.
        if(null == termsScroll){
            termsScroll = new ScrollView(mainActivity);
            termsScroll.setBackgroundColor(Color.WHITE);
            mainActivity.multiScreenConstructor.TermsScreen.insertSubView(new ScreenFrame() {
                @Override public MasterFrame insert(int w, int h) {
                    // Insets the scroll view inside the backing view by the stroke size on every
                    // side, so width and height shrink by twice the stroke: a 300-wide back view
                    // with stroke 4 gives a 292-wide scroll at x + 4.
                    return new MasterFrame(mainActivity.multiScreenConstructor.subView_ts_scrollBackView.getMasterFrame().getX() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(), mainActivity.multiScreenConstructor.subView_ts_scrollBackView.getMasterFrame().getY() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(), mainActivity.multiScreenConstructor.subView_ts_scrollBackView.getMasterFrame().getWidth() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue()*2, mainActivity.multiScreenConstructor.subView_ts_scrollBackView.getMasterFrame().getHeight() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2);
                }
            }, termsScroll);
            termsScroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Reports only the first touch per preview. Returning false leaves the touch
                    // to the scroll view, so scrolling still works.
                    if(!scrollMovedSent){
                        scrollMovedSent = true;
                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TERMS_SCREEN,EventTemplate.TERMS_SCREEN_ScrollMoved,""));
                    }
                    return false;
                }
            });
        }
        if(null == termsInfoText){
            termsInfoText = new TextView(mainActivity);
            termsInfoText.setText(Strings.termsNew());
            termsInfoText.setTextColor(Color.BLACK);
            termsInfoText.setGravity(Gravity.LEFT);
            termsScroll.addView(termsInfoText);
            mainActivity.setTypeface(termsInfoText,false);
        }
        if(null == iAgreeTransButton){
            // An invisible view that acts as the tap target for both the box and its label.
            iAgreeTransButton = new View(mainActivity);
            mainActivity.multiScreenConstructor.TermsScreen.insertSubView(new ScreenFrame() {
                @Override public MasterFrame insert(int w, int h) {
                    // Spans from the checkbox's left edge to the continue button's x and is one
                    // continue button high, so a tap anywhere on the label row toggles the box.
                    return new MasterFrame(mainActivity.multiScreenConstructor.subView_ts_checkBox.getMasterFrame().getX(), mainActivity.multiScreenConstructor.subView_ts_checkBox.getMasterFrame().getY(),(int) (mainActivity.multiScreenConstructor.subView_continueButton.getMasterFrame().getX() - mainActivity.multiScreenConstructor.subView_ts_checkBox.getMasterFrame().getX()), mainActivity.multiScreenConstructor.continueButtonH.getIntValue());
                }
            }, iAgreeTransButton);
        }
        if(null == checkBoxAnimating){
            checkBoxAnimating = new RoundCornerAnimateView(mainActivity);
            mainActivity.multiScreenConstructor.TermsScreen.insertSubView(new ScreenFrame() {
                @Override
                public MasterFrame insert(int w, int h) {
                    // The outline frame is the checkbox frame grown by the stroke size on each
                    // side: a 40-wide box with stroke 4 becomes 48 wide, starting 4 up and 4 left.
                    return new MasterFrame(mainActivity.multiScreenConstructor.subView_ts_checkBox.getMasterFrame().getX() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(), mainActivity.multiScreenConstructor.subView_ts_checkBox.getMasterFrame().getY() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(), mainActivity.multiScreenConstructor.subView_ts_checkBox.getMasterFrame().getWidth() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue()*2, mainActivity.multiScreenConstructor.subView_ts_checkBox.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue()*2);
                }
            }, checkBoxAnimating);
        }
    }
    @Override protected void globalClick(View view) {
        if(view.equals(mainActivity.multiScreenConstructor.continueButton)){
            // While an automatic agreement is pending, the button does nothing, because agreeAuto
            // schedules its own continue.
            if(!autoBool){
                continueMethod();
            }
        }else if(view.equals(iAgreeTransButton)){
            checkBoxClick();
        }
    }
    private void continueMethod(){
        // Guards against navigating twice from a tap, a voice phrase and the delayed call in
        // agreeAuto; preview clears the flag.
        if(!blockContinue){
            blockContinue = true;
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TERMS_SCREEN,EventTemplate.TERMS_SCREEN_ContinueClick,""));
            mainActivity.personalInformationScreen.preview();
            mainActivity.eventInstructor.sendEvent("Agree to agreement");
        }
    }
    private void checkBoxClick(){
        // Any tap silences the current prompt and listening. In this class, detection restarts
        // only from assetsPlayComplete (when voice control is on) or from detected.
        stopDetecting();
        mainActivity.audioController.stopPlaying();
        if(!autoBool){
            checkBoxBool = !checkBoxBool;
            mainActivity.multiScreenConstructor.ts_checkBox.setBackgroundResource(checkBoxBool ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
            mainActivity.visibleContinueButton(checkBoxBool);
            // The animated outline shows only while the box is unticked.
            checkBoxAnimating.setVisibility(checkBoxBool ? View.INVISIBLE : View.VISIBLE);
            mainActivity.audioController.playFromAssets("voices/GNN4");
            if(checkBoxBool){
                // Only ticking is logged; unticking records no event.
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TERMS_SCREEN,EventTemplate.TERMS_SCREEN_iAgreeSelected,""));
            }
        }
    }

    @Override public void playComplete() {

    }

    @Override public void assetsPlayStarted() {

    }

    @Override public void assetsPlayComplete() {
        // After a prompt finishes, listening resumes only in voice-control mode.
        if(voiceControl())startDetecting();
    }

    @Override public void speech(boolean b) {

    }

    @Override public void onSpeechNoStarted() {

    }

    @Override public void onSpeechComplete() {

    }

    @Override public void onSpeechDetectorResult(String result) {

    }

    @Override public void voiceDetectCheckerPressed(boolean voiceControl) {
        super.voiceDetectCheckerPressed(voiceControl);
        stopDetecting();
        // Replays the matching intro prompt once voice control has been toggled and listening
        // stopped.
        startVoiceProvider();
    }

    @Override public void resumeAfterTimer() {
        super.resumeAfterTimer();
        startVoiceProvider();
    }
    private void agreeAuto(){
        // Setting autoBool first makes taps on the box and on the continue button do nothing for
        // the rest of this preview.
        autoBool = true;
        checkBoxAnimating.setVisibility(View.INVISIBLE);
        if(!checkBoxBool){
            checkBoxBool = true;
            // The box image flips after 450 ms and the screen moves on at 1200 ms, so the tick is
            // visible before leaving; an already ticked box goes straight to the 1200 ms continue.
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    mainActivity.multiScreenConstructor.ts_checkBox.setBackgroundResource(checkBoxBool ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
                }
            }, 450);
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    continueMethod();
                }
            }, 1200);
        }else {
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    continueMethod();
                }
            }, 1200);
        }
        // Logged on both branches, even when the box was already ticked.
        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TERMS_SCREEN,EventTemplate.TERMS_SCREEN_iAgreeSelected,""));
    }
    @Override public void decodingResult(String result) {

    }
    @Override protected void detected(int index) {
        super.detected(index);
        if(index == 0){
            agreeAuto();
        }else{
            // "continue" and "next screen" proceed only when the box is ticked; else listening
            // goes on.
            if(checkBoxBool){
                continueMethod();
            }else startDetecting();
        }
    }
    @Override public void onInOut(boolean inOut) {
        // Listeners and the prompt start only on entry; leaving the screen does nothing here.
        if(inOut){
            mainActivity.multiScreenConstructor.continueButton.setOnClickListener(this);
            iAgreeTransButton.setOnClickListener(this);
            startVoiceProvider();
        }
    }
    public void viewDidLoads(int width, int height) {

    }
}
