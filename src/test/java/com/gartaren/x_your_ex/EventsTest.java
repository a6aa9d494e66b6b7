/*
 * Checks four things: screen events reach the test server; events refused or made offline are kept
 * in preferences and sent after a restart; a push broadcast becomes a notification that opens
 * MainActivity; and an analytics name reaches AppEventsLogger.loggedEvents. received() flattens
 * server.batches, each a JSON array of events, into "screen/action" strings. received(String...)
 * matches the wanted events against that list, counting duplicates. settle() spaces sends apart so
 * a later tap's event starts a batch of its own. Most checks poll with waitFor until the server or
 * notification state catches up.
 */
package com.gartaren.x_your_ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.appevents.AppEventsLogger;
import com.gartaren.x_your_ex.push.utilities.GCMNotificationIntentService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 20, 22 and 23: events reach the event server, push messages become notifications, and
 * analytics event names reach the app-events stand-in.
 */
public class EventsTest extends AppTest {

    /** Each event the server accepted, as "screen/action", in the order received. */
    private List<String> received() throws JSONException {
        List<String> events = new ArrayList<String>();
        // Locking on the list keeps it from changing while it is read, since batches may be added
        // while the app runs.
        synchronized (server.batches) {
            for (String batch : server.batches) {
                // Each batch is a JSON array of objects with integer "screen" and "action" fields;
                // getInt throws JSONException when one is missing or not a number.
                JSONArray array = new JSONArray(batch);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject event = array.getJSONObject(i);
                    events.add(event.getInt("screen") + "/" + event.getInt("action"));
                }
            }
        }
        return events;
    }

    /**
     * True only when every wanted event is present, counting repeats: each match is removed from a
     * fresh copy, so received("10/0", "10/0") needs two 10/0 events. The order on the server is
     * not checked.
     */
    private boolean received(String... events) {
        try {
            List<String> all = received();
            for (String event : events) {
                // The first event with no remaining match ends the check with false.
                if (!all.remove(event)) {
                    return false;
                }
            }
            return true;
        } catch (JSONException e) {
            // Keeps the checked exception out of the signature, so the waitFor conditions can call
            // this without a try block.
            throw new RuntimeException(e);
        }
    }

    /** Lets a send that has reached the server finish, so the next event starts a new one. */
    private void settle() {
        // waitFor serves as a pause here: its condition turns true 300 ms after this line, well
        // inside the 5000 ms limit.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end, 5000);
    }

    @Test
    public void theUsersStepsReachTheEventServer() {
        start();
        waitForScreen(activity.multiScreenConstructor.MainScreen);
        // Reaching MainScreen alone must produce 10/0; the settle after it keeps the next tap out
        // of that send.
        waitFor(() -> received("10/0"), 10000);
        settle();
        tap(activity.multiScreenConstructor.continueButton);
        waitForScreen(activity.multiScreenConstructor.VideoScreen);
        waitFor(() -> received("10/20"), 10000);
        settle();
        // An event made while a batch is on its way goes out with the next one: Replay's.
        tap(activity.multiScreenConstructor.backButton);
        // The earlier two events are counted again because received() reads every batch since the
        // test began.
        waitFor(() -> received("10/0", "10/20", "20/0", "20/30"), 10000);
        // The device id sent with the first request must be the one the test setup gives.
        assertEquals("test-device", server.udids.get(0));
    }

    @Test
    public void eventsRefusedOrMadeOfflineAreKeptAcrossARestartAndSentLater() throws JSONException {
        // While refuse is set the server turns batches away, so nothing may land in
        // server.batches.
        server.refuse = true;
        // Built directly rather than with start(), so that the controller stays at hand for the
        // pause, stop and destroy below.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        activity = first.get();
        waitForScreen(activity.multiScreenConstructor.MainScreen);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back; a null active network makes the app
        // see itself offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(activity.multiScreenConstructor.continueButton);
        // Gives the tap's event time to be made and any send attempt time to fail.
        idle(2000);
        first.pause().stop().destroy();
        String saved = prefs().getString("the_master_event_provider_saved_data", "");
        // After the full teardown the unsent events, including screen 20's, must be in this
        // preference; the message shows the saved text on failure.
        assertTrue(saved, saved.contains("\"screen\":20"));
        assertTrue(server.batches.isEmpty());

        server.refuse = false;
        shadowOf(connectivity).setActiveNetworkInfo(online);
        start();
        // Worked case: the three saved events 10/0, 10/20 and 20/0 plus the new launch's own 10/0,
        // so 10/0 must arrive twice.
        waitFor(() -> received("10/0", "10/20", "20/0", "10/0"), 10000);
    }

    @Test
    public void aPushMessageBecomesANotificationThatOpensTheApp() {
        // A RECEIVE broadcast with the app's package as category and a "message" extra, sent
        // ordered so the receiver handles it.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.gartaren.x_your_ex")
                .putExtra("message", "Time for your treatment");
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(push, null);
        idle(100);
        // The receiver must have started GCMNotificationIntentService; the test runs it by hand
        // with the same intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GCMNotificationIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GCMNotificationIntentService.class, started).create().get()
                .onStartCommand(started, 0, 1);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification, with the push text as its content.
        waitFor(() -> shadowOf(notifications).size() == 1, 10000);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Time for your treatment", shadowOf(notification).getContentText().toString());

        // The saved intent is what tapping the notification would launch; starting MainActivity
        // with it must reach MainScreen.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        waitForScreen(activity.multiScreenConstructor.MainScreen);
    }

    @Test
    public void analyticsEventNamesReachTheAppEventsLogger() throws IOException {
        // loggedEvents is static, so events left by earlier tests are cleared first.
        AppEventsLogger.loggedEvents.clear();
        // the_master_free false selects the paid path, whose start lands on FlightModeScreen
        // below.
        prefs().edit().putBoolean("the_master_free", false).commit();
        // Files with the treatment video names are written into the videos folder before the app
        // starts; their content is only the name's bytes.
        for (String name : new String[]{"img_5809", "img_5810", "treatment"}) {
            Files.write(new File(videos, name + ".mp4").toPath(), name.getBytes());
        }
        start();
        waitForScreen(activity.multiScreenConstructor.FlightModeScreen);
        tap(activity.multiScreenConstructor.fms_continueButton);
        idle(1000);
        // On failure the message lists every logged name.
        assertTrue(AppEventsLogger.loggedEvents.toString(), AppEventsLogger.loggedEvents.contains("Flight mode 1 off"));
    }
}
