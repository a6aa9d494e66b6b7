package com.gartaren.x_your_ex.screens;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gartaren.x_your_ex.GraphView;
import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.logic.TreatmentInstructor;
import com.gartaren.x_your_ex.models.GraphListener;
import com.gartaren.x_your_ex.record.AudioListener;
import com.gartaren.x_your_ex.soap.EventTemplate;
import com.gartaren.x_your_ex.soap.TMEvent;
import com.gartaren.x_your_ex.statics.Colors;
import com.gartaren.x_your_ex.statics.StaticsBitmapsMethods;

import main.java.com.gartaren.MasterFrame;
import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.multi_screen.BaseScreen;

/**
 * Acts as GraphListener for the GraphView it creates in preview and as AudioListener for
 * mainActivity.audioController once onInOut registers it.
 */
public class StartScreen extends GlobalScreen implements GraphListener,AudioListener{

    /**
     * Question texts for the current mode, reloaded on every preview; its length sizes
     * answerScores, sets the graph's question count and bounds detectIndex.
     */
    private String [] allQuestions;
    /**
     * Slide duration in milliseconds for every overlay move; the 599 ms delayed tasks that restore
     * the base row rely on it staying below that.
     */
    private final static int animDuration=540;
    /**
     * The live answer checkers; in click, scoring and event code index 0 is Yes, 1 Somewhat and 2
     * No, matching their labels.
     */
    private View baseLeftChecker,baseCenterChecker,baseRightChecker;
    private TextView baseTV;
    /**
     * The eight base views that are hidden together while an overlay slide runs; filled in
     * preBuild.
     */
    private View [] baseViews;
    /**
     * Chooses the layout the overlay sets read when they move: false for centerX, true for rightX.
     * Only baseCheckersToRight sets it and each move reads it at call time, so a move made before
     * that call uses the old layout.
     */
    private boolean rightCheckers=false;
    /**
     * Free mode: the score each question's answer added, taken off again when the answer is
     * taken back or changed.
     */
    private int[] answerScores;



    /**
     * Only passes the activity and screen on; views are bound later in preBuild, which must run
     * before preview because preview uses baseTV and both overlay sets without null checks.
     */
    public StartScreen(MainActivity mainActivity, BaseScreen curScreen) {
        super(mainActivity,curScreen);

    }




    @Override
    public void preview() {

        // Centered layout: the x positions that the layout frames give to the three checkers and
        // their three labels.
        float sub_lefCheckerX=mainActivity.multiScreenConstructor.subView_ss_leftChecker.
                getMasterFrame().getX(),
                sub_CenterCheckerX=mainActivity.multiScreenConstructor.subView_ss_centerChecker
                        .getMasterFrame().getX(),
                sub_RightCheckerX=mainActivity.multiScreenConstructor.subView_ss_rightChecker.
                        getMasterFrame().getX(),
                sub_leftTvX=mainActivity.multiScreenConstructor.subView_ss_leftTV.
                        getMasterFrame().getX(),
                sub_centerTvX=mainActivity.multiScreenConstructor.subView_ss_centerTV.
                        getMasterFrame().getX(),
                sub_rightTvX=mainActivity.multiScreenConstructor.subView_ss_rightTV.
                        getMasterFrame().getX();
        // Created on the first preview and updated in place afterwards, so overlay moves always
        // read the current layout.
        if(centerX==null)
            centerX=new xValues(sub_lefCheckerX,sub_CenterCheckerX,sub_RightCheckerX,
                sub_leftTvX,sub_centerTvX,sub_rightTvX);
        else
            centerX.set(sub_lefCheckerX,sub_CenterCheckerX,sub_RightCheckerX,
                    sub_leftTvX,sub_centerTvX,sub_rightTvX);
        // Right-aligned layout: the right checker sits one checker width inside the content's
        // right edge, each checker to its left is one checker width plus 1.5 paddings further
        // left, and each label is centered on its checker. Example: content x 40, width 600,
        // checker 60, padding 20 and label width 100 give checkers at 580, 490, 400 and labels at
        // 560, 470, 380.
        float right_Checker=mainActivity.multiScreenConstructor.inContentX.getValue()
                +mainActivity.multiScreenConstructor.inContentW.getValue()-
                mainActivity.multiScreenConstructor.ss_CheckerSize.getIntValue(),
                center_Checker=(right_Checker-mainActivity.multiScreenConstructor.
                        ss_padding.getValue()*1.5f-mainActivity.multiScreenConstructor.ss_CheckerSize.getIntValue()),
                left_Checker=(center_Checker-mainActivity.multiScreenConstructor.
                        ss_padding.getValue()*1.5f-mainActivity.multiScreenConstructor.ss_CheckerSize.getIntValue()),
                right_TV=right_Checker+mainActivity.multiScreenConstructor.ss_CheckerSize.getIntValue()/2-
                        mainActivity.multiScreenConstructor.ss_checkerTextW.getIntValue()/2,
                center_TV=center_Checker+mainActivity.multiScreenConstructor.ss_CheckerSize.getIntValue()/2-
                mainActivity.multiScreenConstructor.ss_checkerTextW.getIntValue()/2,
                left_TV=left_Checker+mainActivity.multiScreenConstructor.ss_CheckerSize.getIntValue()/2-
                        mainActivity.multiScreenConstructor.ss_checkerTextW.getIntValue()/2;

        if(rightX==null){
            rightX=new xValues(left_Checker,center_Checker,right_Checker,left_TV,center_TV,right_TV);
        }
        else{
            rightX.set(left_Checker,center_Checker,right_Checker,left_TV,center_TV,right_TV);
        }
        // Free mode reads questionsForFree and treatment mode reads questions; the graph's
        // question count, the per-question scores and which voice clips can play all follow this
        // choice.
        if(mainActivity.free){
            allQuestions=mainActivity.getResources().getStringArray(R.array.questionsForFree);
        }
        else{
            allQuestions=mainActivity.getResources().getStringArray(R.array.questions);
        }
        // Per-question scores restart at zero with one slot per question; the running total kept
        // in mainActivity is not touched here.
        answerScores=new int[allQuestions.length];
        // The graph view from an earlier preview is taken off the root before a new one is built,
        // so repeated previews do not stack graph views.
        mainActivity.multiScreenConstructor.getMultiScreenController().getRootSuperView().removeView(
                mainActivity.multiScreenConstructor.ss_graphView);
        // Body text is sized to fit three lines in its frame; the question text is sized for six
        // lines in a height 1.11 times the question frame's height.
        float bodyTextSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().
                        textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor.subView_ss_body.getMasterFrame().getHeight(), 3);
        float questTextSize ;
        questTextSize=mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().
                        textSizeByHeightAndLineCount(((int) (mainActivity.multiScreenConstructor.subView_ss_questionTV.
                        getMasterFrame().getHeight() * 1.11f)), 6);

        curScreen.previewScreenWithHorizontalAnimation(true);
        if(mainActivity.free){
            mainActivity.setHeader(R.string.diagnosis);
        }
        else {
            // Lessons 0 to 3 show as 1 to 4 in the header, and lesson 4 also shows as 4.
            mainActivity.multiScreenConstructor.headerText.setText(String.format(mainActivity.getResources().getString(R.string.
                    header_voice_testing_treatment_format), (TreatmentInstructor.lesson == 4 ? 4 : TreatmentInstructor.lesson + 1)));

        }
        mainActivity.buttonToFront();

        // A fresh graph view per preview, with this screen as its listener and the question count
        // set before it is added at the size and position of its layout frame.
        mainActivity.multiScreenConstructor.ss_graphView=new GraphView(mainActivity);
        mainActivity.multiScreenConstructor.ss_graphView.setGraphListener(this);
        mainActivity.multiScreenConstructor.ss_graphView.setQuestionsCount(allQuestions.length);

                mainActivity.multiScreenConstructor.getMultiScreenController().getRootSuperView().
                        addView(mainActivity.multiScreenConstructor.ss_graphView,
                                mainActivity.multiScreenConstructor.subView_ss_graphView.getMasterFrame().getWidth()
                                ,
                                mainActivity.multiScreenConstructor.subView_ss_graphView.getMasterFrame().getHeight());
                mainActivity.multiScreenConstructor.ss_graphView.setX(mainActivity.multiScreenConstructor.subView_ss_graphView.getMasterFrame().getX());
                mainActivity.multiScreenConstructor.ss_graphView.setY(mainActivity.multiScreenConstructor.subView_ss_graphView.getMasterFrame().getY());

        mainActivity.multiScreenConstructor.ss_body.setTextSize(bodyTextSize);

        baseTV.setTextSize(questTextSize);

        // The incoming overlay is parked to the right, hidden and unticked; both sets take the
        // question text size and the activity's typeface on all four text views.
        if(rightAnimSet!=null){
            rightAnimSet.config();
            rightAnimSet.toRight(false);
            rightAnimSet.setVisible(View.INVISIBLE);
            rightAnimSet.clearCheckers();
            rightAnimSet.setTextSize(questTextSize);
            mainActivity.setTypeface(rightAnimSet.leftTV,true);
            mainActivity.setTypeface(rightAnimSet.centerTV,true);
            mainActivity.setTypeface(rightAnimSet.rightTV,true);
            mainActivity.setTypeface(rightAnimSet.textTV,true);
        }
        // The outgoing overlay is only reset here; onInOut places it back over the row when dir is
        // true.
        if(leftAnimSet!=null){
            leftAnimSet.config();
            leftAnimSet.setVisible(View.INVISIBLE);
            leftAnimSet.clearCheckers();
            leftAnimSet.setTextSize(questTextSize);
            mainActivity.setTypeface(leftAnimSet.leftTV,true);
            mainActivity.setTypeface(leftAnimSet.centerTV,true);
            mainActivity.setTypeface(leftAnimSet.rightTV,true);
            mainActivity.setTypeface(leftAnimSet.textTV,true);
        }
        // Every preview restarts at the first question with no slide running and the completed
        // state cleared.
        animatingInProcess=false;
        fullCompleteBool=false;
        detectIndex=0;

        baseTV.setText(allQuestions[0]);
        // questionText follows the question on screen and becomes the outgoing set's text at the
        // next slide.
        questionText=allQuestions[0];
        leftAnimSet.leftChecker.setBackgroundResource(R.mipmap.checkbox_off);
        leftAnimSet.centerChecker.setBackgroundResource(R.mipmap.checkbox_off);
        leftAnimSet.rightChecker.setBackgroundResource(R.mipmap.checkbox_off);
        baseLeftChecker.setBackgroundResource(R.mipmap.checkbox_off);
        baseCenterChecker.setBackgroundResource(R.mipmap.checkbox_off);
        baseRightChecker.setBackgroundResource(R.mipmap.checkbox_off);
        // Cleared so that the intro clip, when it ends, is followed by question 1 in
        // assetsPlayComplete.
        firstVoicePlayed=false;
        mainActivity.buttonToFront();
        // The continue button stays hidden until graphListener_fullComplete makes it visible.
        mainActivity.visibleContinueButton(false);
        // The first question uses the centered row; this needs centerX and rightX computed above.
        baseCheckersToRight(false);
        // A saved avatar string longer than 9 characters is decoded as Base64, and if that yields
        // no bitmap the avatar keeps its current image. A missing or shorter string falls back to
        // a male or female image from the stored preference, female when the key is absent.
        String photo_avatar = mainActivity.readFromFile();
        if (photo_avatar != null && photo_avatar.length() > 9) {
            Bitmap bitmap = StaticsBitmapsMethods.decodeBase64(photo_avatar);
            if (bitmap != null) {
                mainActivity.multiScreenConstructor.ss_avatar.setImageBitmap(bitmap);
            }
        }else {
            boolean userIsMale;
            userIsMale = mainActivity.sharedController.boolValueByKey("the_master_user_man",false);
            mainActivity.multiScreenConstructor.ss_avatar.setImageResource(userIsMale?R.mipmap.male_on:R.mipmap.female_on);
        }
        // detectIndex was reset to 0 above, so the back arrow starts hidden.
        if(detectIndex==0){
            mainActivity.multiScreenConstructor.ss_backArrow.setVisibility(View.INVISIBLE);
        }
        else {
            mainActivity.multiScreenConstructor.ss_backArrow.setVisibility(View.VISIBLE);
        }
        // Free mode logs the start of question 1; treatment mode logs screen entry only for lesson
        // 0.
        if(mainActivity.free){
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN,EventTemplate.EVALUATION_SCREEN_Q1_Start
                    ,""));
        }
        else {
            if(TreatmentInstructor.lesson==0){
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_QUESTIONS_SCREEN,EventTemplate.TREATMENT1_QUESTIONS_SCREEN_Enter
                        ,""));
            }
        }
    }

    /**
     * Puts the center checker and its layout frame at the middle of the content area, less half a
     * checker. Example: content x 40, width 600, checker 60 give 40 + 300 - 30 = 310.
     */
    private void subsToRight(){
        mainActivity.multiScreenConstructor.ss_centerChecker.setX((mainActivity.multiScreenConstructor.inContentX.
                getIntValue()+mainActivity.multiScreenConstructor.inContentW.getIntValue()/2-
                mainActivity.multiScreenConstructor.ss_CheckerSize.getIntValue()/2));
        mainActivity.multiScreenConstructor.subView_ss_centerChecker.getMasterFrame().setX((mainActivity.
                multiScreenConstructor.inContentX.getIntValue()+mainActivity.multiScreenConstructor.inContentW
                .getIntValue()/2-mainActivity.multiScreenConstructor.ss_CheckerSize.getIntValue()/2));

    }
    /**
     * Plays the intro clip chosen by mode and by voiceControl(); when it ends, assetsPlayComplete
     * finds firstVoicePlayed false and plays the first question.
     */
    private void startVoiceProvider(){
        Log.i("master","provider");
        if(mainActivity.free){
            if(voiceControl()){
                mainActivity.audioController.playFromAssets("voices/EV2");
            }
            else{
                mainActivity.audioController.playFromAssets("voices/EVN2");
            }
        }
        else {
            if(voiceControl()){
                mainActivity.audioController.playFromAssets("voices/TR1");
            }
            else{
                mainActivity.audioController.playFromAssets("voices/TRN1");
            }
        }

    }

    @Override
    protected void preBuild() {

        // Binds the base views that preview, clicks and slides all use, and starts every checker
        // unticked.
        baseLeftChecker = mainActivity.multiScreenConstructor.ss_leftChecker;
        baseCenterChecker = mainActivity.multiScreenConstructor.ss_centerChecker;
        baseRightChecker = mainActivity.multiScreenConstructor.ss_rightChecker;
        baseLeftChecker.setBackgroundResource(R.mipmap.checkbox_off);
        baseCenterChecker.setBackgroundResource(R.mipmap.checkbox_off);
        baseRightChecker.setBackgroundResource(R.mipmap.checkbox_off);
        baseTV=mainActivity.multiScreenConstructor.ss_questionTV;

        mainActivity.multiScreenConstructor.ss_body.setGravity(Gravity.LEFT
        |Gravity.CENTER_VERTICAL);
        mainActivity.multiScreenConstructor.ss_body.setTextColor(Colors.textColor);
        mainActivity.multiScreenConstructor.ss_body.setText(R.string.start_body_string);
        baseTV.setTextColor(Colors.textColor);
        // Each new set adds eight views to the StartScreen multi-screen, each sized and placed by
        // its base view's frame.
        leftAnimSet=new animatingSet();
        rightAnimSet=new animatingSet();

        // hideBaseViews walks all eight entries, and backArrowClicked clears the checkers through
        // indices 0 to 2, so those three must stay first.
        baseViews=new View[8];
        baseViews[0]=baseLeftChecker;
        baseViews[1]=baseCenterChecker;
        baseViews[2]=baseRightChecker;
        baseViews[3]=mainActivity.multiScreenConstructor.ss_leftTV;
        baseViews[4]=mainActivity.multiScreenConstructor.ss_centerTV;
        baseViews[5]=mainActivity.multiScreenConstructor.ss_rightTV;
        baseViews[6]=baseTV;
        baseViews[7]= mainActivity.multiScreenConstructor.ss_backArrow;

        // Label texts are fixed here; config copies them onto the overlay labels, so both rows
        // show the same words after each config.
        mainActivity.multiScreenConstructor.ss_leftTV.setText("Yes");
        mainActivity.multiScreenConstructor.ss_centerTV.setText("Somewhat");
        mainActivity.multiScreenConstructor.ss_rightTV.setText("No");
    }

    /**
     * Switches all eight base views at once, swapping between the live row and the sliding
     * overlays.
     */
    private void hideBaseViews(boolean hide){
        for(int i=0;i<baseViews.length;i++){
            baseViews[i].setVisibility(hide?View.INVISIBLE:View.VISIBLE);
        }
    }

    @Override
    protected void globalClick(View view) {
        // Any click first stops the playing clip and voice detection, so a tap overrides a spoken
        // answer in progress.
        mainActivity.audioController.stopPlaying();
        stopDetecting();
        // A checker tap counts only while no slide runs; the graph gets the answer index before
        // checkersAnimating sets up the slide.
        if(view.equals(baseLeftChecker)) {
            if(animatingInProcess==false){
                mainActivity.multiScreenConstructor.ss_graphView.insert(0);
                checkersAnimating(0);
            }
        }
        else if(view.equals(baseCenterChecker)) {
            if(animatingInProcess==false){
                mainActivity.multiScreenConstructor.ss_graphView.insert(1);
                checkersAnimating(1);
            }
        }
        else if(view.equals(baseRightChecker)) {
            if(animatingInProcess==false){
                mainActivity.multiScreenConstructor.ss_graphView.insert(2);
                checkersAnimating(2);
            }
        }
        else if(view.equals(mainActivity.multiScreenConstructor.ss_backArrow)){
           // No animation check here; backArrowClicked applies its own conditions.
           backArrowClicked();
        }else if(view.equals(mainActivity.multiScreenConstructor.continueButton)){
            // Reached whenever the button is clicked; it is made visible in
            // graphListener_fullComplete.
            continueMethod();
        }

    }

    /**
     * A copy of the question row, with three checkers, three labels, the question text and a back
     * arrow, laid over the base row during a slide so the outgoing and incoming questions can move
     * while the base views are hidden. Each move picks centerX or rightX for checkers and labels
     * from rightCheckers at call time; the question text and back arrow follow their layout
     * frames.
     */
    private class animatingSet {
        View leftChecker,centerChecker,rightChecker,backArrow;
        TextView leftTV,centerTV,rightTV,textTV;
        animatingSet(){
            leftChecker=new View(mainActivity);
            centerChecker=new View(mainActivity);
            rightChecker=new View(mainActivity);
            leftTV=new TextView(mainActivity);
            centerTV=new TextView(mainActivity);
            rightTV=new TextView(mainActivity);
            textTV=new TextView(mainActivity);
            backArrow=new View(mainActivity);
            backArrow.setBackgroundResource(R.mipmap.arrow_back);
            // Each copy returns its base view's frame whatever the root size, so it
            // sizes and places exactly like that view.
            mainActivity.multiScreenConstructor.StartScreen.insertSubView(new ScreenFrame() {
                @Override
                public MasterFrame insert(int width, int height) {
                    return mainActivity.multiScreenConstructor.subView_ss_leftChecker.getMasterFrame();
                }
            },leftChecker);
            mainActivity.multiScreenConstructor.StartScreen.insertSubView(new ScreenFrame() {
                @Override
                public MasterFrame insert(int width, int height) {
                    return mainActivity.multiScreenConstructor.subView_ss_centerChecker.getMasterFrame();
                }
            },centerChecker);
            mainActivity.multiScreenConstructor.StartScreen.insertSubView(new ScreenFrame() {
                @Override
                public MasterFrame insert(int width, int height) {
                    return mainActivity.multiScreenConstructor.subView_ss_rightChecker.getMasterFrame();
                }
            },rightChecker);
            mainActivity.multiScreenConstructor.StartScreen.insertSubView(new ScreenFrame() {
                @Override
                public MasterFrame insert(int width, int height) {
                    return mainActivity.multiScreenConstructor.subView_ss_leftTV.getMasterFrame();
                }
            },leftTV);
            mainActivity.multiScreenConstructor.StartScreen.insertSubView(new ScreenFrame() {
                @Override
                public MasterFrame insert(int width, int height) {
                    return mainActivity.multiScreenConstructor.subView_ss_centerTV.getMasterFrame();
                }
            },centerTV);
            mainActivity.multiScreenConstructor.StartScreen.insertSubView(new ScreenFrame() {
                @Override
                public MasterFrame insert(int width, int height) {
                    return mainActivity.multiScreenConstructor.subView_ss_rightTV.getMasterFrame();
                }
            },rightTV);
            mainActivity.multiScreenConstructor.StartScreen.insertSubView(new ScreenFrame() {
                @Override
                public MasterFrame insert(int width, int height) {
                    return mainActivity.multiScreenConstructor.subView_ss_questionTV.getMasterFrame();
                }
            },textTV);
            mainActivity.multiScreenConstructor.StartScreen.insertSubView(new ScreenFrame() {
                @Override
                public MasterFrame insert(int width, int height) {
                    return mainActivity.multiScreenConstructor.subView_ss_backArrow.getMasterFrame();
                }
            },backArrow);

        }

        /**
         * Copies text, colors and gravity from the base labels and question; label text is sized
         * to fit one line of the center label frame's height, while the question size comes from
         * setTextSize.
         */
        void config(){
            float  textSize = mainActivity.multiScreenConstructor
                    .getMultiScreenController().getMasterTextSize().
                            textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor.subView_ss_centerTV.
                                    getMasterFrame().getHeight(),1);
            leftTV.setText(mainActivity.multiScreenConstructor.ss_leftTV.getText());
            leftTV.setTextColor(mainActivity.multiScreenConstructor.ss_leftTV.getTextColors());
            leftTV.setTextSize(textSize);
            leftTV.setGravity(mainActivity.multiScreenConstructor.ss_leftTV.getGravity());

            centerTV.setText(mainActivity.multiScreenConstructor.ss_centerTV.getText());
            centerTV.setTextColor(mainActivity.multiScreenConstructor.ss_centerTV.getTextColors());
            centerTV.setTextSize(textSize);
            centerTV.setGravity(mainActivity.multiScreenConstructor.ss_centerTV.getGravity());


            rightTV.setText(mainActivity.multiScreenConstructor.ss_rightTV.getText());
            rightTV.setTextColor(mainActivity.multiScreenConstructor.ss_rightTV.getTextColors());
            rightTV.setTextSize(textSize);
            rightTV.setGravity(mainActivity.multiScreenConstructor.ss_rightTV.getGravity());


            textTV.setText(mainActivity.multiScreenConstructor.ss_questionTV.getText());
            textTV.setTextColor(mainActivity.multiScreenConstructor.ss_questionTV.getTextColors());
            textTV.setGravity(mainActivity.multiScreenConstructor.ss_questionTV.getGravity());
        }
        void setTextSize(float textSize){
            textTV.setTextSize(textSize);
        }
        /**
         * Unticks the three copy checkers; checkersAnimating later ticks one on the outgoing set.
         */
        void clearCheckers(){
            leftChecker.setBackgroundResource(R.mipmap.checkbox_off);
            centerChecker.setBackgroundResource(R.mipmap.checkbox_off);
            rightChecker.setBackgroundResource(R.mipmap.checkbox_off);

        }

        /**
         * Targets are the row positions themselves; toLeft and toRight use the same targets
         * shifted by mainActivity.w.
         */
        void toCenter(boolean animate){
            if(animate){
                leftChecker.animate().translationX((rightCheckers?rightX:centerX).leftChecker).
                        setDuration(animDuration).start();
                centerChecker.animate().translationX((rightCheckers?rightX:centerX).centerChecker).
                        setDuration(animDuration).start();
                rightChecker.animate().translationX((rightCheckers?rightX:centerX).rightChecker).
                        setDuration(animDuration).start();

                leftTV.animate().translationX((rightCheckers?rightX:centerX).leftCheckerTV).
                        setDuration(animDuration).start();
                centerTV.animate().translationX((rightCheckers?rightX:centerX).centerCheckerTV).
                        setDuration(animDuration).start();
                rightTV.animate().translationX((rightCheckers?rightX:centerX).rightCheckerTV).
                        setDuration(animDuration).start();
                textTV.animate().translationX(mainActivity.
                        multiScreenConstructor.subView_ss_questionTV.getMasterFrame().getX()).
                        setDuration(animDuration).start();
                backArrow.animate().translationX(mainActivity.multiScreenConstructor.
                        subView_ss_backArrow.getMasterFrame().getX()).setDuration(animDuration).start();
            }
            else {
                leftChecker.setX((rightCheckers?rightX:centerX).leftChecker);
                centerChecker.setX((rightCheckers?rightX:centerX).centerChecker);
                rightChecker.setX((rightCheckers?rightX:centerX).rightChecker);
                leftTV.setX((rightCheckers?rightX:centerX).leftCheckerTV);
                centerTV.setX((rightCheckers?rightX:centerX).centerCheckerTV);
                rightTV.setX((rightCheckers?rightX:centerX).rightCheckerTV);
                textTV.setX(mainActivity.multiScreenConstructor.subView_ss_questionTV.getMasterFrame().getX());
                backArrow.setX(mainActivity.multiScreenConstructor.
                        subView_ss_backArrow.getMasterFrame().getX());
            }
        }
        /**
         * Same targets as toCenter minus mainActivity.w, the left parking place for an outgoing
         * question.
         */
        void toLeft(boolean animate){
            if(animate){
                leftChecker.animate().translationX((rightCheckers?rightX:centerX).leftChecker-mainActivity.w).
                        setDuration(animDuration).start();
                centerChecker.animate().translationX((rightCheckers?rightX:centerX).centerChecker-mainActivity.w).
                        setDuration(animDuration).start();
                rightChecker.animate().translationX((rightCheckers?rightX:centerX).rightChecker-mainActivity.w).
                        setDuration(animDuration).start();
                leftTV.animate().translationX((rightCheckers?rightX:centerX).leftCheckerTV-mainActivity.w).
                        setDuration(animDuration).start();
                centerTV.animate().translationX((rightCheckers?rightX:centerX).centerCheckerTV-mainActivity.w).
                        setDuration(animDuration).start();
                rightTV.animate().translationX((rightCheckers?rightX:centerX).rightCheckerTV-mainActivity.w).
                        setDuration(animDuration).start();
                textTV.animate().translationX(mainActivity.multiScreenConstructor.
                        subView_ss_questionTV.getMasterFrame().getX()-mainActivity.w).
                        setDuration(animDuration).start();
                backArrow.animate().translationX(mainActivity.multiScreenConstructor.
                        subView_ss_backArrow.getMasterFrame().getX()-mainActivity.w).setDuration(animDuration).start();

            }
            else{
                leftChecker.setX((rightCheckers?rightX:centerX).leftChecker-mainActivity.w);
                centerChecker.setX((rightCheckers?rightX:centerX).centerChecker-mainActivity.w);
                rightChecker.setX((rightCheckers?rightX:centerX).rightChecker-mainActivity.w);
                leftTV.setX((rightCheckers?rightX:centerX).leftCheckerTV-mainActivity.w);
                centerTV.setX((rightCheckers?rightX:centerX).centerCheckerTV-mainActivity.w);
                rightTV.setX((rightCheckers?rightX:centerX).rightCheckerTV-mainActivity.w);
                textTV.setX(mainActivity.multiScreenConstructor.subView_ss_questionTV.
                        getMasterFrame().getX()-mainActivity.w);
                backArrow.setX(mainActivity.multiScreenConstructor.
                        subView_ss_backArrow.getMasterFrame().getX()-mainActivity.w);
            }

        }
        /**
         * Same targets as toCenter plus mainActivity.w, where an incoming question waits before
         * sliding in.
         */
        void toRight(boolean animate){
            if(animate){
                leftChecker.animate().translationX((rightCheckers?rightX:centerX).leftChecker+mainActivity.w).
                        setDuration(animDuration).start();
                centerChecker.animate().translationX((rightCheckers?rightX:centerX).centerChecker+mainActivity.w).
                        setDuration(animDuration).start();
                rightChecker.animate().translationX((rightCheckers?rightX:centerX).rightChecker+mainActivity.w).
                        setDuration(animDuration).start();
                leftTV.animate().translationX((rightCheckers?rightX:centerX).leftCheckerTV+mainActivity.w).
                        setDuration(animDuration).start();
                centerTV.animate().translationX((rightCheckers?rightX:centerX).centerCheckerTV+mainActivity.w).
                        setDuration(animDuration).start();
                rightTV.animate().translationX((rightCheckers?rightX:centerX).rightCheckerTV+mainActivity.w).
                        setDuration(animDuration).start();
                textTV.animate().translationX(mainActivity.multiScreenConstructor.
                        subView_ss_questionTV.getMasterFrame().getX()+mainActivity.w).
                        setDuration(animDuration).start();
                backArrow.animate().translationX(mainActivity.multiScreenConstructor.
                       subView_ss_backArrow.getMasterFrame().getX()+mainActivity.w).setDuration(animDuration).start();
            }
            else{
                leftChecker.setX((rightCheckers?rightX:centerX).leftChecker+mainActivity.w);
                centerChecker.setX((rightCheckers?rightX:centerX).centerChecker+mainActivity.w);
                rightChecker.setX((rightCheckers?rightX:centerX).rightChecker+mainActivity.w);
                leftTV.setX((rightCheckers?rightX:centerX).leftCheckerTV+mainActivity.w);
                centerTV.setX((rightCheckers?rightX:centerX).centerCheckerTV+mainActivity.w);
                rightTV.setX((rightCheckers?rightX:centerX).rightCheckerTV+mainActivity.w);
                textTV.setX(mainActivity.multiScreenConstructor.subView_ss_questionTV.
                        getMasterFrame().getX()+mainActivity.w);
                backArrow.setX(mainActivity.multiScreenConstructor.
                        subView_ss_backArrow.getMasterFrame().getX()+mainActivity.w);

            }
        }
        /**
         * Covers every view of the set including the back arrow, which callers can then override
         * on its own.
         */
        void setVisible(int visibility){
            leftChecker.setVisibility(visibility);
            centerChecker.setVisibility(visibility);
            rightChecker.setVisibility(visibility);
            leftTV.setVisibility(visibility);
            centerTV.setVisibility(visibility);
            rightTV.setVisibility(visibility);
            textTV.setVisibility(visibility);
            backArrow.setVisibility(visibility);
        }
        /**
         * Sets only the question text; the labels come from config.
         */
        void setText(String string){
            textTV.setText(string);
        }
    }
    /**
     * Two cases: after the last answer the row stays put, the checkers are cleared, continue is
     * hidden, the graph steps back and the returned question's answer is taken back and its clip
     * replayed. Otherwise, past the first question and outside a slide, the previous question
     * slides in from the left. The back event is logged whichever branch ran, including when
     * neither did.
     */
    public void backArrowClicked(){
        if(fullCompleteBool){
            fullCompleteBool=false;
            baseViews[0].setBackgroundResource(R.mipmap.checkbox_off);
            baseViews[1].setBackgroundResource(R.mipmap.checkbox_off);
            baseViews[2].setBackgroundResource(R.mipmap.checkbox_off);
            mainActivity.visibleContinueButton(false);
            // detectIndex takes the graph's back(true) result, and playByIndex(detectIndex - 1)
            // plays that same question's clip because playByIndex(i) plays question i + 2 counting
            // from 1.
            detectIndex=mainActivity.multiScreenConstructor.ss_graphView.back(true);
            takeBackAnswer();
            playByIndex(detectIndex-1);
        }
        else if(detectIndex>0&&leftAnimSet!=null&&rightAnimSet!=null&&animatingInProcess==false){
            // Blocks checker taps and further back taps until the delayed task below clears the
            // flag.
            animatingInProcess=true;
            hideBaseViews(true);
            mainActivity.visibleContinueButton(false);
            // detectIndex takes the graph's back(false) result before takeBackAnswer, so the
            // answer removed is the one of the question returned to.
            detectIndex=mainActivity.multiScreenConstructor.ss_graphView.back(false);
            takeBackAnswer();
            // Reverse of a forward slide: the left set gets the previous question and starts to
            // the left, the right set gets the question being left and starts over the row, then
            // they move to center and right. Example: going back from index 2 to index 1, the left
            // set shows allQuestions[1] and the right set shows the old questionText.
            String question=allQuestions[detectIndex];
            baseTV.setText(question);
            leftAnimSet.setText(question);
            rightAnimSet.setText(questionText);
            questionText=question;
            leftAnimSet.toLeft(false);
            rightAnimSet.toCenter(false);
            leftAnimSet.setVisible(View.VISIBLE);
            rightAnimSet.setVisible(View.VISIBLE);
            leftAnimSet.backArrow.setVisibility(detectIndex==0?View.INVISIBLE:View.VISIBLE);
            // The layout is set before the animated moves so both read it; going back to question
            // 0 returns to the centered row.
            baseCheckersToRight(detectIndex!=0);
            leftAnimSet.toCenter(true);
            rightAnimSet.toRight(true);




            // 599 ms lets the 540 ms slides end before the base row, already holding the returned
            // question, is shown again and the overlays are hidden.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideBaseViews(false);

                    if(rightAnimSet!=null) {
                        rightAnimSet.setVisible(View.INVISIBLE);
                    }
                    if(leftAnimSet!=null) {
                        leftAnimSet.setVisible(View.INVISIBLE);
                    }
                    leftAnimSet.leftChecker.setBackgroundResource(R.mipmap.checkbox_off);
                    leftAnimSet.centerChecker.setBackgroundResource(R.mipmap.checkbox_off);
                    leftAnimSet.rightChecker.setBackgroundResource(R.mipmap.checkbox_off);
                        baseViews[0].setBackgroundResource(R.mipmap.checkbox_off);
                        baseViews[1].setBackgroundResource(R.mipmap.checkbox_off);
                        baseViews[2].setBackgroundResource(R.mipmap.checkbox_off);


                    // The base arrow is shown unless back at the first question; then input is
                    // allowed again and that question's clip plays.
                    mainActivity.multiScreenConstructor.ss_backArrow.setVisibility(detectIndex!=0?View.VISIBLE:View.INVISIBLE);
                    animatingInProcess=false;
                    playByIndex(detectIndex-1);

                }
            },599L);
        }
        // Logs event code 1 for this screen whatever branch ran above.
        if(mainActivity.free){
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN,1
                    ,""));
        }
        else {
            if(TreatmentInstructor.lesson==0){
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_QUESTIONS_SCREEN,1
                        ,""));
            }
        }

    }

    /**
     * The answer of the question gone back to no longer counts.
     */
    private void takeBackAnswer(){
        // Example: a total of 7 with 2 stored for this question leaves 5 and a stored 0. In
        // treatment mode no score is ever stored, so the total stays the same.
        mainActivity.setQuestionResult(mainActivity.getQuestionResult()-answerScores[detectIndex]);
        answerScores[detectIndex]=0;
    }

    /**
     * The slide runs only when another question follows and both overlay sets exist. Otherwise
     * it only ticks the base checker.
     */
    private void checkersAnimating(int index){
        if(mainActivity.free){
            // Free-mode score per answer: Yes adds 2, Somewhat adds 1, No adds 0. Three Yes
            // answers and one Somewhat give 7. The last question counts too; once all are
            // answered, detectIndex is past it and a new tick changes its answer.
            int question=Math.min(detectIndex,allQuestions.length-1);
            int score=index==0?2:index==1?1:0;
            mainActivity.setQuestionResult(mainActivity.getQuestionResult()+score-answerScores[question]);
            answerScores[question]=score;
        }
        // The outgoing copy shows the chosen tick over the row while the incoming copy waits to
        // the right with the next question; the base text already switches behind the hidden base
        // views. detectIndex is not advanced here; graphAnimateCompleteWithIndex does that and
        // starts the slide.
        if((detectIndex+1)<allQuestions.length&&leftAnimSet!=null&&rightAnimSet!=null){
            animatingInProcess=true;
            leftAnimSet.leftChecker.setBackgroundResource(index==0?R.mipmap.checkbox_on:R.mipmap.checkbox_off);
            leftAnimSet.centerChecker.setBackgroundResource(index==1?R.mipmap.checkbox_on:R.mipmap.checkbox_off);
            leftAnimSet.rightChecker.setBackgroundResource(index==2?R.mipmap.checkbox_on:R.mipmap.checkbox_off);

            hideBaseViews(true);
            // The outgoing copy is placed before baseCheckersToRight(true), so it sits on the
            // layout the question was answered in.
            leftAnimSet.toCenter(false);
            rightAnimSet.toRight(false);
            leftAnimSet.setVisible(View.VISIBLE);
            rightAnimSet.setVisible(View.VISIBLE);
            String question=allQuestions[detectIndex+1];
            baseTV.setText(question);
            leftAnimSet.setText(questionText);
            rightAnimSet.setText(question);
            questionText=question;
            // On the first question the base arrow is hidden, so the outgoing copy hides its arrow
            // too.
            if(detectIndex==0)
                leftAnimSet.backArrow.setVisibility(View.INVISIBLE);
            // Every question after the first uses the right-aligned row.
            baseCheckersToRight(true);
        }
        else{
            // Last question: no slide, the answer is shown on the base checkers themselves.
            baseLeftChecker.setBackgroundResource(index==0?R.mipmap.checkbox_on:R.mipmap.checkbox_off);
            baseCenterChecker.setBackgroundResource(index==1?R.mipmap.checkbox_on:R.mipmap.checkbox_off);
            baseRightChecker.setBackgroundResource(index==2?R.mipmap.checkbox_on:R.mipmap.checkbox_off);

        }
        // Answer code for the event log, in checker order.
        String ans;
        if(index==0){
            ans="YES";
        }
        else if(index==1){
            ans="SOME";
        }
        else{
            ans="NO";
        }
        // Events are keyed by detectIndex, the question just answered: free mode covers indices 0
        // to 9 and treatment lesson 0 covers 0 to 4; any other index or lesson logs nothing.
        if(mainActivity.free){
            if(detectIndex==0){
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN,EventTemplate.EVALUATION_SCREEN_Q1_End
                        ,ans));
            }
            else if(detectIndex==1){
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN,EventTemplate.EVALUATION_SCREEN_Q2_End
                        ,ans));
            }
            else if(detectIndex==2){
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN,EventTemplate.EVALUATION_SCREEN_Q3_End
                        ,ans));
            }
            else if(detectIndex==3){
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN,EventTemplate.EVALUATION_SCREEN_Q4_End
                        ,ans));
            }
            else if(detectIndex==4){
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN,EventTemplate.EVALUATION_SCREEN_Q5_End
                        ,ans));
            }
            else if(detectIndex==5){
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN,EventTemplate.EVALUATION_SCREEN_Q6_End
                        ,ans));
            }
            else if(detectIndex==6){
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN,EventTemplate.EVALUATION_SCREEN_Q7_End
                        ,ans));
            }
            else if(detectIndex==7){
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN,EventTemplate.EVALUATION_SCREEN_Q8_End
                        ,ans));
            }
            else if(detectIndex==8){
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN,EventTemplate.EVALUATION_SCREEN_Q9_End
                        ,ans));
            }
            else if(detectIndex==9){
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN,EventTemplate.EVALUATION_SCREEN_Q10_End
                        ,ans));
            }
        }else {
            if(TreatmentInstructor.lesson==0){
                if(detectIndex==0){
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_QUESTIONS_SCREEN,EventTemplate.TREATMENT1_QUESTIONS_SCREEN_Q1_End
                            ,ans));
                }
                else if(detectIndex==1){
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_QUESTIONS_SCREEN,EventTemplate.TREATMENT1_QUESTIONS_SCREEN_Q2_End
                            ,ans));
                }
                else if(detectIndex==2){
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_QUESTIONS_SCREEN,EventTemplate.TREATMENT1_QUESTIONS_SCREEN_Q3_End
                            ,ans));
                }
                else if(detectIndex==3){
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_QUESTIONS_SCREEN,EventTemplate.TREATMENT1_QUESTIONS_SCREEN_Q4_End
                            ,ans));
                }
                else if(detectIndex==4){
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_QUESTIONS_SCREEN,EventTemplate.TREATMENT1_QUESTIONS_SCREEN_Q5_End
                            ,ans));
                }
            }
        }

    }
    /**
     * Row positions filled in preview; they stay null until the first preview, so
     * baseCheckersToRight and every overlay move need preview to have run.
     */
    private xValues centerX,rightX;
    /**
     * Stores the layout choice for later overlay moves and places the base checkers and labels on
     * it at once, without animation.
     */
    public void baseCheckersToRight(boolean right){
        rightCheckers=right;
        mainActivity.multiScreenConstructor.ss_leftChecker.setX((right?rightX.leftChecker:centerX.leftChecker));
        mainActivity.multiScreenConstructor.ss_centerChecker.setX((right?rightX.centerChecker:centerX.centerChecker));
        mainActivity.multiScreenConstructor.ss_rightChecker.setX((right?rightX.rightChecker:centerX.rightChecker));
        mainActivity.multiScreenConstructor.ss_leftTV.setX((right?rightX.leftCheckerTV:centerX.leftCheckerTV));
        mainActivity.multiScreenConstructor.ss_centerTV.setX((right?rightX.centerCheckerTV:centerX.centerCheckerTV));
        mainActivity.multiScreenConstructor.ss_rightTV.setX((right?rightX.rightCheckerTV:centerX.rightCheckerTV));

    }
    /**
     * x positions of one row: three checkers and their three labels, in Yes, Somewhat, No order.
     */
    private class xValues{
        float leftChecker,centerChecker,rightChecker,leftCheckerTV,centerCheckerTV,rightCheckerTV;
        public xValues(float left,float center,float right,float leftTV,float centerTV,float rightTV){
            leftChecker=left;
            centerChecker=center;
            rightChecker=right;
            leftCheckerTV=leftTV;
            centerCheckerTV=centerTV;
            rightCheckerTV=rightTV;
        }

        void set(float left,float center,float right,float leftTV,float centerTV,float rightTV){
            leftChecker=left;
            centerChecker=center;
            rightChecker=right;
            leftCheckerTV=leftTV;
            centerCheckerTV=centerTV;
            rightCheckerTV=rightTV;
        }
    }
    /**
     * animatingInProcess blocks answers and back taps during a slide; detectIndex is the
     * zero-based current question; questionText mirrors the question on screen.
     */
    private boolean animatingInProcess =false;
    private int detectIndex=0;
    private String questionText="";
    private animatingSet leftAnimSet,rightAnimSet;
    /**
     * Plays the next question's clip from the old detectIndex before adopting the new index, then
     * slides the outgoing copy left and the incoming copy over the row. Example: answering index 2
     * calls playByIndex(2), the clip of question 4, the next one. Setting firstVoicePlayed stops
     * assetsPlayComplete from playing question 1 again after this clip.
     */
    public void graphAnimateCompleteWithIndex(int index) {
        firstVoicePlayed=true;
        playByIndex(detectIndex);
        detectIndex=index;
        leftAnimSet.toLeft(true);
        rightAnimSet.toCenter(true);

        // Runs 599 ms later, after the 540 ms slide, to show the base row already holding the next
        // question, hide both copies, untick the outgoing one and allow input again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideBaseViews(false);
                    if(rightAnimSet!=null) {
                        rightAnimSet.setVisible(View.INVISIBLE);
                    }
                    if(leftAnimSet!=null) {
                        leftAnimSet.setVisible(View.INVISIBLE);
                    }
                    leftAnimSet.leftChecker.setBackgroundResource(R.mipmap.checkbox_off);
                    leftAnimSet.centerChecker.setBackgroundResource(R.mipmap.checkbox_off);
                    leftAnimSet.rightChecker.setBackgroundResource(R.mipmap.checkbox_off);
                    animatingInProcess=false;
            }
        },599L);



    }

    @Override
    public void onSpeechDetectorResult(String result) {

    }

    /**
     * When dir is false the graph view is taken off the root. When true, clicks and audio
     * callbacks are wired to this screen, the outgoing copy is put back over the row and the intro
     * clip starts.
     */
    @Override
    public void onInOut(boolean dir) {
        if(dir==false){

            mainActivity.multiScreenConstructor.getMultiScreenController().getRootSuperView().
                    removeView(mainActivity.multiScreenConstructor.ss_graphView);

        }
        if(dir){
            baseLeftChecker.setOnClickListener(this);
            baseCenterChecker.setOnClickListener(this);
            baseRightChecker.setOnClickListener(this);
            mainActivity.multiScreenConstructor.ss_backArrow.
                    setOnClickListener(this);
            mainActivity.multiScreenConstructor.continueButton.setOnClickListener(this);
            if(leftAnimSet!=null){
                leftAnimSet.toCenter(false);
            }
            mainActivity.audioController.setAudioListener(this);
           startVoiceProvider();

        }
    }

    /**
     * Acts only while StartScreen is on preview: marks the questionnaire complete, plays the
     * closing clip by voice mode and shows the continue button, after which back taps, detections
     * and finished clips take their completed branches.
     */
    @Override
    public void graphListener_fullComplete() {
        if(mainActivity.multiScreenConstructor.StartScreen.isOnPreview()){
            fullCompleteBool=true;
            if(voiceControl()){
               mainActivity.audioController.playFromAssets("voices/GN4");
            }
            else{
                mainActivity.audioController.playFromAssets("voices/GNN4");
            }
            mainActivity.visibleContinueButton(true);

        }
    }
    /**
     * firstVoicePlayed stays false until the intro clip has been followed by question 1;
     * fullCompleteBool is true from the last answer until a back tap or a new preview.
     */
    private boolean firstVoicePlayed=false,fullCompleteBool=false,freeStartVoicePlayed=false;
    @Override
    public void speech(boolean starting) {
    }

    @Override
    public void assetsPlayStarted() {
    }

    @Override
    public void playComplete() {

    }

    /**
     * Runs after each asset clip. When complete, it listens for a continue phrase if voice control
     * is on; otherwise the first finished clip is the intro, so question 1 plays and detection
     * waits, and after any later clip it listens for yes, some or no.
     */
    @Override
    public void assetsPlayComplete() {
        if(fullCompleteBool){
            if(voiceControl()){
                setVoiceDetection(detects);
                startDetecting();
            }
        }
        else{
            if(firstVoicePlayed==false){
                firstVoicePlayed=true;
                if(mainActivity.free){
                    mainActivity.audioController.playFromAssets("voices/Q1");
                }
                else {
                    mainActivity.audioController.playFromAssets("voices/TQ1");
                }
                return;
            }
           if(voiceControl()){
               setVoiceDetection(ansDetect);
               startDetecting();

            }
        }
    }

    @Override
    public void onSpeechNoStarted() {
    }

    @Override
    public void onSpeechComplete() {

    }

    @Override
    public void decodingResult(String result) {
    }

    /**
     * After the last answer any detected phrase continues; otherwise the detection counts as a tap
     * on checker detect (0 Yes, 1 Somewhat, 2 No) if no slide runs.
     */
    @Override
    protected void detected(int detect) {
        super.detected(detect);
        if(fullCompleteBool){
            continueMethod();

        }
        else{
            if(animatingInProcess==false){
                mainActivity.multiScreenConstructor.ss_graphView.insert(detect);
                checkersAnimating(detect);
            }
        }
    }

    //phrases for voice detection
    private String [] detects={"i agree to these","continue","next screen"};
    /**
     * Kept in the same order as the checkers and the answer codes: yes, some, no.
     */
    private static final String [] ansDetect={"yes","some","no"};

    /**
     * Replays the current question's clip: question 1 directly at index 0, otherwise
     * playByIndex(detectIndex - 1), which plays the same question.
     */
    @Override
    public void voiceDetectCheckerPressed(boolean on) {
        super.voiceDetectCheckerPressed(on);
        if(mainActivity.free&&detectIndex==0){
            mainActivity.audioController.playFromAssets("voices/Q1");
        }
        else if(mainActivity.free==false&&detectIndex==0){
            mainActivity.audioController.playFromAssets("voices/TQ1");
        }
        else {
            playByIndex(detectIndex-1);
        }
    }

    /**
     * Same replay as voiceDetectCheckerPressed, after the base class has resumed.
     */
    @Override
    public void resumeAfterTimer() {
        super.resumeAfterTimer();
        if(mainActivity.free&&detectIndex==0){
            mainActivity.audioController.playFromAssets("voices/Q1");
        }
        else if(mainActivity.free==false&&detectIndex==0){
            mainActivity.audioController.playFromAssets("voices/TQ1");
        }
        else {
            playByIndex(detectIndex-1);
        }
    }
    /**
     * Lesson 4 is checked first, so in either mode it resets user data and opens the new-treatment
     * screen. Otherwise treatment lessons 0 to 3 send a named analytics event, lesson 0 also logs
     * the continue click, free mode logs its own event, and the record screen opens.
     */
    private void continueMethod(){
        if(TreatmentInstructor.lesson==4){
            mainActivity.resetUserData();
            mainActivity.startNewTreatment.preview();
        }else {

          //send analytics
            if(mainActivity.free==false){
                if(TreatmentInstructor.lesson==0){
                    mainActivity.eventInstructor.sendEvent("Treatment 1 questioner done");
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_QUESTIONS_SCREEN,EventTemplate.TREATMENT1_QUESTIONS_SCREEN_ContinueClick
                            ,""));
                }
                else if(TreatmentInstructor.lesson==1){
                    mainActivity.eventInstructor.sendEvent("Treatment 2 questioner done");
                }
                else if(TreatmentInstructor.lesson==2){
                    mainActivity.eventInstructor.sendEvent("Treatment 3 questioner done");
                }
                else if(TreatmentInstructor.lesson==3){
                    mainActivity.eventInstructor.sendEvent("Treatment 4 questioner done");
                }
            }
            else{
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.EVALUATION_SCREEN,EventTemplate.EVALUATION_SCREEN_ContinueToRecords
                        ,""));
            }
            mainActivity.recordScreen.preview();
        }
    }

    /**
     * Maps index to the clip of question index + 2 counting from 1, so -1 plays question 1.
     * Treatment mode has clips for -1 to 3 and free mode for -1 to 8; any other index plays
     * nothing. Example: index 2 in treatment mode plays TQ4.
     */
    private void playByIndex(int index){
        if(index==-1){
            mainActivity.audioController.playFromAssets(mainActivity.free?"voices/Q1":"voices/TQ1");
        }
        else if(index==0){
            mainActivity.audioController.playFromAssets(mainActivity.free?"voices/Q2":"voices/TQ2");
        }
        else if(index==1){
            mainActivity.audioController.playFromAssets(mainActivity.free?"voices/Q3":"voices/TQ3");
        }
        else if(index==2){
            mainActivity.audioController.playFromAssets(mainActivity.free?"voices/Q4":"voices/TQ4");
        }
        else if(index==3){
            mainActivity.audioController.playFromAssets(mainActivity.free?"voices/Q5":"voices/TQ5");
        }
        if(mainActivity.free){
            if(index==4){
                mainActivity.audioController.playFromAssets("voices/Q6");
            }
            else if(index==5){
                mainActivity.audioController.playFromAssets("voices/Q7");
            }
            else if(index==6){
                mainActivity.audioController.playFromAssets("voices/Q8");
            }
            else if(index==7){
                mainActivity.audioController.playFromAssets("voices/Q9");
            }
            else if(index==8){
                mainActivity.audioController.playFromAssets("voices/Q10");
            }
        }

    }

}
