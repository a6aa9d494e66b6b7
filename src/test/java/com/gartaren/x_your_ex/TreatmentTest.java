/*
 * Robolectric tests that walk a paid lesson screen by screen: start video, pain slider,
 * questionnaire, recording sessions, neutralisation, end videos. startTreatment must run first,
 * because it writes the lesson's host videos, sets the lesson, reaches the start video and fills
 * screens, which the other helpers read. The helpers drive the flow by hand: they fire VideoView
 * listeners, dispatch touches, speak phrases and tap. Checks cover screen changes, header text,
 * messages via the base class's sent and sendsDone, logged app events and the wav files recorded.
 * Each helper waits for the screen the previous one leads to, so they must be called in flow
 * order.
 */
package com.gartaren.x_your_ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.appevents.AppEventsLogger;
import com.gartaren.x_your_ex.logic.TreatmentInstructor;
import com.gartaren.x_your_ex.logic.download.DownloadVideoController;
import com.gartaren.x_your_ex.statics.Colors;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;


/**
 * The paid treatment: its start video, the pain slider, the questionnaire, the recording sessions
 * and the end of the treatment. Each test begins paid ("the_master_free" false) at its lesson,
 * with that lesson's videos on the video host.
 */
public class TreatmentTest extends AppTest {

    /**
     * This stays null until startTreatment assigns it.
     */
    private MultiScreenConstructor screens;

    /**
     * Starts paid at the lesson, turns voice control on or off with the header toggle and goes on
     * from FlightModeScreen to the treatment's start video.
     */
    private void startTreatment(int lesson, String[] lessonVideos, boolean voiceControl) throws IOException {
        // Each host file holds "video " plus its name, so a played or downloaded copy can be
        // matched to its source.
        for (String name : lessonVideos) {
            Files.write(new File(videos, name + ".mp4").toPath(), ("video " + name).getBytes());
        }
        prefs().edit().putBoolean("the_master_free", false).putInt("the_master_cur_lesson", lesson).commit();
        start();
        screens = activity.multiScreenConstructor;
        waitForScreen(screens.FlightModeScreen);
        // The header toggle flips state on each tap, so it is tapped only when it differs from the
        // wanted setting.
        if (screens.headerSpeechCheck.isPower() != voiceControl) tap(screens.headerSpeechCheck);
        tap(screens.fms_continueButton);
        waitForScreen(screens.VideoScreen);
    }

    private VideoView videoView() {
        // Reads the video screen's private "videoView" field by reflection.
        return ReflectionHelpers.getField(activity.videoScreen, "videoView");
    }

    private String videoFile(String name) {
        // The app plays the downloaded copy in its files dir, and this is the path the tests
        // compare against.
        return new File(activity.getFilesDir(), name + ".mp4").getPath();
    }

    /**
     * The video is prepared and plays to its end.
     */
    private void playToEnd() {
        // As in StartTest, preparation and completion are fired by hand on the shadow. Each idle
        // lets the app react before the next step.
        ShadowVideoView video = shadowOf(videoView());
        video.setDuration(60000);
        video.getOnPreparedListener().onPrepared(null);
        idle(500);
        video.getOnCompletionListener().onCompletion(null);
        idle(1000);
    }

    /**
     * Down, move and up over 100 ms at x 10. Passing the same y twice gives a tap, and different
     * values give a vertical drag.
     */
    private void touch(View view, float y1, float y2) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, y2, 0));
        idle(500);
    }

    /**
     * The start video plays to its end, and Continue leads to the pain slider.
     */
    private void toSlider() {
        playToEnd();
        tap(screens.continueButton);
        waitForScreen(screens.SliderPainScreen);
    }

    /**
     * From the start video through the slider to the questionnaire, whose five questions, shown
     * in turn, get Yes, Somewhat, No, Yes, Somewhat; or the first, by voice, No.
     */
    private void answerQuestionnaire(boolean firstByVoice) throws IOException {
        toSlider();
        tap(screens.continueButton);
        waitForScreen(screens.StartScreen);
        detachGraphSurface();
        String[] questions = activity.getResources().getStringArray(R.array.questions);
        // Answer i uses checker i % 3. For i 0 to 4 that is left, center, right, left, center,
        // which gives Yes, Somewhat, No, Yes, Somewhat.
        View[] answers = {screens.ss_leftChecker, screens.ss_centerChecker, screens.ss_rightChecker};
        if (firstByVoice) {
            say("no");
            // Saying "no" answers question 0, and the loop then starts at question 1 once it is
            // shown with its checkers back.
            waitFor(() -> screens.ss_questionTV.getText().toString().equals(questions[1])
                    && screens.ss_leftChecker.getVisibility() == View.VISIBLE, 20000);
        }
        for (int i = firstByVoice ? 1 : 0; i < questions.length; i++) {
            assertEquals(questions[i], screens.ss_questionTV.getText().toString());
            // Continue stays hidden while any question is unanswered.
            assertFalse(screens.continueButton.getVisibility() == View.VISIBLE);
            sendsDone();
            tap(answers[i % 3]);
            // The checkers reappearing marks that the next question is on screen.
            waitFor(() -> screens.ss_leftChecker.getVisibility() == View.VISIBLE, 10000);
        }
        // After the fifth answer, Continue appears.
        waitFor(() -> screens.continueButton.getVisibility() == View.VISIBLE, 10000);
    }

    /**
     * Like waitFor where no speech is decoded: the clock moves on a second at a time, with a
     * moment for the recorder's and the native pick's threads in between.
     */
    private void skipUntil(BooleanSupplier condition, long ms) throws InterruptedException {
        // Each round adds 1000 ms of simulated time and fails once ms is reached; for example,
        // 30000 allows 30 rounds. The 10 ms real sleep gives background threads time to run.
        for (long time = 0; !condition.getAsBoolean(); time += 1000) {
            assertTrue("timed out", time < ms);
            Thread.sleep(10);
            idle(1000);
        }
    }

    /**
     * The record screen shows the sentence in green: its recording was decoded and matched.
     */
    private boolean green(String sentence) {
        // Both the text and the dark green colour must match.
        return screens.rs_bodyTV.getText().toString().equals(sentence)
                && screens.rs_bodyTV.getCurrentTextColor() == Colors.darkGreen;
    }

    private void assertSessions(int... colors) {
        // colors[i] is the expected colour of session i, so at least four values are needed.
        TextView[] sessions = {screens.rs_sessionTV1, screens.rs_sessionTV2, screens.rs_sessionTV3, screens.rs_sessionTV4};
        for (int i = 0; i < sessions.length; i++) {
            assertEquals(colors[i], sessions[i].getCurrentTextColor());
        }
    }

    @Test
    public void startVideoPlaysTheLessonsDownloadedFileAndPausesByTouch() throws IOException {
        // Lesson 0 is shown as Treatment 1 and uses the savedLinksTr1 files.
        startTreatment(0, DownloadVideoController.savedLinksTr1, false);
        assertEquals("Treatment 1", screens.headerText.getText().toString());
        VideoView view = videoView();
        assertEquals(videoFile("img_5809"), shadowOf(view).getVideoPath());
        assertEquals("video img_5809", new String(Files.readAllBytes(new File(videoFile("img_5809")).toPath())));

        shadowOf(view).setDuration(60000);
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        assertTrue(view.isPlaying());
        // sendsDone is called before each action whose message is checked next.
        sendsDone();
        // An equal start and end y makes this a tap, which pauses the video and shows the round
        // play button.
        touch(view, 10, 10);
        assertFalse(view.isPlaying());
        assertEquals(View.VISIBLE, screens.vs_circlePlayButton.getVisibility());
        // Pausing sends code 35 under 110, and resuming sends 37.
        waitFor(() -> sent(110, 35, ""), 10000);
        sendsDone();
        touch(view, 10, 10);
        assertTrue(view.isPlaying());
        waitFor(() -> sent(110, 37, ""), 10000);

        // Completion shows Continue, which leads to the slider.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        idle(500);
        tap(screens.continueButton);
        waitForScreen(screens.SliderPainScreen);
        assertTrue(AppEventsLogger.loggedEvents.contains("Treatment 1 start video"));
    }

    @Test
    public void painLevelIsSetByVoiceOrDragAndSent() throws IOException {
        // Voice control is on so that the spoken level is heard.
        startTreatment(0, DownloadVideoController.savedLinksTr1, true);
        toSlider();
        assertEquals("Pain Level", screens.headerText.getText().toString());
        say("intermediate_pain");
        waitFor(() -> sent(120, 5, "2\""), 20000);
        sendsDone();

        View slider = screens.sps_sliderView.getSliderLayout();
        // The drag runs from 10 px above the bottom to y 0, the slider's top, which the test
        // expects to be sent as 5.0.
        touch(slider, slider.getHeight() - 10, 0);
        waitFor(() -> sent(120, 5, "5.0"), 10000);
        sendsDone();
        tap(screens.continueButton);
        waitForScreen(screens.StartScreen);
        assertTrue(AppEventsLogger.loggedEvents.contains("Treatment 1 pain level"));
        // Leaving the slider for the questionnaire sends code 10 under 120.
        waitFor(() -> sent(120, 10, ""), 10000);
    }

    @Test
    public void treatmentQuestionnaireAsksFiveQuestionsThenRecords() throws IOException {
        startTreatment(0, DownloadVideoController.savedLinksTr1, true);
        answerQuestionnaire(true);
        assertEquals("Treatment 1", screens.headerText.getText().toString());
        assertEquals(5, activity.getResources().getStringArray(R.array.questions).length);
        sendsDone();
        tap(screens.continueButton);
        waitForScreen(screens.RecordScreen);
        assertTrue(AppEventsLogger.loggedEvents.contains("Treatment 1 questioner done"));
        // The answers go out under 130 with codes 15 to 55 in steps of 10: NO (by voice), then
        // SOME, NO, YES, SOME from the checkers. Code 80 follows when the record screen opens.
        waitFor(() -> sent(130, 15, "NO") && sent(130, 25, "SOME") && sent(130, 35, "NO")
                && sent(130, 45, "YES") && sent(130, 55, "SOME") && sent(130, 80, ""), 10000);
    }

    @Test
    public void recordingSessionsSaveEachSentenceCheckedBySpeech() throws Exception {
        startTreatment(0, DownloadVideoController.savedLinksTr1, false);
        answerQuestionnaire(false);
        // The instructor is kept so the current step and set can be read later.
        TreatmentInstructor instructor = activity.recordScreen.getRecordScreenLogic().getTreatmentController().getTreatmentInstructor();
        say("free_record1");
        tap(screens.continueButton);
        waitForScreen(screens.RecordScreen);
        assertEquals("Treatment 1", screens.headerText.getText().toString());
        waitFor(() -> green("It's OK with me that the moon is white."), 30000);
        File test = new File(activity.getFilesDir(), "ClientRecord_Treatment_1_Session_0_Steep_0.wav");
        // The recording must exceed a 44-byte WAV header plus 32000 bytes of audio.
        assertTrue(test.length() > 44 + 32000);
        // The lesson's own sentence: another one is refused, and the step is recorded again.
        say("treatment_miss_think");
        waitFor(() -> green("It's OK for me to think of my Ex."), 40000);
        say("treatment_miss");
        waitFor(() -> green("It's OK for me to miss my Ex."), 30000);
        // After the matched step, code 500 is sent under 140.
        waitFor(() -> sent(140, 500, ""), 10000);
        // Session 0 is done (black), session 1 is current (green), and the rest are pending (light
        // gray).
        assertSessions(Color.BLACK, Colors.greenColor, Color.LTGRAY, Color.LTGRAY);

        // The other steps through the code's own test path; a pause holds the step until play.
        activity.testNoRecords = true;
        // testNoRecords lets skipUntil advance the steps without decoded speech.
        skipUntil(() -> screens.rs_bodyTV.getText().toString().equals("It's OK for me to feel alone."), 30000);
        tap(screens.playPauseView);
        // While paused, 30 seconds pass and both the sentence and step 3 stay unchanged.
        idle(30000);
        assertEquals("It's OK for me to feel alone.", screens.rs_bodyTV.getText().toString());
        assertEquals(3, instructor.getCurSteep());
        tap(screens.playPauseView);
        // Set 1 holds the children of the step the native pick chose from set 0.
        skipUntil(() -> instructor.getCurSteepSet() == 1, 60000);
        assertSessions(Color.BLACK, Color.BLACK, Colors.greenColor, Color.LTGRAY);
        // When the sessions end, the neutralisation video "treatment" plays.
        skipUntil(() -> screens.VideoScreen.isOnPreview(), 120000);
        assertEquals(videoFile("treatment"), shadowOf(videoView()).getVideoPath());
        // Sessions 0 to 3 have 2, 6, 4 and 3 steps. Each step's file must hold more than the
        // 44-byte header, 15 files in all.
        int[] steps = {2, 6, 4, 3};
        for (int session = 0; session < steps.length; session++) {
            for (int step = 0; step < steps[session]; step++) {
                String name = "ClientRecord_Treatment_1_Session_" + session + "_Steep_" + step + ".wav";
                assertTrue(name, new File(activity.getFilesDir(), name).length() > 44);
            }
        }
        assertTrue(AppEventsLogger.loggedEvents.containsAll(Arrays.asList("S1_1 done", "S2_1 done", "S3_1 done")));
    }

    @Test
    public void neutralisationLastSessionAndClosingVideoEndTheCourse() throws Exception {
        // Lesson 3 is Treatment 4. Recording is skipped from the start, so the sessions run on
        // simulated time.
        startTreatment(3, DownloadVideoController.savedLinksTr4, false);
        activity.testNoRecords = true;
        answerQuestionnaire(false);
        tap(screens.continueButton);
        waitForScreen(screens.RecordScreen);
        skipUntil(() -> screens.VideoScreen.isOnPreview(), 180000);
        assertEquals(videoFile("treatment2"), shadowOf(videoView()).getVideoPath());
        // Recording is switched back on for the last session, whose file is checked below.
        activity.testNoRecords = false;
        playToEnd();
        assertEquals(View.VISIBLE, screens.vs_circlePlayButton.getVisibility());
        assertTrue(AppEventsLogger.loggedEvents.contains("Treatment 4 neutralization video"));

        // The neutralisation sound, then the last session on the same record screen.
        say("treatment_live");
        tap(screens.vs_circlePlayButton);
        waitForScreen(screens.RecordScreen);
        assertTrue(AppEventsLogger.loggedEvents.contains("Treatment 4 neutralization sound"));
        // The first three sessions are done and the fourth is current.
        assertSessions(Color.BLACK, Color.BLACK, Color.BLACK, Colors.greenColor);
        waitFor(() -> green("It's OK for me to live without my Ex."), 30000);
        waitFor(() -> screens.VideoScreen.isOnPreview(), 20000);
        // The last session's recording is saved under session index 4.
        assertTrue(new File(activity.getFilesDir(), "ClientRecord_Treatment_4_Session_4_Steep_0.wav").length() > 44);
        assertTrue(AppEventsLogger.loggedEvents.contains("S4_4 done"));

        // The end video, then the closing video, then the course's last pain level.
        assertEquals(videoFile("img_5816"), shadowOf(videoView()).getVideoPath());
        playToEnd();
        assertEquals(videoFile("InstructorClosing"), shadowOf(videoView()).getVideoPath());
        playToEnd();
        waitForScreen(screens.SliderPainScreen);
        // After the closing video, the static lesson counter reads 4.
        assertEquals(4, TreatmentInstructor.lesson);
    }

    @Test
    public void endVideoOfAnEarlierLessonContinuesToTheNextTreatment() throws IOException {
        // Lesson 1 is Treatment 2, whose end video is img_5812.
        startTreatment(1, DownloadVideoController.savedLinksTr2, false);
        toSlider();
        // As the record screen does when the lesson's last session has ended.
        activity.recordScreen.onEndTreatment(1);
        waitForScreen(screens.VideoScreen);
        assertEquals("Treatment 2", screens.headerText.getText().toString());
        assertEquals(videoFile("img_5812"), shadowOf(videoView()).getVideoPath());
        // Continue stays hidden until the end video finishes.
        assertFalse(screens.continueButton.getVisibility() == View.VISIBLE);
        playToEnd();
        tap(screens.continueButton);
        waitForScreen(screens.TimeToNextTreatment);
        assertTrue(AppEventsLogger.loggedEvents.contains("Treatment 2 end video"));
        // Finishing the lesson stores a finish time; a default of 0 makes an unset value fail the
        // check.
        assertTrue(prefs().getLong("GartaRen_TimeFinishedLastTreatment_long", 0) > 0);
    }
}
