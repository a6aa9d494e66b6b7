/*
 * Exercises MainActivity's purchase screens and the first paid screen under Robolectric. A sale is
 * set up by replacing the static BillingService.store with one whose purchase answers RESULT_OK.
 * Without that replacement, the first test shows a buy attempt ending on NotBuyScreen with the
 * user still free. A paid start writes the lesson video files, sets the_master_free to false and
 * then calls start. Each step is checked with waitForScreen and, where the screen reports one,
 * with waitSent for its (screen, action, value) record. The soft keyboard is simulated by
 * shrinking the display height, and touch sends a down and up pair through the window's hit
 * testing.
 */
package com.gartaren.x_your_ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplay;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import main.java.com.gartaren.multi_screen.BaseScreen;
import stubs.BillingService;

/**
 * Buying the treatment (BuyScreen, NewBuyScreen, the store), the reasons for not buying
 * (NotBuyScreen) and the first paid screen (FlightModeScreen).
 */
public class PurchaseTest extends AppTest {

    /**
     * The store sells the treatment: test code only.
     */
    private void storeSells() {
        // Any purchase made after this call reports RESULT_OK to its listener straight away.
        BillingService.store = new BillingService() {
            @Override
            public void purchase(String productId, String payload, PurchaseListener listener) {
                listener.onPurchaseFinished(RESULT_OK);
            }
        };
    }

    /**
     * The first lesson's videos on the video host, which a paid start downloads.
     */
    private void lessonVideos() throws IOException {
        for (String name : new String[]{"img_5809", "img_5810", "treatment"}) {
            // Each of the three names gets a four-byte .mp4 file under videos.
            Files.write(new File(videos, name + ".mp4").toPath(), new byte[]{0, 0, 0, 8});
        }
    }

    /**
     * A free user who has seen the evaluation's result starts on BuyScreen.
     */
    private void startOnBuyScreen() {
        // Writing 5 to the_master_first_screen opens the activity at BuyScreen. commit writes
        // synchronously, so start reads the new value.
        prefs().edit().putInt("the_master_first_screen", 5).commit();
        start();
        waitForScreen(activity.multiScreenConstructor.BuyScreen);
    }

    private void startPaid() throws IOException {
        lessonVideos();
        // The video files come first, then the_master_free false, so the activity starts as a paid
        // user with the lesson videos present.
        prefs().edit().putBoolean("the_master_free", false).commit();
        start();
    }

    private void waitSent(int screen, int action, String value) {
        // Waits up to 10 seconds for sent to report the (screen, action, value) record, then calls
        // sendsDone.
        waitFor(() -> sent(screen, action, value), 10000);
        sendsDone();
    }

    private void tapTo(View view, BaseScreen next) {
        tap(view);
        waitForScreen(next);
    }

    /**
     * A finger on the middle of the view, through the window's own hit testing.
     */
    private void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Target the centre of the view in window coordinates. The up event follows the down by 50
        // ms, and idle(100) lets click handlers run.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /**
     * The soft keyboard leaves the screen visible down to visibleBottom: Robolectric reports the
     * display's size as the window's visible frame, so a shorter display stands for the keyboard.
     */
    private void keyboard(int visibleBottom) {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(visibleBottom);
        // requestLayout makes the decor view re-measure against the new height, and the idle lets
        // that layout pass and its listeners finish.
        activity.getWindow().getDecorView().requestLayout();
        idle(1000);
    }

    private EditText freeTextField() {
        View focus = activity.getWindow().getCurrentFocus();
        // The free-text field is taken to be the window's focused view, and the test fails if that
        // is not an EditText.
        assertTrue(focus instanceof EditText);
        return (EditText) focus;
    }

    @Test
    public void buyWithoutAPurchaseLeadsToNotBuyScreenAndStaysFree() {
        startOnBuyScreen();
        // With no sale in the store, the buy button leads to NotBuyScreen. The user stays free in
        // the activity and in the preferences, and the first screen stays 5.
        assertEquals(View.VISIBLE, activity.multiScreenConstructor.buy_settingsButton.getVisibility());
        tapTo(activity.multiScreenConstructor.buy_settingsButton, activity.multiScreenConstructor.NotBuyScreen);
        assertTrue(activity.free);
        assertTrue(prefs().getBoolean("the_master_free", true));
        assertEquals(5, prefs().getInt("the_master_first_screen", 0));
        waitSent(80, 260, "");
    }

    @Test
    public void aPurchaseOnBuyScreenMakesThePaidTreatmentStartAtFlightMode() throws IOException {
        storeSells();
        lessonVideos();
        startOnBuyScreen();
        // A lifecycle callback records each activity created after this point, so the test can
        // follow the recreated one.
        final List<Activity> created = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) { created.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            public void onActivityDestroyed(Activity a) { }
        });
        tap(activity.multiScreenConstructor.buy_settingsButton);
        // The purchase answers at once. The idle lets its handling write the_master_free false and
        // recreate the activity.
        idle(1000);
        assertFalse(prefs().getBoolean("the_master_free", true));
        // BuyScreen.toBuy recreates the activity, which routes the paid user on.
        assertTrue(activity.isDestroyed());
        // The first activity recorded after registration is the recreated MainActivity, and the
        // test continues against it.
        activity = (MainActivity) created.get(0);
        assertFalse(activity.free);
        waitForScreen(activity.multiScreenConstructor.FlightModeScreen);
    }

    @Test
    public void notBuyScreenSendsTheReasonAndTheTypedTextAndBackLeadsToNewBuyScreen() {
        startOnBuyScreen();
        tapTo(activity.multiScreenConstructor.buy_settingsButton, activity.multiScreenConstructor.NotBuyScreen);
        // NotBuyScreen reports action 0 when shown, then the chosen reason's action on each touch,
        // such as 30 for the third.
        waitSent(190, 0, "");
        touch(activity.multiScreenConstructor.nb_question3);
        waitSent(190, 30, "");

        touch(activity.multiScreenConstructor.nb_question5);
        waitSent(190, 50, "");
        // Choosing the fifth reason raises the soft keyboard and focuses the free-text field.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        EditText field = freeTextField();
        keyboard(1120);
        // With the display cut to 1120, the field's bottom edge must sit at 1120, within one
        // pixel, just above the keyboard.
        assertEquals(1120, field.getY() + field.getHeight(), 1);
        // Text goes in through an InputConnection, as a keyboard would send it. Done then sends it
        // as action 60 with the typed value.
        InputConnection input = field.onCreateInputConnection(new EditorInfo());
        input.commitText("Too expensive for me", 1);
        input.performEditorAction(EditorInfo.IME_ACTION_DONE);
        waitSent(190, 60, "Too expensive for me");
        keyboard(activity.h);
        // Restoring the display to activity.h moves the field's top to h, the bottom of the
        // screen.
        assertEquals(activity.h, field.getY(), 1);

        // Back from NotBuyScreen opens NewBuyScreen and reports action 100.
        tapTo(activity.multiScreenConstructor.backButton, activity.multiScreenConstructor.NewBuyScreen);
        waitSent(190, 100, "");
    }

    @Test
    public void newBuyScreenMakesPaidOnlyThroughAPurchase() {
        startOnBuyScreen();
        tapTo(activity.multiScreenConstructor.buy_settingsButton, activity.multiScreenConstructor.NotBuyScreen);
        tapTo(activity.multiScreenConstructor.backButton, activity.multiScreenConstructor.NewBuyScreen);
        // Without a sale, NewBuyScreen's buy button returns to NotBuyScreen and the user stays
        // free.
        tapTo(activity.multiScreenConstructor.nbs_buyButton, activity.multiScreenConstructor.NotBuyScreen);
        assertTrue(activity.free);
        assertTrue(prefs().getBoolean("the_master_free", true));

        storeSells();
        // Once the store sells, the same button makes the user paid and goes on to
        // VoiceControlScreen.
        tapTo(activity.multiScreenConstructor.backButton, activity.multiScreenConstructor.NewBuyScreen);
        tapTo(activity.multiScreenConstructor.nbs_buyButton, activity.multiScreenConstructor.VoiceControlScreen);
        assertFalse(activity.free);
        assertFalse(prefs().getBoolean("the_master_free", true));
    }

    @Test
    public void flightModeSettingsContinueOnlyOnceAirplaneModeIsOn() throws IOException {
        startPaid();
        waitForScreen(activity.multiScreenConstructor.FlightModeScreen);
        // A paid start opens FlightModeScreen, which reports (100, 0).
        waitSent(100, 0, "");
        // The settings button starts the airplane-mode settings for a result, with request code
        // 869.
        tap(activity.multiScreenConstructor.fms_settingsButton);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, settings.intent.getAction());
        assertEquals(869, settings.requestCode);

        // Both returns carry RESULT_CANCELED. What moves the screen on is the global airplane
        // setting, not the result code, so this first return keeps FlightModeScreen.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        idle(1000);
        assertTrue(activity.multiScreenConstructor.FlightModeScreen.isOnPreview());

        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        waitForScreen(activity.multiScreenConstructor.VideoScreen);
    }

    @Test
    public void continueWithoutFlightModeGoesOnToTheTreatmentVideo() throws IOException {
        startPaid();
        waitForScreen(activity.multiScreenConstructor.FlightModeScreen);
        // Continue skips airplane mode, moves to VideoScreen and reports (100, 20).
        tapTo(activity.multiScreenConstructor.fms_continueButton, activity.multiScreenConstructor.VideoScreen);
        waitSent(100, 20, "");
    }

    @Test
    public void airplaneModeAlreadyOnGoesStraightToTheTreatmentVideo() throws IOException {
        // With airplane mode on before start, the paid start skips FlightModeScreen: VideoScreen
        // reports (110, 0), and no (100, 0) record was sent.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        startPaid();
        waitForScreen(activity.multiScreenConstructor.VideoScreen);
        waitSent(110, 0, "");
        assertFalse(sent(100, 0, ""));
    }
}
