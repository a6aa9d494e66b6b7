/*
 * Robolectric tests that launch MainActivity and check what its start-up does. Each test first
 * seeds shared preferences, the permissions and the videos folder that the app downloads from. It
 * then launches the activity, waits for the screen the app should route to, and checks what the
 * app produced: copies in the activity's files dir, the splash text, the retry popup, permission
 * requests, dialogs and the welcome video's position. Every launch replaces the shared activity
 * field, so the helpers always read the newest instance.
 */
package com.gartaren.x_your_ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.gartaren.x_your_ex.permissions.PermissionsController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import main.java.com.gartaren.popup.RoundCornerPopup;

/**
 * Jobs 1, 2 and 21: the splash loads the treatment data once the permissions are held, and the
 * start routes the user to where they left off.
 */
public class StartTest extends AppTest {

    /**
     * The order matters: the refused array in aRefusalOpensTheSettingsOrClosesTheApp puts DENIED
     * at index 1 to match RECORD_AUDIO here, and the granted results are given in this same order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The content string becomes the file's bytes. The tests later compare a download against it,
     * so the text identifies which host file was fetched.
     */
    private void video(String name, String content) throws IOException {
        Files.write(new File(videos, name + ".mp4").toPath(), content.getBytes());
    }

    /**
     * Returns null when the app has not fetched the file, which lets assertNull prove that no
     * download happened. Decoding with the default charset mirrors the getBytes call in video.
     */
    private String downloaded(String name) throws IOException {
        File file = new File(activity.getFilesDir(), name + ".mp4");
        return file.exists() ? new String(Files.readAllBytes(file.toPath())) : null;
    }

    /**
     * Only direct children of splashProgress are searched, and the first TextView wins. It returns
     * null when there is none, so an equality check then fails instead of throwing.
     */
    private String splashText() {
        ViewGroup progress = activity.multiScreenConstructor.splashProgress;
        for (int i = 0; i < progress.getChildCount(); i++) {
            if (progress.getChildAt(i) instanceof TextView) {
                return ((TextView) progress.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /**
     * This can be null before the app has built the popup, which is why the wait after an offline
     * launch checks for null first.
     */
    private RoundCornerPopup popup() {
        return activity.multiScreenConstructor.getMultiScreenController().getRoundCornerPopup();
    }

    /** Starts MainActivity without waiting for the splash to route on. */
    private ActivityController<MainActivity> launch() {
        // setup() takes the activity through create, start and resume. Storing the result in
        // activity points every helper at this new instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return controller;
    }

    @Test
    public void paidUserLoadsTheLessonsVideosThenGoesToTheTreatment() throws IOException {
        // This makes the user paid. With no saved lesson, the test expects the first lesson's two
        // videos plus "treatment" to be fetched.
        prefs().edit().putBoolean("the_master_free", false).commit();
        video("img_5809", "start video");
        video("img_5810", "end video");
        video("treatment", "neutralisation video");
        start();
        waitForScreen(activity.multiScreenConstructor.FlightModeScreen);
        assertEquals("start video", downloaded("img_5809"));
        assertEquals("end video", downloaded("img_5810"));
        assertEquals("neutralisation video", downloaded("treatment"));
        // Three files were fetched, so the splash counter ends at 3 of 3.
        assertEquals("Loading treatment data, 3 of 3", splashText());
        assertEquals("Ver 1.0", activity.multiScreenConstructor.splashVersionTV.getText().toString());

        // A changed video of the first lesson is fetched again.
        changedVideoIsFetchedOnTheNextStart("img_5809");
    }

    @Test
    public void withoutTheFilesOfflineOrOnAFailedDownloadTheUserIsAskedToTryAgain() throws IOException {
        // Lesson 1 means the expected files are img_5811, img_5812 and treatment2. treatment2 is
        // left off the host on purpose, so the later download fails.
        prefs().edit().putBoolean("the_master_free", false).putInt("the_master_cur_lesson", 1).commit();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is saved so it can be restored; setting null makes the app see no
        // connection.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        video("img_5811", "start video");
        video("img_5812", "end video");
        launch();
        // Offline, the app shows the popup before downloading anything.
        waitFor(() -> popup() != null && popup().isShowing(), 10000);
        assertNull(downloaded("img_5811"));

        // Online, but the host lacks treatment2: the download fails and the popup comes back.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        tap(popup().getFooterMiddleButton());
        // Idling lets the retry start before the wait, so the popup found showing below belongs to
        // the failed download.
        idle(1000);
        waitFor(() -> popup().isShowing(), 10000);
        // Files fetched before the failure are kept: the start video is present while treatment2
        // is missing.
        assertEquals("start video", downloaded("img_5811"));
        assertNull(downloaded("treatment2"));

        // Once treatment2 is on the host, a second retry finishes loading and moves on.
        video("treatment2", "neutralisation video");
        tap(popup().getFooterMiddleButton());
        waitForScreen(activity.multiScreenConstructor.FlightModeScreen);
        assertEquals("neutralisation video", downloaded("treatment2"));
    }

    @Test
    public void laterLessonsGetTheVideoTheyPlayAndAChangedVideoIsFetchedAgain() throws IOException {
        // Lesson 3 expects img_5815, img_5816, InstructorClosing and treatment2.
        prefs().edit().putBoolean("the_master_free", false).putInt("the_master_cur_lesson", 3).commit();
        video("img_5815", "start video");
        video("img_5816", "end video");
        video("InstructorClosing", "closing video");
        video("treatment2", "neutralisation video");
        start();
        waitForScreen(activity.multiScreenConstructor.FlightModeScreen);
        assertEquals("neutralisation video", downloaded("treatment2"));

        changedVideoIsFetchedOnTheNextStart("img_5815");
    }

    /**
     * Writing new content and stamping the host file a minute ahead makes it newer than the copy
     * fetched moments before. The test expects the next start to download it again.
     */
    private void changedVideoIsFetchedOnTheNextStart(String name) throws IOException {
        video(name, "new start video");
        new File(videos, name + ".mp4").setLastModified(System.currentTimeMillis() + 60000);
        start();
        waitForScreen(activity.multiScreenConstructor.FlightModeScreen);
        assertEquals("new start video", downloaded(name));
    }

    @Test
    public void theAppAsksForCameraMicrophoneAndStorageAndLoadsOnceGranted() {
        // With all three permissions denied, the launch has to request them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        launch();
        idle(1000);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // All three are requested at once.
        assertEquals(PERMISSIONS.length, request.requestedPermissions.length);
        // The splash stays up while the request is unanswered.
        assertTrue(activity.multiScreenConstructor.SplashScreen.isOnPreview());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Robolectric records the request but does not answer it, so the result is delivered by
        // hand after granting.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitForScreen(activity.multiScreenConstructor.MainScreen);
    }

    @Test
    public void aRefusalOpensTheSettingsOrClosesTheApp() {
        // DENIED sits at index 1, the same index RECORD_AUDIO has in PERMISSIONS.
        int[] refused = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        // Refused for good: the dialog offers the settings, and the app loads once granted there.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        launch();
        idle(1000);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, PERMISSIONS, refused);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is the one that leads to the app's settings page.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.IntentForResult settings;
        do { // the permission requests come first
            settings = shadowOf(activity).getNextStartedActivityForResult();
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.intent.getAction()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Result code 0 is RESULT_CANCELED. Reaching MainScreen anyway shows that the app rechecks
        // the permissions itself instead of relying on the result code.
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        waitForScreen(activity.multiScreenConstructor.MainScreen);
        assertEquals(PermissionsController.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS_FROM_SETTINGS, settings.requestCode);

        // Refused once, so the app may ask again: it closes.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // A rationale of true marks the refusal as not permanent, which is the case where the app
        // closes instead of offering settings.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        launch();
        idle(1000);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, PERMISSIONS, refused);
        assertTrue(activity.isFinishing());

        // A request cut short answers with no results: nothing is granted, so the app closes too.
        launch();
        idle(1000);
        // Empty arrays are what a request cut short delivers.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStartResumesAtTheSavedStepOrAtTheCountdownToTheNextTreatment() throws IOException {
        // A saved first screen of 2 routes the start to LetsComitScreen.
        prefs().edit().putInt("the_master_first_screen", 2).commit();
        start();
        waitForScreen(activity.multiScreenConstructor.LetsComitScreen);

        // Paid, with the next treatment still ahead.
        prefs().edit().putInt("the_master_first_screen", 4).putBoolean("the_master_free", false)
                .putLong("GartaRen_TimeToNextTreatment_long", System.currentTimeMillis() + 3600000).commit();
        video("img_5809", "start video");
        video("img_5810", "end video");
        video("treatment", "neutralisation video");
        start();
        waitForScreen(activity.multiScreenConstructor.TimeToNextTreatment);
    }

    /** Opens the welcome video from MainScreen as the user does, and lets it start playing. */
    private VideoView playWelcomeVideo() {
        // Continue on MainScreen opens VideoScreen.
        waitForScreen(activity.multiScreenConstructor.MainScreen);
        tap(activity.multiScreenConstructor.continueButton);
        waitForScreen(activity.multiScreenConstructor.VideoScreen);
        VideoView video = videoWithPath(activity.multiScreenConstructor.getMultiScreenController().getRootSuperView());
        ShadowVideoView shadow = shadowOf(video);
        // Robolectric never prepares a video, so a duration of 120000 ms is set and onPrepared is
        // fired by hand. The idle then lets the app start playback or seek.
        shadow.setDuration(120000);
        shadow.getOnPreparedListener().onPrepared(null);
        idle(200);
        return video;
    }

    /**
     * Searches depth-first and returns the first VideoView that has a path. VideoViews without a
     * path are skipped, and null comes back when there is no match.
     */
    private static VideoView videoWithPath(View view) {
        if (view instanceof VideoView && shadowOf((VideoView) view).getVideoPath() != null) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoView found = videoWithPath(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aVideoClosedLessThanTenMinutesAgoGoesOnWhereItStopped() {
        ActivityController<MainActivity> first = launch();
        VideoView video = playWelcomeVideo();
        // A first play starts at 0.
        assertEquals(0, video.getCurrentPosition());
        video.seekTo(60000);
        idle(200);
        // Pausing, stopping and destroying closes the activity as a user would, so the position
        // and close time get saved.
        first.pause().stop().destroy();

        ActivityController<MainActivity> second = launch();
        video = playWelcomeVideo();
        // Reopened within ten minutes, playback resumes 2700 ms before the saved 60000, at 57300.
        assertEquals(60000 - 2700, video.getCurrentPosition());
        second.pause().stop().destroy();

        // Eleven minutes later it starts again from the beginning.
        prefs().edit().putLong("the_master_last_closed_time", System.currentTimeMillis() - 11 * 60000).commit();
        launch();
        assertEquals(0, playWelcomeVideo().getCurrentPosition());
    }
}
