/*
 * Introduces the questionnaire and waits for the user to go on. On entry, onInOut sets the
 * detection phrases and plays EV1. When EV1 ends, voiceProviderTimer waits 900 ms and then plays
 * GN4 or GNN4, chosen by the voice-control toggle. When that prompt ends with voice control on,
 * speech detection starts, and nextSoundPlaying tells the two completions apart. A detected phrase
 * (after a 450 ms continueTimer) or the continue button reaches continueMethod. That method runs
 * once per preview, silences audio and detection, and opens the start screen.
 */
package com.gartaren.x_your_ex.screens;

import android.view.Gravity;
import android.view.View;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.record.AudioListener;
import com.gartaren.x_your_ex.soap.EventTemplate;
import com.gartaren.x_your_ex.soap.TMEvent;
import com.gartaren.x_your_ex.statics.Colors;

import main.java.com.gartaren.multi_screen.BaseScreen;
import main.java.com.gartaren.timer.TMTimer;

public class DiagnosisScreen extends GlobalScreen implements AudioListener {

    private TMTimer continueTimer;
    private TMTimer voiceProviderTimer;
    private static final int voiceProviderWaitingTime = 900;
    /**
     * Both phrases mean continue; detected accepts index 0 or 1.
     */
    private String[] detects = {"continue", "next"};
    private boolean nextSoundPlaying = false;
    private boolean onContinue = false;
    /**
     * False from preview until onInOut(true), so detections that arrive during the entry animation
     * are ignored.
     */
    private boolean onScreen = false;


    public DiagnosisScreen(final MainActivity mainActivity, BaseScreen curScreen) {
        super(mainActivity, curScreen);

        // Fires once, 900 ms after start. It marks nextSoundPlaying first so assetsPlayComplete
        // can recognise the end of the prompt.
        voiceProviderTimer = new TMTimer(new Runnable() {
            @Override
            public void run() {
                nextSoundPlaying = true;
                mainActivity.audioController.playFromAssets(voiceControl() ? "voices/GN4" : "voices/GNN4");
            }
        }, voiceProviderWaitingTime, false);

        continueTimer = new TMTimer(new Runnable() {
            @Override
            public void run() {
                continueMethod();
            }
        }, 450, false);
    }


    @Override
    public void preview() {
        onScreen = false;
        onContinue = false;
        // Body text is sized to fit ten lines in its frame.
        float ts = mainActivity.multiScreenConstructor
                .getMultiScreenController().getMasterTextSize()
                .textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor
                        .subView_ds_bodyTV.getMasterFrame()
                        .getHeight(), 10);
        curScreen.previewScreenWithHorizontalAnimation(true);

        mainActivity.setHeader(R.string.diagnosis);
        mainActivity.buttonToFront();
        mainActivity.multiScreenConstructor.contentHeader.setText(R.string.diagnosis);
        mainActivity.multiScreenConstructor.ds_bodyTV.setTextSize(ts);

        nextSoundPlaying = false;
        mainActivity.multiScreenConstructor.ds_bodyTV.setText(R.string.first_screen_before_questions_message);
        // This is the same first-screen key that BuyScreen sets to 5.
        mainActivity.sharedController.saveIntValue("the_master_first_screen", 4);

        mainActivity.visibleContinueButton(true);
        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN, EventTemplate.EVALUATION_SCREEN_Enter, ""));
    }

    private void startVoiceProvider() {
        // EV1 plays again from the start, so its end is not taken for the delayed prompt's end.
        nextSoundPlaying = false;
        mainActivity.audioController.playFromAssets("voices/EV1");
    }

    @Override
    protected void preBuild() {
        mainActivity.multiScreenConstructor.ds_bodyTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mainActivity.multiScreenConstructor.ds_bodyTV.setTextColor(Colors.textColor);
    }

    @Override
    public void resumeAfterTimer() {
        super.resumeAfterTimer();
        // Drops any pending delayed prompt, so it cannot start over the restarted EV1.
        voiceProviderTimer.stop();
        startVoiceProvider();
    }

    @Override
    public void voiceDetectCheckerPressed(boolean b) {
        super.voiceDetectCheckerPressed(b);
        if (voiceProviderTimer != null) {
            voiceProviderTimer.stop();
        }
        startVoiceProvider();
    }

    @Override
    protected void globalClick(View v) {
        if (v.equals(mainActivity.multiScreenConstructor.continueButton)) {
            continueMethod();
        }
    }

    /**
     * onContinue is reset in preview, so repeat taps and detections after the first do nothing.
     * Audio, detection and the timer are stopped first, so this screen's callbacks start no more
     * sound after it is left.
     */
    private void continueMethod() {
        if (!onContinue) {
            onContinue = true;
            mainActivity.audioController.stopPlaying();
            stopDetecting();
            voiceProviderTimer.stop();
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN, EventTemplate.EVALUATION_SCREEN_ContinueToQuestions, ""));
            mainActivity.startScreen.preview();
        }
    }

    @Override
    public void onInOut(boolean b) {
        if (b) {
            mainActivity.multiScreenConstructor.continueButton.setOnClickListener(this);
            mainActivity.audioController.setAudioListener(DiagnosisScreen.this);
            setVoiceDetection(detects);
            startVoiceProvider();
        }
        if (b) {
            onScreen = true;
        }
    }

    @Override
    protected void detected(int position) {
        super.detected(position);
        if (onScreen) {
            if (position == 0 || position == 1) {
                continueTimer.start();
            }
        }
    }

    @Override
    public void onSpeechDetectorResult(String s) {
    }

    @Override
    public void onSpeechNoStarted() {
    }

    @Override
    public void onSpeechComplete() {
    }

    @Override
    public void assetsPlayStarted() {
    }

    /**
     * EV1 ends with the flag false, so the timer starts. The delayed prompt ends with the flag
     * true, so the flag is cleared, detection begins if voice control is on, and no further clip
     * follows.
     */
    @Override
    public void assetsPlayComplete() {
        if (nextSoundPlaying) {
            nextSoundPlaying = false;
            if (voiceControl()) {
                startDetecting();
            }
        } else {
            voiceProviderTimer.start();
        }
    }

    @Override
    public void playComplete() {
    }

    @Override
    public void speech(boolean b) {
    }

    @Override
    public void decodingResult(String s) {
    }

}
