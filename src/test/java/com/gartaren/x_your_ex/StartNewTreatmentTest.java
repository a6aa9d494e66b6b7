/*
 * Drives a paid user through the fourth lesson's questionnaire and checks that the course is reset
 * so a new one can begin. Preferences are set up with lesson index 3, a last finish an hour ago
 * and a stored name and gender. The fourth lesson's videos are written under videos, and an
 * ex_photo.txt file goes into the files directory. TreatmentInstructor.lesson is then set to 4 and
 * the start screen is previewed directly. After the questionnaire, the reset is read from
 * TreatmentInstructor, the preferences and readFromFile.
 */
package com.gartaren.x_your_ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.gartaren.x_your_ex.logic.TreatmentInstructor;
import com.gartaren.x_your_ex.logic.download.DownloadVideoController;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;


/**
 * Job 19: after the fourth lesson's questionnaire the course ends, the user's data is cleared and a
 * new course starts at the personal information.
 */
public class StartNewTreatmentTest extends AppTest {

    @Test
    public void theLastQuestionnaireEndsTheCourseAndANewOneStartsAtThePersonalInformation() throws Exception {
        // Each name in savedLinksTr4 gets a three-byte file under videos.
        for (String name : DownloadVideoController.savedLinksTr4) {
            Files.write(new File(videos, name + ".mp4").toPath(), new byte[]{1, 2, 3});
        }
        prefs().edit().putBoolean("the_master_free", false).putInt("the_master_cur_lesson", 3)
                .putLong("GartaRen_TimeFinishedLastTreatment_long", System.currentTimeMillis() - 3600000)
                .putString("the_master_user_name", "Alex").putBoolean("the_master_user_man", true).commit();
        start();
        Files.write(new File(activity.getFilesDir(), "ex_photo.txt").toPath(), "cGhvdG8=".getBytes());
        // What VideoScreen and SliderPaintScreen do after lesson 4's closing video and pain rating.
        TreatmentInstructor.lesson = 4;
        activity.startScreen.preview();
        waitForScreen(activity.multiScreenConstructor.StartScreen);
        assertEquals("Treatment 4", activity.multiScreenConstructor.headerText.getText().toString());
        detachGraphSurface();
        // Each of four taps on ss_leftChecker waits until the checker is shown again. The fifth
        // tap brings up Continue instead.
        for (int i = 0; i < 4; i++) {
            tap(activity.multiScreenConstructor.ss_leftChecker);
            waitFor(() -> activity.multiScreenConstructor.ss_leftChecker.isShown(), 10000);
        }
        tap(activity.multiScreenConstructor.ss_leftChecker);
        waitFor(() -> activity.multiScreenConstructor.continueButton.isShown(), 10000);
        tap(activity.multiScreenConstructor.continueButton);

        // Continuing shows StartNewTreatment with the lesson at 0 in memory and in the preferences
        // and the first screen set to 1. The finish time, name and gender are removed.
        waitForScreen(activity.multiScreenConstructor.StartNewTreatment);
        assertEquals(0, TreatmentInstructor.lesson);
        assertEquals(0, prefs().getInt("the_master_cur_lesson", -1));
        assertEquals(1, prefs().getInt("the_master_first_screen", 0));
        assertFalse(prefs().contains("GartaRen_TimeFinishedLastTreatment_long"));
        assertFalse(prefs().contains("the_master_user_name"));
        assertFalse(prefs().contains("the_master_user_man"));
        assertNull(activity.readFromFile());
        assertEquals("Start a new treatment", activity.multiScreenConstructor.snt_startButtonText.getText().toString());

        // The start button opens PersonalInformationScreen.
        tap(activity.multiScreenConstructor.snt_startButton);
        waitForScreen(activity.multiScreenConstructor.PersonalInformationScreen);
    }
}
