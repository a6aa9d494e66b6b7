/*
 * Runs a consent screen with five statement rows, each a checkbox, and an agree-and-commit step
 * shown as a hands image. Rows can be ticked by tapping or, in voice mode, by reading each
 * statement aloud. In voice mode, voiceByDetectPosition plays a prompt for the first unchecked
 * row. assetsPlayComplete then starts listening, and detected ticks the row and calls
 * voiceByDetectPosition again, repeating until the agree phrase is heard. Once all rows are
 * checked, a tap or spoken agree runs commitMethod. commitTimer then drives two timed phases, a
 * fade and then a hand movement, before continueMethod opens the questioner screen.
 */
package com.gartaren.x_your_ex.screens;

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
import com.gartaren.x_your_ex.statics.StaticsMethods;
import com.gartaren.x_your_ex.statics.Strings;
import com.gartaren.x_your_ex.views.RoundCornerAnimateView;

import main.java.com.gartaren.MasterFrame;
import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.multi_screen.BaseScreen;
import main.java.com.gartaren.timer.TMTimer;

public class LetsCommitScreen extends GlobalScreen implements AudioListener {
    /**
     * Fade and hand-move duration in milliseconds, and also the delay before commitTimer first
     * fires, so the hands reach full alpha just as the move phase begins.
     */
    private static final int handAnimatingTime = 900;
    /**
     * Alpha the hands image starts each visit with; commitMethod animates it to 1.0.
     */
    private static final float handsDisableAlpha = 0.1f;
    /**
     * Phrases handed to setVoiceDetection; detected receives an index into this array. Indices 0
     * to 4 are the five rows in order. Indices 5 to 8 are four spellings of the agree phrase, and
     * detected treats any index above 4 as the agree phrase.
     */
    private static final String[] detects = new String[]{
            "i'm older than eighteen years of age and i don't suffer from a series mental illness",
            "i understand that this is a complimentary medicine treatment",
            "i'm willing to provide the name of my ex",
            "i understand that my personal information will remain confidential",
            "i understand that my full attention is required for this treatment",
            "i agree to undergo the treatment",
            "eye agree to undergo the treatment",
            "eye green to undergo the treatment",
            "i green to undergo the treatment"
    };
    private static final String[] questionsText = Strings.lcs_questions;
    private View[] checkerViews;
    private View[] transButtons;
    /**
     * Checked state per row, parallel to checkerViews, questions, animatingViews and transButtons,
     * all of length 5; realPosition and updateCheckers read it, and taps or detections write it.
     */
    private Boolean[] checkValues;
    private TextView[] questions;
    private RoundCornerAnimateView[] animatingViews;
    private TextView questionTV1;
    private TextView questionTV2;
    private TextView questionTV3;
    private TextView questionTV4;
    private TextView questionTV5;
    private TextView undergoTV;
    private View handsView;
    private TextView pushHandsTv;
    /**
     * Current voice step: 0 to 4 is the row being prompted, 5 is the agree prompt, 6 means commit.
     * It is recomputed by realPosition in voiceByDetectPosition and selects the branch in
     * onLineDecodingResult.
     */
    private int detectPosition = 0;
    private float questionsTextSize;
    private float questionsTextSizeBold;
    /**
     * True once the LC1 intro has finished or been skipped; until then voiceByDetectPosition plays
     * the intro instead of a row prompt.
     */
    private boolean firstVoicePlayed = false;
    /**
     * Guards commitMethod so a second tap or detection during the commit sequence does not restart
     * it; commitRunner clears it on its second run.
     */
    private boolean commitAnimatingInProcess = false;
    /**
     * Tells commitRunner which of its two phases is due: false means start the hand move, true
     * means leave the screen.
     */
    private boolean handsOnMove = false;
    /**
     * Marks that the GN5 clip from commitMethod is playing, so assetsPlayComplete only clears it
     * instead of starting detection again.
     */
    private boolean thankYouPlayed = false;
    /**
     * Set when the agree phrase is detected; it makes realPosition return 6 instead of 5, which
     * turns the next voiceByDetectPosition call into a commit.
     */
    private boolean iAgreePlaying = false;
    /**
     * Set only in onInOut once the screen has come in; detected ignores results before that.
     */
    private boolean opened = false;
    /**
     * Set when a row is tapped in voice mode so that voiceByDetectPosition skips the LC1 intro and
     * goes straight to the next row prompt.
     */
    private boolean checkerClicked = false;
    private TMTimer commitTimer;

    public LetsCommitScreen(MainActivity main, BaseScreen curScreen) {
        super(main, curScreen);
        undergoTV = main.multiScreenConstructor.lcs_undergoTV;
        handsView = main.multiScreenConstructor.lcs_hands;
        // The runnable always goes to commitRunner. That method decides from handsOnMove whether
        // this run starts the hand move or finishes the commit.
        commitTimer = new TMTimer(new Runnable() {
            @Override
            public void run() {
                commitRunner();
            }
        }, handAnimatingTime, false);
    }

    @Override
    public void preview() {
        // textConfig must run first, because it rewrites the row texts that the sizes below apply
        // to and clears any spans left from an earlier visit.
        textConfig();
        float textSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().
                textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor.subView_lcs_headerTV.getMasterFrame().getHeight(), 3);
        float handsTextSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().
                textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor.subView_lcs_hands.getMasterFrame().getHeight(), 3);
        // Row font size is fitted to two lines in the height of a checkbox. The bold size below
        // uses 99% of that height, e.g. 100 px becomes 99 px, so checked rows, drawn in bold, come
        // out a little smaller.
        questionsTextSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().
                textSizeByHeightAndLineCount((int) mainActivity.multiScreenConstructor.lcs_checkerSize.getValue(), 2);
        questionsTextSizeBold = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().
                textSizeByHeightAndLineCount(((int) (mainActivity.multiScreenConstructor.lcs_checkerSize.getValue() * 0.99f)), 2);
        curScreen.previewScreenWithHorizontalAnimation(true);
        mainActivity.setHeader(R.string.header_lets_commit);
        // Registers this screen for playback and speech callbacks such as assetsPlayComplete and
        // onLineDecodingResult, which drive the voice flow.
        mainActivity.audioController.setAudioListener(this);
        mainActivity.buttonToFront();
        mainActivity.multiScreenConstructor.lcs_headerTV.setTextSize(textSize);
        questionTV1.setTextSize(questionsTextSize);
        questionTV2.setTextSize(questionsTextSize);
        questionTV3.setTextSize(questionsTextSize);
        questionTV4.setTextSize(questionsTextSize);
        questionTV5.setTextSize(questionsTextSize);
        undergoTV.setTextSize(questionsTextSize * 1.11f);
        pushHandsTv.setTextSize(handsTextSize);
        mainActivity.setTypeface(undergoTV, false);
        // Brings each checkbox and its transparent tap area to the front, then resets the images
        // to unchecked. checkValues itself is not touched here.
        for (int i = 0; i < checkerViews.length; i++) {
            toFront(checkerViews[i]);
            toFront(transButtons[i]);
            checkerViews[i].setBackgroundResource(R.mipmap.checkbox_off);
        }
        hideAnimatingViews();
        handsView.setAlpha(handsDisableAlpha);
        // The hands stay hidden until updateCheckers finds all five rows checked, unless
        // noValidations is set.
        if (!mainActivity.noValidations) {
            handsView.setVisibility(View.INVISIBLE);
        }
        undergoTV.setVisibility(View.INVISIBLE);
        pushHandsTv.setVisibility(View.INVISIBLE);

        // Resets every voice and commit flag so each visit starts from the intro prompt.
        // detectPosition returns to 0 and detected stays ignored until onInOut sets opened again.
        firstVoicePlayed = iAgreePlaying = checkerClicked = false;
        setVoiceDetection(detects);
        commitAnimatingInProcess = false;
        handsOnMove = false;
        thankYouPlayed = false;
        detectPosition = 0;
        opened = false;

        // Stores 2 under the_master_first_screen in shared storage, then logs the screen-enter
        // event.
        mainActivity.sharedController.saveIntValue("the_master_first_screen", 2);
        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.LETS_COMMIT_SCREEN, EventTemplate.LETS_COMMIT_SCREEN_Enter, ""));
    }

    @Override
    public void voiceDetectCheckerPressed(boolean value) {
        super.voiceDetectCheckerPressed(value);
        // Clears any row highlight before voiceByDetectPosition picks the right prompt for the new
        // mode.
        hideAnimatingViews();
        voiceByDetectPosition();
    }

    /**
     * Resets the five row texts to plain strings from Strings.lcs_questions. This drops any green
     * spans that setSpannable added earlier, and puts back the plain agree text.
     */
    private void textConfig() {
        questionTV1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        questionTV2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        questionTV3.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        questionTV4.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        questionTV5.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        questionTV1.setText(questionsText[0]);
        questionTV2.setText(questionsText[1]);
        questionTV3.setText(questionsText[2]);
        questionTV4.setText(questionsText[3]);
        questionTV5.setText(questionsText[4]);
        questionTV1.setTextColor(Colors.textColorLight);
        questionTV2.setTextColor(Colors.textColorLight);
        questionTV3.setTextColor(Colors.textColorLight);
        questionTV4.setTextColor(Colors.textColorLight);
        questionTV5.setTextColor(Colors.textColorLight);
        undergoTV.setText(R.string.lets_commit_screen_say_agree_tv);
        undergoTV.setTextColor(Colors.textColorLight);
    }

    /**
     * Hides the highlight frame of every row at once.
     */
    private void hideAnimatingViews() {
        for (int i = 0; i < animatingViews.length; i++) {
            animatingViews[i].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the highlight only for the first unchecked row, then stops; e.g. with checkValues
     * {true, true, false, false, false} only index 2 is shown. If every row is checked, nothing is
     * shown.
     */
    private void showAnimatingViews() {
        for (int i = 0; i < animatingViews.length; i++) {
            if (!checkValues[i]) {
                animatingViews[i].setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * Redraws every row from checkValues and shows or hides the commit controls. In voice mode all
     * highlights are cleared first; in tap mode each checked row's highlight is hidden inside the
     * loop. In both modes the first unchecked row is highlighted at the end.
     */
    private void updateCheckers() {
        if (voiceControl()) {
            hideAnimatingViews();
        }
        boolean trueResult = true;
        for (int i = 0; i < checkerViews.length; i++) {
            if (!checkValues[i]) {
                trueResult = false;
            } else if (!voiceControl()) {
                hideAnimatingViewsByIndex(i);
            }
            checkerViews[i].setBackgroundResource(checkValues[i] ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
            questions[i].setTextColor(checkValues[i] ? Colors.greenChooserColor : Colors.textColorLight);
            // Checked rows turn green, switch to the slightly smaller bold size and a bold
            // typeface; unchecked rows go back to the light colour and normal size.
            questions[i].setTextSize(checkValues[i] ? questionsTextSizeBold : questionsTextSize);
            mainActivity.setTypeface(questions[i], checkValues[i]);
        }
        if (trueResult) {
            hideAnimatingViews();
        } else {
            showAnimatingViews();
        }
        // Hands, agree text and PUSH label appear only when all five rows are checked, so
        // unchecking any row hides them again.
        handsView.setVisibility(trueResult ? View.VISIBLE : View.INVISIBLE);
        undergoTV.setVisibility(trueResult ? View.VISIBLE : View.INVISIBLE);
        pushHandsTv.setVisibility(trueResult ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Hides only the highlight at index; an index outside 0 to 4 matches no view and changes
     * nothing.
     */
    private void hideAnimatingViewsByIndex(int index) {
        for (int i = 0; i < animatingViews.length; i++) {
            if (index == i) {
                animatingViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void preBuild() {
        mainActivity.multiScreenConstructor.lcs_headerTV.setTextColor(Colors.textColor);
        mainActivity.multiScreenConstructor.lcs_headerTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mainActivity.multiScreenConstructor.lcs_headerTV.setText(R.string.body_lets_commit);
        questionTV1 = mainActivity.multiScreenConstructor.lcs_question1;
        questionTV2 = mainActivity.multiScreenConstructor.lcs_question2;
        questionTV3 = mainActivity.multiScreenConstructor.lcs_question3;
        questionTV4 = mainActivity.multiScreenConstructor.lcs_question4;
        questionTV5 = mainActivity.multiScreenConstructor.lcs_question5;
        checkerViews = new View[5];
        checkerViews[0] = mainActivity.multiScreenConstructor.lcs_checker1;
        checkerViews[1] = mainActivity.multiScreenConstructor.lcs_checker2;
        checkerViews[2] = mainActivity.multiScreenConstructor.lcs_checker3;
        checkerViews[3] = mainActivity.multiScreenConstructor.lcs_checker4;
        checkerViews[4] = mainActivity.multiScreenConstructor.lcs_checker5;
        questions = new TextView[checkerViews.length];
        questions[0] = questionTV1;
        questions[1] = questionTV2;
        questions[2] = questionTV3;
        questions[3] = questionTV4;
        questions[4] = questionTV5;
        // Boxed Booleans start as null, so each entry is set to false here; otherwise the first
        // unboxing in updateCheckers or realPosition would throw a NullPointerException.
        checkValues = new Boolean[checkerViews.length];
        for (int i = 0; i < checkValues.length; i++) {
            checkValues[i] = false;
        }
        animatingViews = new RoundCornerAnimateView[checkerViews.length];
        transButtons = new View[checkerViews.length];
        for (int i = 0; i < transButtons.length; i++) {
            transButtons[i] = new View(mainActivity);
        }
        for (int i = 0; i < animatingViews.length; i++) {
            animatingViews[i] = new RoundCornerAnimateView(mainActivity);
        }
        // Each highlight frame is its checkbox frame grown by ts_strokeSize on every side. For
        // example, a checker at (100, 200) sized 40 by 40 with stroke 3 gives (97, 197) sized 46
        // by 46, so the stroke is drawn around the box and not over it.
        mainActivity.multiScreenConstructor.LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(
                        mainActivity.multiScreenConstructor.subView_lcs_checker1.getMasterFrame().getX() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker1.getMasterFrame().getY() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker1.getMasterFrame().getWidth() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2,
                        mainActivity.multiScreenConstructor.subView_lcs_checker1.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2);
            }
        }, animatingViews[0]);

        mainActivity.multiScreenConstructor.LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(
                        mainActivity.multiScreenConstructor.subView_lcs_checker2.getMasterFrame().getX() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker2.getMasterFrame().getY() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker2.getMasterFrame().getWidth() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2,
                        mainActivity.multiScreenConstructor.subView_lcs_checker2.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2);
            }
        }, animatingViews[1]);

        mainActivity.multiScreenConstructor.LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(
                        mainActivity.multiScreenConstructor.subView_lcs_checker3.getMasterFrame().getX() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker3.getMasterFrame().getY() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker3.getMasterFrame().getWidth() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2,
                        mainActivity.multiScreenConstructor.subView_lcs_checker3.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2);
            }
        }, animatingViews[2]);

        mainActivity.multiScreenConstructor.LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(
                        mainActivity.multiScreenConstructor.subView_lcs_checker4.getMasterFrame().getX() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker4.getMasterFrame().getY() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker4.getMasterFrame().getWidth() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2,
                        mainActivity.multiScreenConstructor.subView_lcs_checker4.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2);
            }
        }, animatingViews[3]);

        mainActivity.multiScreenConstructor.LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(
                        mainActivity.multiScreenConstructor.subView_lcs_checker5.getMasterFrame().getX() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker5.getMasterFrame().getY() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker5.getMasterFrame().getWidth() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2,
                        mainActivity.multiScreenConstructor.subView_lcs_checker5.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2);
            }
        }, animatingViews[4]);
        // Each tap area starts at the checkbox's grown corner and is as wide as checkbox plus
        // question plus two strokes. For example, checker 40, question 300 and stroke 3 give 346,
        // so tapping the statement text also toggles its row.
        mainActivity.multiScreenConstructor.LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(
                        mainActivity.multiScreenConstructor.subView_lcs_checker1.getMasterFrame().getX() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker1.getMasterFrame().getY() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_question1.getMasterFrame().getWidth() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2
                                + mainActivity.multiScreenConstructor.subView_lcs_checker1.getMasterFrame().getWidth(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker1.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2);
            }
        }, transButtons[0]);

        mainActivity.multiScreenConstructor.LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(
                        mainActivity.multiScreenConstructor.subView_lcs_checker2.getMasterFrame().getX() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker2.getMasterFrame().getY() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_question2.getMasterFrame().getWidth() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2
                                + mainActivity.multiScreenConstructor.subView_lcs_checker2.getMasterFrame().getWidth(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker2.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2);
            }
        }, transButtons[1]);

        mainActivity.multiScreenConstructor.LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(
                        mainActivity.multiScreenConstructor.subView_lcs_checker3.getMasterFrame().getX() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker3.getMasterFrame().getY() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_question3.getMasterFrame().getWidth() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2
                                + mainActivity.multiScreenConstructor.subView_lcs_checker3.getMasterFrame().getWidth(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker3.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2);
            }
        }, transButtons[2]);

        mainActivity.multiScreenConstructor.LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(
                        mainActivity.multiScreenConstructor.subView_lcs_checker4.getMasterFrame().getX() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker4.getMasterFrame().getY() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_question4.getMasterFrame().getWidth() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2
                                + mainActivity.multiScreenConstructor.subView_lcs_checker4.getMasterFrame().getWidth(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker4.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2);
            }
        }, transButtons[3]);

        mainActivity.multiScreenConstructor.LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(
                        mainActivity.multiScreenConstructor.subView_lcs_checker5.getMasterFrame().getX() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker5.getMasterFrame().getY() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_lcs_question5.getMasterFrame().getWidth() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2
                                + mainActivity.multiScreenConstructor.subView_lcs_checker5.getMasterFrame().getWidth(),
                        mainActivity.multiScreenConstructor.subView_lcs_checker5.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2);
            }
        }, transButtons[4]);
        // PUSH label over the hands; it is built here rather than taken from the constructor,
        // which is why commitMethod checks it for null.
        pushHandsTv = new TextView(mainActivity);
        pushHandsTv.setGravity(Gravity.CENTER);
        pushHandsTv.setText("PUSH");
        pushHandsTv.setTextColor(Colors.greenColor);
        // The label reuses the hands frame, so it is centred on the hands image.
        mainActivity.multiScreenConstructor.LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return mainActivity.multiScreenConstructor.subView_lcs_hands.getMasterFrame();
            }
        }, pushHandsTv);
    }

    @Override
    protected void globalClick(View view) {
        // Continue goes straight to continueMethod without needing any checked rows or the commit
        // animation.
        if (view.equals(mainActivity.multiScreenConstructor.continueButton)) {
            continueMethod();
        } else if (view.equals(mainActivity.multiScreenConstructor.backButton)) {
            // A commit still running does not go on to the questioner from the screen gone back to.
            commitTimer.stop();
            mainActivity.personalInformationScreen.preview();
        } else if (view.equals(handsView)) {
            // Tapping the hands commits; the hands are only visible once all rows are checked,
            // except with noValidations, where preview leaves them visible.
            commitMethod();
        } else {
            for (int i = 0; i < transButtons.length; i++) {
                if (view.equals(transButtons[i])) {
                    // Toggles the row. Only a change to checked is logged, so unchecking sends no
                    // event.
                    checkValues[i] = !checkValues[i];
                    if (checkValues[i]) {
                        eventByIndex(i);
                    }
                    updateCheckers();
                    // In voice mode a tap also moves the spoken flow along: checkerClicked skips
                    // the intro, and voiceByDetectPosition re-reads realPosition to prompt for the
                    // next unchecked row.
                    if (voiceControl()) {
                        checkerClicked = true;
                        voiceByDetectPosition();
                    }
                    Log.i("LCS", "click checkBox " + i);
                    // Each view is at most one row's tap area, so the loop stops after the first
                    // match.
                    return;
                }
            }
        }
    }

    @Override
    public void onInOut(boolean in) {
        // Listeners are attached only on the way in. voiceByDetectPosition then starts the first
        // prompt, and opened lets detected act on results from then on.
        if (in) {
            mainActivity.multiScreenConstructor.continueButton.setOnClickListener(this);
            mainActivity.multiScreenConstructor.backButton.setOnClickListener(this);
            for (View transButton : transButtons) {
                transButton.setOnClickListener(this);
            }
            handsView.setOnClickListener(this);
            voiceByDetectPosition();
            opened = true;
        }
    }

    /**
     * Runs twice per commit. The first run, 900 ms after commitMethod, starts the hand movement
     * and restarts commitTimer with 1800. The second run clears the commit guard and leaves
     * through continueMethod.
     */
    private void commitRunner() {
        if (!handsOnMove) {
            handsOnMove = true;
            handsMove();
            commitTimer.start(1800);
        } else {
            commitAnimatingInProcess = false;
            continueMethod();
        }
    }

    /**
     * Starts the commit once. It stops any prompt and listening and plays the GN5 clip, marked by
     * thankYouPlayed so its completion starts nothing. It then hides PUSH, turns the agree text
     * green and bold, and fades the hands in over the same 900 ms after which commitTimer first
     * fires.
     */
    private void commitMethod() {
        if (!commitAnimatingInProcess) {
            thankYouPlayed = true;
            mainActivity.audioController.stopPlaying();
            stopDetecting();
            mainActivity.audioController.playFromAssets("voices/GN5");
            commitAnimatingInProcess = true;
            handsOnMove = false;
            if (pushHandsTv != null) {
                pushHandsTv.setVisibility(View.INVISIBLE);
            }
            undergoTV.setTextColor(Colors.greenChooserColor);
            mainActivity.setTypeface(undergoTV, true);
            handsView.animate().alpha(1.0f).setDuration(handAnimatingTime).start();
            commitTimer.start();
        }
    }

    private void handsMove() {
        // The hand movement is skipped if the hands sub-view has no frame. Its amplitude is a
        // ninth of the frame height, e.g. 180 px gives 20 px.
        if (mainActivity.multiScreenConstructor.subView_lcs_hands.getMasterFrame() != null) {
            StaticsMethods.handMovingAnimating(handsView, mainActivity.multiScreenConstructor.subView_lcs_hands.getMasterFrame().getY(),
                    mainActivity.multiScreenConstructor.subView_lcs_hands.getMasterFrame().getHeight() / 9, handAnimatingTime);
        }
    }

    /**
     * Shared exit for the continue button and the end of the commit sequence: logs the agree
     * event, opens the questioner screen and sends the Commit filled event.
     */
    private void continueMethod() {
        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.LETS_COMMIT_SCREEN, EventTemplate.LETS_COMMIT_SCREEN_AgreeClick, ""));
        mainActivity.questionerScreen.preview();
        mainActivity.eventInstructor.sendEvent("Commit filled");
    }

    @Override
    protected void detected(int position) {
        super.detected(position);
        if (opened) {
            // An agree index at any earlier step fails both tests and changes nothing, but the
            // prompt is still replayed below.
            if (detectPosition == 5 && position > 4) {
                iAgreePlaying = true;
                undergoTV.setTextColor(Colors.greenChooserColor);
                mainActivity.setTypeface(undergoTV, true);
            } else if (position < checkerViews.length) {
                if (detectPosition == position) {
                    checkValues[position] = true;
                    updateCheckers();
                    eventByIndex(position);
                }
            }
            // Recomputes detectPosition from checkValues and plays the next prompt. After an agree
            // detection iAgreePlaying is set, so this call commits.
            voiceByDetectPosition();
        }
    }

    /**
     * Maps a row index 0 to 4 to its checkbox-selected event; any other index logs nothing.
     */
    private void eventByIndex(int index) {
        if (index == 0) {
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.LETS_COMMIT_SCREEN, EventTemplate.LETS_COMMIT_SCREEN_Checkbox1Selected, ""));
        } else if (index == 1) {
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.LETS_COMMIT_SCREEN, EventTemplate.LETS_COMMIT_SCREEN_Checkbox2Selected, ""));
        } else if (index == 2) {
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.LETS_COMMIT_SCREEN, EventTemplate.LETS_COMMIT_SCREEN_Checkbox3Selected, ""));
        } else if (index == 3) {
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.LETS_COMMIT_SCREEN, EventTemplate.LETS_COMMIT_SCREEN_Checkbox4Selected, ""));
        } else if (index == 4) {
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.LETS_COMMIT_SCREEN, EventTemplate.LETS_COMMIT_SCREEN_Checkbox5Selected, ""));
        }
    }

    /**
     * Returns the index of the first unchecked row, e.g. 1 for {true, false, false, false, false}.
     */
    private int realPosition() {
        for (int i = 0; i < checkValues.length; i++) {
            if (!checkValues[i]) {
                return i;
            }
        }
        // After all five rows are checked this returns 5, so voiceByDetectPosition plays the agree
        // prompt. Once detected hears the agree phrase and sets iAgreePlaying it returns 6, so the
        // next voiceByDetectPosition call runs commitMethod instead of replaying the prompt.
        return iAgreePlaying ? 6 : 5;
    }

    private void voiceByDetectPosition() {
        // Stops any clip and listening first, so prompts never overlap and the recogniser is not
        // running while a prompt plays; assetsPlayComplete restarts listening once the prompt
        // ends.
        mainActivity.audioController.stopPlaying();
        stopDetecting();
        if (voiceControl()) {
            // LC2 to LC6 prompt rows 0 to 4 and LC7 prompts the agree phrase. At step 6 no clip is
            // played and commitMethod runs directly.
            if (firstVoicePlayed) {
                detectPosition = realPosition();
                if (detectPosition == 0) {
                    mainActivity.audioController.playFromAssets("voices/LC2");
                } else if (detectPosition == 1) {
                    mainActivity.audioController.playFromAssets("voices/LC3");
                } else if (detectPosition == 2) {
                    mainActivity.audioController.playFromAssets("voices/LC4");
                } else if (detectPosition == 3) {
                    mainActivity.audioController.playFromAssets("voices/LC5");
                } else if (detectPosition == 4) {
                    mainActivity.audioController.playFromAssets("voices/LC6");
                } else if (detectPosition == 5) {
                    mainActivity.audioController.playFromAssets("voices/LC7");
                } else if (detectPosition == 6) {
                    commitMethod();
                }
            } else {
                // A tap before the intro finishes skips it. firstVoicePlayed is set before the
                // call back into this method, so that call takes the prompt branch and the
                // recursion is one level deep.
                if(checkerClicked){
                    firstVoicePlayed = true;
                    voiceByDetectPosition();
                }else{
                    mainActivity.audioController.playFromAssets("voices/LC1");
                }
            }
        } else {
            // In tap mode only the LCN1 clip is played, and no listening follows.
            mainActivity.audioController.playFromAssets("voices/LCN1");
        }
    }

    @Override
    public void assetsPlayStarted() {
    }

    @Override
    public void resumeAfterTimer() {
        super.resumeAfterTimer();
        hideAnimatingViews();
        voiceByDetectPosition();
    }

    @Override
    public void assetsPlayComplete() {
        if (voiceControl()) {
            if (thankYouPlayed) {
                thankYouPlayed = false;
            } else if (!firstVoicePlayed) {
                firstVoicePlayed = true;
                voiceByDetectPosition();
            } else {
                // detectPosition is 5 during the agree prompt, which has no highlight frame, so
                // only 0 to 4 index animatingViews.
                if (detectPosition >= 0 && detectPosition < animatingViews.length) {
                    animatingViews[detectPosition].setVisibility(View.VISIBLE);
                }
                startDetecting();
            }
        } else {
            // Tap mode only highlights the first unchecked row; listening is not started here.
            showAnimatingViews();
        }
    }

    /**
     * These listener callbacks are left empty; this screen reacts to speech through detected and
     * onLineDecodingResult instead.
     */
    @Override
    public void playComplete() {
    }

    @Override
    public void decodingResult(String result) {
    }

    @Override
    public void onSpeechComplete() {
    }

    @Override
    public void onSpeechDetectorResult(String result) {
    }

    @Override
    public void onSpeechNoStarted() {
    }

    @Override
    public void speech(boolean value) {
    }

    // Highlights the already spoken prefix of the current statement.
    @Override
    public void onLineDecodingResult(String result) {
        super.onLineDecodingResult(result);
        // Within each step the phrases are tried longest first. Each shorter phrase is a substring
        // of the longer ones, so the first hit is the longest part heard. The number is its
        // character count, e.g. "i'm older than eighteen" gives 23.
        if (detectPosition == 0) {
            if (result.contains("i'm older than eighteen years of age and i don't suffer from a series mental")) {
                setSpannable(detectPosition, 76);
            } else if (result.contains("i'm older than eighteen years of age and i don't suffer from a series")) {
                setSpannable(detectPosition, 69);
            } else if (result.contains("i'm older than eighteen years of age and i don't suffer from")) {
                setSpannable(detectPosition, 60);
            } else if (result.contains("i'm older than eighteen years of age and i don't suffer")) {
                setSpannable(detectPosition, 55);
            } else if (result.contains("i'm older than eighteen years of age and i don't")) {
                setSpannable(detectPosition, 48);
            } else if (result.contains("i'm older than eighteen years of age and")) {
                setSpannable(detectPosition, 40);
            } else if (result.contains("i'm older than eighteen years of age")) {
                setSpannable(detectPosition, 36);
            } else if (result.contains("i'm older than eighteen years")) {
                setSpannable(detectPosition, 29);
            } else if (result.contains("i'm older than eighteen")) {
                setSpannable(detectPosition, 23);
            } else if (result.contains("i'm older than")) {
                setSpannable(detectPosition, 14);
            } else if (result.contains("i'm older")) {
                setSpannable(detectPosition, 9);
            } else if (result.contains("i'm")) {
                setSpannable(detectPosition, 3);
            }
        } else if (detectPosition == 1) {
            if (result.contains("i understand that this is a complimentary medicine")) {
                setSpannable(detectPosition, 50);
            } else if (result.contains("i understand that this is a complimentary")) {
                setSpannable(detectPosition, 41);
            } else if (result.contains("i understand that this is a")) {
                setSpannable(detectPosition, 27);
            } else if (result.contains("i understand that this is")) {
                setSpannable(detectPosition, 25);
            } else if (result.contains("i understand that this")) {
                setSpannable(detectPosition, 22);
            } else if (result.contains("i understand that")) {
                setSpannable(detectPosition, 17);
            } else if (result.contains("i understand")) {
                setSpannable(detectPosition, 12);
            }
        } else if (detectPosition == 2) {
            if (result.contains("i'm willing to provide the name of my")) {
                setSpannable(detectPosition, 37);
            } else if (result.contains("i'm willing to provide the name of")) {
                setSpannable(detectPosition, 34);
            } else if (result.contains("i'm willing to provide the name")) {
                setSpannable(detectPosition, 31);
            } else if (result.contains("i'm willing to provide the")) {
                setSpannable(detectPosition, 26);
            } else if (result.contains("i'm willing to provide")) {
                setSpannable(detectPosition, 22);
            } else if (result.contains("i'm willing to")) {
                setSpannable(detectPosition, 14);
            } else if (result.contains("i'm willing")) {
                setSpannable(detectPosition, 11);
            }
        } else if (detectPosition == 3) {
            if (result.contains("i understand that my personal information will remain")) {
                setSpannable(detectPosition, 53);
            } else if (result.contains("i understand that my personal information will")) {
                setSpannable(detectPosition, 46);
            } else if (result.contains("i understand that my personal information")) {
                setSpannable(detectPosition, 41);
            } else if (result.contains("i understand that my personal")) {
                setSpannable(detectPosition, 29);
            } else if (result.contains("i understand that my")) {
                setSpannable(detectPosition, 20);
            } else if (result.contains("i understand that")) {
                setSpannable(detectPosition, 17);
            } else if (result.contains("i understand")) {
                setSpannable(detectPosition, 12);
            }
        } else if (detectPosition == 4) {
            if (result.contains("i understand that my full attention is required for this")) {
                setSpannable(detectPosition, 56);
            } else if (result.contains("i understand that my full attention is required for")) {
                setSpannable(detectPosition, 51);
            } else if (result.contains("i understand that my full attention is required")) {
                setSpannable(detectPosition, 47);
            } else if (result.contains("i understand that my full attention is")) {
                setSpannable(detectPosition, 38);
            } else if (result.contains("i understand that my full attention")) {
                setSpannable(detectPosition, 35);
            } else if (result.contains("i understand that my full")) {
                setSpannable(detectPosition, 25);
            } else if (result.contains("i understand that my")) {
                setSpannable(detectPosition, 20);
            } else if (result.contains("i understand that")) {
                setSpannable(detectPosition, 17);
            } else if (result.contains("i understand")) {
                setSpannable(detectPosition, 12);
            }
        } else if (detectPosition == 5) {
            if (result.contains("i agree to undergo the") || result.contains("eye agree to undergo the") ||
                    result.contains("eye green to undergo the") || result.contains("i green to undergo the")) {
                setSpannableIAgree(R.string.lets_commit_screen_say_agree_tv, 22);
            } else if (result.contains("i agree to undergo") || result.contains("eye agree to undergo") ||
                    result.contains("eye green to undergo") || result.contains("i green to undergo")) {
                setSpannableIAgree(R.string.lets_commit_screen_say_agree_tv, 18);
            } else if (result.contains("i agree to") || result.contains("eye agree to") ||
                    result.contains("eye green to") || result.contains("i green to")) {
                setSpannableIAgree(R.string.lets_commit_screen_say_agree_tv, 10);
            } else if (result.contains("i agree") || result.contains("eye agree") ||
                    result.contains("eye green") || result.contains("i green")) {
                setSpannableIAgree(R.string.lets_commit_screen_say_agree_tv, 7);
            }
        }
    }

    /**
     * Rebuilds the agree text from the string resource with its first length characters green.
     * Each call replaces the previous span, so only the latest partial match is coloured.
     */
    public void setSpannableIAgree(int stringRes, int length) {
        String text = mainActivity.getResources().getString(stringRes);
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Colors.greenChooserColor), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        undergoTV.setText(spannable);
    }

    /**
     * Rebuilds the row's text from questionsText with the first length characters in the checked
     * green. Starting from the plain string each time keeps only the latest match coloured.
     */
    public void setSpannable(int position, int length) {
        Spannable spannable = new SpannableString(questionsText[position]);
        spannable.setSpan(new ForegroundColorSpan(Colors.greenChooserColor), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        questions[position].setText(spannable);
    }
}
