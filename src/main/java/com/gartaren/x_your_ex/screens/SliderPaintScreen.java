/*
 * Runs the pain-rating step: the user sets a six-level slider by touch or by voice and then
 * continues to the start screen. preview resets the flags and registers the spoken phrases.
 * onInOut then starts the spoken prompt. When the prompt finishes, detection starts if voice
 * control is on. A recognised level animates the slider, and the animation's end replays the
 * prompt, so prompt, detection and slider form a loop until the user continues. Touching the
 * slider stops audio and detection and turns later detections into prompt replays instead of
 * slider moves. Each choice is logged as an event.
 */
package com.gartaren.x_your_ex.screens;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.logic.TreatmentInstructor;
import com.gartaren.x_your_ex.record.AudioListener;
import com.gartaren.x_your_ex.soap.EventTemplate;
import com.gartaren.x_your_ex.soap.TMEvent;
import com.gartaren.x_your_ex.statics.Colors;
import com.gartaren.x_your_ex.views.slider.OnSliderProListener;

import main.java.com.gartaren.multi_screen.BaseScreen;

public class SliderPaintScreen extends GlobalScreen implements AudioListener, OnSliderProListener {

    /**
     * Phrase index is the detection number passed to detected(): 0 means continue, and 1 to 6 move
     * the slider to that position.
     */
    private static final String[] paintDetect = {
      "continue",
      "no pain",
      "mild pain",
      "intermediate pain",
            "serious pain",
            "severe pain",
            "unbearable pain"
    };
    /**
     * Selects which prompt startVoiceProvider plays, and gates the spoken continue; it is set when
     * a prompt finishes or the slider is touched.
     */
    private boolean firstVoicePlayed = false;
    private boolean sliderTouched = false;

    /**
     * Last progress reported by the slider, read by touchComplete to turn into a 0 to 5 rating.
     */
    private float sliderProgress = 0;

    public SliderPaintScreen(MainActivity mainActivity, BaseScreen curScreen) {
        super(mainActivity, curScreen);
    }

    @Override
    public void preview() {
        // body text size setting
        float textSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor.subView_sps_bodyTV.getMasterFrame().getHeight(), 3);
        // slider text size
        float sliderTextSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount((int) (mainActivity.multiScreenConstructor.subView_sps_sliderTV1.getMasterFrame().getHeight() * 1.2f), 3);

        // Audio callbacks are routed to this screen before any prompt can play, and the flags are
        // reset so each entry starts with the first prompt.
        this.curScreen.previewScreenWithHorizontalAnimation(true);
        this.mainActivity.setHeader(R.string.slider_header);
        this.mainActivity.audioController.setAudioListener(this);
        this.mainActivity.buttonToFront();
        this.mainActivity.visibleContinueButton(true);

        this.mainActivity.multiScreenConstructor.sps_bodyTV.setTextSize(textSize);
        this.mainActivity.multiScreenConstructor.sps_sliderTV1.setTextSize(sliderTextSize);
        this.mainActivity.multiScreenConstructor.sps_sliderTV2.setTextSize(sliderTextSize);
        this.mainActivity.multiScreenConstructor.sps_sliderTV3.setTextSize(sliderTextSize);
        this.mainActivity.multiScreenConstructor.sps_sliderTV4.setTextSize(sliderTextSize);
        this.mainActivity.multiScreenConstructor.sps_sliderTV5.setTextSize(sliderTextSize);
        this.mainActivity.multiScreenConstructor.sps_sliderTV6.setTextSize(sliderTextSize);
        this.mainActivity.multiScreenConstructor.sps_hardColorView.setBackgroundColor(Color.rgb(0, 180, 0));

        firstVoicePlayed = false;
        sliderTouched = false;

        setVoiceDetection(paintDetect);

        // evaluation TC
        this.mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_EMOTIONAL_PAIN_SCREEN, EventTemplate.TREATMENT1_EMOTIONAL_PAIN_SCREEN_Enter, ""));
    }

    /**
     * PlayFromAssets - first basic audio or second voice recognition interrupt audio
     */
    private void startVoiceProvider() {
        // Chooses one of four asset prompts, by whether the first prompt has already played and
        // whether voice control is on.
        if(firstVoicePlayed)
            if(voiceControl())// on
                mainActivity.audioController.playFromAssets("voices/GN4");
            else
                mainActivity.audioController.playFromAssets("voices/GNN4");
        else
            if(voiceControl())// on
                mainActivity.audioController.playFromAssets("voices/EP1");
            else
                mainActivity.audioController.playFromAssets("voices/EPN1");
    }

    @Override
    protected void preBuild() {
        this.mainActivity.multiScreenConstructor.sps_bodyTV.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.mainActivity.multiScreenConstructor.sps_bodyTV.setTextColor(Colors.textColor);
        this.mainActivity.multiScreenConstructor.sps_bodyTV.setText(R.string.questioner_text2);

        // The six labels step from green (0,180,0) to red (255,0,0), raising red and lowering
        // green at each level.
        this.mainActivity.multiScreenConstructor.sps_sliderTV1.setTextColor(Color.rgb(0, 180, 0));
        this.mainActivity.multiScreenConstructor.sps_sliderTV2.setTextColor(Color.rgb(00+44, 180-34, 0));
        this.mainActivity.multiScreenConstructor.sps_sliderTV3.setTextColor(Color.rgb(0+99, 180-69, 0));
        this.mainActivity.multiScreenConstructor.sps_sliderTV4.setTextColor(Color.rgb(0+150, 180-105, 0));
        this.mainActivity.multiScreenConstructor.sps_sliderTV5.setTextColor(Color.rgb(0+200, 180-141, 0));
        this.mainActivity.multiScreenConstructor.sps_sliderTV6.setTextColor(Color.rgb(255, 0, 0));

        this.mainActivity.multiScreenConstructor.sps_sliderTV1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.mainActivity.multiScreenConstructor.sps_sliderTV2.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.mainActivity.multiScreenConstructor.sps_sliderTV3.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.mainActivity.multiScreenConstructor.sps_sliderTV4.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.mainActivity.multiScreenConstructor.sps_sliderTV5.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.mainActivity.multiScreenConstructor.sps_sliderTV6.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        this.mainActivity.multiScreenConstructor.sps_sliderTV1.setText(R.string.slider_val_0);
        this.mainActivity.multiScreenConstructor.sps_sliderTV2.setText(R.string.slider_val_1);
        this.mainActivity.multiScreenConstructor.sps_sliderTV3.setText(R.string.slider_val_2);
        this.mainActivity.multiScreenConstructor.sps_sliderTV4.setText(R.string.slider_val_3);
        this.mainActivity.multiScreenConstructor.sps_sliderTV5.setText(R.string.slider_val_4);
        this.mainActivity.multiScreenConstructor.sps_sliderTV6.setText(R.string.slider_val_5);
    }

    @Override
    protected void globalClick(View v) {
        if(v.equals(this.mainActivity.multiScreenConstructor.continueButton))
            continueMethod();
    }

    @Override
    public void onInOut(boolean in) {
        if(in) {
            // The slider and button listeners are attached on entry, and the prompt starts only
            // after they are in place.
            this.mainActivity.multiScreenConstructor.sps_sliderView.getSliderLayout().setOnSliderProListener(this);
            this.mainActivity.multiScreenConstructor.continueButton.setOnClickListener(this);

            startVoiceProvider();
        }
    }

    /**
     * Lessons 0 to 3 each send their own pain-level event; any other lesson sends none. It always
     * logs the continue event and opens the start screen.
     */
    private void continueMethod() {
        // evaluation TC
        if(TreatmentInstructor.lesson == 0)
            mainActivity.eventInstructor.sendEvent("Treatment 1 pain level");
        else if(TreatmentInstructor.lesson == 1)
            mainActivity.eventInstructor.sendEvent("Treatment 2 pain level");
        else if(TreatmentInstructor.lesson == 2)
            mainActivity.eventInstructor.sendEvent("Treatment 3 pain level");
        else if(TreatmentInstructor.lesson == 3)
            mainActivity.eventInstructor.sendEvent("Treatment 4 pain level");

        this.mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_EMOTIONAL_PAIN_SCREEN, EventTemplate.TREATMENT1_EMOTIONAL_PAIN_SCREEN_ContinueClick, ""));

        this.mainActivity.startScreen.preview();
    }

    @Override
    protected void detected(int no) {
        super.detected(no);

        // A spoken continue is ignored until the first prompt has played.
        if(no == 0) {// continue
            if(firstVoicePlayed)
                continueMethod();
        }else {
            // animate slider position
            if(!sliderTouched) {
                // Animates the slider, and animateComplete then replays the prompt. Example: "mild
                // pain" is number 2 and is logged as rating 1.
                this.mainActivity.multiScreenConstructor.sps_sliderView.animateToPosition(no);

                // evaluation TC
                int confidence = no - 1;
                this.mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_EMOTIONAL_PAIN_SCREEN, EventTemplate.TREATMENT1_EMOTIONAL_PAIN_SCREEN_Select, confidence + ""));
            }else
                startVoiceProvider();
        }
    }

    @Override
    public void resumeAfterTimer() {
        // After the timer the prompt is played again so that detection restarts once it finishes.
        super.resumeAfterTimer();

        startVoiceProvider();
    }

    @Override
    public void voiceDetectCheckerPressed(boolean on) {
        super.voiceDetectCheckerPressed(on);

        startVoiceProvider();
    }

    @Override
    public void assetsPlayComplete() {
        // Any finished prompt marks the first voice as played, so later prompts use the second
        // asset pair.
        firstVoicePlayed = true;

        if(voiceControl())
            startDetecting();
    }

    @Override
    public void decodingResult(String result) {

    }

    @Override
    public void speech(boolean speechDetected) {

    }

    @Override
    public void onSpeechNoStarted() {

    }

    @Override
    public void assetsPlayStarted() {

    }

    @Override
    public void playComplete() {

    }

    @Override
    public void onSpeechComplete() {

    }

    @Override
    public void onSpeechDetectorResult(String result) {

    }

    @Override
    public void onProgressChanges(float progress, int curColor) {
        // Each progress change recolours the colour view to match the slider, when that view
        // exists.
        this.sliderProgress = progress;

        if(this.mainActivity.multiScreenConstructor.sps_hardColorView != null)
            this.mainActivity.multiScreenConstructor.sps_hardColorView.setBackgroundColor(curColor);
    }

    @Override
    public void animateComplete() {
        startVoiceProvider();
    }

    @Override
    public void touchComplete() {
        Log.i("touch", "complete");
        // Example: progress 0.3 gives (1 - 0.3) * 5 = 3.5, so full progress rates 0 and zero
        // progress rates 5.
        startVoiceProvider();

        // evaluation TC
        float confidence = round((1 - sliderProgress) * 5, 1);
        this.mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_EMOTIONAL_PAIN_SCREEN, EventTemplate.TREATMENT1_EMOTIONAL_PAIN_SCREEN_Select, confidence + ""));
    }

    /**
     * round 01: Round 0.1
     * round 001: Round 0.01
     */
    public float round(double place1_to_01, int integer) {
        // Scales by 10^integer, rounds to the nearest whole number, then scales back; 3.46 with
        // integer 1 becomes 34.6, rounds to 35, and gives 3.5.
        double val = place1_to_01 * Math.pow(10, integer);

        return (float) (Math.round(val) / Math.pow(10, integer)) ;
    }

    @Override
    public void onTouch() {
        // Touching counts as the first prompt having played, and stops audio and detection so
        // speech cannot move the slider while it is held.
        firstVoicePlayed = true;

        this.mainActivity.audioController.stopPlaying();

        stopDetecting();

        // set sliderTouched flag
        sliderTouched = true;
    }
}
