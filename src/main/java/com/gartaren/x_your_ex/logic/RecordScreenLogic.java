/*
 * Runs the analyzing animation on the record screen and then advances the current treatment step.
 * toProcess resets the counters and starts a timer whose callback moves curABitIndex up from 0 to
 * 6 and back down to 0, but only while processPower is on and the play/pause view is not in play
 * position. When the index returns to 0 after the first cycle, animateComplete stops the timer and
 * calls nextSteep. nextSteep then ends the free treatment, previews the end-of-treatment video, or
 * moves the controller to its next step. previewScreen resets the controller before the first step
 * is shown.
 */
package com.gartaren.x_your_ex.logic;

import android.util.Log;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;

import main.java.com.gartaren.timer.TMTimer;

public class RecordScreenLogic {
    ///====  Members  ====
    private TMTimer processingTimer;
    private boolean minusFrame = false;
    private int curABitIndex = 0;
    private boolean firstPro = true;
    public static final int analyzingTime = 4500;
    private TreatmentController treatmentController;
    public boolean processPower = false;
    private MainActivity mainActivity;
    ///=====  Logic  ======
    public RecordScreenLogic(MainActivity mainActivity){
        this.mainActivity = mainActivity;
        treatmentController = new TreatmentController(mainActivity);
    }
    /**
     * Clears the counters on each call so that a restart begins a fresh up-and-down cycle.
     */
    public void toProcess() {
        curABitIndex = 0;
        minusFrame = false;
        firstPro = true;
        processPower = true;
        mainActivity.multiScreenConstructor.rs_bodyTV.setText(" ");
        // The timer is built only on the first call and reused after that. It is created with
        // analyzingTime/7, which is 642 in integer division.
        if (processingTimer == null) {
            processingTimer = new TMTimer(new Runnable() {
                @Override
                public void run() {
                    // Ticks that arrive while the view is in play position leave the index
                    // unchanged, so the cycle pauses.
                    if(processPower && !mainActivity.multiScreenConstructor.playPauseView.isPlayPosition()) {
                        Log.i("ScreenLogic", "processingTimer");
                        mainActivity.multiScreenConstructor.rs_micView.setImageResource(R.drawable.analyzing);
                        if (curABitIndex == 6) {
                            minusFrame = true;
                        }
                        else if (curABitIndex == 0){
                            minusFrame = false;
                            // The first time the index is 0 only clears firstPro. Counting one
                            // step per tick, the index climbs to 6 over six ticks and falls back
                            // to 0 over six more, so animateComplete is called on the 13th tick.
                            if(!firstPro){
                                animateComplete();
                            }
                            firstPro = false;
                        }
                        if(minusFrame){
                            curABitIndex--;
                        }
                        else{
                            curABitIndex++;
                        }
                    }
                }
            },analyzingTime/7,true);
        }
        processingTimer.start();
    }

    private void animateComplete() {
        Log.i("ScreenLogic", "animateComplete");
        // If the instructor or its result header is missing, it returns without stopping the
        // timer, and the up-and-down cycle repeats.
        if(treatmentController==null||treatmentController.getTreatmentInstructor()==null||
                treatmentController.getTreatmentInstructor().funcResultHeader()==null) return;
        stopProcess();
        mainActivity.multiScreenConstructor.rs_bodyTV.setText(" ");
        nextSteep();
    }



    /**
     * A false result from the instructor ends the free treatment. When the step set is 3, the
     * instructor advances and the end-of-treatment video is previewed. Any other case advances
     * through the controller.
     */
    public void nextSteep(){
        if(!treatmentController.getTreatmentInstructor().nextSteep()){
            mainActivity.recordScreen.onEndFreeTreatment();
        }
        else if(treatmentController.getTreatmentInstructor().getCurSteepSet()==3){
            treatmentController.getTreatmentInstructor().doNext();
            mainActivity.videoScreen.previewEndTreatment(
                    treatmentController.getTreatmentInstructor().getLesson(),
                    treatmentController.getTreatmentInstructor().getAssetsFileName());
        }
        else{
            treatmentController.doNext();
        }
    }

    /**
     * Calling it before toProcess fails, because the timer is only created there.
     */
    public void stopProcess(){
        processPower = false;
        processingTimer.stop();
    }

    public void previewScreen() {
        if(treatmentController!=null) {
            treatmentController.reset();
            // noResetBool is a one-shot flag that is cleared here. When it was set and an
            // instructor exists, the controller jumps to the last step before doNext runs.
            if(mainActivity.recordScreen.noResetBool){
                mainActivity.recordScreen.noResetBool = false;
                if(treatmentController.getTreatmentInstructor()!=null){
                    treatmentController.firstFreeVoicePlayed = true;
                    treatmentController.getTreatmentInstructor().toLastSteep();
                }
            }

            treatmentController.doNext();
        }
    }

    /// ====  Accessories  ====
    public TreatmentController getTreatmentController() { return treatmentController; }
}
