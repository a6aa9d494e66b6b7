/*
 * Drives the paid flow from the end of a lesson, through VideoScreen, to TimeToNextTreatment; sets
 * a time with the four CustomSpinner controls; and checks the saved time, the lesson counter and
 * the countdown. AlarmService is then run by hand from the intent the app started, with the saved
 * time moved in preferences to get the one-hour notice and then the due notice.
 * RestartServiceReceiver restarts the service after it is destroyed. paidAtLesson sets up what
 * each paid test shares: the paid flag, the lesson, the time under NEXT, and three-byte files for
 * every treatment video.
 */
package com.gartaren.x_your_ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.gartaren.x_your_ex.logic.TreatmentInstructor;
import com.gartaren.x_your_ex.logic.download.DownloadVideoController;
import com.gartaren.x_your_ex.service.AlarmService;
import com.gartaren.x_your_ex.service.RestartServiceReceiver;
import com.gartaren.x_your_ex.views.CustomSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Job 18: the next treatment's time is set on TimeToNextTreatment, and AlarmService tells the user
 * an hour before and when it is due.
 */
public class NextTreatmentTest extends AppTest {

    /**
     * The next treatment's time in milliseconds; 0 when none is set, as after "Start now".
     */
    private static final String NEXT = "GartaRen_TimeToNextTreatment_long";
    /**
     * 24 hours in milliseconds.
     */
    private static final long DAY = 24 * 3600000L;

    @Test
    public void setTheNextTreatmentAndGetNotifiedAnHourBeforeAndWhenDue() throws IOException {
        // Lesson 1 with no next time set.
        paidAtLesson(1, 0);
        // Lesson 1 ended four days ago; lesson 2 ends now, with its end video.
        prefs().edit().putLong("GartaRen_TimeFinishedLastTreatment_long", System.currentTimeMillis() - 4 * DAY).commit();
        start();
        waitForScreen(activity.multiScreenConstructor.FlightModeScreen);
        activity.recordScreen.onEndTreatment(1);
        waitForScreen(activity.multiScreenConstructor.VideoScreen);
        // The VideoView is read from the screen's private "videoView" field. Setting a duration
        // and calling its prepared and completion listeners directly plays the end video through.
        ShadowVideoView video = shadowOf((VideoView) ReflectionHelpers.getField(activity.videoScreen, "videoView"));
        video.setDuration(60000);
        video.getOnPreparedListener().onPrepared(null);
        video.getOnCompletionListener().onCompletion(null);
        idle(1000);
        tap(activity.multiScreenConstructor.continueButton);
        waitForScreen(activity.multiScreenConstructor.TimeToNextTreatment);
        // With no time set the button reads "Set" and the countdown is hidden.
        assertEquals("Set", activity.multiScreenConstructor.tnt_setButtonTV.getText().toString());
        assertTrue(!activity.multiScreenConstructor.tnt_leftTimeView.isShown());

        // The day after tomorrow (the list starts tomorrow) at 12:30 PM.
        List<CustomSpinner> spinners = spinners(activity.multiScreenConstructor.getMultiScreenController().getRootSuperView(), new ArrayList<CustomSpinner>());
        spinners.get(0).setSelection(1);
        spinners.get(1).setSelection(11);
        spinners.get(2).setSelection(2);
        spinners.get(3).setSelection(1);
        idle(500);
        tap(activity.multiScreenConstructor.tnt_setButton);
        // Gives the save and the countdown's first update time to run.
        idle(1100);

        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DATE, 2);
        Calendar saved = Calendar.getInstance();
        saved.setTimeInMillis(prefs().getLong(NEXT, 0));
        // Only the day of the year, hour and minute are compared, not the seconds.
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), saved.get(Calendar.DAY_OF_YEAR));
        assertEquals(12, saved.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, saved.get(Calendar.MINUTE));
        // Setting the time moves the lesson on to 2, both in preferences and in
        // TreatmentInstructor's static field.
        assertEquals(2, prefs().getInt("the_master_cur_lesson", 0));
        assertEquals(2, TreatmentInstructor.lesson);
        // Change mode with the countdown; no "Start now" right after a treatment.
        assertEquals("Change", activity.multiScreenConstructor.tnt_setButtonTV.getText().toString());
        // Two or more hour digits, then minutes and seconds, for a time two days away.
        assertTrue(countdown().matches("\\d\\d+:\\d\\d:\\d\\d"));
        assertTrue(!activity.multiScreenConstructor.backButton.isShown());

        // Setting the time must have started AlarmService; its intent is used to run the service
        // by hand.
        Intent alarm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AlarmService.class.getName(), alarm.getComponent().getClassName());
        // Half an hour before the treatment.
        prefs().edit().putLong(NEXT, System.currentTimeMillis() + 1800000).commit();
        ServiceController<AlarmService> first = Robolectric.buildService(AlarmService.class, alarm).create().startCommand(0, 1);
        waitFor(() -> notification() != null, 5000);
        assertEquals("Your next X your Ex treatment is scheduled to begin in one hour.", shadowOf(notification()).getContentText());
        // The notice's tap opens MainActivity.
        Intent open = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        // The service dies while it polls; the receiver restarts it once the time has come.
        first.destroy();
        // A time a second in the past makes the restarted service give the due notice.
        prefs().edit().putLong(NEXT, System.currentTimeMillis() - 1000).commit();
        // The boot broadcast makes the receiver start AlarmService again.
        new RestartServiceReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<AlarmService> second = Robolectric.buildService(AlarmService.class, restart).create().startCommand(0, 1);
        // After the due notice the service stops itself.
        waitFor(() -> shadowOf(second.get()).isStoppedBySelf(), 5000);
        assertEquals("It's time for your next X your Ex treatment.", shadowOf(notification()).getContentText());
        assertNotNull(notification().vibrate);
    }

    @Test
    public void twelveOClockComesBackAsTwelveAndStartNowComesADayAfterTheTreatment() throws IOException {
        // Tomorrow at 12:30 is saved as the next time, to see how 12 o'clock comes back in the
        // spinners.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DATE, 1);
        next.set(Calendar.HOUR_OF_DAY, 12);
        next.set(Calendar.MINUTE, 30);
        paidAtLesson(1, next.getTimeInMillis());
        // The last treatment ended two days ago, so "Start now" is offered.
        prefs().edit().putLong("GartaRen_TimeFinishedLastTreatment_long", System.currentTimeMillis() - 2 * DAY).commit();
        start();
        waitForScreen(activity.multiScreenConstructor.TimeToNextTreatment);
        List<CustomSpinner> spinners = spinners(activity.multiScreenConstructor.getMultiScreenController().getRootSuperView(), new ArrayList<CustomSpinner>());
        // 12:30 PM must come back with "12" as the hour, not 0.
        assertEquals("12", spinners.get(1).getDisplayTV().getText().toString());
        assertEquals("30", spinners.get(2).getDisplayTV().getText().toString());
        assertEquals("PM", spinners.get(3).getDisplayTV().getText().toString());

        assertEquals("Start now", activity.multiScreenConstructor.backButtonText.getText().toString());
        assertTrue(activity.multiScreenConstructor.backButton.isShown());
        // "Start now" clears the next time to 0 and goes to FlightModeScreen.
        tap(activity.multiScreenConstructor.backButton);
        waitForScreen(activity.multiScreenConstructor.FlightModeScreen);
        assertEquals(0, prefs().getLong(NEXT, -1));
    }

    @Test
    public void aRestartWithNoTreatmentSetStopsWithoutANotice() {
        // No next time has been saved, so the restarted service stops itself and no notification
        // is posted.
        new RestartServiceReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class, restart).create().startCommand(0, 1);
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf(), 5000);
        assertEquals(0, shadowOf(notificationManager()).size());
    }

    private void paidAtLesson(int lesson, long next) throws IOException {
        // Sets the paid flag, the current lesson and the next treatment time in one commit.
        prefs().edit().putBoolean("the_master_free", false).putInt("the_master_cur_lesson", lesson).putLong(NEXT, next).commit();
        for (String[] links : new String[][]{DownloadVideoController.savedLinksTr1, DownloadVideoController.savedLinksTr2,
                DownloadVideoController.savedLinksTr3, DownloadVideoController.savedLinksTr4}) {
            // Every treatment's video names get a small file in the videos folder.
            for (String name : links) Files.write(new File(videos, name + ".mp4").toPath(), new byte[]{1, 2, 3});
        }
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification notification() {
        // Null while AlarmService has posted nothing under its notifyID.
        return shadowOf(notificationManager()).getNotification(AlarmService.notifyID);
    }

    private String countdown() {
        // Returns the first TextView child whose text holds a colon, or "" when none does.
        LeftTimeView view = activity.multiScreenConstructor.tnt_leftTimeView;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().contains(":")) return ((TextView) child).getText().toString();
        }
        return "";
    }

    private List<CustomSpinner> spinners(View view, List<CustomSpinner> found) {
        // Depth-first, adding into found; a CustomSpinner's own children are not searched.
        if (view instanceof CustomSpinner) found.add((CustomSpinner) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) spinners(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
