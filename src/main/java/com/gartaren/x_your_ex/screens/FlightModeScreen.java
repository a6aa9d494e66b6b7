/*
 * Asks the user to switch on airplane mode before going on. If airplane mode is already on,
 * preview skips straight to continueMethod; otherwise it sizes the texts and slides the screen in.
 * On entry, onInOut plays FM1V, assetsPlayComplete follows it with FM2 or FMN2 by the
 * voice-control toggle, and the end of that second clip starts detection when voice control is on.
 * The first phrase or the settings button opens the system airplane-mode settings. The second
 * phrase or the continue button goes through a 450 ms continueTimer to continueMethod, which picks
 * the next screen and sends an analytics event once per preview.
 */
package com.gartaren.x_your_ex.screens;

import android.content.Intent;
import android.provider.Settings;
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

import main.java.com.gartaren.multi_screen.BaseScreen;
import main.java.com.gartaren.timer.TMTimer;

public class FlightModeScreen extends GlobalScreen implements AudioListener {

    /**
     * Index 0 opens settings and index 1 continues; detected relies on this order.
     */
    private String[] detects = {"switch to flight mode", "continue without flight mode"};
    private TMTimer continueTimer;

    /**
     * Request code passed to startActivityForResult together with the airplane-mode settings
     * intent.
     */
    public static final int FLIGHT_MODE_CODE = 869;
    /**
     * False while FM1V is the clip playing. It is set once FM1V ends, so the next completion
     * starts detection instead of another clip.
     */
    private boolean firstVoicePlayed = false;
    private boolean onContinue = false;
    private boolean onScreen = false;

    public FlightModeScreen(final MainActivity mainActivity, BaseScreen curScreen) {
        super(mainActivity, curScreen);
        continueTimer = new TMTimer(new Runnable() {
            @Override
            public void run() {
                continueMethod();
            }
        }, 450, false);
    }

    @Override
    public void preview() {


        firstVoicePlayed = false;
        onContinue = false;
        onScreen = false;

        // The flags are reset above, before this shortcut, so a previous visit's onContinue cannot
        // block continueMethod.
        if (mainActivity.isAirplaneModeOn()) {
            continueMethod();
        } else {

            float ts = mainActivity.multiScreenConstructor
                    .getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor
                            .subView_fms_bodyTV.getMasterFrame().getHeight(), 6);
            float mts = mainActivity.multiScreenConstructor
                    .getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor
                            .subView_fms_settingsButtonTV.getMasterFrame().getHeight(), 2);
            // The continue label is sized to fit three lines in a frame taken 20% taller than
            // measured.
            float fts = mainActivity.multiScreenConstructor
                    .getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount((int) (mainActivity.multiScreenConstructor
                            .subView_fms_continueButtonTV.getMasterFrame().getHeight() * 1.2f), 3);
            curScreen.previewScreenWithHorizontalAnimation(true);

            mainActivity.setHeader(R.string.flight_mode_header);
            mainActivity.buttonToFront();
            mainActivity.multiScreenConstructor.contentHeader.setText(R.string.flight_mode_header);
            mainActivity.multiScreenConstructor.fms_bodyTV.setTextSize(ts);
            mainActivity.multiScreenConstructor.fms_settingsButtonTV.setTextSize(mts);
            mainActivity.multiScreenConstructor.fms_continueButtonTV.setTextSize(fts);

            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.FLIGHT_MODE_SCREEN, EventTemplate.FLIGHT_MODE_SCREEN_Enter, ""));
        }

    }

    @Override
    protected void preBuild() {
        mainActivity.multiScreenConstructor.fms_bodyTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mainActivity.multiScreenConstructor.fms_bodyTV.setTextColor(Colors.textColor);
        // Static texts are set once here, because preBuild runs from the constructor.
        mainActivity.multiScreenConstructor.fms_bodyTV.setText(R.string.flight_mode_message);
        mainActivity.multiScreenConstructor.fms_settingsButtonTV.setText(R.string.settings_flight_mode);
        mainActivity.multiScreenConstructor.fms_continueButtonTV.setText(R.string.continue_button_without_flight_mode);
    }

    @Override
    protected void globalClick(View v) {
        // The continue button waits 450 ms through continueTimer, while the settings button acts
        // at once.
        if (v.equals(mainActivity.multiScreenConstructor.fms_continueButton)) {
            continueTimer.start();
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.FLIGHT_MODE_SCREEN, EventTemplate.FLIGHT_MODE_SCREEN_selectedOFF, ""));
        } else if (v.equals(mainActivity.multiScreenConstructor.fms_settingsButton)) {
            settingsMethod();
        }
    }

    private void settingsMethod() {
        Intent i = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        mainActivity.startActivityForResult(i, FLIGHT_MODE_CODE);
    }

    @Override
    public void resumeAfterTimer() {
        super.resumeAfterTimer();
        startVoiceProvider();
    }

    @Override
    public void voiceDetectCheckerPressed(boolean b) {
        super.voiceDetectCheckerPressed(b);
        startVoiceProvider();
    }

    private void startVoiceProvider() {
        // Clearing the flag makes the FM1V completion chain into the FM2 or FMN2 prompt again.
        firstVoicePlayed = false;
        mainActivity.audioController.playFromAssets("voices/FM1V");
    }

    /**
     * Runs its body once per preview, guarded by onContinue. Free users go to the diagnosis screen
     * and others to treatment. The event names the lesson plus one and the current airplane state;
     * for example, not free, lesson 2 and airplane on sends "Flight mode 3 on". Lessons outside 0
     * to 3 send no event.
     */
    public void continueMethod() {
        if (!onContinue) {
            onContinue = true;
            if (mainActivity.free) {
                mainActivity.diagnosisScreen.preview();
            } else {
                mainActivity.videoScreen.previewStartTreatment();
            }
            if (mainActivity.free) {
                if (mainActivity.isAirplaneModeOn()) {
                    mainActivity.eventInstructor.sendEvent("Flight mode 0 on");
                } else {
                    mainActivity.eventInstructor.sendEvent("Flight mode 0 off");
                }

            } else if (TreatmentInstructor.lesson == 0) {
                if (mainActivity.isAirplaneModeOn()) {
                    mainActivity.eventInstructor.sendEvent("Flight mode 1 on");
                } else {
                    mainActivity.eventInstructor.sendEvent("Flight mode 1 off");
                }

            } else if (TreatmentInstructor.lesson == 1) {
                if (mainActivity.isAirplaneModeOn()) {
                    mainActivity.eventInstructor.sendEvent("Flight mode 2 on");
                } else {
                    mainActivity.eventInstructor.sendEvent("Flight mode 2 off");
                }

            } else if (TreatmentInstructor.lesson == 2) {
                if (mainActivity.isAirplaneModeOn()) {
                    mainActivity.eventInstructor.sendEvent("Flight mode 3 on");
                } else {
                    mainActivity.eventInstructor.sendEvent("Flight mode 3 off");
                }

            } else if (TreatmentInstructor.lesson == 3) {
                if (mainActivity.isAirplaneModeOn()) {
                    mainActivity.eventInstructor.sendEvent("Flight mode 4 on");
                } else {
                    mainActivity.eventInstructor.sendEvent("Flight mode 4 off");
                }

            }


            // Playback and detection are stopped only after the next screen's preview has been
            // called.
            mainActivity.audioController.stopPlaying();
            stopDetecting();
        }
        // This call sits outside the guard, so the treatment timer is stopped on every call,
        // repeats included.
        mainActivity.timeToNextTreatment.stopTimer();
    }

    @Override
    protected void detected(int position) {
        super.detected(position);
        // onScreen stays false until onInOut(true), so phrases detected before then are ignored.
        if (onScreen) {
            if (position == 0) {
                Log.i("mmm", "0");
                settingsMethod();
            } else if (position == 1) {
                Log.i("mmm", "1");
                continueTimer.start();
            }
        }
    }

    @Override
    public void onInOut(boolean b) {
        if (b) {
            mainActivity.multiScreenConstructor.fms_continueButton.setOnClickListener(this);
            mainActivity.multiScreenConstructor.fms_settingsButton.setOnClickListener(this);
            mainActivity.audioController.setAudioListener(FlightModeScreen.this);
            setVoiceDetection(detects);
            startVoiceProvider();
            onScreen=true;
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
     * The first completion is FM1V's and is answered with the second prompt. The second completion
     * starts detection when voice control is on.
     */
    @Override
    public void assetsPlayComplete() {
        if (!firstVoicePlayed) {
            firstVoicePlayed = true;
            if (voiceControl()) {
                mainActivity.audioController.playFromAssets("voices/FM2");
            } else {
                mainActivity.audioController.playFromAssets("voices/FMN2");
            }
        } else {
            if (voiceControl()) {
                startDetecting();
            }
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
