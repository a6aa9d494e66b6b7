/*
 * Drives MainActivity's onboarding screens under Robolectric, by touch and by speech, and checks
 * what each screen shows and which screen comes next. A test reaches its first screen in one of
 * two ways: it walks from MainScreen through toVoiceControlScreen, or it writes
 * the_master_first_screen into the preferences before start, as toLetsCommitScreen does. Speech
 * goes in through say. Its effect is read from log counts: "voice decoder" entries carry the
 * decoded phrase, and "audio record" entries naming voices/GN1 mark the say-again prompt. Views
 * are found by walking the decor view's tree in child order. touch sends a down and up pair
 * through the window, so the view that wins hit testing at the target's centre gets the event.
 */
package com.gartaren.x_your_ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.gartaren.x_your_ex.views.CustomSpinner;
import com.gartaren.x_your_ex.views.EditTextBackEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import main.java.com.gartaren.views.tm.TMBorderView;

/**
 * The first steps of a new user: MainScreen, the welcome video, voice control, the terms, the
 * personal information and the commitment.
 */
public class OnboardingTest extends AppTest {

    @Test
    public void mainScreenListsTheStepsAndTheWatchedWelcomeVideoEnablesContinue() {
        // With no first-screen preference written beforehand, start opens on MainScreen.
        start();
        MultiScreenConstructor screens = activity.multiScreenConstructor;
        waitForScreen(screens.MainScreen);
        assertEquals(activity.getString(R.string.main_header_text), text(R.id.header_tv));
        // Each listed step is two TextViews, a number and a text, so the pair is joined before
        // comparing. The third and fourth rows use main_4text and main_5text.
        assertEquals("1. " + activity.getString(R.string.main_1text), text(R.id.n1) + text(R.id.t1));
        assertEquals("2. " + activity.getString(R.string.main_2text), text(R.id.n2) + text(R.id.t2));
        assertEquals("3. " + activity.getString(R.string.main_4text), text(R.id.n3) + text(R.id.t3));
        assertEquals("4. " + activity.getString(R.string.main_5text), text(R.id.n4) + text(R.id.t4));
        assertEquals("Continue", screens.continueButtonText.getText().toString());

        tap(screens.continueButton);
        waitForScreen(screens.VideoScreen);
        // The VideoView with a completion listener is the one VideoScreen set up, so firing its
        // callbacks below acts on the screen's own player.
        ShadowVideoView video = welcomeVideo();
        assertEquals("android.resource://" + activity.getPackageName() + "/raw/main", video.getVideoPath());
        // Continue stays hidden until the video completes, and on this screen the back button is
        // relabelled Replay.
        assertEquals(View.INVISIBLE, screens.continueButton.getVisibility());
        assertEquals("Replay", screens.backButtonText.getText().toString());
        // The test fires the prepared and completion callbacks itself, giving a 60000 ms duration
        // first. Preparing must start playback.
        video.setDuration(60000);
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Completion alone makes Continue visible.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, screens.continueButton.getVisibility());
        // After 3 seconds idle, Replay pauses playback. A further onPrepared starts it again, and
        // Continue stays visible through the replay.
        idle(3000);
        tap(screens.backButton);
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, screens.continueButton.getVisibility());

        tap(screens.continueButton);
        waitForScreen(screens.VoiceControlScreen);
    }

    @Test
    public void voiceControlIsChosenBySpeechAfterAnUnmatchedPhraseAndTheTermsAreAgreedAloud() throws Exception {
        // On VoiceControlScreen the header toggle is on and the online decoder is already
        // listening, before any tap.
        MultiScreenConstructor screens = toVoiceControlScreen();
        assertTrue(listening());
        assertTrue(screens.headerSpeechCheck.isPower());

        // Not a phrase this screen lists: the "say again" prompt plays and listening goes on.
        say("i_agree_to_these");
        // The wait ends once the "voice decoder" tag has logged the heard phrase, or after 15
        // seconds. Only then is the screen's reaction checked.
        waitFor(() -> logged("voice decoder", "i agree to these") > 0, 15000);
        assertTrue(logged("audio record", "voices/GN1") > 0);
        assertTrue(screens.VoiceControlScreen.isOnPreview());
        assertTrue(listening());

        // voice_control is a phrase this screen accepts: it moves to TermsScreen with voice
        // control left on.
        say("voice_control");
        waitForScreen(screens.TermsScreen);
        assertTrue(screens.headerSpeechCheck.isPower());
        // Continue stays hidden until the terms are agreed, and listening resumes on the new
        // screen within 5 seconds.
        assertEquals(View.INVISIBLE, screens.continueButton.getVisibility());
        waitFor(this::listening, 5000);

        // "continue" before the tick does not move on, and listening goes on.
        say("continue");
        waitFor(() -> logged("voice decoder", "continue") > 0, 15000);
        // The extra 2 seconds give the screen time to act on "continue" before the test asserts
        // that it stayed.
        idle(2000);
        assertTrue(screens.TermsScreen.isOnPreview());
        assertTrue(listening());
        // The agree phrase alone reaches PersonalInformationScreen, with no Continue tap.
        say("i_agree_to_these");
        waitForScreen(screens.PersonalInformationScreen);
    }

    @Test
    public void noVoiceControlByTouchTermsContinueOnlyWhenTickedAndTheHeaderToggleStartsListening() {
        MultiScreenConstructor screens = toVoiceControlScreen();
        // Choosing no voice control by touch leaves the header toggle off and the decoder idle on
        // TermsScreen.
        tap(noVoiceControlButton());
        waitForScreen(screens.TermsScreen);
        assertFalse(screens.headerSpeechCheck.isPower());
        assertFalse(listening());
        assertEquals(View.INVISIBLE, screens.continueButton.getVisibility());

        // Each touch on ts_checkBox flips Continue between visible and hidden.
        touch(screens.ts_checkBox);
        assertEquals(View.VISIBLE, screens.continueButton.getVisibility());
        touch(screens.ts_checkBox);
        assertEquals(View.INVISIBLE, screens.continueButton.getVisibility());

        // The header toggle drives listening directly: switching it on starts the decoder and
        // switching it off stops it.
        tap(screens.headerSpeechCheck);
        assertTrue(screens.headerSpeechCheck.isPower());
        assertTrue(listening());
        tap(screens.headerSpeechCheck);
        assertFalse(listening());

        // This is the third touch on the box, an odd count, so the terms end ticked and Continue
        // is shown.
        touch(screens.ts_checkBox);
        tap(screens.continueButton);
        waitForScreen(screens.PersonalInformationScreen);
    }

    @Test
    public void personalInformationMarksMissingFieldsRedAndContinuesOnceAllAreGiven() {
        // Writing 1 to the_master_first_screen before start opens the activity at
        // PersonalInformationScreen.
        prefs().edit().putInt("the_master_first_screen", 1).apply();
        start();
        MultiScreenConstructor screens = activity.multiScreenConstructor;
        waitForScreen(screens.PersonalInformationScreen);
        // Continue with nothing filled makes four TMBorderView borders visible and swaps the male
        // icon for its red image.
        tap(screens.continueButton);
        assertEquals(4, redBorders());
        assertEquals(R.mipmap.male_red, shadowOf(screens.pis_maleView.getBackground()).getCreatedFromResId());

        // The first EditTextBackEvent in tree order is the name field. A one-letter name does not
        // clear its border even after Done and Continue, while a longer name does, leaving three.
        EditText name = views(EditTextBackEvent.class).get(0);
        name.setText("D");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        tap(screens.continueButton);
        assertEquals(4, redBorders());
        name.setText("Dana");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(3, redBorders());

        // In tree order the spinners are month, day, year and a fourth. For a current year Y, the
        // year list's item 1 reads Y − 18.
        List<CustomSpinner> spinners = views(CustomSpinner.class);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 18),
                spinners.get(2).getAdapter().getItem(1));
        spinners.get(0).setSelection(3);
        spinners.get(1).setSelection(14);
        spinners.get(2).setSelection(1);
        // The idle lets the selections' callbacks run. The date fields together clear one border,
        // so the count goes from three to two.
        idle(100);
        assertEquals(2, redBorders());
        // Choosing female, an entry in the fourth spinner and pis_checkBox2 clears the last two
        // borders. The screen still waits for Continue.
        tap(screens.pis_femaleView);
        spinners.get(3).setSelection(2);
        tap(screens.pis_checkBox2);
        assertEquals(0, redBorders());
        assertTrue(screens.PersonalInformationScreen.isOnPreview());

        // Continue now moves to LetsComitScreen. The wait passes once the typed name appears in
        // the server's recorded batches, within 10 seconds.
        tap(screens.continueButton);
        waitForScreen(screens.LetsComitScreen);
        waitFor(() -> server.batches.toString().contains("Dana"), 10000);
    }

    @Test
    public void letsCommitShowsTheHandsOnceAllFiveAreTickedAndTheHandsCommit() {
        // Before each touch the hands are still hidden, so they appear only after all five
        // statements are ticked.
        MultiScreenConstructor screens = toLetsCommitScreen();
        View[] statements = {screens.lcs_question1, screens.lcs_question2, screens.lcs_question3,
                screens.lcs_question4, screens.lcs_question5};
        for (View statement : statements) {
            assertEquals(View.INVISIBLE, screens.lcs_hands.getVisibility());
            touch(statement);
        }
        assertEquals(View.VISIBLE, screens.lcs_hands.getVisibility());
        touch(statements[2]);
        assertEquals(View.INVISIBLE, screens.lcs_hands.getVisibility());
        // Re-ticking the third statement restores all five, so the hands show again and touching
        // them opens QuestionerScreen.
        touch(statements[2]);

        touch(screens.lcs_hands);
        waitForScreen(screens.QuestionerScreen);
    }

    @Test
    public void letsCommitByVoiceTakesTheStatementsInOrderAndTheAgreePhraseCommits() throws Exception {
        MultiScreenConstructor screens = toLetsCommitScreen();
        // Tapping the header toggle here starts listening.
        tap(screens.headerSpeechCheck);
        assertTrue(listening());
        // The third statement read before the first is not ticked; listening goes on.
        say("willing_to_provide_the_name");
        waitFor(() -> logged("voice decoder", "i'm willing to provide the name of my ex") > 0, 15000);
        assertTrue(listening());
        // A background created from checkbox_off shows that the third statement stayed unticked.
        assertEquals(R.mipmap.checkbox_off, shadowOf(screens.lcs_checker3.getBackground()).getCreatedFromResId());

        // With the first two ticked by touch, the third is accepted by voice. The fourth by touch
        // and the fifth by voice then complete the set and show the hands.
        touch(screens.lcs_question1);
        touch(screens.lcs_question2);
        say("willing_to_provide_the_name");
        waitFor(() -> shadowOf(screens.lcs_checker3.getBackground()).getCreatedFromResId() == R.mipmap.checkbox_on, 15000);
        touch(screens.lcs_question4);
        say("full_attention_is_required");
        waitFor(() -> shadowOf(screens.lcs_checker5.getBackground()).getCreatedFromResId() == R.mipmap.checkbox_on, 15000);
        assertEquals(View.VISIBLE, screens.lcs_hands.getVisibility());
        // The last statement ticked by voice does not commit by itself.
        idle(3000);
        assertTrue(screens.LetsComitScreen.isOnPreview());
        assertTrue(listening());
        // Nor does switching voice control off and on during the agree prompt: it is asked again.
        tap(screens.headerSpeechCheck);
        tap(screens.headerSpeechCheck);
        // Listening resumes within 15 seconds, and the agree phrase then commits to
        // QuestionerScreen.
        waitFor(this::listening, 15000);
        assertTrue(screens.LetsComitScreen.isOnPreview());
        say("i_agree_to_undergo_the_treatment");
        waitForScreen(screens.QuestionerScreen);
    }

    private MultiScreenConstructor toLetsCommitScreen() {
        // Writing 2 to the_master_first_screen opens the activity at LetsComitScreen. Background
        // tasks are drained before waiting for that screen.
        prefs().edit().putInt("the_master_first_screen", 2).apply();
        start();
        waitForBackgroundTasks();
        waitForScreen(activity.multiScreenConstructor.LetsComitScreen);
        return activity.multiScreenConstructor;
    }

    @Test
    public void personalInformationByVoiceTakesTheMonthThenTheWholeDayAfterAnUnmatchedOne() throws Exception {
        prefs().edit().putInt("the_master_first_screen", 1).apply();
        start();
        waitForBackgroundTasks();
        MultiScreenConstructor screens = activity.multiScreenConstructor;
        waitForScreen(screens.PersonalInformationScreen);
        // Speech is switched on and the name is filled by typing. The first spoken word then fills
        // the month spinner.
        tap(screens.headerSpeechCheck);
        EditText name = views(EditTextBackEvent.class).get(0);
        name.setText("Dana");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(listening());
        List<CustomSpinner> spinners = views(CustomSpinner.class);
        say("march");
        // "march" selects position 3 in the month spinner and "fourteen" selects position 14 in
        // the day spinner, while 0 means nothing chosen. Each wait also needs listening to have
        // resumed.
        waitFor(() -> spinners.get(0).getSelectedItemPosition() == 3 && listening(), 15000);

        // A month is no day: the "say again" prompt plays and listening goes on.
        int prompts = logged("audio record", "voices/GN1");
        say("march");
        waitFor(() -> logged("audio record", "voices/GN1") > prompts && listening(), 15000);
        assertEquals(0, spinners.get(1).getSelectedItemPosition());
        say("fourteen");
        waitFor(() -> spinners.get(1).getSelectedItemPosition() == 14 && listening(), 15000);

        // Listening stopped by a touch on the name field: what was said before it is neither
        // taken nor answered with "say again".
        int sayAgain = logged("audio record", "voices/GN1");
        say("fourteen");
        // The wall-clock sleep gives the phrase 3 seconds to be heard before the touch stops
        // listening.
        Thread.sleep(3000);
        touch(name);
        idle(3000);
        assertFalse(listening());
        // An unchanged GN1 count means the pending phrase was dropped rather than answered.
        assertEquals(sayAgain, logged("audio record", "voices/GN1"));
    }

    private int redBorders() {
        // Counts visible TMBorderView instances anywhere in the window. Each visible border marks
        // one field still missing, so the count falls as fields are filled.
        int count = 0;
        for (TMBorderView border : views(TMBorderView.class)) {
            if (border.getVisibility() == View.VISIBLE) count++;
        }
        return count;
    }

    /**
     * A finger on the middle of the view: the touch goes to whatever takes it there.
     */
    private void touch(View view) {
        // The centre is found in window coordinates and the events are dispatched from the decor
        // view. The up event follows the down by 50 ms, and idle(100) lets posted handlers run.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    private TextView noVoiceControlButton() {
        // Matching is by displayed text, so this returns the first TextView in tree order that
        // shows no_voice_control and fails the test if none does.
        for (TextView view : views(TextView.class)) {
            if (view.getText().toString().equals(activity.getString(R.string.no_voice_control))) return view;
        }
        throw new AssertionError("no button");
    }

    private MultiScreenConstructor toVoiceControlScreen() {
        start();
        waitForBackgroundTasks();
        MultiScreenConstructor screens = activity.multiScreenConstructor;
        waitForScreen(screens.MainScreen);
        assertFalse(screens.headerSpeechCheck.isPower());
        tap(screens.continueButton);
        waitForScreen(screens.VideoScreen);
        welcomeVideo().getOnCompletionListener().onCompletion(null);
        tap(screens.continueButton);
        waitForScreen(screens.VoiceControlScreen);
        return screens;
    }

    private boolean listening() {
        // The decoder's power state is read as "listening".
        return activity.voiceDetectController.getOnlineVoiceDecoder().isPower();
    }

    private static int logged(String tag, String text) {
        // Counts entries under the tag whose message contains text. Tests compare counts taken
        // before and after an utterance, because earlier entries from the same test remain.
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) count++;
        }
        return count;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The VideoView that VideoScreen plays in: the one given a completion listener.
     */
    private ShadowVideoView welcomeVideo() {
        // Fails the test when no VideoView has a completion listener yet.
        for (VideoView view : views(VideoView.class)) {
            if (shadowOf(view).getOnCompletionListener() != null) return shadowOf(view);
        }
        throw new AssertionError("no video playing");
    }

    private <T extends View> List<T> views(Class<T> type) {
        // Collects every view of the type under the decor view, depth first in child order, so
        // indexes such as get(0) depend on layout order.
        List<T> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // A matching ViewGroup is added and still searched, so nested matches come after their
        // parent.
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
