/*
 * Drives a lesson through its ordered steps: a test recording, a taun step, then numbered steps
 * grouped in step sets whose entries come from DataController. Each doNext call returns one
 * TreatmentInstructorResult naming a title, a record file name and an asset to play. reset must
 * run first to load the lesson number and record-name arrays; doNext is then called repeatedly and
 * slips in one-off voice prompts (index 9) keyed by lesson, set and step. Between sets the caller
 * runs toProcess, analyzingPlayed, funcResultHeader and nextSteep, which pick the parent entry
 * whose children form the next set. Session progress views and completion events are updated as
 * steps and sets finish.
 */
package com.gartaren.x_your_ex.logic;

import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.SessionView;
import com.gartaren.x_your_ex.logic.database.DataController;
import com.gartaren.x_your_ex.logic.database.DataValues;
import com.gartaren.x_your_ex.logic.database.SavingFilesParts;
import com.gartaren.x_your_ex.logic.database.SoundsNumTable;
import com.gartaren.x_your_ex.logic.fnccore.FncCore;
import com.gartaren.x_your_ex.logic.fnccore.FncCoreListener;
import com.gartaren.x_your_ex.statics.Colors;

/**
 * Receives the analysis index from FncCore through onFncCoreResult; FncCore is created in the
 * constructor with this instance as its listener.
 */
public class TreatmentInstructor implements FncCoreListener {

    private MainActivity mainActivity;
    public DataController dataController;
    private SoundsNumTable soundsNumTable;
    private FncCore fncCore;

    private SessionView sessionView1;
    private SessionView sessionView2;
    private SessionView sessionView3;
    private SessionView sessionView4;

    private TextView sessionTV1;
    private TextView sessionTV2;
    private TextView sessionTV3;
    private TextView sessionTV4;

    /**
     * Zero-based lesson number, static so it is shared by every instance. reset reloads it from
     * shared preferences, and the record-name lookups pass lesson + 1.
     */
    public static int lesson;
    /**
     * Index of the current step set. Set 0 takes its steps from the lesson's children; higher sets
     * take them from the children of processFuncValues.
     */
    private int curSteepSet;
    /**
     * Index of the next step within the current set. doNext increments it after returning a
     * regular step, so it runs one ahead of the step just played.
     */
    private int curSteep;

    private String assetsFileName;

    private DataValues dataValues;
    /**
     * Children of the current parent entry, rebuilt on each regular doNext call; funcResultHeader
     * indexes it by the analysis result.
     */
    private DataValues[] allSteepValues;
    /**
     * Record file name for the taun step, taken from element 1 of the set-0 array; element 0 names
     * the test recording.
     */
    private String taunSavedPart;
    private String[] savingPartsForLessonSteepSet1;
    private String[] savingPartsForLessonSteepSet2;
    private String[] savingPartsForLessonSteepSet3;

    /**
     * Regular steps go in the order test, taun, then numbered steps; these two flags record which
     * of the first two has already been returned.
     */
    private boolean taunPlayed = false;
    private boolean testPlayed = false;
    /**
     * Latest index from FncCore, or -1 when no result has arrived since toProcess.
     */
    private int funcResult = -1;
    /**
     * Entry chosen by the analysis; its children make up the step list for sets after 0. While it
     * is null, doNext returns null for those sets.
     */
    private DataValues processFuncValues = null;
    private boolean analyzingPlaying = false;
    /**
     * toLastSteep sets lastSteep so the next doNext returns the closing step. That call sets
     * endTreatment, and the call after it sends the set 4 event and returns null.
     */
    private boolean lastSteep = false;
    private boolean endTreatment = false;

    public TreatmentInstructor(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        dataController = new DataController(mainActivity);
        soundsNumTable = new SoundsNumTable();
        fncCore = new FncCore(this);

        this.sessionView1 = mainActivity.multiScreenConstructor.rs_sessionView1;
        this.sessionView2 = mainActivity.multiScreenConstructor.rs_sessionView2;
        this.sessionView3 = mainActivity.multiScreenConstructor.rs_sessionView3;
        this.sessionView4 = mainActivity.multiScreenConstructor.rs_sessionView4;
        this.sessionTV1 = mainActivity.multiScreenConstructor.rs_sessionTV1;
        this.sessionTV2 = mainActivity.multiScreenConstructor.rs_sessionTV2;
        this.sessionTV3 = mainActivity.multiScreenConstructor.rs_sessionTV3;
        this.sessionTV4 = mainActivity.multiScreenConstructor.rs_sessionTV4;
    }

    /**
     * Must run before the first doNext. It loads the lesson from the "the_master_cur_lesson" key
     * (0 if absent) along with its record names, and rewinds to the test step. processFuncValues
     * and funcResult are not cleared here.
     */
    public void reset() {
        prePlayPlayed = false;
        analyzingPlaying = false;
        lesson = mainActivity.sharedController.intValueByKey("the_master_cur_lesson", 0);
        curSteepSet = 0;
        curSteep = 0;
        taunPlayed = false;
        testPlayed = false;
        savingPartsByLesson();
        lastSteep = false;
        endTreatment = false;
    }

    /**
     * True right after doNext has returned a voice prompt, so the same prompt condition does not
     * match twice in a row; the next regular step clears it.
     */
    public boolean prePlayPlayed = false;

    /**
     * Each call returns one item: the closing step, a voice prompt with index 9, or a regular step
     * with index 0. Null means the treatment has ended, the set has no steps left, or a later set
     * has no chosen parent.
     */
    public TreatmentInstructorResult doNext() {
        Log.i("TreatmentInstructor", "doNext");

        // The progress views are skipped for the closing step because toLastSteep has already
        // drawn them.
        if (!lastSteep) {
            setSession();
            mainActivity.recordScreen.setIconAlpha(curSteepSet, curSteep);
        }

        int index;
        String title = "";
        String recordFileName = "";

        if (dataController != null) {
            dataValues = dataController.getLesson(lesson);

            // For the closing step, the record name comes from the set-4 table and the asset from
            // the lesson entry's own ID.
            if (lastSteep) {
                title = dataValues.getTitle();
                recordFileName = SavingFilesParts.getSavingPartsForLessonSteepSet4(lesson + 1);

                assetsFileName = getAssetsFileName(dataValues.getMainID());
                endTreatment = true;
                lastSteep = false;
                return new TreatmentInstructorResult(0, title, recordFileName, assetsFileName);
            }

            // Prompts fire at fixed lesson/set/step positions. Because curSteep is advanced after
            // each regular step, a prompt plays before the step it is keyed to. For example, in
            // lesson 0, set 0, curSteep is 2 after step 1 returns, so the next call yields T1_3
            // and the call after that plays step 2. In lesson 0 the first prompt follows the test
            // step and the second follows the taun step.
            if (testPlayed && !taunPlayed && !prePlayPlayed && lesson == 0) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T1_1");
            }


            else if (taunPlayed && testPlayed && !prePlayPlayed && lesson == 0 && curSteepSet == 0 && curSteep == 0) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T1_2");
            }


            else if (!prePlayPlayed && lesson == 0 && curSteepSet == 0 && curSteep == 2) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T1_3");
            }


            else if (!prePlayPlayed && lesson == 0 && curSteepSet == 0 && curSteep == 4) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T1_4");
            }


            else if (!prePlayPlayed && lesson == 0 && curSteepSet == 0 && curSteep == 6) {
                prePlayPlayed = true;
                // This prompt and T1_7 carry "end" as the record file name instead of an empty
                // string.
                return new TreatmentInstructorResult(9, "", "end", "voices/T1_5");
            }


            else if (!prePlayPlayed && lesson == 0 && curSteepSet == 1 && curSteep == 2) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T1_6");
            }


            else if (!prePlayPlayed && lesson == 0 && curSteepSet == 1 && curSteep == 4) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "end", "voices/T1_7");
            }


            else if (!prePlayPlayed && lesson == 0 && curSteepSet == 2 && curSteep == 2) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T1_8");
            }


            else if (!prePlayPlayed && lesson == 1 && curSteep == 0 && curSteepSet == 0 && testPlayed && taunPlayed){
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T2_1");
            }


            else if (!prePlayPlayed && lesson == 1 && curSteepSet == 0 && curSteep == 3) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T2_2");
            }


            else if (!prePlayPlayed && lesson == 1 && curSteepSet == 0 && curSteep == 5) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T2_3");
            }


            else if (!prePlayPlayed && lesson == 1 && curSteepSet == 1 && curSteep == 2) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T2_4");
            }


            else if (!prePlayPlayed && lesson == 1 && curSteepSet == 2 && curSteep == 0) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T2_5");
            }


            else if (!prePlayPlayed && lesson == 1 && curSteepSet == 2 && curSteep == 2) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T2_6");

            }

            else if (!prePlayPlayed && lesson == 2 && curSteepSet == 0 && curSteep == 0 && testPlayed && taunPlayed){
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T3_1");
            }


            else if (!prePlayPlayed && lesson == 2 && curSteepSet == 0 && curSteep == 3) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T3_2");
            }


            else if (!prePlayPlayed && lesson == 2 && curSteepSet == 1 && curSteep == 2) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T3_3");
            }


            else if (!prePlayPlayed && lesson == 2 && curSteepSet == 2 && curSteep == 1) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T3_4");
            }


            else if (!prePlayPlayed && lesson == 3 && curSteepSet == 0 && curSteep == 0 && testPlayed && taunPlayed){
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T4_1");
            }


            else if (!prePlayPlayed && lesson == 3 && curSteepSet == 0 && curSteep == 3) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T4_2");
            }


            else if (!prePlayPlayed && lesson == 3 && curSteepSet == 1 && curSteep == 2) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T4_3");
            }


            else if (!prePlayPlayed && lesson == 3 && curSteepSet == 2 && curSteep == 1) {
                prePlayPlayed = true;
                return new TreatmentInstructorResult(9, "", "", "voices/T4_4");
            }


            else {
                // REGULAR PART
                prePlayPlayed = false;
                // Reaching this branch clears prePlayPlayed so the next position can prompt again.
                // Once the closing step has been returned, a further call only sends the set 4
                // event.
                if (endTreatment) {
                    session4Complete();
                    return null;
                }


                // Set 0 lists the lesson's children. Later sets list the children of the entry
                // picked by funcResultHeader, which has to run before doNext for that set.
                if (curSteepSet > 0) {
                    if (processFuncValues == null) {
                        return null;
                    }
                    allSteepValues = dataController.valuesForParentID(processFuncValues.getMainID());
                } else {
                    allSteepValues = dataController.valuesForParentID(dataValues.getMainID());
                }

                // The bound is checked even for the test and taun steps, so a lesson with no
                // children yields null from the start. Past the last step, the method falls
                // through to null.
                if (curSteep < allSteepValues.length) {

                    // Set-0 steps take their record name from the set-1 array; sets 1 and 2
                    // overwrite it below with their own arrays.
                    if (!taunPlayed) {
                        index = 0;
                        title = dataValues.getTitle();
                        recordFileName = taunSavedPart;
                    } else {
                        index = 0;
                        title = allSteepValues[curSteep].getTitle();
                        recordFileName = savingPartsForLessonSteepSet1[curSteep];
                    }

                    // The test step overrides all of the above with a fixed title string and
                    // element 0 of the set-0 record names.
                    if (!testPlayed) {
                        // Test for play first steep
                        index = 0;
                        title = mainActivity.getResources().getString(R.string.moon_is_white);
                        recordFileName = SavingFilesParts.getSavingPartsForLessonSteepSet0(lesson + 1)[0];
                    } else {

                        if (curSteepSet == 1) {
                            title = allSteepValues[curSteep].getTitle();
                            recordFileName = savingPartsForLessonSteepSet2[curSteep];
                        }

                        if (curSteepSet == 2) {
                            title = allSteepValues[curSteep].getTitle();
                            recordFileName = savingPartsForLessonSteepSet3[curSteep];
                        }
                    }



                    // Asset choice follows the same order: fixed REC1 for the test, the lesson
                    // entry's sound number for taun, otherwise the step entry's number.
                    if (!testPlayed) {
                        assetsFileName = "voices/REC1";
                    } else if (!taunPlayed) {
                        assetsFileName = getAssetsFileName(dataValues.getMainID());
                    } else {
                        assetsFileName = getAssetsFileName(allSteepValues[curSteep].getMainID());
                    }

                    // Exactly one stage advances per call: first the test is marked done, then
                    // taun is marked done (sending the set 1 event), then curSteep moves on.
                    if (!testPlayed) {
                        testPlayed = true;
                    } else if (!taunPlayed) {
                        taunPlayed = true;
                        session1Complete();
                    } else {
                        curSteep++;
                    }

                    return new TreatmentInstructorResult(index, title, recordFileName, assetsFileName);
                }
            }
        }


        return null;
    }

    /**
     * Marks sets 1 to 3 complete, highlights set 4 and flags the closing step for the next doNext
     * call.
     */
    public void toLastSteep() {
        sessionView1.setFull();
        sessionView2.setFull();
        sessionView3.setFull();
        sessionView4.setIndex(3);
        sessionTV1.setTextColor(Color.BLACK);
        sessionTV2.setTextColor(Color.BLACK);
        sessionTV3.setTextColor(Color.BLACK);
        sessionTV4.setTextColor(Colors.greenColor);
        lastSteep = true;
    }

    /**
     * Redraws progress for the analysis phase. The set just finished and those before it are shown
     * full, the current one has a green label, and later ones are empty with light-grey labels; in
     * set 2 the fourth view shows curSteep.
     */
    public void setSessionForProcess() {
        if (curSteepSet == 0) {
            sessionView1.setFull();
            sessionView2.setFull();
            sessionView3.setEmpty();
            sessionView4.setEmpty();
            sessionTV1.setTextColor(Color.BLACK);
            sessionTV2.setTextColor(Colors.greenColor);
            sessionTV3.setTextColor(Color.LTGRAY);
            sessionTV4.setTextColor(Color.LTGRAY);
        } else if (curSteepSet == 1) {
            sessionView1.setFull();
            sessionView2.setFull();
            sessionView3.setFull();
            sessionView4.setEmpty();
            sessionTV1.setTextColor(Color.BLACK);
            sessionTV2.setTextColor(Color.BLACK);
            sessionTV3.setTextColor(Colors.greenColor);
            sessionTV4.setTextColor(Color.LTGRAY);
        } else if (curSteepSet == 2) {
            sessionView1.setFull();
            sessionView2.setFull();
            sessionView3.setFull();
            sessionView4.setIndex(curSteep);
            sessionTV1.setTextColor(Color.BLACK);
            sessionTV2.setTextColor(Color.BLACK);
            sessionTV3.setTextColor(Color.BLACK);
            sessionTV4.setTextColor(Colors.greenColor);
        }
    }

    /**
     * Draws progress for the step about to be returned. Finished sets are full with black labels,
     * the active one shows its position with a green label, and later ones are empty with
     * light-grey labels. Test and taun occupy positions 0 and 1 of the first view, numbered steps
     * of set 0 go on the second view, and so on.
     */
    public void setSession() {
        if (!testPlayed) {
            sessionView1.setIndex(0);
            sessionView2.setEmpty();
            sessionView3.setEmpty();
            sessionView4.setEmpty();
            sessionTV1.setTextColor(Colors.greenColor);
            sessionTV2.setTextColor(Color.LTGRAY);
            sessionTV3.setTextColor(Color.LTGRAY);
            sessionTV4.setTextColor(Color.LTGRAY);
        } else if (!taunPlayed) {
            sessionView1.setIndex(1);
            sessionView2.setEmpty();
            sessionView3.setEmpty();
            sessionView4.setEmpty();
            sessionTV1.setTextColor(Colors.greenColor);
            sessionTV2.setTextColor(Color.LTGRAY);
            sessionTV3.setTextColor(Color.LTGRAY);
            sessionTV4.setTextColor(Color.LTGRAY);
        } else {
            if (curSteepSet == 0) {
                sessionView1.setFull();
                sessionView2.setIndex(curSteep);
                sessionView3.setEmpty();
                sessionView4.setEmpty();
                sessionTV1.setTextColor(Color.BLACK);
                sessionTV2.setTextColor(Colors.greenColor);
                sessionTV3.setTextColor(Color.LTGRAY);
                sessionTV4.setTextColor(Color.LTGRAY);
            } else if (curSteepSet == 1) {
                sessionView1.setFull();
                sessionView2.setFull();
                sessionView3.setIndex(curSteep);
                sessionView4.setEmpty();
                sessionTV1.setTextColor(Color.BLACK);
                sessionTV2.setTextColor(Color.BLACK);
                sessionTV3.setTextColor(Colors.greenColor);
                sessionTV4.setTextColor(Color.LTGRAY);
            } else if (curSteepSet == 2) {
                sessionView1.setFull();
                sessionView2.setFull();
                sessionView3.setFull();
                sessionView4.setIndex(curSteep);
                sessionTV1.setTextColor(Color.BLACK);
                sessionTV2.setTextColor(Color.BLACK);
                sessionTV3.setTextColor(Color.BLACK);
                sessionTV4.setTextColor(Colors.greenColor);
            }
        }
    }

    /**
     * Sends the set 1 completion event for lessons 0 to 3; any other lesson value sends nothing.
     * The three similar methods below do the same for sets 2 to 4.
     */
    private void session1Complete() {
        if (lesson == 0) {
            mainActivity.eventInstructor.sendEvent("S1_1 done");
        } else if (lesson == 1) {
            mainActivity.eventInstructor.sendEvent("S1_2 done");
        } else if (lesson == 2) {
            mainActivity.eventInstructor.sendEvent("S1_3 done");
        } else if (lesson == 3) {
            mainActivity.eventInstructor.sendEvent("S1_4 done");
        }
    }

    /**
     * Uses curSteep - 1 because doNext has already advanced past the step it returned. Gives
     * "mainID,parentID" of that step, or an empty string before any numbered step in the set, e.g.
     * right after the test or taun step, when curSteep is still 0.
     */
    public String getCurMainIdString() {
        if (allSteepValues != null
                && allSteepValues.length > 0
                && curSteep - 1 >= 0
                && curSteep - 1 < allSteepValues.length) {
            return allSteepValues[curSteep - 1].getMainID() + "," + allSteepValues[curSteep - 1].getParentID();
        }
        return "";
    }

    private void session2Complete() {
        if (lesson == 0) {
            mainActivity.eventInstructor.sendEvent("S2_1 done");
        } else if (lesson == 1) {
            mainActivity.eventInstructor.sendEvent("S2_2 done");
        } else if (lesson == 2) {
            mainActivity.eventInstructor.sendEvent("S2_3 done");
        } else if (lesson == 3) {
            mainActivity.eventInstructor.sendEvent("S2_4 done");
        }
    }

    private void session3Complete() {
        if (lesson == 0) {
            mainActivity.eventInstructor.sendEvent("S3_1 done");
        } else if (lesson == 1) {
            mainActivity.eventInstructor.sendEvent("S3_2 done");
        } else if (lesson == 2) {
            mainActivity.eventInstructor.sendEvent("S3_3 done");
        } else if (lesson == 3) {
            mainActivity.eventInstructor.sendEvent("S3_4 done");
        }
    }

    private void session4Complete() {
        if (lesson == 0) {
            mainActivity.eventInstructor.sendEvent("S4_1 done");
        } else if (lesson == 1) {
            mainActivity.eventInstructor.sendEvent("S4_2 done");
        } else if (lesson == 2) {
            mainActivity.eventInstructor.sendEvent("S4_3 done");
        } else if (lesson == 3) {
            mainActivity.eventInstructor.sendEvent("S4_4 done");
        }
    }

    /**
     * Starts the analysis phase: clears any earlier result, marks the analysis prompt as playing,
     * plays it and switches the record screen. analyzingPlayed then continues the sequence.
     */
    public void toProcess() {
        funcResult = -1;
        analyzingPlaying = true;
        mainActivity.audioController.playFromAssets("voices/GN10");
        mainActivity.recordScreen.getRecordScreenLogic().toProcess();
    }

    /**
     * Maps an entry's ID to its sound number in the table and returns that number as a string,
     * which serves as the asset name.
     */
    private String getAssetsFileName(int value) {
        return "" + soundsNumTable.getNum(value);
    }

    /**
     * SavingFilesParts takes a one-based lesson number, hence lesson + 1.
     */
    private void savingPartsByLesson() {
        taunSavedPart = SavingFilesParts.getSavingPartsForLessonSteepSet0(lesson + 1)[1];

        savingPartsForLessonSteepSet1 = SavingFilesParts.getSavingPartsForLessonSteepSet1(lesson + 1);
        savingPartsForLessonSteepSet2 = SavingFilesParts.getSavingPartsForLessonSteepSet2(lesson + 1);
        savingPartsForLessonSteepSet3 = SavingFilesParts.getSavingPartsForLessonSteepSet3(lesson + 1);

        for (int i = 0; i < savingPartsForLessonSteepSet1.length; i++) {
            Log.i("savingParts", savingPartsForLessonSteepSet1[i]);
        }

        for (int i = 0; i < savingPartsForLessonSteepSet2.length; i++) {
            Log.i("savingParts", savingPartsForLessonSteepSet2[i]);
        }

        for (int i = 0; i < savingPartsForLessonSteepSet3.length; i++) {
            Log.i("savingParts", savingPartsForLessonSteepSet3[i]);
        }
    }

    /**
     * Only stores the index; funcResultHeader turns it into the chosen entry.
     */
    @Override
    public void onFncCoreResult(int funcResult) {
        Log.i("CoreResult", "index=" + funcResult);
        this.funcResult = funcResult;
    }

    /**
     * Maps the analysis index onto the current step list to choose the parent for the next set,
     * then returns that entry's header. With no new result (-1), the earlier choice is kept. With
     * no choice at all, or a header equal to "#NAME?", a single space is returned.
     */
    public String funcResultHeader() {
        if (funcResult >= 0) {
            processFuncValues = allSteepValues[funcResult];
        }

        if (processFuncValues != null) {

            if (processFuncValues.getHeader().equals("#NAME?")) {
                return " ";
            } else {
                return processFuncValues.getHeader();
            }
        } else {
            return " ";
        }
    }

    /**
     * Moves to the next set and rewinds curSteep. It sends the set 2 completion event when leaving
     * set 0 and the set 3 event when leaving set 1. Returns false once curSteepSet has reached 3.
     */
    public boolean nextSteep() {
        if (curSteepSet < 3) {
            if (curSteepSet == 0) {
                session2Complete();
            } else if (curSteepSet == 1) {
                session3Complete();
            }
            curSteepSet++;
            curSteep = 0;
            return true;
        } else {
            return false;
        }
    }

    public boolean isAnalyzingPlaying() {
        return analyzingPlaying;
    }

    /**
     * Called after the analysis prompt: redraws progress, then asks FncCore for the result for
     * this lesson and set, which arrives in onFncCoreResult.
     */
    public void analyzingPlayed() {
        analyzingPlaying = false;
        setSessionForProcess();

        if (fncCore != null) {
            fncCore.getResult(lesson, curSteepSet);
        }
    }

    public int getLesson() {
        return lesson;
    }

    public int getCurSteepSet() {
        return curSteepSet;
    }

    public int getCurSteep() {
        return curSteep;
    }

    public String getAssetsFileName() {
        return assetsFileName;
    }

    public boolean isEndTreatment() {
        return endTreatment;
    }

    public boolean isTestPlayed() {
        return testPlayed;
    }

    public boolean isTaunPlayed() {
        return taunPlayed;
    }
}
