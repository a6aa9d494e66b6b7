/*
 * Shows the evaluation result after the questionnaire. preview turns the question score into a
 * severity wording and a matching voice clip, sizes and labels the views, and logs the score. The
 * score survives restarts: pause stores it in default SharedPreferences, preview prefers a stored
 * non-zero value, and toBuy resets it to 0. Once the screen is in, onInOut plays the result clip,
 * and assetsPlayComplete then reveals the buy controls; for non-premium users it also chains one
 * ER5 clip through the firstSoundPlayed flag. A tap on the button hands off once to buyClick, and
 * toBuy marks the purchase and recreates the activity.
 */
package com.gartaren.x_your_ex.screens;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.record.AudioListener;
import com.gartaren.x_your_ex.soap.EventTemplate;
import com.gartaren.x_your_ex.soap.TMEvent;
import com.gartaren.x_your_ex.statics.Colors;

import main.java.com.gartaren.multi_screen.BaseScreen;

public class BuyScreen extends GlobalScreen implements AudioListener {


    /**
     * True when the NotBuyScreen was on preview as this screen opened. In that case the buttons
     * show at once, and onInOut, resumeAfterTimer and voiceDetectCheckerPressed start no voice
     * clip.
     */
    private boolean fromNoBuy;
    /**
     * Set by the first tap on the button and reset by preview, so buyClick runs at most once per
     * visit.
     */
    private boolean onBuy = false;

    /**
     * Default SharedPreferences key holding the score written by pause. A value of 0 means nothing
     * is saved, and toBuy writes 0 to clear it.
     */
    private static final String EVALUATION_RESULT_KEY = "the_master_apps_evaluation_result_key";

    public BuyScreen(MainActivity mainActivity, BaseScreen curScreen) {
        super(mainActivity, curScreen);
    }

    /**
     * Result clip chosen in preview from the score band.
     */
    private String nameOfAssetsFile = "";
    /**
     * False while the result clip is still due. assetsPlayComplete sets it, so the next
     * startVoiceProvider plays ER5 instead.
     */
    private boolean firstSoundPlayed = false;

    @Override
    public void preview() {
        firstSoundPlayed = false;
        onBuy = false;
        fromNoBuy = mainActivity.multiScreenConstructor.NotBuyScreen.isOnPreview();
        // Body text is sized to fit nine lines in its frame, taken 11% taller than measured.
        float messageTS = mainActivity.multiScreenConstructor
                .getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount((int) (mainActivity.multiScreenConstructor
                        .subView_buy_bodyTV.getMasterFrame().getHeight() * 1.11f), 9);
        float mts = mainActivity.multiScreenConstructor
                .getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor
                        .subView_buy_settingsButtonTV.getMasterFrame().getHeight(), 2);
        // The animation direction is reversed when arriving from NotBuyScreen.
        curScreen.previewScreenWithHorizontalAnimation(!fromNoBuy);

        mainActivity.setHeader(R.string.diagnosis);
        mainActivity.multiScreenConstructor.contentHeader.setText(R.string.buyHeader2);
        mainActivity.multiScreenConstructor.buy_bodyTV.setTextSize(messageTS);
        mainActivity.multiScreenConstructor.buy_settingsButtonTV.setTextSize(mts);
        mainActivity.multiScreenConstructor.buy_settingsButtonTV.setTextColor(Color.WHITE);
        // Premium users see a continue label instead of the buy label on the same button.
        if (!mainActivity.mIsPremium) {
            mainActivity.multiScreenConstructor.buy_settingsButtonTV.setText(R.string.buy_button);
        } else {
            mainActivity.multiScreenConstructor.buy_settingsButtonTV.setText(R.string.continue_button);
        }


        String message = mainActivity.getResources().getString(R.string.free_text_emotional_pain);
        String messageFormat = mainActivity.getResources().getString(R.string.free_text_emotional_pain_format);


        mainActivity.multiScreenConstructor.buy_upButtonMessageTV.setText(R.string.get_started_with_treatment);
        mainActivity.multiScreenConstructor.buy_upButtonMessageTV.setTextColor(Colors.textColor);
        mainActivity.multiScreenConstructor.buy_upButtonMessageTV.setGravity(Gravity.CENTER);
        mainActivity.multiScreenConstructor.buy_upButtonMessageTV.setTextSize(mts / 1.5f);

        int result = mainActivity.getQuestionResult();

        // a result saved on pause takes precedence over the current one
        int evaluationResult = PreferenceManager.getDefaultSharedPreferences(mainActivity).getInt(EVALUATION_RESULT_KEY, 0);
        if (evaluationResult > 0) {
            result = evaluationResult;
            // Kept as the current result too, so that a pause after a restart saves it again.
            mainActivity.setQuestionResult(result);
        }

        // Score bands are 11 and up significant (ER3), 8 to 10 moderate (ER2), and 4 to 7 mild
        // (ER1). For example, 9 fails the first test, passes >= 8, and fills the format with
        // "moderate". Below 4 the unformatted message is kept and ER4 is chosen.
        if (result >= 11) {
            message = String.format(messageFormat, "significant");
            if (mainActivity.audioController != null) {
                nameOfAssetsFile = "voices/ER3";
            }
        } else if (result >= 8) {
            message = String.format(messageFormat, "moderate");
            if (mainActivity.audioController != null) {
                nameOfAssetsFile = "voices/ER2";
            }
        } else if (result >= 4) {
            message = String.format(messageFormat, "mild");
            if (mainActivity.audioController != null) {
                nameOfAssetsFile = "voices/ER1";
            }
        } else {
            nameOfAssetsFile = "voices/ER4";
        }


        mainActivity.multiScreenConstructor.buy_bodyTV.setText(message);

        mainActivity.multiScreenConstructor.buy_bodyTV.setGravity(Gravity.TOP | Gravity.LEFT);
        mainActivity.multiScreenConstructor.buy_messageTV.setTextSize(messageTS / 1.14f);
        mainActivity.multiScreenConstructor.buy_messageTV.setText(R.string.buy_message);
        mainActivity.multiScreenConstructor.buy_messageTV.setTextColor(Colors.textColor);

        // Writes 5 to the first-screen key; DiagnosisScreen.preview and toBuy write 4 to the same
        // key.
        mainActivity.sharedController.saveIntValue("the_master_first_screen", 5);
        String resultA = "" + result;
        // Logs the score actually shown, after any saved value has replaced it.
        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN, EventTemplate.EVALUATION_SCREEN_EvaluationResult, resultA));

        // Arriving fresh, the controls stay hidden until the voice clip completes; arriving from
        // NotBuyScreen, they show at once.
        if (!fromNoBuy) {
            visibleBuyViews(false);
        } else {
            visibleBuyViews(true);

        }
    }

    /**
     * Shows or hides the button, its label and the message together. The up-button message is
     * hidden on false, but shown on true only for non-premium users, so for premium users a true
     * call leaves it as it was.
     */
    private void visibleBuyViews(boolean b) {
        if (!b) {
            mainActivity.multiScreenConstructor.buy_upButtonMessageTV.setVisibility(View.INVISIBLE);
        }
        if (b && !mainActivity.mIsPremium) {
            mainActivity.multiScreenConstructor.buy_upButtonMessageTV.setVisibility(View.VISIBLE);
        }
        mainActivity.multiScreenConstructor.buy_settingsButtonTV.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        mainActivity.multiScreenConstructor.buy_settingsButton.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        mainActivity.multiScreenConstructor.buy_messageTV.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Saves the current score, so a later preview reads it back from the same key even after the
     * process restarts.
     */
    public void pause() {
        int result = mainActivity.getQuestionResult();
        SharedPreferences.Editor preferenceEditor = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
        preferenceEditor.putInt(EVALUATION_RESULT_KEY, result);
        preferenceEditor.apply();
    }

    @Override
    public void resumeAfterTimer() {
        super.resumeAfterTimer();
        // Clearing the flag restarts playback from the result clip rather than ER5.
        firstSoundPlayed = false;
        if (!fromNoBuy) {
            startVoiceProvider();
        }
    }

    @Override
    public void voiceDetectCheckerPressed(boolean b) {
        super.voiceDetectCheckerPressed(b);
        firstSoundPlayed = false;
        if (!fromNoBuy) {
            startVoiceProvider();
        }
    }

    /**
     * Stops any running clip first, so two never overlap. It plays the result clip until that clip
     * has completed once, and ER5 after that.
     */
    private void startVoiceProvider() {
        mainActivity.audioController.stopPlaying();
        if (!firstSoundPlayed) {
            mainActivity.audioController.playFromAssets(nameOfAssetsFile);
        } else {
            mainActivity.audioController.playFromAssets("voices/ER5");
        }
    }

    @Override
    protected void preBuild() {
        mainActivity.multiScreenConstructor.fms_bodyTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mainActivity.multiScreenConstructor.fms_bodyTV.setTextColor(Colors.textColor);

        mainActivity.setTypeface(mainActivity.multiScreenConstructor.buy_upButtonMessageTV, true);
    }

    @Override
    protected void globalClick(View v) {
        // The click event is logged on every tap, but buyClick runs only on the first tap since
        // preview.
        if (v.equals(mainActivity.multiScreenConstructor.buy_settingsButton)) {
            stopDetecting();
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN, EventTemplate.EVALUATION_SCREEN_ContinueClick, ""));
            if (!onBuy) {
                onBuy = true;
                mainActivity.buyClick(false);
            }
        }
    }

    /**
     * Marks the app as bought and clears the saved score to 0, so the next preview uses
     * getQuestionResult. It recreates the activity 900 ms later, posted on the calling thread's
     * looper.
     */
    public void toBuy() {
        mainActivity.free = false;
        mainActivity.sharedController.saveBoolValue("the_master_free", false);
        mainActivity.eventInstructor.sendEvent("App buy");
        mainActivity.sharedController.saveIntValue("the_master_first_screen", 4);
        SharedPreferences.Editor preferenceEditor = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
        preferenceEditor.putInt(EVALUATION_RESULT_KEY, 0);
        preferenceEditor.apply();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainActivity.recreate();
            }
        }, 900);
    }

    @Override
    public void onInOut(boolean b) {
        if (b) {
            mainActivity.multiScreenConstructor.buy_settingsButton.setOnClickListener(this);
            // The listener is registered before playback starts, so this screen receives the
            // clip's completion.
            mainActivity.audioController.setAudioListener(BuyScreen.this);
            if (!fromNoBuy) {
                startVoiceProvider();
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
     * After the result clip, the controls are revealed and, for non-premium users, ER5 plays once.
     * When ER5 ends, firstSoundPlayed is already true, so only the reveal repeats. Premium users
     * hear only the result clip.
     */
    @Override
    public void assetsPlayComplete() {
        visibleBuyViews(true);
        if (!mainActivity.mIsPremium && !firstSoundPlayed) {
            firstSoundPlayed = true;
            startVoiceProvider();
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
