/*
 * Drives the recording screen of a treatment lesson or a free session. preBuild styles the views
 * and caches the icon view. preview sizes the text, shows or hides the four session indicators by
 * the free flag, and loads the user icon and name. onInOut wires the mic and play/pause listeners
 * and hands audio events to the treatment controller held by RecordScreenLogic. Play/pause clicks,
 * the end callbacks and the icon fade in setIconAlpha steer that controller and move to the video
 * or visualizer screen. Every path that leaves or restarts the screen calls release() first so no
 * detection, playback or recording keeps running.
 */
package com.gartaren.x_your_ex.screens;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.PlayPauseViewListener;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.logic.RecordScreenLogic;
import com.gartaren.x_your_ex.logic.TreatmentInstructor;
import com.gartaren.x_your_ex.soap.EventTemplate;
import com.gartaren.x_your_ex.soap.TMEvent;
import com.gartaren.x_your_ex.statics.Colors;
import com.gartaren.x_your_ex.statics.StaticsBitmapsMethods;

import main.java.com.gartaren.multi_screen.BaseScreen;

/**
 * Record screen class
 */
public class RecordScreen extends GlobalScreen implements PlayPauseViewListener {

    /**
     * Alpha lost per step in setIconAlpha; each step set also starts from a fixed offset of
     * several steps.
     */
    private static final float alphaSteep = .07f;

    /**
     * In this class it is set false only by the constructor and set true by showNoResetScreen;
     * preview reads it to pick the animation, the icon and name alpha, and whether to log the
     * enter event.
     */
    public boolean noResetBool = false;  // if need main record screen with same userName and icon like previous
    private View iconView;
    private RecordScreenLogic recordScreenLogic;
    /**
     * Stays 0 until preview computes it, so setBodyTextSize does nothing before the first preview.
     */
    private float bodyTextSize = 0;  // real body text size

    public RecordScreen(MainActivity mainActivity, BaseScreen curScreen) {
        super(mainActivity, curScreen);

        recordScreenLogic = new RecordScreenLogic(mainActivity);

        noResetBool = false;
    }

    @Override
    public void preview() {
        Log.i("RecordScreen", "preview");

        // body and user name text size setting
        bodyTextSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount((int) (mainActivity.multiScreenConstructor.subView_rs_bodyTV.getMasterFrame().getHeight() * .93f), 5);
        // The name box height is scaled by 1.35 and split over 3 lines, while the body uses 0.93
        // of its height over 5 lines.
        float nameTextSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount((int) (mainActivity.multiScreenConstructor.subView_rs_nameTV.getMasterFrame().getHeight() * 1.35f), 3);

        // Works out to previewScreenWithHorizontalAnimation(!noResetBool).
        if (noResetBool)
            curScreen.previewScreenWithHorizontalAnimation(false);
        else
            curScreen.previewScreenWithHorizontalAnimation(true);

        // Stops any detection, playback or recording left over from an earlier pass before the
        // views are reset.
        release();

        if(mainActivity.free)
            mainActivity.setHeader(R.string.diagnosis);
        else
            mainActivity.multiScreenConstructor.headerText.setText(String.format(mainActivity.getResources().getString(R.string.header_voice_testing_treatment_format), TreatmentInstructor.lesson + 1));

        mainActivity.multiScreenConstructor.rs_bodyTV.setText(" ");
        mainActivity.multiScreenConstructor.rs_micView.setImageResource(R.drawable.speech_mic_waiting);
        mainActivity.multiScreenConstructor.getMultiScreenController().getRootSuperView().bringChildToFront(mainActivity.multiScreenConstructor.playPauseView);

        mainActivity.multiScreenConstructor.rs_bodyTV.setTextSize(bodyTextSize);
        mainActivity.multiScreenConstructor.rs_nameTV.setTextSize(nameTextSize);

        mainActivity.multiScreenConstructor.rs_sessionView1.setVisibility(mainActivity.free?View.INVISIBLE:View.VISIBLE);
        mainActivity.multiScreenConstructor.rs_sessionView2.setVisibility(mainActivity.free?View.INVISIBLE:View.VISIBLE);
        mainActivity.multiScreenConstructor.rs_sessionView3.setVisibility(mainActivity.free?View.INVISIBLE:View.VISIBLE);
        mainActivity.multiScreenConstructor.rs_sessionView4.setVisibility(mainActivity.free?View.INVISIBLE:View.VISIBLE);

        mainActivity.multiScreenConstructor.rs_sessionTV1.setVisibility(mainActivity.free?View.INVISIBLE:View.VISIBLE);
        mainActivity.multiScreenConstructor.rs_sessionTV2.setVisibility(mainActivity.free?View.INVISIBLE:View.VISIBLE);
        mainActivity.multiScreenConstructor.rs_sessionTV3.setVisibility(mainActivity.free?View.INVISIBLE:View.VISIBLE);
        mainActivity.multiScreenConstructor.rs_sessionTV4.setVisibility(mainActivity.free?View.INVISIBLE:View.VISIBLE);

        mainActivity.multiScreenConstructor.rs_sessionsBack.setVisibility(mainActivity.free?View.INVISIBLE:View.VISIBLE);

        // read user icon from file
        String icon = mainActivity.readFromFile();
        // A stored string longer than 9 characters is taken as a Base64 bitmap; if decoding yields
        // null the icon view keeps whatever image it already had.
        if(icon != null && icon.length() > 9) {
            Bitmap bm = StaticsBitmapsMethods.decodeBase64(icon);
            if(bm != null)
                mainActivity.multiScreenConstructor.rs_iconView.setImageBitmap(bm);

        }else {
            // select man or woman image
            boolean man = mainActivity.sharedController.boolValueByKey("the_master_user_man", false);
            // icon - man or woman
            mainActivity.multiScreenConstructor.rs_iconView.setImageResource(man ? R.mipmap.male_on : R.mipmap.female_on);
        }

        String userName = mainActivity.sharedController.stringValueByKey("the_master_user_name");
        mainActivity.multiScreenConstructor.rs_nameTV.setText(userName);

        // A fresh screen shows icon and name fully opaque; a no-reset screen starts them almost
        // hidden at 0.06 alpha.
        if(!noResetBool) {
            mainActivity.multiScreenConstructor.rs_nameTV.setAlpha(1);
            iconView.setAlpha(1);
        }else {  // no reset
            mainActivity.multiScreenConstructor.rs_nameTV.setAlpha(.06f);
            iconView.setAlpha(.06f);
        }

        // Example: a header height of 90 gives a left indent of 30 on the name.
        int pad = mainActivity.multiScreenConstructor.headerH.getIntValue() / 3;  // indent size by header height
        mainActivity.multiScreenConstructor.rs_nameTV.setPadding(pad, 0, 0, 0);

        // Resets the play/pause control and blanks the body text so each entry starts in the play
        // position.
        mainActivity.multiScreenConstructor.playPauseView.toPlayPosition(false);
        // hide body text similar on play position
        mainActivity.multiScreenConstructor.rs_bodyTV.setText(" ");

        // evaluation TC
        if(!mainActivity.free && TreatmentInstructor.lesson == 0 && !noResetBool) {
            // Logged only for a lesson-0 treatment entered fresh, so a no-reset re-entry does not
            // log a second enter event.
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN_Enter, ""));
        }
    }

    /**
     * change icon and name alpha by step set and step
     */
    public void setIconAlpha(int steepSet, float steep) {
        // Any steepSet other than 0, 1 or 2 leaves alpha at 1. Example: steepSet 1, steep 2 gives
        // 1 - 0.14 - 0.42 = 0.44; steepSet 2, steep 3 gives 1 - 0.21 - 0.70 = 0.09.
        float alpha = 1;

        if(steepSet == 0)
            alpha = 1 - (alphaSteep *  steep);
        else if(steepSet == 1)
            alpha = 1 - (alphaSteep * steep) - (alphaSteep * 6);
         else if(steepSet == 2)
            alpha = (1 - (alphaSteep * steep)) - (alphaSteep * 10);

        // set icon alpha
        iconView.setAlpha(alpha);
        // set name alpha
        mainActivity.multiScreenConstructor.rs_nameTV.setAlpha(alpha);
        // The same alpha is applied to both the icon and the name, so they always fade together.
        Log.i("setAlpha", "alpha=" + alpha + " steepSet=" + steepSet + " steep=" + steep);
    }

    /**
     * show record screen without reset
     */
    public void showNoResetScreen() {
        // The flag is set before preview() runs, because preview reads it to choose the animation,
        // the alpha and the event logging.
        noResetBool = true;

        preview(); // show record screen without reset
    }

    /**
     * Caches iconView from the constructor's views; preview and setIconAlpha dereference it, so
     * they rely on preBuild having run first.
     */
    @Override
    protected void preBuild() {
        // user icon
        iconView = mainActivity.multiScreenConstructor.rs_iconView;

        // body text
        mainActivity.multiScreenConstructor.rs_bodyTV.setGravity(Gravity.CENTER);
        mainActivity.multiScreenConstructor.rs_bodyTV.setTextColor(Colors.textColor);

        // name text
        mainActivity.multiScreenConstructor.rs_nameTV.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mainActivity.multiScreenConstructor.rs_nameTV.setTextColor(Colors.textColor);

        // session status
        mainActivity.multiScreenConstructor.rs_sessionView1.setCount(2);
        // Each session indicator gets its own count: 2, 6, 4 and 4.
        mainActivity.multiScreenConstructor.rs_sessionView2.setCount(6);
        mainActivity.multiScreenConstructor.rs_sessionView3.setCount(4);
        mainActivity.multiScreenConstructor.rs_sessionView4.setCount(4);
    }

    @Override
    protected void globalClick(View v) {
        v.equals(mainActivity.multiScreenConstructor.rs_micView);
    }

    /**
     * Releases audio on both entry and exit. On entry it routes mic clicks and play/pause events
     * to this screen and audio events to the treatment controller, then lets RecordScreenLogic
     * start its flow.
     */
    @Override
    public void onInOut(boolean in) {
        release();

        if(in) {
            mainActivity.multiScreenConstructor.rs_micView.setOnClickListener(this);
            mainActivity.multiScreenConstructor.playPauseView.setPlayPauseViewListener(this);

            // set audio listener
            mainActivity.audioController.setAudioListener(recordScreenLogic.getTreatmentController());

            if(recordScreenLogic != null)
                recordScreenLogic.previewScreen();
        }
    }

    public RecordScreenLogic getRecordScreenLogic() {
        return recordScreenLogic;
    }

    /**
     * call after treatment over
     */
    public void toEndVideoScreen(int lessonNo, String lessonPrefix) {
        // Hands the lesson number and prefix straight to the video screen's end-of-treatment
        // preview.
        mainActivity.videoScreen.previewEndTreatment(lessonNo, lessonPrefix);
    }

    /**
     * Call when lesson finished
     */
    public void onEndTreatment(int lessonNo) {
        // Releases audio before switching so nothing from this screen plays over the end video.
        // The lessonNo argument is not read here.
        release();

        mainActivity.videoScreen.previewEndTreatmentVideo();
    }

    /**
     * stop detecting, playing and recording
     */
    private void release() {
        stopDetecting();

        mainActivity.audioController.stopPlaying();
        mainActivity.audioController.removeListener();
        mainActivity.audioController.stopRecord();
    }

    /**
     * After free session finished
     */
    public void onEndFreeTreatment() {
        // Audio is released first, then the paths collected by the treatment controller during the
        // free session go to the visualizer screen.
        release();

        mainActivity.visualizerAnalyzingScreen.previewWithSounds(recordScreenLogic.getTreatmentController().freeSavedPaths);

        mainActivity.eventInstructor.sendEvent("Evaluation questions done");
    }

    /**
     * Stops playback and recording at once, then acts only while this screen is on preview. With
     * play false and a normal (not no-reset) screen it clears the pre-play flags and resumes:
     * through the instructor's toProcess when processPower is set, otherwise by replaying. With
     * play true it stops the controller's recording.
     */
    @Override
    public void onClicked(boolean play) {
        Log.i("mac", "pause");

        mainActivity.audioController.stopPlaying();
        mainActivity.audioController.stopRecord();

        if(curScreen.isOnPreview()) {
            if(!play) {
                if(!noResetBool) {
                    if (recordScreenLogic.processPower) {
                        // Only the processPower branch clears the paused flag; the replay branch
                        // leaves it as it is.
                        recordScreenLogic.getTreatmentController().prePlay = false;
                        recordScreenLogic.getTreatmentController().enPrePlay = false;
                        recordScreenLogic.getTreatmentController().paused = false;
                        recordScreenLogic.getTreatmentController().getTreatmentInstructor().prePlayPlayed = false;

                        recordScreenLogic.getTreatmentController().getTreatmentInstructor().toProcess();
                    } else {
                        recordScreenLogic.getTreatmentController().prePlay = false;
                        recordScreenLogic.getTreatmentController().enPrePlay = false;
                        recordScreenLogic.getTreatmentController().getTreatmentInstructor().prePlayPlayed = false;

                        recordScreenLogic.getTreatmentController().playAgain();
                    }
                }
            }else {
                recordScreenLogic.getTreatmentController().stopRecord();
            }

            // Lessons 0 to 3 each send their own pause event; any other lesson number sends
            // nothing.
            if(!mainActivity.free) {
                if(TreatmentInstructor.lesson == 0)
                    mainActivity.eventInstructor.sendEvent("Pause 1 clicked");
                else if(TreatmentInstructor.lesson == 1)
                    mainActivity.eventInstructor.sendEvent("Pause 2 clicked");
                else if(TreatmentInstructor.lesson == 2)
                    mainActivity.eventInstructor.sendEvent("Pause 3 clicked");
                else if(TreatmentInstructor.lesson == 3)
                    mainActivity.eventInstructor.sendEvent("Pause 4 clicked");
            }

            // evaluation TC
            if(!mainActivity.free && TreatmentInstructor.lesson == 0) {
                // Play true is logged as a pause click and false as a resume click, under the
                // treatment screen for lesson 0 or the evaluation screen in free mode.
                if (play)
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.pauseClick, ""));
                else
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_TREE_RECORDINGS_SCREEN, EventTemplate.resumeClick, ""));
            }else if(mainActivity.free) {
                if (play)
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN, EventTemplate.pauseClick, ""));
                else
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN, EventTemplate.resumeClick, ""));
            }
        }
    }

    /**
     * change body textView size; smaller when flag is set
     */
    public void setBodyTextSize(boolean bigger) {
        // Uses the size computed in preview; with the flag set the size is 90% of it, for example
        // 20 becomes 18.
        if(bodyTextSize > 0) {
            mainActivity.multiScreenConstructor.rs_bodyTV.setTextSize(bigger ? bodyTextSize * .9f : bodyTextSize);
        }
    }
}
