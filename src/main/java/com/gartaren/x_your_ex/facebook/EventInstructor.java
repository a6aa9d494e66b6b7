/*
 * Sets up Facebook SDK app-event logging for the main activity and sends named analytics events
 * through it. The constructor initialises the SDK with the application context, turns on debug
 * mode and app-event logging, activates the app against the shared application instance, and only
 * then creates the logger. Callers pass one of the string constants below to sendEvent, which
 * records it as a single event with value 1.0 and no parameters. printHash computes and logs a
 * Base64 SHA digest of each signing signature of the app package.
 */
package com.gartaren.x_your_ex.facebook;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.connections.MyApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EventInstructor {
    /**
     * Created once in the constructor and never replaced, so every sendEvent call on this instance
     * goes through the same logger bound to the activity.
     */
    private final AppEventsLogger logger;
    /**
     * Kept so that printHash can reach the package manager after construction.
     */
    private MainActivity mainActivity;

    public EventInstructor(MainActivity mainActivity){
        this.mainActivity = mainActivity;
        try {
            // The SDK is initialised first because the later setup calls and logger creation come
            // after it in this sequence.
            FacebookSdk.sdkInitialize(mainActivity.getApplicationContext());
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
            // Activation uses the app-wide application instance, while the logger on the next line
            // is tied to the activity.
            AppEventsLogger.activateApp(MyApplication.getInstance());
            logger = AppEventsLogger.newLogger(mainActivity);
        }
        catch (Exception e){
            throw e;
        }
    }

    /**
     * Event names are sent exactly as written, spaces included, so changing a string sends a new
     * event name.
     */
    public static final String APP_INSTALL = "App install";
    public static final String S1_1_DONE = "S1_1 done";
    public static final String S1_2_DONE = "S1_2 done";
    public static final String S1_3_DONE = "S1_3 done";
    public static final String S1_4_DONE = "S1_4 done";
    public static final String S2_1_DONE = "S2_1 done";
    public static final String S2_2_DONE = "S2_2 done";
    public static final String S2_3_DONE = "S2_3 done";
    public static final String S2_4_DONE = "S2_4 done";
    public static final String S3_1_DONE = "S3_1 done";
    public static final String S3_2_DONE = "S3_2 done";
    public static final String S3_3_DONE = "S3_3 done";
    public static final String S3_4_DONE = "S3_4 done";
    public static final String S4_1_DONE = "S4_1 done";
    public static final String S4_2_DONE = "S4_2 done";
    public static final String S4_3_DONE = "S4_3 done";
    public static final String S4_4_DONE = "S4_4 done";

    /**
     * Each of the four treatment groups below defines the same eight events, differing only in the
     * treatment number.
     */
    public static final String APP_BUY = "App buy";
    public static final String TREATMENT_1_START_VIDEO = "Treatment 1 start video";
    public static final String TREATMENT_1_END_VIDEO = "Treatment 1 end video";
    public static final String TREATMENT_1_NEUTRALIZATION_SOUND = "Treatment 1 neutralization sound";
    public static final String TREATMENT_1_NEUTRALIZATION_VIDEO = "Treatment 1 neutralization video";
    public static final String TREATMENT_1_PAIN_LEVEL = "Treatment 1 pain level";
    public static final String TREATMENT_1_QUESTIONER_DONE = "Treatment 1 questioner done";
    public static final String TREATMENT_1_CHANGE_NEXT = "Treatment 1 change next";
    public static final String TREATMENT_1_SET_NEXT = "Treatment 1 set next";

    public static final String TREATMENT_2_START_VIDEO = "Treatment 2 start video";
    public static final String TREATMENT_2_END_VIDEO = "Treatment 2 end video";
    public static final String TREATMENT_2_NEUTRALIZATION_SOUND = "Treatment 2 neutralization sound";
    public static final String TREATMENT_2_NEUTRALIZATION_VIDEO = "Treatment 2 neutralization video";
    public static final String TREATMENT_2_PAIN_LEVEL = "Treatment 2 pain level";
    public static final String TREATMENT_2_QUESTIONER_DONE = "Treatment 2 questioner done";
    public static final String TREATMENT_2_CHANGE_NEXT = "Treatment 2 change next";
    public static final String TREATMENT_2_SET_NEXT = "Treatment 2 set next";

    public static final String TREATMENT_3_START_VIDEO = "Treatment 3 start video";
    public static final String TREATMENT_3_END_VIDEO = "Treatment 3 end video";
    public static final String TREATMENT_3_NEUTRALIZATION_SOUND = "Treatment 3 neutralization sound";
    public static final String TREATMENT_3_NEUTRALIZATION_VIDEO = "Treatment 3 neutralization video";
    public static final String TREATMENT_3_PAIN_LEVEL = "Treatment 3 pain level";
    public static final String TREATMENT_3_QUESTIONER_DONE = "Treatment 3 questioner done";
    public static final String TREATMENT_3_CHANGE_NEXT = "Treatment 3 change next";
    public static final String TREATMENT_3_SET_NEXT = "Treatment 3 set next";

    public static final String TREATMENT_4_START_VIDEO = "Treatment 4 start video";
    public static final String TREATMENT_4_END_VIDEO = "Treatment 4 end video";
    public static final String TREATMENT_4_NEUTRALIZATION_SOUND = "Treatment 4 neutralization sound";
    public static final String TREATMENT_4_NEUTRALIZATION_VIDEO = "Treatment 4 neutralization video";
    public static final String TREATMENT_4_PAIN_LEVEL = "Treatment 4 pain level";
    public static final String TREATMENT_4_QUESTIONER_DONE = "Treatment 4 questioner done";
    public static final String TREATMENT_4_CHANGE_NEXT = "Treatment 4 change next";
    public static final String TREATMENT_4_SET_NEXT = "Treatment 4 set next";

    public static final String MAIN_VIDEO_PLAYING_TEN_SECONDS = "Main video playing ten seconds";
    public static final String END_OF_MAIN_VIDEO = "End of main video";

    public static final String PAUSE_1_CLICKED = "Pause 1 clicked";
    public static final String PAUSE_2_CLICKED = "Pause 2 clicked";
    public static final String PAUSE_3_CLICKED = "Pause 3 clicked";
    public static final String PAUSE_4_CLICKED = "Pause 4 clicked";

    public static final String PERSONAL_INFO_FILLED = "Personal info filled";
    public static final String COMMIT_FILLED = "Commit filled";
    public static final String EX_NAME_FILLED = "Ex name filled";
    public static final String AGREE_TO_AGREEMENT = "Agree to agreement";

    public static final String EVALUATION_QUESTIONS_DONE = "Evaluation questions done";

    public static final String VOICE_CONTROL_ON = "Voice control on";
    public static final String VOICE_CONTROL_OFF = "Voice control off";
    public static final String START_PLAY_MAIN_VIDEO = "Start play main video";

    /**
     * Flight mode events come in on/off pairs numbered 0 to 4, one pair per number.
     */
    public static final String FLIGHT_MODE_0_ON = "Flight mode 0 on";
    public static final String FLIGHT_MODE_0_OFF = "Flight mode 0 off";

    public static final String FLIGHT_MODE_1_ON = "Flight mode 1 on";
    public static final String FLIGHT_MODE_1_OFF = "Flight mode 1 off";

    public static final String FLIGHT_MODE_2_ON = "Flight mode 2 on";
    public static final String FLIGHT_MODE_2_OFF = "Flight mode 2 off";

    public static final String FLIGHT_MODE_3_ON = "Flight mode 3 on";
    public static final String FLIGHT_MODE_3_OFF = "Flight mode 3 off";

    public static final String FLIGHT_MODE_4_ON = "Flight mode 4 on";
    public static final String FLIGHT_MODE_4_OFF = "Flight mode 4 off";

    private static final String TAG = "EventInstructor";

    /**
     * Logs the event with a fixed value of 1.0 and an empty Bundle, so no extra parameters are
     * attached. The spaces are replaced only in the debug log line: for "Pause 1 clicked" the log
     * shows "after base event=Pause_1_clicked", but the event sent keeps its spaces.
     */
    public void sendEvent(String event){
        logger.logEvent (event,
                1.0,
                new Bundle());
        Log.i("mmmast","after base event="+event.replace (" ","_"));
    }

    /**
     * Reads the signing signatures of the app's own package by its fixed package name. It then
     * writes one log line per signature.
     */
    private void printHash(){
        try {
            PackageInfo info = mainActivity.getPackageManager().getPackageInfo(
                    "com.gartaren.x_your_ex",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest is created for each signature, so each signature gets its own hash.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT adds a line break after the encoded text, so each logged hash
                // ends with a newline.
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    public void testEvent(){
        Bundle params = new Bundle();
        params.putString("name", "This is a test event");
        params.putString("description", "This is test description yeah?.");
        params.putString("privacy_type", "OPEN");
    }

    public void createEvent(){
        Bundle params =new Bundle();
        params.putString("fields", "id,name,icon,administrator");
    }

}
