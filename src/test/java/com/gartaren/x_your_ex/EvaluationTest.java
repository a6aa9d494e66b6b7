package com.gartaren.x_your_ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gartaren.x_your_ex.statics.Colors;
import com.gartaren.x_your_ex.statics.Strings;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * Job 9: the free evaluation, DiagnosisScreen -> 10 questions -> 4 sentences read aloud ->
 * playback -> the result band on BuyScreen.
 */
public class EvaluationTest extends AppTest {

    private static final int YES = 0, NO = 2;

    @Test
    public void answersAndFourReadSentencesGiveTheResultBand() throws Exception {
        final List<DataSource> played = Collections.synchronizedList(new ArrayList<DataSource>());
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        MultiScreenConstructor screens = startOnDiagnosis();
        // Yes counts 2, so 3 + 1 Yes give 8: moderate.
        answer(YES, YES, YES, NO, NO, NO, NO, NO, NO, YES);
        say("free_record1");
        tap(screens.continueButton);
        waitForScreen(screens.RecordScreen);
        assertEquals("Dana", screens.rs_nameTV.getText().toString());
        for (int i = 0; i < 4; i++) {
            String sentence = Strings.freeRecords[i];
            waitFor(() -> sentence.equals(screens.rs_bodyTV.getText().toString()), 10000);
            waitFor(() -> screens.rs_bodyTV.getCurrentTextColor() == Colors.darkGreen, 30000);
            // The end of speech reported just after the match: the sentence still counts once.
            if (i == 0) activity.audioController.onSpeechComplete();
            if (i < 3) say("free_record" + (i + 2));
        }
        waitForScreen(screens.BuyScreen);
        assertTrue(screens.buy_bodyTV.getText().toString().contains(" moderate level"));
        for (int i = 1; i <= 4; i++) {
            File wav = new File(activity.getFilesDir(), "freePath" + i + ".wav");
            assertTrue(wav.length() > 16000);
            assertTrue(played.contains(DataSource.toDataSource(wav.getPath())));
        }
        waitFor(() -> sent(80, 165, "8"), 10000);

        // Closed on NotBuyScreen after a Buy that the store left unpaid, the app shows the same
        // band again and sends the same value.
        tap(screens.buy_settingsButton);
        waitForScreen(screens.NotBuyScreen);
        activity.onPause();
        synchronized (server.batches) {
            server.batches.clear();
        }
        start();
        waitForScreen(activity.multiScreenConstructor.BuyScreen);
        assertTrue(activity.multiScreenConstructor.buy_bodyTV.getText().toString().contains(" moderate level"));
        waitFor(() -> sent(80, 165, "8"), 10000);
    }

    @Test
    public void answersTakenBackDoNotCountAndAnUnmatchedSentenceIsNotPassed() throws Exception {
        MultiScreenConstructor screens = startOnDiagnosis();
        answer(YES);
        tap(screens.ss_backArrow);
        waitFor(() -> screens.ss_leftChecker.getVisibility() == View.VISIBLE, 10000);
        assertEquals(0, activity.getQuestionResult());
        answer(NO, NO, NO, NO, NO, NO, NO, NO, NO, YES);
        assertEquals(2, activity.getQuestionResult());
        tap(screens.ss_backArrow);
        answer(NO);
        assertEquals(0, activity.getQuestionResult());

        say("free_record_wrong");
        tap(screens.continueButton);
        // A sentence not passed is recorded again into the same file once the prompt after it has
        // played (at once here, where its sound is absent), 36 ms after the recording stopped: the
        // clock moves in shorter steps until that stop has written the WAV's header.
        File wav = new File(activity.getFilesDir(), "freePath1.wav");
        long end = System.currentTimeMillis() + 30000;
        while (wavDataSize(wav) == 0) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle(10);
        }
        assertTrue(screens.RecordScreen.isOnPreview());
        assertTrue(wav.length() > 16000);
        waitFor(() -> sent(80, 500, ""), 30000);
        assertFalse(sent(80, 125, ""));
        assertEquals(Strings.freeRecords[0], screens.rs_bodyTV.getText().toString());
    }

    /**
     * The data size in a WAV's header, 0 while it is being recorded.
     */
    private static int wavDataSize(File wav) throws IOException {
        if (wav.length() < 44) return 0;
        try (RandomAccessFile file = new RandomAccessFile(wav, "r")) {
            file.seek(40);
            return Integer.reverseBytes(file.readInt());
        }
    }

    /**
     * A result saved when the app paused on BuyScreen is shown again after a restart, and a
     * pause after that restart keeps it.
     */
    @Test
    public void theSavedResultSurvivesPausesAndRestartsOnBuyScreen() {
        prefs().edit().putInt("the_master_first_screen", 5)
                .putInt("the_master_apps_evaluation_result_key", 11).commit();
        start();
        waitForScreen(activity.multiScreenConstructor.BuyScreen);
        activity.onPause();
        start();
        waitForScreen(activity.multiScreenConstructor.BuyScreen);
        assertTrue(activity.multiScreenConstructor.buy_bodyTV.getText().toString().contains(" significant level"));
    }

    private MultiScreenConstructor startOnDiagnosis() {
        prefs().edit().putInt("the_master_first_screen", 4).putString("the_master_user_name", "Dana").commit();
        start();
        MultiScreenConstructor screens = activity.multiScreenConstructor;
        waitForScreen(screens.DiagnosisScreen);
        // Voice control off: only the recorder listens to the microphone.
        if (screens.headerSpeechCheck.isPower()) tap(screens.headerSpeechCheck);
        tap(screens.continueButton);
        waitForScreen(screens.StartScreen);
        detachGraphSurface();
        return screens;
    }

    /**
     * Taps Yes, Somewhat or No on each question in turn and waits for the next one (or, after the
     * last, for Continue).
     */
    private void answer(int... answers) {
        MultiScreenConstructor screens = activity.multiScreenConstructor;
        View[] checkers = {screens.ss_leftChecker, screens.ss_centerChecker, screens.ss_rightChecker};
        for (int answer : answers) {
            tap(checkers[answer]);
            final boolean slides = checkers[0].getVisibility() != View.VISIBLE;
            waitFor(() -> (slides ? checkers[0] : screens.continueButton).getVisibility() == View.VISIBLE, 10000);
        }
    }
}
