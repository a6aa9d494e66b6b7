/*
 * Screen that asks the user whether to use voice control. On entry it plays an intro clip, and
 * once the clip finishes it switches the header speech toggle on and listens for the phrase in
 * detects. Speaking the phrase turns voice control on; tapping the on-screen button turns it off.
 * Either choice plays a confirmation clip, and when that clip finishes the terms screen opens. The
 * selected flag lets only one choice count per preview, and preview resets it so the screen can be
 * entered again.
 */
package com.gartaren.x_your_ex.screens;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.record.AudioListener;
import com.gartaren.x_your_ex.soap.EventTemplate;
import com.gartaren.x_your_ex.soap.TMEvent;
import com.gartaren.x_your_ex.statics.Colors;

import main.java.com.gartaren.MasterFrame;
import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.label.MasterTextSize;
import main.java.com.gartaren.multi_screen.BaseScreen;

public class VoiceControlScreen extends GlobalScreen implements AudioListener {
    private TextView buttonText;
    /**
     * Index 0 of this array is the index that detected checks for, so the phrase here is the only
     * one that counts.
     */
    private String[] detects = new String[]{"voice control"};
    /**
     * Set once the phrase is heard, and then blocks the button click so both choices cannot fire.
     */
    private boolean voiceControlDetecting = false;
    /**
     * Tracks the last onInOut argument; detected ignores matches while this is false.
     */
    private boolean showing = false;
    /**
     * selected tells assetsPlayComplete whether the clip that just ended was a confirmation
     * (continue on) or the intro (start listening); selectedVoice records whether the choice came
     * from voice (true) or the button (false).
     */
    private boolean selected = false, selectedVoice = false;

    public VoiceControlScreen(MainActivity mainActivity, BaseScreen curScreen) {
        super(mainActivity, curScreen);
    }

    @Override
    public void preview() {
        MasterTextSize mt = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize();

        // Text size fits four lines into 90% of the top text frame, e.g. a 200 px frame gives 180
        // px spread over 4 lines.
        int textHeight = (int) (mainActivity.multiScreenConstructor.subView_vcs_topText.
                getMasterFrame().getHeight() * 0.90D);

        int lineCount = 4;
        float textSize = mt.textSizeByHeightAndLineCount(textHeight, lineCount);

        curScreen.previewScreenWithHorizontalAnimation(true);

        mainActivity.setHeader(R.string.voice_command_header);

        mainActivity.buttonToFront();
        // buttonText only exists after preBuild has run, so it is guarded here.
        if (buttonText != null) {
            buttonText.setTextSize(textSize);
        }


        tvConfig(mainActivity.multiScreenConstructor.vcs_topText, textSize);
        tvConfig(mainActivity.multiScreenConstructor.vcs_centerText, textSize);
        tvConfig(mainActivity.multiScreenConstructor.vcs_bottomText, textSize);

        mainActivity.multiScreenConstructor.vcs_topText.setGravity(Gravity.LEFT);
        mainActivity.multiScreenConstructor.vcs_bottomText.setGravity(Gravity.LEFT);
        mainActivity.multiScreenConstructor.vcs_centerText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        mainActivity.multiScreenConstructor.contentHeader.setText(R.string.voice_command_header);
        mainActivity.multiScreenConstructor.vcs_topText.setText(R.string.voice_command_top_tv_text);
        mainActivity.multiScreenConstructor.vcs_centerText.setText(R.string.voice_command_center_tv_text);
        mainActivity.multiScreenConstructor.vcs_bottomText.setText(R.string.voice_command_bottom_tv_text);

        // Resetting the flags and registering as the audio listener on each preview lets a
        // returning user choose again and routes clip completion to assetsPlayComplete.
        setVoiceDetection(detects);
        voiceControlDetecting = false;
        mainActivity.audioController.setAudioListener(this);
        selected = false;

        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.VOICE_CONTROL_SCREEN, EventTemplate.VOICE_CONTROL_SCREEN_Enter, ""));
        // The header toggle stays disabled while this screen is in use; continueMethod re-enables
        // it before leaving.
        mainActivity.multiScreenConstructor.headerSpeechCheck.setEnabled(false);
    }

    @Override
    protected void preBuild() {
        // The button is built and inserted only once; later calls only reapply the typeface.
        if (buttonText == null) {
            buttonText = new TextView(mainActivity);
            buttonText.setTextColor(Color.WHITE);
            buttonText.setText(R.string.no_voice_control);
            buttonText.setGravity(Gravity.CENTER);
            // The frame ignores the requested size and returns the precomputed frame of the button
            // sub-view.
            ScreenFrame frame = new ScreenFrame() {
                @Override
                public MasterFrame insert(int width, int height) {
                    return mainActivity.multiScreenConstructor.subView_noVoiceControlButton.getMasterFrame();
                }
            };

            mainActivity.multiScreenConstructor.VoiceControlScreen.insertSubView(frame, buttonText);
        }
        mainActivity.setTypeface(buttonText, true);
    }

    private void tvConfig(TextView tv, float tSize) {
        tv.setTextColor(Colors.textColor);
        tv.setTextSize(tSize);
    }

    @Override
    protected void globalClick(View view) {
        // Ignored once voice was detected or a choice was already made.
        if (view.equals(buttonText) && !voiceControlDetecting && !selected) {
            // Listening and the intro clip are stopped first so that the next completion callback
            // comes from VC3, which assetsPlayComplete then treats as a finished choice.
            stopDetecting();
            mainActivity.audioController.stopPlaying();
            selected = true;
            selectedVoice = false;
            mainActivity.multiScreenConstructor.headerSpeechCheck.toPower(false);
            mainActivity.eventInstructor.sendEvent("Voice control off");

            mainActivity.audioController.playFromAssets("voices/VC3");
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.VOICE_CONTROL_SCREEN, EventTemplate.VOICE_CONTROL_SCREEN_SelectedOFF, ""));
            Log.i("voice control", "but click");
        }
    }

    private void startVoiceProvider() {
        // When this clip ends, assetsPlayComplete starts detection unless a choice has already
        // been made.
        mainActivity.audioController.playFromAssets("voices/VC1");
    }

    @Override
    public void onInOut(boolean b) {
        // The click listener is attached when the screen comes in, and playback of the intro
        // starts at the same time.
        if (b) {
            if (buttonText != null) {
                buttonText.setOnClickListener(this);
            }
            startVoiceProvider();
        }
        showing = b;
    }

    /**
     * Undoes the disable done in preview before handing over to the terms screen.
     */
    private void continueMethod() {
        mainActivity.multiScreenConstructor.headerSpeechCheck.setEnabled(true);
        mainActivity.termsScreen.preview();
    }


    @Override
    public void onLineDecodingResult(String result) {
        super.onLineDecodingResult(result);
        String text = mainActivity.getResources().getString(R.string.voice_command_center_tv_text);
        // Finds where the phrase sits in the lowercased centre text. For example, if the phrase
        // starts at 10 and result is "voice" (5 chars), the span covers 10 to 15.
        int index = text.toLowerCase().lastIndexOf("voice control");
        if ("voice control".contains(result)) {
            int endIndex = index + result.length();
            Spannable sp = new SpannableString(text);
            // The colour span is only added when it ends before the end of the text; otherwise the
            // plain text is set.
            if (endIndex < text.length()) {
                sp.setSpan(new ForegroundColorSpan(Colors.greenChooserColor), index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mainActivity.multiScreenConstructor.vcs_centerText.setText(sp);
        }
    }

    @Override
    public void resumeAfterTimer() {
        super.resumeAfterTimer();
        startVoiceProvider();
    }

    @Override
    protected void detected(int i) {
        super.detected(i);
        // Acts only while the screen is shown and no choice has been made yet.
        if (i == 0 && showing && !selected) {
            selected = true;
            selectedVoice = true;
            voiceControlDetecting = true;
            mainActivity.multiScreenConstructor.headerSpeechCheck.toPower(true);
            mainActivity.eventInstructor.sendEvent("Voice control on");

            mainActivity.audioController.playFromAssets("voices/VC2");
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.VOICE_CONTROL_SCREEN, EventTemplate.VOICE_CONTROL_SCREEN_SelectedON, ""));
        }
    }

    /**
     * These AudioListener callbacks have no work to do on this screen.
     */
    @Override
    public void speech(boolean b) {

    }

    @Override
    public void onSpeechNoStarted() {

    }

    @Override
    public void decodingResult(String s) {

    }

    @Override
    public void voiceDetectCheckerPressed(boolean b) {
        super.voiceDetectCheckerPressed(b);
        // Turning the header toggle back on replays the intro, which restarts listening when it
        // finishes.
        if (b) {
            startVoiceProvider();
        }
    }

    @Override
    public void onSpeechDetectorResult(String s) {

    }

    @Override
    public void onSpeechComplete() {

    }

    @Override
    public void assetsPlayComplete() {
        // Callbacks that arrive while the screen is not on preview are ignored.
        if (curScreen.isOnPreview()) {
            if (selected) {
                continueMethod();
            } else {
                mainActivity.multiScreenConstructor.headerSpeechCheck.toPower(true);
                startDetecting();
            }
        }
    }

    @Override
    public void assetsPlayStarted() {

    }

    @Override
    public void playComplete() {

    }
}
