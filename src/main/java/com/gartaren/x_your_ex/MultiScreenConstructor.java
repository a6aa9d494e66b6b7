/*
 * Builds the app's whole multi-screen interface in one pass when an instance is constructed.
 * uiCreate first registers size formulas as MasterFloat values with a MultiScreenController; each
 * formula receives the screen width and height and reads earlier values, so most sizes cascade
 * from headerH, contentH and contentW. It then creates Android views and places each one, either
 * globally or on one of nineteen named BaseScreen objects, through ScreenFrame callbacks. It then
 * passes global views to setGlobalInvisibleView screen by screen, and ends with buildContentView.
 * Views, screens and sizes stay in public fields for other code, and getMultiScreenController
 * exposes the controller.
 */
package com.gartaren.x_your_ex;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import main.java.com.gartaren.MasterFloat;
import main.java.com.gartaren.MasterFrame;
import main.java.com.gartaren.ScreenFloat;
import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.SubView;
import main.java.com.gartaren.multi_screen.BaseScreen;
import main.java.com.gartaren.multi_screen.MultiScreenController;

/**
 * Every view, screen handle and size value it creates is kept in a public field, so code holding
 * an instance can change text, backgrounds or frames' inputs after construction; the only private
 * state is the Activity and the controller built from it.
 */
public class MultiScreenConstructor {
    /**
     * Context passed to every View constructor in uiCreate and to the MultiScreenController, so it
     * is assigned before uiCreate runs.
     */
    private Activity activity;
    /**
     * Built at the start of uiCreate; every MasterFloat, global subview and BaseScreen in this
     * class is registered through it, and getMultiScreenController hands it out.
     */
    private MultiScreenController multiScreenController;
    /**
     * All nineteen BaseScreen fields are assigned in uiCreate by insertBaseScreenWithName with a
     * name string equal to the field name; each per-screen view below is attached to exactly one
     * of them.
     */
    public BaseScreen SplashScreen;
    public BaseScreen StartScreen;
    public BaseScreen TermsScreen;
    public BaseScreen PersonalInformationScreen;
    public BaseScreen QuestionerScreen;
    public BaseScreen NotBuyScreen;
    public BaseScreen BuyScreen;
    public BaseScreen NewBuyScreen;

    /**
     * Holds one body label, ms_bodyTV, that fills the space between the header and the shared
     * continue row.
     */
    public BaseScreen MainScreen;

    /**
     * TimeToNextTreatment replaces the global continue button with its own tnt_setButton in the
     * same frame, and keeps the global back button.
     */
    public BaseScreen TimeToNextTreatment;
    public BaseScreen StartNewTreatment;

    /**
     * VideoScreen is the only screen not passed subView_videoView, subView_videoProgress or
     * subView_headerLeftTime at the end of uiCreate.
     */
    public BaseScreen VideoScreen;
    public BaseScreen SliderPainScreen;

    public BaseScreen LetsComitScreen;

    /**
     * VisualizerAnalyzingScreen gets no per-screen views here; in the lists at the end of uiCreate
     * it is passed every global view except the header background, logo and header text.
     */
    public BaseScreen VisualizerAnalyzingScreen;
    public BaseScreen FlightModeScreen;
    public BaseScreen DiagnosisScreen;

    public BaseScreen RecordScreen;
    public BaseScreen VoiceControlScreen;

    /**
     * Global views: each is registered once with insertGlobalSubView or insertGlobalLabelSubView
     * instead of on a single screen, and the setGlobalInvisibleView lists at the end of uiCreate
     * name the screens each one is passed to.
     */
    public View backButton;
    public TextView backButtonText;
    public View headerView;
    public TextView headerText;
    /**
     * Sits at the right end of the header, headerSpeechCheckerW wide and headerLogoH tall, inset
     * by headerLogoPadding like the logo on the left.
     */
    public VoiceDetectCheckerView headerSpeechCheck;
    /**
     * Label over the right end of the header whose frame always ends exactly at headerH, so it
     * sits on the bottom of the header bar.
     */
    public TextView headerLeftTime;
    /**
     * Top and bottom inset of headerText inside the header, headerH / 5.
     */
    public MasterFloat headerTextPadding;
    public View headerLogo;
    public View whiteContent;
    public TextView contentHeader;
    public View continueButton;
    public TextView continueButtonText;

    /**
     * Colored rectangle behind ts_scrollBackView; the scroll background is inset by ts_strokeSize
     * on every side, so only a thin border of this view stays uncovered.
     */
    public View ts_strokeView;
    // ------------Terms Screen-----------

    public View ts_scrollBackView;
    /**
     * Label between ts_checkBox and the continue button on the terms screen's bottom row.
     */
    public TextView ts_iAgreeTV;



    /**
     * Voice control screen button whose top edge uses the same expression as vcs_nvsButtonY, so
     * that value marks where this button starts.
     */
    public View noVoiceControlButton;
    public MasterFloat noVoiceControlButtonW;
    public MasterFloat noVoiceControlButtonH;

    /**
     * Root of the vertical layout: most first rows start at headerH, and contentH is the height
     * minus it.
     */
    public MasterFloat headerH;
    public MasterFloat headerLogoW;
    public MasterFloat headerLogoH;
    public MasterFloat headerSpeechCheckerW;

    /**
     * Shared bottom row: the continue and back buttons, the terms check box and tnt_setButton sit
     * at this y, and the StartScreen graph ends here.
     */
    public MasterFloat continueButtonY;
    public MasterFloat continueButtonW;
    public MasterFloat continueButtonH;
    public MasterFloat continueButtonPadding;

    // -----------Buy Screens---------------


    public TextView buy_messageTV;
    /**
     * nbs_ views belong to NewBuyScreen and buy_ views to BuyScreen; both screens lay out their
     * button, message and upper message with the same formulas.
     */
    public View nbs_buyButton;
    public TextView nbs_buyButtonTV;
    public TextView nbs_upButtonMessageTV;
    public TextView nbs_messageTV;
    public TextView buy_upButtonMessageTV;
    public TextView buy_bodyTV;
    /**
     * nb_ views belong to NotBuyScreen, which shows a body label above five checker rows.
     */
    public TextView nb_bodyTV;

    public View buy_settingsButton;
    public TextView buy_settingsButtonTV;

    /**
     * Five checker squares of NotBuyScreen; their side and the frames of the paired question
     * labels reuse the lcs_ values, so changing those changes both screens.
     */
    public View nb_checker1;
    public View nb_checker2;
    public View nb_checker3;
    public View nb_checker4;
    public View nb_checker5;

    public TextView nb_question1;
    public TextView nb_question2;
    public TextView nb_question3;
    public TextView nb_question4;
    public TextView nb_question5;

    /**
     * Spacing, body height and first-row top for the NotBuyScreen rows.
     */
    public MasterFloat nb_padding;
    public MasterFloat nb_bodyH;
    public MasterFloat nb_checkerY;

    /**
     * LetsComitScreen views and the sizes that lay out its header, five checker rows, hands
     * picture and undergo label.
     */
    public TextView lcs_headerTV;
    public View lcs_hands;
    public View lcs_oraView;
    public TextView lcs_undergoTV;
    public MasterFloat lcs_headerH;
    public MasterFloat lcs_textX;
    public MasterFloat lcs_textW;
    public MasterFloat lcs_textH;

    public MasterFloat lcs_padding;
    public MasterFloat lcs_oraW;
    public MasterFloat lcs_minusY;
    public MasterFloat lcs_contentY;

    public MasterFloat lcs_handsW;
    public MasterFloat lcs_handsH;

    /**
     * Checker rows are spaced by lcs_checkerSize + lcs_padding; the first three start with
     * checkbox_on and the last two with checkbox_off.
     */
    public View lcs_checker1;
    public View lcs_checker2;
    public View lcs_checker3;
    public View lcs_checker4;
    public View lcs_checker5;

    /**
     * Question labels paired with the checkers; each one is vertically centered on its checker
     * through lcs_minusY.
     */
    public TextView lcs_question1;
    public TextView lcs_question2;
    public TextView lcs_question3;
    public TextView lcs_question4;
    public TextView lcs_question5;

    /**
     * Side of each checker square on LetsComitScreen and NotBuyScreen; lcs_textH, lcs_minusY and
     * the row pitch are all derived from it.
     */
    public MasterFloat lcs_checkerSize;


    /**
     * QuestionerScreen views; its name box and gender icons borrow pis_backH and pis_genderSize
     * from the personal information sizes.
     */
    public TextView qs_genderTV;
    public View qs_nameBack;
    public View qs_exPicture;
    public TextView qs_exPictureTV;
    public View qs_femaleView;
    public View qs_maleView;
    public TextView qs_headerTV;

    public MasterFloat qs_padding;
    public MasterFloat qs_picSize;

    public MasterFloat qs_headerH;


    /**
     * Splash screen views and sizes; all of them are derived from the width only.
     */
    public LoadingProgressView splashProgress;
    public View splashGolanView;
    public TextView splashVersionTV;
    public View splashView;
    public MasterFloat splashLogoLeftPadding;
    public MasterFloat splashLogoW;
    public MasterFloat splashLogoH;
    public MasterFloat splashGolanW;
    public MasterFloat splashGolanH;

    /**
     * StartScreen views: avatar and body at the top, a question label, three checkers with labels
     * and a back arrow in one row, and a graph ending at the continue row.
     */
    public View ss_backArrow;
    public View ss_rightChecker;
    public View ss_leftChecker;
    public View ss_centerChecker;
    public TextView ss_leftTV;

    public TextView ss_centerTV;
    public TextView ss_rightTV;
    public TextView ss_body;
    public TextView ss_questionTV;

    public ImageView ss_avatar;
    /**
     * Graph placed inContentW wide and ss_graphH tall, with its bottom on continueButtonY.
     */
    public GraphView ss_graphView;
    public MasterFloat ss_padding;
    public MasterFloat ss_graphH;
    public MasterFloat ss_CheckerSize;
    public MasterFloat ss_headerH;
    public MasterFloat ss_checkerTextW;

    //--------------Personal Information Screen------------------

    public View pis_checkBox2;
    /**
     * Yes and No labels placed to the right of pis_checkBox and pis_checkBox2.
     */
    public TextView pis_textChecker1;
    public TextView pis_textChecker2;

    /**
     * StartNewTreatment button and label, both centered in the content area below the header.
     */
    public View snt_startButton;
    public TextView snt_startButtonText;
    public MasterFloat snt_startButtonW;

    /**
     * TimeToNextTreatment labels and white boxes stacked under tnt_leftTimeView.
     */
    public TextView tnt_textTV;

    public TextView tnt_timeText;
    public View tnt_dateBack;
    public TextView tnt_dateTV;


    /**
     * Three boxes of equal width tnt_hourW in one row: hours on the left, minutes centered, am/pm
     * on the right.
     */
    public View tnt_minuteBack;
    public View tnt_amPmBack;
    public View tnt_hoursBack;

    // ----------------------- sps , vs ,vcs ,ms---------------------

    public TextView sps_bodyTV;
    /**
     * Two views sharing one frame at the top left of SliderPainScreen, sps_bodyH / 1.1 wide and
     * sps_bodyH tall.
     */
    public View sps_hardColorView;
    public View sps_hardView;

    public MasterFloat sps_sliderH;
    public MasterFloat sps_bodyH;
    public MasterFloat sps_padding;

    /**
     * Vertical slider whose horizontal center lies on the right edge of the sps_hardColorView
     * block.
     */
    public SliderView sps_sliderView;
    public MasterFloat spsSliderW;
    public MasterFloat sps_hardW;
    public MasterFloat sps_sliderY;
    public MasterFloat sps_sliderX;

    /**
     * Six value labels to the right of the slider, each a sixth of its height; TV6 is at the top
     * and TV1 at the bottom.
     */
    public  TextView sps_sliderTV1;
    public  TextView sps_sliderTV2;
    public  TextView sps_sliderTV3;
    public  TextView sps_sliderTV4;
    public  TextView sps_sliderTV5;
    public  TextView sps_sliderTV6;
    //-------------vs---------------------------

    public TextView vs_videoBodyText;
    /**
     * Global dark view covering the contentW by contentH area under the header; only VideoScreen
     * is not passed it for hiding.
     */
    public View videoView;
    /**
     * Round button on VideoScreen centered horizontally at three quarters of the content height.
     */
    public CirclePlayButton vs_circlePlayButton;
    public MasterFloat vs_circlePlayButtonSize;
    // ----------- vcs ------------
    public TextView vcs_topText;
    /**
     * Middle text row of VoiceControlScreen, placed right of vcs_micView.
     */
    public TextView vcs_centerText;
    public TextView vcs_bottomText;
    public View vcs_micView;
    /**
     * Vertical band of VoiceControlScreen between vcs_contentY and vcs_nvsButtonY, and the three
     * equal rows it is split into.
     */
    public MasterFloat vcs_contentH;
    public MasterFloat vcs_tvH;
    public MasterFloat vcs_nvsButtonY;
    public MasterFloat vcs_contentY;
    public MasterFloat vcs_micSize;

    // -----------------ms----------------
    public TextView ms_bodyTV;

    // -----------------ds----------------

    public TextView ds_bodyTV;
    /**
     * Diagnosis picture starting at half the screen height, ds_dIconSize square.
     */
    public View ds_dIconView;

    public MasterFloat ds_dIconSize;
    //------------fms---------------------------
    public View fms_picView;
    /**
     * FlightModeScreen body label, filling the space from headerH down to the top of fms_picView.
     */
    public TextView fms_bodyTV;
    public View fms_continueButton;
    public View fms_settingsButton;
    public TextView fms_continueButtonTV;
    public TextView fms_settingsButtonTV;
    public MasterFloat fms_picSize;
    public MasterFloat fms_continueButtonW;
    public MasterFloat fms_sButtonW;

    //---------------------------rs & tnt-------------------------
    public TextView rs_bodyTV;
    /**
     * RecordScreen icon at the left of the name label, rs_iconH square.
     */
    public ImageView rs_iconView;
    public ImageView rs_micView;
    /**
     * Four session views in the bottom half of the session strip; the labels rs_sessionTV1 to TV4
     * take the top half with the same x positions and widths.
     */
    public SessionView rs_sessionView1;
    public View rs_sessionsBack;
    public SessionView rs_sessionView2;
    public SessionView rs_sessionView3;
    public SessionView rs_sessionView4;
    public TextView rs_sessionTV1;
    public TextView rs_sessionTV2;
    public TextView rs_sessionTV3;
    public TextView rs_sessionTV4;
    public TextView rs_nameTV;
    public MasterFloat rs_iconH;
    public MasterFloat rs_micH;
    public MasterFloat rs_padding;

    /**
     * Global square at the top right corner, playPauseS wide; RecordScreen is the only screen not
     * passed it for hiding.
     */
    public PlayPauseView playPauseView;
    /**
     * Countdown view at the top of TimeToNextTreatment, inContentW wide and tnt_leftTimeH tall.
     */
    public LeftTimeView tnt_leftTimeView;   // tnt
    public TextView tnt_timeTV;             // tnt
    public View tnt_setButton;              // tnt
    public TextView tnt_setButtonTV;        // tnt

    public MasterFloat tnt_leftTimeH;       // tnt
    public MasterFloat tnt_smallTextH;      // tnt
    public MasterFloat tnt_dateBackY;       // tnt
    public MasterFloat tnt_padding;         // tnt
    public MasterFloat tnt_hourW;           // tnt
    /**
     * Column width, gap and strip height of the RecordScreen session strip; rs_sessionW is chosen
     * so four columns and five gaps fill the screen width.
     */
    public MasterFloat rs_sessionW;
    public MasterFloat rs_sessionPadding;
    public MasterFloat rs_sessionsH;
    public MasterFloat rs_sessionP;
    /**
     * Border thickness of the terms frame, contentW / 180.
     */
    public MasterFloat ts_strokeSize;
    public View ts_checkBox;

    // ------------new window --------------
    public View pis_femaleView;
    /**
     * Personal information views: header, name, birth date and status boxes, two gender icons and
     * a row of two check boxes with labels.
     */
    public View pis_maleView;
    public TextView pis_headerTV;
    public View pis_nameBack;
    public TextView pis_genderTV;
    public View pis_birthDateBack;
    public TextView pis_birthdateTV;
    public View pis_statusBack;
    public TextView pis_childrenTV;
    public View pis_checkBox;
    /**
     * Row sizes and positions of PersonalInformationScreen, all derived from contentW.
     */
    public MasterFloat pis_headerH;
    public MasterFloat pis_padding;

    public MasterFloat pis_checkerY;
    public MasterFloat pis_genderSize;
    public MasterFloat pis_backH;
    public MasterFloat pis_nameBackY;

    /**
     * Side of the global play/pause square, a sixth of the width.
     */
    public MasterFloat playPauseS;
    public MasterFloat videoProgressH;
    /**
     * Thin global bar near the bottom of the header, between the logo and the speech checker; only
     * VideoScreen is not passed it for hiding.
     */
    public VideoProgressView videoProgress;

    public MasterFloat headerLogoPadding;

    /**
     * Left edge of a contentW-wide column centered on the screen; negative when contentW is wider
     * than the screen.
     */
    public MasterFloat paddingAll;
    public MasterFloat paddingContent;

    public MasterFloat contentH;
    public MasterFloat contentW;

    /**
     * Inner column used by most per-screen views: inContentX is its left edge, inContentW its
     * width, and inPadding the inset from the contentW column on each side.
     */
    public MasterFloat inPadding;
    public MasterFloat inContentW;
    public MasterFloat inContentX;
    public MasterFloat contentHeaderH;

    /**
     * Handles returned by the insert calls; the global ones are the arguments of the
     * setGlobalInvisibleView lists at the end of uiCreate, and all are public for other code.
     */
    public SubView subView_ds_dIconView;
    public SubView subView_sps_bodyTV;
    public SubView subView_tnt_dateBack;
    public SubView subView_splashView;
    public SubView subView_ms_bodyTV;
    public SubView subView_ts_scrollBackView;
    public SubView subView_continueButton;
    public SubView subView_vcs_micView;
    public SubView subView_headerSpeechCheck;
    public SubView subView_tnt_setButtonTV;
    public SubView subView_contentHeader;
    public SubView subView_nb_bodyTV;
    public SubView subView_pis_checkBox2;
    public SubView subView_fms_picView;
    public SubView subView_sps_sliderView;
    public SubView subView_fms_continueButtonTV;
    public SubView subView_nb_checker2;
    public SubView subView_nb_checker3;
    public SubView subView_lcs_hands;
    public SubView subView_pis_genderTV;
    public SubView subView_qs_headerTV;
    public SubView subView_fms_settingsButton;
    public SubView subView_nb_checker4;
    public SubView subView_nb_checker5;
    public SubView subView_pis_statusBack;
    public SubView subView_rs_iconView;
    public SubView subView_rs_micView;
    public SubView subView_nb_question1;
    public SubView subView_vcs_topText;
    public SubView subView_headerLogo;
    public SubView subView_lcs_checker1;
    public SubView subView_nb_question2;
    public SubView subView_splashGolanView;
    public SubView subView_nb_question3;
    public SubView subView_continueButtonText;
    public SubView subView_nb_question4;
    public SubView subView_fms_continueButton;
    public SubView subView_nb_question5;
    public SubView subView_splashProgress;
    public SubView subView_vcs_centerText;
    public SubView subView_rs_sessionView1;
    public SubView subView_rs_sessionView2;
    public SubView subView_rs_sessionView3;
    public SubView subView_rs_sessionView4;
    public SubView subView_lcs_checker4;
    public SubView subView_lcs_headerTV;
    public SubView subView_vcs_bottomText;
    public SubView subView_whiteContent;
    public SubView subView_splashVersionTV;
    public SubView subView_qs_exPictureTV;
    public SubView subView_lcs_checker5;
    public SubView subView_pis_birthDateBack;
    public SubView subView_qs_exPicture;
    public SubView subView_tnt_timeTV;
    public SubView subView_ts_iAgreeTV;
    public SubView subView_tnt_textTV;
    public SubView subView_pis_headerTV;
    public SubView subView_pis_maleView;
    public SubView subView_noVoiceControlButton;
    public SubView subView_pis_femaleView;
    public SubView subView_rs_bodyTV;
    public SubView subView_tnt_dateTV;
    public SubView subView_lcs_question1;
    public SubView subView_buy_bodyTV;
    public SubView subView_nbs_upButtonMessageTV;
    public SubView subView_fms_settingsButtonTV;
    public SubView subView_rs_nameTV;
    public SubView subView_ss_body;
    public SubView subView_pis_birthdateTV;
    public SubView subView_lcs_undergoTV;
    public SubView subView_buy_messageTV;
    public SubView subView_tnt_timeText;
    public SubView subView_vs_videoBodyText;
    public SubView subView_videoProgress;
    public SubView subView_rs_sessionTV1;
    public SubView subView_rs_sessionTV2;
    public SubView subView_rs_sessionTV3;
    public SubView subView_rs_sessionTV4;
    public SubView subView_nbs_buyButtonTV;
    public SubView subView_ss_leftChecker;
    public SubView subView_ts_strokeView;
    public SubView subView_ss_rightChecker;
    public SubView subView_lcs_question2;
    public SubView subView_ts_checkBox;
    public SubView subView_buy_settingsButton;
    public SubView subView_ss_centerChecker;
    public SubView subView_lcs_question3;
    public SubView subView_headerLeftTime;
    public SubView subView_nbs_buyButton;
    public SubView subView_ss_leftTV;
    public SubView subView_lcs_question4;
    public SubView subView_buy_upButtonMessageTV;
    public SubView subView_ss_centerTV;
    public SubView subView_sps_hardView;
    public SubView subView_ss_rightTV;
    public SubView subView_lcs_question5;
    public SubView subView_pis_checkBox;
    public SubView subView_snt_startButtonText;
    public SubView subView_ss_avatar;
    public SubView subView_vs_circlePlayButton;
    public SubView subView_pis_nameBack;
    public SubView subView_headerView;
    public SubView subView_pis_childrenTV;
    public SubView subView_ss_graphView;
    public SubView subView_tnt_setButton;
    public SubView subView_snt_startButton;
    public SubView subView_videoView;
    public SubView subView_qs_nameBack;
    public SubView subView_rs_sessionsBack;
    public SubView subView_headerText;
    public SubView subView_tnt_minuteBack;
    public SubView subView_qs_genderTV;
    public SubView subView_qs_maleView;
    public SubView subView_backButton;
    public SubView subView_tnt_amPmBack;
    public SubView subView_sps_hardColorView;
    public SubView subView_tnt_hoursBack;

    public SubView subView_qs_femaleView;
    public SubView subView_tnt_leftTimeView;
    public SubView subView_ss_backArrow;
    public SubView subView_ss_questionTV;
    public SubView subView_ds_bodyTV;
    public SubView subView_pis_textChecker1;
    public SubView subView_pis_textChecker2;
    public SubView subView_backButtonText;
    public SubView subView_buy_settingsButtonTV;
    public SubView subView_fms_bodyTV;
    public SubView subView_lcs_checker2;
    public SubView subView_lcs_checker3;
    public SubView subView_lcs_oraView;
    public SubView subView_nb_checker1;
    public SubView subView_nbs_messageTV;
    public SubView subView_playPauseView;
    public SubView subView_sps_sliderTV1;
    public SubView subView_sps_sliderTV2;
    public SubView subView_sps_sliderTV3;
    public SubView subView_sps_sliderTV4;
    public SubView subView_sps_sliderTV5;
    public SubView subView_sps_sliderTV6;


    /**
     * Builds everything synchronously; by the time the constructor returns, buildContentView has
     * already run and every public field assigned in uiCreate is set.
     */
    public MultiScreenConstructor(Activity activity){
        this.activity = activity;
        // Needs activity assigned on the line above, because uiCreate passes it to the controller
        // and to every View it creates.
        uiCreate();
    }

    /**
     * Runs in four phases: size formulas, global views, the nineteen screens with their own views,
     * then the hide lists followed by the two final controller calls. Screens are created before
     * any insertSubView call on them, and each formula reads only MasterFloat fields registered
     * earlier in this method; keep that when adding one, since a field stays null until its
     * insertMasterFloat call returns.
     */
    private void uiCreate(){
        // Built before anything else because every later insert call goes through it; 25f is
        // passed through as is.
        multiScreenController = new MultiScreenController(activity,25f);
        // A sixth of the width; with width 1080 it is 180. It is the splash logo's left edge, and
        // splashLogoW removes it on both sides, so the logo is horizontally centered.
        splashLogoLeftPadding = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return width / 6f;
            }
        });
        // Width left between two equal side margins: 1080 - 2 x 180 = 720.
        splashLogoW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return width - splashLogoLeftPadding.getValue() * 2;
            }
        });
        // Keeps the splash logo at a 2.66 width-to-height ratio: 720 / 2.66 is about 270.7.
        splashLogoH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return splashLogoW.getValue() / 2.66f;
            }
        });
        // Half the screen width, 540 at width 1080, used for both splashGolanView and the version
        // label under it.
        splashGolanW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return width / 2f;
            }
        });
        // Fixed ratio for the lower splash picture: 540 / 1.48 is about 364.9.
        splashGolanH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return splashGolanW.getValue() / 1.48f;
            }
        });
        // An eighth of the width, so the header scales with width and not with height: width 1080
        // gives 135. contentH, and through it contentW and nearly every content size, follow from
        // this value.
        headerH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return width / 8f;
            }
        });
        // headerH / 6, 22.5 at width 1080; it insets the logo and the speech checker and offsets
        // headerText and videoProgress from the logo.
        headerLogoPadding = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return headerH.getValue() / 6;
            }
        });
        // Header height minus the padding above and below, 135 - 45 = 90, so the logo and speech
        // checker sit in the header with equal top and bottom margins.
        headerLogoH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return headerH.getValue() - headerLogoPadding.getValue() * 2;
            }
        });
        // Same 2.66 ratio as the splash logo: 90 x 2.66 is about 239.4.
        headerLogoW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return headerLogoH.getValue() * 2.66f;
            }
        });
        // headerH / 5, 27 at width 1080, used as the top and bottom inset of headerText.
        headerTextPadding = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return headerH.getValue() / 5;
            }
        });
        // 90 x 1.97 is about 177.3 at width 1080; headerText, videoProgress and headerLeftTime all
        // leave this much room at the right.
        headerSpeechCheckerW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return headerLogoH.getValue() * 1.97f;
            }
        });
        // Everything below the header: 1920 - 135 = 1785 for a 1080 by 1920 screen.
        contentH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return height-headerH.getValue();
            }
        });
        // Derived from the height, not the width: 1785 x 0.56 is about 999.6. On tall narrow
        // screens it can exceed the width; at 1080 by 2400, contentH is 2265 and contentW about
        // 1268.4.
        contentW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentH.getValue() * 0.56f;
            }
        });
        // contentW / 2.7, about 370.2, shared by the continue, back and set buttons.
        continueButtonW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 2.7f;
            }
        });
        // Width over 3.24, about 114.3; the same 3.24 ratio sizes noVoiceControlButtonH, the
        // flight mode continue button and the start button.
        continueButtonH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return continueButtonW.getValue() / 3.24f;
            }
        });
        // Left edge of a contentW column centered on the screen: 540 - 499.8 is about 40.2. It
        // goes negative when contentW is wider than the screen, as at 1080 by 2400 where it is 540
        // - 634.2, about -94.2.
        paddingAll = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return width / 2f - contentW.getValue() / 2;
            }
        });
        // contentW / 21, about 47.6: the gap under the continue row and above the first row on
        // several screens.
        continueButtonPadding = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 21;
            }
        });
        // Width-based, 1080 / 21 is about 51.4, unlike continueButtonPadding which divides
        // contentW; the two only match when contentW equals the width.
        paddingContent = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return width / 21f;
            }
        });
        // contentW / 1.62, about 617.0, centered horizontally by its frame.
        noVoiceControlButtonW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 1.62f;
            }
        });
        // Same 3.24 ratio as the continue button: 617.0 / 3.24 is about 190.4.
        noVoiceControlButtonH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return noVoiceControlButtonW.getValue() / 3.24f;
            }
        });
        // contentW / 12, about 83.3, height of the global contentHeader label.
        contentHeaderH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 12;
            }
        });
        // 1920 - 190.4 x 2.4 is about 1463.0; the noVoiceControlButton frame uses the same
        // expression for its top, so the voice control content band ends where that button starts.
        vcs_nvsButtonY = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return height - noVoiceControlButtonH.getValue() * 2.4f;
            }
        });
        // 135 + 2 x 51.4 + 83.3 is about 321.2: below the content header, which starts one
        // paddingContent under headerH, plus one more paddingContent. buy_bodyTV also starts here.
        vcs_contentY = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return headerH.getValue() + paddingContent.getValue() * 2 + contentHeaderH.getValue();
            }
        });
        // Band between content top and button top: 1463.0 - 321.2 is about 1141.8.
        vcs_contentH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return vcs_nvsButtonY.getValue() - vcs_contentY.getValue();
            }
        });
        // Splits the band into three rows of about 380.6: the center text starts one row down and
        // the bottom text two rows down.
        vcs_tvH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return vcs_contentH.getValue() / 3;
            }
        });
        // 1920 - 114.3 - 47.6 is about 1758.1, so the button's bottom edge sits
        // continueButtonPadding above the screen bottom.
        continueButtonY = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return height - continueButtonH.getValue() - continueButtonPadding.getValue();
            }
        });
        // contentW / 180, about 5.55: the visible border width of the terms frame.
        ts_strokeSize = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 180;
            }
        });
        // contentW / 4.2, about 238.0, height of pis_headerTV.
        pis_headerH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 4.2f;
            }
        });
        // contentW / 6.9, about 144.9; row height for personal information boxes, and reused by
        // the questioner name box and the date and time boxes of TimeToNextTreatment.
        pis_backH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue()/6.9f;
            }
        });
        // 135 + 238.0 + 2 x 47.6 is about 468.2: the header label starts one continueButtonPadding
        // under headerH and a second padding separates it from the name box.
        pis_nameBackY = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return headerH.getValue() + pis_headerH.getValue() + continueButtonPadding.getValue() * 2;
            }
        });
        // contentW / 8.1, about 123.4: vertical gap between personal information rows, half of
        // which holds each small label.
        pis_padding = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue()/8.1f;
            }
        });
        // contentW / 4.8, about 208.25; qs_headerH and ss_headerH use the same formula.
        lcs_headerH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 4.8f;
            }
        });
        // contentW / 15, about 66.6; qs_padding, ss_padding and nb_padding use the same formula.
        lcs_padding = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 15;
            }
        });
        // 208.25 x 0.72 is about 149.9, width of lcs_oraView beside the header label.
        lcs_oraW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return lcs_headerH.getValue() * 0.72f;
            }
        });
        // 135 + 208.25 + 2 x 66.6 is about 476.5, the top of the first checker row.
        lcs_contentY = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return headerH.getValue() + lcs_headerH.getValue() + lcs_padding.getValue() * 2;
            }
        });
        // contentW / 9, about 111.1.
        lcs_checkerSize = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 9;
            }
        });
        // 1.35 times the checker side, about 150.0, so each question label is taller than its
        // checker.
        lcs_textH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return lcs_checkerSize.getValue() * 1.35f;
            }
        });
        // Half the height difference between label and checker: 75.0 - 55.55 is about 19.45.
        // Subtracting it from a checker's top puts the label's vertical center on the checker's
        // center.
        lcs_minusY = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return lcs_textH.getValue() / 2 - lcs_checkerSize.getValue() / 2;
            }
        });
        // Takes contentW x 1.2 / paddingAll and keeps it only between 0 and contentW / 24. At 1080
        // by 1920: 1199.5 / 40.2 is about 29.8, below 41.65, so it stays. A negative paddingAll,
        // as at 1080 by 2400, gives a negative ratio, and a paddingAll of exactly 0 makes float
        // division return infinity; both cases take contentW / 21 instead.
        inPadding = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                float padding = contentW.getValue() * 1.2f / paddingAll.getValue();
                // out-of-range ratio falls back to a fixed share of the content width
                if (padding > contentW.getValue() / 24 || padding < 0) {
                    padding = contentW.getValue() / 21;
                }
                // Logs the chosen inset with contentW and contentH on every evaluation of this
                // formula.
                Log.i("screenConstructor", "inPadding=" + padding + "contentW=" + contentW.getValue() + "contentH=" + contentH.getValue());
                return padding;
            }
        });
        // 40.2 + 29.8 = 70.0: left edge of the inner column and the x of most per-screen views.
        inContentX = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return paddingAll.getValue() + inPadding.getValue();
            }
        });
        // 999.6 - 2 x 29.8 is about 939.9; inContentX + inContentW, about 1010, is the right edge
        // that many frames line up to.
        inContentW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() - inPadding.getValue() * 2;
            }
        });
        // Half an lcs_padding right of the checker column: 70 + 111.1 + 33.3 is about 214.4.
        lcs_textX = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return inContentX.getValue() + lcs_checkerSize.getValue() + lcs_padding.getValue() / 2;
            }
        });
        // 939.9 - 111.1 - 33.3 is about 795.5, so question labels end at the inner column's right
        // edge (214.4 + 795.5 is about 1010).
        lcs_textW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return (inContentW.getValue() - lcs_checkerSize.getValue() - lcs_padding.getValue() / 2);
            }
        });
        // contentH / 4.5, about 396.7.
        lcs_handsH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentH.getValue() / 4.5f;
            }
        });
        // Height times 1.67, about 662.5, centered in the inner column by its frame.
        lcs_handsW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return lcs_handsH.getValue() * 1.67f;
            }
        });
        // Same formula as lcs_headerH, about 208.25.
        qs_headerH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 4.8f;
            }
        });
        // Same formula as lcs_padding, about 66.6.
        qs_padding = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 15;
            }
        });
        // contentW x 0.54, about 539.8, side of qs_exPicture.
        qs_picSize = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() * 0.54f;
            }
        });
        // contentW / 1.8, about 555.3; also divided by 8 (about 69.4) in the body and message
        // heights of BuyScreen and NewBuyScreen.
        fms_continueButtonW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 1.8f;
            }
        });
        // contentW x 0.75, about 749.7; every use divides it by 4 (about 187.4) or by 2, and the
        // buttons it sizes take their width from inContentW.
        fms_sButtonW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() * 0.75f;
            }
        });
        // contentW x 0.63, about 629.7.
        ds_dIconSize = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() * 0.63f;
            }
        });
        // Side of ss_avatar and height of the ss_body row, about 208.25.
        ss_headerH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue()/4.8f;
            }
        });
        // contentW / 15, about 66.6; spaces the StartScreen rows and the checkers.
        ss_padding = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 15;
            }
        });
        // contentW x 0.63, about 629.7, the same value as ds_dIconSize.
        ss_graphH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() * 0.63f;
            }
        });
        // contentW / 6, about 166.6, side of each StartScreen checker and of ss_backArrow.
        ss_CheckerSize = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 6;
            }
        });
        // 166.6 + 2 x 66.6 is about 299.9, so each label under a checker is one ss_padding wider
        // than the checker on each side.
        ss_checkerTextW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return ss_CheckerSize.getValue() + ss_padding.getValue() * 2;
            }
        });
        // contentW / 4.5, about 222.1; height of the body row, and the heart block's width is this
        // value / 1.1, about 201.9.
        sps_bodyH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 4.5f;
            }
        });
        // contentW / 21, about 47.6.
        sps_padding = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 21;
            }
        });
        // Same formula as sps_bodyH, about 222.1.
        spsSliderW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 4.5f;
            }
        });
        // 1758.1 - 135 - 47.6 - 135 - 4.5 x 47.6 is about 1226.3; starting at sps_sliderY (about
        // 452.3) the slider ends near 1678.6, above continueButtonY.
        sps_sliderH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return continueButtonY.getValue() - headerH.getValue() - continueButtonPadding.getValue() - headerH.getValue() - sps_padding.getValue() * 4.5f;
            }
        });
        // Half the inner width minus half the slider and one padding: 470 - 111.1 - 47.6 is about
        // 311.3.
        sps_hardW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return (inContentW.getValue() / 2) - (spsSliderW.getValue() / 2) - sps_padding.getValue();
            }
        });
        // 135 + 222.1 + 2 x 47.6 is about 452.3: the body row plus one sps_padding above and below
        // it.
        sps_sliderY = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return headerH.getValue() + sps_bodyH.getValue() + sps_padding.getValue() * 2;
            }
        });
        // A sixth of the width, 180 at width 1080.
        playPauseS = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return width / 6f;
            }
        });
        // Width-based: 1080 / 7.2 = 150, height of the session strip under the header.
        rs_sessionsH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return width / 7.2f;
            }
        });
        // contentW / 5, about 199.9.
        rs_iconH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 5;
            }
        });
        // contentW / 18, about 55.5.
        rs_padding = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 18;
            }
        });
        // 960 - 55.5 is about 904.5; the mic view starts at half the height, so its bottom lands
        // rs_padding above the screen bottom.
        rs_micH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return (height / 2f) - rs_padding.getValue();
            }
        });
        // 1080 / 18 = 60, gap between session columns and at both screen edges.
        rs_sessionPadding = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return width / 18f;
            }
        });
        // Width left after five gaps: 1080 - 5 x 60 = 780.
        rs_sessionP = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return width - rs_sessionPadding.getValue() * 5f;
            }
        });
        // 780 / 3.5 is about 222.9; the strip holds one half-width column and three full ones, 3.5
        // widths, plus five gaps, so 5 x 60 + 3.5 x 222.9 fills the 1080 width.
        rs_sessionW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return rs_sessionP.getValue() / 3.5f;
            }
        });
        // contentW / 3, about 333.2.
        vs_circlePlayButtonSize = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 3;
            }
        });
        // contentW / 5, about 199.9, side of vcs_micView and the base of the center text's left
        // offset.
        vcs_micSize = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue()/5;
            }
        });
        // 144.9 x 1.2 is about 173.9; only the QuestionerScreen gender icons use it, while the
        // personal information icons use pis_backH.
        pis_genderSize = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return pis_backH.getValue()*1.2f;
            }
        });
        // contentW / 2, about 499.8, centered on the screen by fms_picView.
        fms_picSize = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 2;
            }
        });
        // contentW / 12, about 83.3.
        tnt_padding = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 12;
            }
        });
        // contentW / 3, about 333.2, height of tnt_leftTimeView.
        tnt_leftTimeH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 3;
            }
        });
        // 135 + 2 x 333.2 + 3.5 x 83.3 is about 1093.0, leaving room above for the countdown, the
        // two text labels and the date label.
        tnt_dateBackY = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return headerH.getValue() + tnt_leftTimeH.getValue() * 2 + tnt_padding.getValue() * 3.5f;
            }
        });
        // 939.9 / 4.5 is about 208.9, width of each of the three boxes in the hours row.
        tnt_hourW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return inContentW.getValue()/4.5f;
            }
        });
        // contentW / 15, about 66.6, height of the date and time labels.
        tnt_smallTextH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue()/15;
            }
        });
        // The + sps_padding and - sps_padding cancel, leaving inContentX + sps_bodyH / 1.1 -
        // spsSliderW / 2: 70 + 201.9 - 111.05 is about 160.85, which puts the slider's center at
        // 271.9, the heart block's right edge.
        sps_sliderX = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return inContentX.getValue() + sps_bodyH.getValue() / 1.1f + sps_padding.getValue() - spsSliderW.getValue() / 2 - sps_padding.getValue();
            }
        });
        // 468.2 + 3 x 144.9 + 114.3 + 2.4 x 123.4 is about 1313.4, the top of the check box row
        // under the status row and children label.
        pis_checkerY = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return pis_nameBackY.getValue() + pis_backH.getValue() * 3 + continueButtonH.getValue() + pis_padding.getValue() * 2.4f;
            }
        });
        // headerH / 7.5, 18 at width 1080.
        videoProgressH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return headerH.getValue()/7.5f;
            }
        });
        // contentW / 1.2, about 833.0.
        snt_startButtonW = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 1.2f;
            }
        });
        // Same formula as lcs_padding, about 66.6.
        nb_padding = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 15;
            }
        });
        // contentW / 2.7, about 370.2.
        nb_bodyH = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return contentW.getValue() / 2.7f;
            }
        });
        // 135 + 370.2 + 2.7 x 66.6 is about 685.1, the first NotBuyScreen checker row.
        nb_checkerY = multiScreenController.insertMasterFloat(new ScreenFloat() {
            @Override
            public float insert(int width, int height) {
                return headerH.getValue() + nb_bodyH.getValue() + nb_padding.getValue() * 2.7f;
            }
        });

        headerView = new View(activity);
        headerView.setBackgroundColor(Color.parseColor("#ffffff"));
        // Full-width header background from the top of the screen, headerH tall; SplashScreen is
        // the only screen passed it for hiding.
        subView_headerView = multiScreenController.insertGlobalSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(0,0,width,headerH.getIntValue());
            }
        },headerView);

        headerLogo = new View(activity);
        headerLogo.setBackgroundResource(R.mipmap.logo);
        // At width 1080 the logo sits at (22.5, 22.5) and is about 239.4 by 90.
        subView_headerLogo = multiScreenController.insertGlobalSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(headerLogoPadding.getValue(),
                        headerLogoPadding.getValue(),
                        headerLogoW.getIntValue(),
                        headerLogoH.getIntValue());
            }
        },headerLogo);

        headerText = new TextView(activity);
        headerText.setTextColor(Color.parseColor("#000000"));
        headerText.setGravity(Gravity.CENTER);
        headerText.setText("header text");
        // Starts at the logo's right edge, 22.5 + 239.4 is about 261.9, and at y 27; width is
        // about 1080 - 239 - 177 - 45, about 618, leaving the right end for the speech checker,
        // and height 135 - 54 = 81.
        subView_headerText = multiScreenController.insertGlobalLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(headerLogoPadding.getValue() + headerLogoW.getValue(),
                        headerTextPadding.getValue(),
                        (int) (width - headerLogoW.getIntValue() - headerSpeechCheckerW.getIntValue() - headerLogoPadding.getIntValue() * 2f),
                        (int) (headerH.getIntValue() - headerTextPadding.getIntValue() * 2f));
            }
        },headerText, 1);

        headerSpeechCheck = new VoiceDetectCheckerView(activity);
        // x is 1080 - 177.3 - 22.5, about 880.2, mirroring the logo's left inset on the right
        // side.
        subView_headerSpeechCheck = multiScreenController.insertGlobalSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(width - headerSpeechCheckerW.getValue() - headerLogoPadding.getValue(),
                        headerLogoPadding.getValue(),
                        headerSpeechCheckerW.getIntValue(),
                        headerLogoH.getIntValue());
            }
        },headerSpeechCheck);

        videoView = new View(activity);
        videoView.setBackgroundColor(Color.parseColor("#000000"));
        // x repeats paddingAll's expression inline, about 40.2, and the view covers the full
        // contentW by contentH area from headerH down.
        subView_videoView = multiScreenController.insertGlobalSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(width / 2f - contentW.getValue() / 2,
                        headerH.getValue(),
                        contentW.getIntValue(),
                        contentH.getIntValue());
            }
        },videoView);

        whiteContent = new View(activity);
        whiteContent.setBackgroundColor(Color.parseColor("#ffffff"));
        // Inner column from headerH to the screen bottom; it is passed to setGlobalInvisibleView
        // for every one of the nineteen screens.
        subView_whiteContent = multiScreenController.insertGlobalSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue(),
                        inContentW.getIntValue(),
                        contentH.getIntValue());
            }
        },whiteContent);

        continueButton = new View(activity);
        continueButton.setBackgroundResource(R.mipmap.btn);
        // Right-aligned in the inner column: 1010 - 370.2 is about 639.7, so the right edge is
        // inContentX + inContentW.
        subView_continueButton = multiScreenController.insertGlobalSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue() + inContentW.getValue()- continueButtonW.getValue(),
                        continueButtonY.getValue(),
                        continueButtonW.getIntValue(),
                        continueButtonH.getIntValue());
            }
        },continueButton);

        contentHeader = new TextView(activity);
        contentHeader.setTextColor(Color.parseColor("#000000"));
        contentHeader.setGravity(Gravity.CENTER);
        contentHeader.setText("global header");
        // Starts one paddingContent under the header, about 186.4, and is contentHeaderH tall;
        // BuyScreen is the only screen not passed it for hiding.
        subView_contentHeader = multiScreenController.insertGlobalLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + paddingContent.getValue(),
                        inContentW.getIntValue(),
                        contentHeaderH.getIntValue());
            }
        },contentHeader, 1);

        backButton = new View(activity);
        backButton.setBackgroundResource(R.mipmap.btn);
        // Left-aligned at inContentX with the continue button's y and size, so the two buttons
        // mirror each other across the inner column.
        subView_backButton = multiScreenController.insertGlobalSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        continueButtonY.getValue(),
                        continueButtonW.getIntValue(),
                        continueButtonH.getIntValue());
            }
        },backButton);

        continueButtonText = new TextView(activity);
        continueButtonText.setTextColor(Color.parseColor("#ffffff"));
        continueButtonText.setGravity(Gravity.CENTER);
        continueButtonText.setText("Con");
        // Same frame as continueButton, laying the label over the button; the two frames and their
        // hide lists change together.
        subView_continueButtonText = multiScreenController.insertGlobalLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue() + inContentW.getValue()- continueButtonW.getValue(),
                        continueButtonY.getValue(),
                        continueButtonW.getIntValue(),
                        continueButtonH.getIntValue());
            }
        },continueButtonText, 1);

        backButtonText = new TextView(activity);
        backButtonText.setTextColor(Color.parseColor("#ffffff"));
        backButtonText.setGravity(Gravity.CENTER);
        backButtonText.setText("Back");
        // Same frame as backButton; its hide list matches backButton's screen for screen.
        subView_backButtonText = multiScreenController.insertGlobalLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        continueButtonY.getValue(),
                        continueButtonW.getIntValue(),
                        continueButtonH.getIntValue());
            }
        },backButtonText, 1);


        playPauseView = new PlayPauseView(activity);
        // At width 1080 this is a 180 square at x 900, y 0, inside the top right of the header
        // area.
        subView_playPauseView = multiScreenController.insertGlobalSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(width - playPauseS.getValue(),
                        0,
                        playPauseS.getIntValue(),
                        playPauseS.getIntValue());
            }
        },playPauseView);

        videoProgress = new VideoProgressView(activity);
        // x is the logo's right edge, about 261.9; y is 135 - 18 - 9 = 108, leaving half a bar
        // height below it; width is about 1080 - 239 - 177 - 67.5, about 596.
        subView_videoProgress = multiScreenController.insertGlobalSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(headerLogoPadding.getValue() + headerLogoW.getValue(),
                        headerH.getValue() - videoProgressH.getValue() - videoProgressH.getValue() / 2,
                        (int) (width-headerLogoW.getIntValue()-headerSpeechCheckerW.getIntValue()-(headerLogoPadding.getIntValue()*3f)),
                        videoProgressH.getIntValue());
            }
        },videoProgress);

        headerLeftTime = new TextView(activity);
        headerLeftTime.setTextColor(Color.parseColor("#000000"));
        headerLeftTime.setGravity(Gravity.CENTER);
        headerLeftTime.setText("00:00");
        // x is 1080 - 177.3 - 45, about 857.7, and the width adds the same speech checker width
        // and two paddings back, so the label reaches the screen's right edge; y is 135 - 90 + 18
        // = 63 and height 90 - 18 = 72, so its bottom is always at headerH.
        subView_headerLeftTime = multiScreenController.insertGlobalLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(width - headerSpeechCheckerW.getValue() - headerLogoPadding.getValue()*2,
                        headerH.getValue() - headerLogoH.getValue() + videoProgressH.getValue(),
                        (int) (headerSpeechCheckerW.getIntValue() + (headerLogoPadding.getIntValue() * 2f)),
                        headerLogoH.getIntValue() - videoProgressH.getIntValue());
            }
        },headerLeftTime, 1);

        // Nineteen screens are created after the global views and before any per-screen view,
        // because the insertSubView and insertLabelSubView calls below and the hide lists at the
        // end are made on these objects.
        SplashScreen = multiScreenController.insertBaseScreenWithName("SplashScreen");
        VideoScreen = multiScreenController.insertBaseScreenWithName("VideoScreen");
        VoiceControlScreen = multiScreenController.insertBaseScreenWithName("VoiceControlScreen");
        TermsScreen = multiScreenController.insertBaseScreenWithName("TermsScreen");
        PersonalInformationScreen = multiScreenController.insertBaseScreenWithName("PersonalInformationScreen");
        LetsComitScreen = multiScreenController.insertBaseScreenWithName("LetsComitScreen");
        QuestionerScreen = multiScreenController.insertBaseScreenWithName("QuestionerScreen");
        FlightModeScreen = multiScreenController.insertBaseScreenWithName("FlightModeScreen");
        DiagnosisScreen = multiScreenController.insertBaseScreenWithName("DiagnosisScreen");
        StartScreen = multiScreenController.insertBaseScreenWithName("StartScreen");
        SliderPainScreen = multiScreenController.insertBaseScreenWithName("SliderPainScreen");
        RecordScreen = multiScreenController.insertBaseScreenWithName("RecordScreen");
        BuyScreen = multiScreenController.insertBaseScreenWithName("BuyScreen");
        TimeToNextTreatment = multiScreenController.insertBaseScreenWithName("TimeToNextTreatment");
        MainScreen = multiScreenController.insertBaseScreenWithName("MainScreen");
        StartNewTreatment = multiScreenController.insertBaseScreenWithName("StartNewTreatment");
        NotBuyScreen = multiScreenController.insertBaseScreenWithName("NotBuyScreen");
        VisualizerAnalyzingScreen = multiScreenController.insertBaseScreenWithName("VisualizerAnalyzingScreen");
        NewBuyScreen = multiScreenController.insertBaseScreenWithName("NewBuyScreen");

        splashView = new View(activity);
        splashView.setBackgroundResource(R.mipmap.logo);
        // Splash logo at x 180 with its vertical center at half the height: 960 - 135.4 is about
        // 824.6.
        subView_splashView = SplashScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(splashLogoLeftPadding.getValue(),
                        height / 2f - splashLogoH.getValue()/2,
                        splashLogoW.getIntValue(),
                        splashLogoH.getIntValue());
            }
        },splashView);

        splashGolanView = new View(activity);
        splashGolanView.setBackgroundResource(R.mipmap.oragolan);
        // Centered horizontally at x 270; y is 1920 - 364.9 - 121.6, about 1433.5, leaving a third
        // of the picture's height free below it for splashVersionTV.
        subView_splashGolanView = SplashScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(width / 2f - splashGolanW.getValue()/2,
                        height - splashGolanH.getValue() - splashGolanH.getValue() / 3,
                        splashGolanW.getIntValue(),
                        splashGolanH.getIntValue());
            }
        },splashGolanView);

        splashProgress = new LoadingProgressView(activity);
        // Same x and width as the splash logo; y is 1920 / 5 - 135.4, about 248.6, and height is
        // 270 / 1.5, about 180.
        subView_splashProgress = SplashScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(splashLogoLeftPadding.getValue(),
                        height / 5f  - splashLogoH.getValue()/2,
                        splashLogoW.getIntValue(),
                        (int)(splashLogoH.getIntValue()/1.5f));
            }
        },splashProgress);

        splashVersionTV = new TextView(activity);
        splashVersionTV.setTextColor(Color.parseColor("#000000"));
        splashVersionTV.setGravity(Gravity.CENTER);
        splashVersionTV.setText("Ver 1.0");
        // Fills the strip under splashGolanView: y is 1920 - 121.6, about 1798.4, and height about
        // 121.6, ending at the screen bottom.
        subView_splashVersionTV = SplashScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(width / 2f - splashGolanW.getValue()/2,
                        height - splashGolanH.getValue() / 3,
                        splashGolanW.getIntValue(),
                        (int)(splashGolanH.getIntValue()/3f));
            }
        },splashVersionTV, 1);

        vs_circlePlayButton = new CirclePlayButton(activity);
        // Center at headerH plus three quarters of contentH, 135 + 1338.75, about 1473.75; top
        // about 1307.2 for a 333.2 button.
        subView_vs_circlePlayButton = VideoScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(width / 2f - vs_circlePlayButtonSize.getValue()/2,
                        headerH.getValue() + contentH.getValue() * 3 / 4f - vs_circlePlayButtonSize.getValue()/2,
                        vs_circlePlayButtonSize.getIntValue(),
                        vs_circlePlayButtonSize.getIntValue());
            }
        },vs_circlePlayButton);


        vs_videoBodyText = new TextView(activity);
        vs_videoBodyText.setTextColor(Color.parseColor("#ffffff"));
        vs_videoBodyText.setGravity(Gravity.CENTER);
        vs_videoBodyText.setText("");
        // Height is half of inContentW, about 470, and y is 960 - 235 = 725, so the label is
        // vertically centered on the screen; it starts with empty text.
        subView_vs_videoBodyText = VideoScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        height / 2f - inContentW.getValue() / 4,
                        inContentW.getIntValue(),
                        (int)(inContentW.getIntValue()/2f));
            }
        },vs_videoBodyText, 1);

        noVoiceControlButton = new View(activity);
        noVoiceControlButton.setBackgroundResource(R.mipmap.btn);
        // Centered at x 540 - 308.5, about 231.5; y about 1463.0, the same value as
        // vcs_nvsButtonY.
        subView_noVoiceControlButton = VoiceControlScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(width / 2f - noVoiceControlButtonW.getValue()/2,
                        height - noVoiceControlButtonH.getValue() * 2.4f,
                        noVoiceControlButtonW.getIntValue(),
                        noVoiceControlButtonH.getIntValue());
            }
        },noVoiceControlButton);

        vcs_topText = new TextView(activity);
        vcs_topText.setTextColor(Color.parseColor("#000000"));
        vcs_topText.setGravity(Gravity.CENTER);
        vcs_topText.setText("top");
        // Measured from headerH instead of vcs_contentY: y is 135 + 380.6 / 5, about 211.1, and it
        // ends near 591.7, above the center row at about 701.8.
        subView_vcs_topText = VoiceControlScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + vcs_tvH.getValue() / 5,
                        inContentW.getIntValue(),
                        vcs_tvH.getIntValue());
            }
        },vcs_topText, 1);

        vcs_centerText = new TextView(activity);
        vcs_centerText.setTextColor(Color.parseColor("#000000"));
        vcs_centerText.setGravity(Gravity.CENTER);
        vcs_centerText.setText("center");
        // x is 70 + 199.9 + 40, about 309.9, right of the mic with a fifth of the mic size as gap;
        // y is 321.2 + 380.6, about 701.8, and height two thirds of a row, about 253.7.
        subView_vcs_centerText = VoiceControlScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue() + vcs_micSize.getValue() + vcs_micSize.getValue()/5,
                        vcs_contentY.getValue() + vcs_tvH.getValue(),
                        (int) (inContentW.getIntValue() - vcs_micSize.getIntValue() - vcs_micSize.getIntValue() / 5f),
                        (int) (vcs_tvH.getIntValue() * 2f / 3f));
            }
        },vcs_centerText, 1);

        vcs_bottomText = new TextView(activity);
        vcs_bottomText.setTextColor(Color.parseColor("#000000"));
        vcs_bottomText.setGravity(Gravity.CENTER);
        vcs_bottomText.setText("bottom");
        // Two rows below vcs_contentY, about 1082.4; about 253.7 tall, so it ends near 1336, above
        // the button at about 1463.
        subView_vcs_bottomText = VoiceControlScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        vcs_contentY.getValue() + vcs_tvH.getValue() * 2,
                        inContentW.getIntValue(),
                        (int) (vcs_tvH.getIntValue() / 1.5f));
            }
        },vcs_bottomText, 1);


        vcs_micView = new View(activity);
        vcs_micView.setBackgroundResource(R.mipmap.mic_black);
        // y is 701.8 + 126.9 - 99.95, about 728.7, putting the mic's center near 828.7, the same
        // as the vertical center of vcs_centerText (701.8 + 253.7 / 2).
        subView_vcs_micView = VoiceControlScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        vcs_contentY.getValue() + vcs_tvH.getValue() + vcs_tvH.getValue() * 2 / 6 - vcs_micSize.getValue() / 2,
                        vcs_micSize.getIntValue(),
                        vcs_micSize.getIntValue());
            }
        },vcs_micView);

        ts_strokeView = new View(activity);
        ts_strokeView.setBackgroundColor(Color.parseColor("#abaa53"));
        // y is 135 + 47.6, about 182.6; height is 1920 - 135 - 142.8 - 114.3, about 1527.9, so the
        // frame's bottom, about 1710.5, is continueButtonY minus continueButtonPadding.
        subView_ts_strokeView = TermsScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + continueButtonPadding.getValue(),
                        inContentW.getIntValue(),
                        (int)(height-headerH.getIntValue()-continueButtonPadding.getIntValue() * 3f - continueButtonH.getIntValue()));
            }
        },ts_strokeView);

        ts_scrollBackView = new View(activity);
        ts_scrollBackView.setBackgroundColor(Color.parseColor("#ffffff"));
        // Inset by ts_strokeSize on all four sides of ts_strokeView's frame: left and top move in
        // by about 5.55, width and height shrink by twice that.
        subView_ts_scrollBackView = TermsScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue() + ts_strokeSize.getValue(),
                        headerH.getValue() + continueButtonPadding.getValue() + ts_strokeSize.getValue(),
                        (int)(inContentW.getIntValue()-ts_strokeSize.getIntValue()*2f),
                        (int) (height - headerH.getIntValue() - continueButtonPadding.getIntValue() * 3f - continueButtonH.getIntValue() - ts_strokeSize.getIntValue() * 2f));
            }
        },ts_scrollBackView);

        ts_checkBox = new View(activity);
        ts_checkBox.setBackgroundResource(R.mipmap.checkbox_on);
        // A continueButtonH square at inContentX on the continue row, where the back button would
        // be; TermsScreen is passed backButton for hiding.
        subView_ts_checkBox = TermsScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        continueButtonY.getValue(),
                        continueButtonH.getIntValue(),
                        continueButtonH.getIntValue());
            }
        },ts_checkBox);

        ts_iAgreeTV = new TextView(activity);
        ts_iAgreeTV.setTextColor(Color.parseColor("#abaa53"));
        ts_iAgreeTV.setGravity(Gravity.CENTER);
        ts_iAgreeTV.setText("iAgree");
        // x is 70 + 114.3 + 23.8, about 208.1; width is 939.9 - 370.2 - 114.3 - 23.8, about 431.6,
        // so the label ends near 639.7, the continue button's left edge.
        subView_ts_iAgreeTV = TermsScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue()+continueButtonH.getValue()+continueButtonPadding.getValue()/2,
                        continueButtonY.getValue(),
                        (int)(inContentW.getIntValue() - continueButtonW.getIntValue() - continueButtonH.getIntValue() - continueButtonPadding.getIntValue()/2f),
                        continueButtonH.getIntValue());
            }
        },ts_iAgreeTV, 1);


        pis_headerTV = new TextView(activity);
        pis_headerTV.setTextColor(Color.parseColor("#000000"));
        pis_headerTV.setGravity(Gravity.CENTER);
        pis_headerTV.setText("Header");
        // One continueButtonPadding under the header and pis_headerH tall, ending where the
        // padding above pis_nameBackY begins.
        subView_pis_headerTV = PersonalInformationScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + continueButtonPadding.getValue(),
                        inContentW.getIntValue(),
                        pis_headerH.getIntValue());
            }
        },pis_headerTV, 1);

        pis_nameBack = new View(activity);
        pis_nameBack.setBackgroundColor(Color.parseColor("#ffffff"));
        subView_pis_nameBack = PersonalInformationScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        pis_nameBackY.getValue(),
                        inContentW.getIntValue(),
                        pis_backH.getIntValue());
            }
        },pis_nameBack);

        pis_birthDateBack = new View(activity);
        pis_birthDateBack.setBackgroundColor(Color.parseColor("#ffffff"));
        // One row and one pis_padding below the name box: 468.2 + 144.9 + 123.4 is about 736.5.
        subView_pis_birthDateBack = PersonalInformationScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        pis_nameBackY.getValue() + pis_backH.getValue() + pis_padding.getValue(),
                        inContentW.getIntValue(),
                        pis_backH.getIntValue());
            }
        },pis_birthDateBack);

        pis_maleView = new View(activity);
        pis_maleView.setBackgroundResource(R.mipmap.male_off);
        // Gender row top is 468.2 + 2 x 144.9 + 2 x 123.4, about 1004.8; each icon is a pis_backH
        // square.
        subView_pis_maleView = PersonalInformationScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        pis_nameBackY.getValue() + pis_backH.getValue() * 2 + pis_padding.getValue() * 2,
                        pis_backH.getIntValue(),
                        pis_backH.getIntValue());
            }
        },pis_maleView);

        pis_femaleView = new View(activity);
        pis_femaleView.setBackgroundResource(R.mipmap.female_off);
        // x is 70 + 144.9 + 61.7, about 276.6, half a pis_padding right of the male icon.
        subView_pis_femaleView  = PersonalInformationScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue() + pis_backH.getValue() + pis_padding.getValue() / 2,
                        pis_nameBackY.getValue() + pis_backH.getValue() * 2 + pis_padding.getValue() * 2,
                        pis_backH.getIntValue(),
                        pis_backH.getIntValue());
            }
        },pis_femaleView);

        pis_statusBack = new View(activity);
        pis_statusBack.setBackgroundColor(Color.parseColor("#ffffff"));
        // Right of both icons plus one pis_padding: x about 483.2; width 939.9 - 289.8 - 123.4,
        // about 526.7, so it ends at the inner column's right edge.
        subView_pis_statusBack = PersonalInformationScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue() + pis_backH.getValue() * 2 + pis_padding.getValue(),
                        pis_nameBackY.getValue() + pis_backH.getValue()*2+pis_padding.getValue()*2,
                        (int) (inContentW.getIntValue() - pis_backH.getIntValue() * 2f - pis_padding.getIntValue()),
                        pis_backH.getIntValue());
            }
        },pis_statusBack);

        pis_checkBox = new View(activity);
        pis_checkBox.setBackgroundResource(R.mipmap.checkbox_on);
        // A continueButtonH square at the start of the check box row, pis_checkerY, about 1313.4.
        subView_pis_checkBox = PersonalInformationScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        pis_checkerY.getValue(),
                        continueButtonH.getIntValue(),
                        continueButtonH.getIntValue());
            }
        },pis_checkBox);

        pis_birthdateTV = new TextView(activity);
        pis_birthdateTV.setTextColor(Color.parseColor("#000000"));
        pis_birthdateTV.setGravity(Gravity.CENTER);
        pis_birthdateTV.setText("Birthdate");
        // y is 468.2 + 144.9 + 61.7, about 674.8, and height half a pis_padding, so the label
        // fills the lower half of the gap and ends at the top of pis_birthDateBack.
        subView_pis_birthdateTV = PersonalInformationScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        pis_nameBackY.getValue() + pis_backH.getValue() + pis_padding.getValue() / 2,
                        inContentW.getIntValue(),
                        (int)(pis_padding.getIntValue()/2f));
            }
        },pis_birthdateTV, 1);

        pis_genderTV = new TextView(activity);
        pis_genderTV.setTextColor(Color.parseColor("#000000"));
        pis_genderTV.setGravity(Gravity.CENTER);
        pis_genderTV.setText("Gender");
        // y is about 943.1 and the label ends at the gender row's top; its width, 2 x 144.9 +
        // 61.7, about 351.5, spans both icons and the gap between them.
        subView_pis_genderTV = PersonalInformationScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        pis_nameBackY.getValue() + pis_backH.getValue() * 2 + pis_padding.getValue() * 1.5f,
                        (int) (pis_backH.getIntValue() * 2f + pis_padding.getIntValue() / 2f),
                        (int) (pis_padding.getIntValue()/2f));
            }
        },pis_genderTV, 1);

        pis_childrenTV = new TextView(activity);
        pis_childrenTV.setTextColor(Color.parseColor("#000000"));
        pis_childrenTV.setGravity(Gravity.CENTER);
        pis_childrenTV.setText("text");
        // y is 468.2 + 3 x 144.9 + 2.75 x 123.4, about 1242.3, between the status row's bottom
        // near 1149.7 and the check boxes at about 1313.4.
        subView_pis_childrenTV = PersonalInformationScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        pis_nameBackY.getValue() + pis_backH.getValue() * 3 + pis_padding.getValue() * 2.75f,
                        inContentW.getIntValue(),
                        (int)(pis_padding.getIntValue()/2f));
            }
        },pis_childrenTV, 1);


        pis_checkBox2 = new View(activity);
        pis_checkBox2.setBackgroundResource(R.mipmap.checkbox_on);
        // x is 70 + 2.7 x 114.3, about 378.6, on the same row as pis_checkBox.
        subView_pis_checkBox2 = PersonalInformationScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue()+continueButtonH.getValue() * 2.7f,
                        pis_checkerY.getValue(),
                        continueButtonH.getIntValue(),
                        continueButtonH.getIntValue());
            }
        },pis_checkBox2);

        pis_textChecker1 = new TextView(activity);
        pis_textChecker1.setTextColor(Color.parseColor("#000000"));
        pis_textChecker1.setGravity(Gravity.CENTER);
        pis_textChecker1.setText("Yes");
        // x is 70 + 114.3 + 25.4, about 209.7; width 1.2 x 114.3, about 137.2, so it ends near
        // 346.9, before pis_checkBox2.
        subView_pis_textChecker1 = PersonalInformationScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue()+ continueButtonH.getValue() + continueButtonH.getValue() / 4.5f,
                        pis_checkerY.getValue(),
                        (int)(continueButtonH.getIntValue() * 1.2f),
                        continueButtonH.getIntValue());
            }
        },pis_textChecker1, 1);

        pis_textChecker2 = new TextView(activity);
        pis_textChecker2.setTextColor(Color.parseColor("#000000"));
        pis_textChecker2.setGravity(Gravity.CENTER);
        pis_textChecker2.setText("No");
        // Same offset from pis_checkBox2 as the Yes label has from pis_checkBox: about 378.6 +
        // 114.3 + 25.4, about 518.3.
        subView_pis_textChecker2 = PersonalInformationScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue()+ continueButtonH.getValue() * 2.7f+continueButtonH.getValue() + continueButtonH.getValue() / 4.5f,
                        pis_checkerY.getValue(),
                        (int)(continueButtonH.getIntValue() * 1.2f),
                        continueButtonH.getIntValue());
            }
        },pis_textChecker2, 1);


        lcs_oraView = new View(activity);
        lcs_oraView.setBackgroundResource(R.mipmap.ora_new);
        // At the left of the header row, y 135 + 66.6, about 201.6, and about 149.9 by 208.25.
        subView_lcs_oraView = LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + lcs_padding.getValue(),
                        lcs_oraW.getIntValue(),
                        lcs_headerH.getIntValue());
            }
        },lcs_oraView);

        lcs_headerTV = new TextView(activity);
        lcs_headerTV.setTextColor(Color.parseColor("#000000"));
        lcs_headerTV.setGravity(Gravity.CENTER);
        lcs_headerTV.setText("Text");
        // x is 70 + 149.9 + 33.3, about 253.2; width 939.9 - 149.9 - 33.3, about 756.7, ending at
        // the inner column's right edge.
        subView_lcs_headerTV = LetsComitScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue() + lcs_oraW.getValue() + lcs_padding.getValue() / 2,
                        headerH.getValue() + lcs_padding.getValue(),
                        (int) (inContentW.getIntValue() - lcs_oraW.getIntValue() - lcs_padding.getIntValue() / 2f),
                        lcs_headerH.getIntValue());
            }
        },lcs_headerTV, 1);

        lcs_checker1 = new View(activity);
        lcs_checker1.setBackgroundResource(R.mipmap.checkbox_on);
        // Row k (from 0) starts at lcs_contentY + k x (lcs_checkerSize + lcs_padding): about
        // 476.5, 654.2, 831.9, 1009.6 and 1187.3 for the five checkers.
        subView_lcs_checker1 = LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(), lcs_contentY.getValue(),
                        lcs_checkerSize.getIntValue(),
                        lcs_checkerSize.getIntValue());
            }
        },lcs_checker1);

        lcs_checker2 = new View(activity);
        lcs_checker2.setBackgroundResource(R.mipmap.checkbox_on);
        subView_lcs_checker2 = LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(), lcs_contentY.getValue() + lcs_checkerSize.getValue() + lcs_padding.getValue(),
                        lcs_checkerSize.getIntValue(),
                        lcs_checkerSize.getIntValue());
            }
        },lcs_checker2);

        lcs_checker3 = new View(activity);
        lcs_checker3.setBackgroundResource(R.mipmap.checkbox_on);
        subView_lcs_checker3 = LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(), lcs_contentY.getValue() + lcs_checkerSize.getValue() * 2 + lcs_padding.getValue() * 2,
                        lcs_checkerSize.getIntValue(),
                        lcs_checkerSize.getIntValue());
            }
        },lcs_checker3);

        lcs_checker4 = new View(activity);
        // Starts with checkbox_off, like lcs_checker5, while the first three start with
        // checkbox_on.
        lcs_checker4.setBackgroundResource(R.mipmap.checkbox_off);
        subView_lcs_checker4 = LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(), lcs_contentY.getValue() + lcs_checkerSize.getValue() * 3 + lcs_padding.getValue() * 3,
                        lcs_checkerSize.getIntValue(),
                        lcs_checkerSize.getIntValue());
            }
        },lcs_checker4);

        lcs_checker5 = new View(activity);
        lcs_checker5.setBackgroundResource(R.mipmap.checkbox_off);
        subView_lcs_checker5 = LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(), lcs_contentY.getValue() + lcs_checkerSize.getValue() * 4 + lcs_padding.getValue() * 4,
                        lcs_checkerSize.getIntValue(),
                        lcs_checkerSize.getIntValue());
            }
        },lcs_checker5);

        lcs_question1 = new TextView(activity);
        lcs_question1.setTextColor(Color.parseColor("#000000"));
        lcs_question1.setGravity(Gravity.CENTER);
        lcs_question1.setText("Question");
        // y is 476.5 - 19.45, about 457.05, with height about 150, so the label's center, about
        // 532.05, matches checker 1's center; later questions add the same row pitch as their
        // checkers.
        subView_lcs_question1 = LetsComitScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(lcs_textX.getValue(),
                        lcs_contentY.getValue() - lcs_minusY.getValue(),
                        lcs_textW.getIntValue(),
                        lcs_textH.getIntValue());
            }
        },lcs_question1, 1);

        lcs_question2 = new TextView(activity);
        lcs_question2.setTextColor(Color.parseColor("#000000"));
        lcs_question2.setGravity(Gravity.CENTER);
        lcs_question2.setText("Question");
        subView_lcs_question2 = LetsComitScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(lcs_textX.getValue(),
                        lcs_contentY.getValue() + lcs_checkerSize.getValue() + lcs_padding.getValue() - lcs_minusY.getValue(),
                        lcs_textW.getIntValue(),
                        lcs_textH.getIntValue());
            }
        },lcs_question2, 1);

        lcs_question3 = new TextView(activity);
        lcs_question3.setTextColor(Color.parseColor("#000000"));
        lcs_question3.setGravity(Gravity.CENTER);
        lcs_question3.setText("Question");
        subView_lcs_question3 = LetsComitScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(lcs_textX.getValue(),
                        lcs_contentY.getValue() + lcs_checkerSize.getValue() * 2 + lcs_padding.getValue() * 2 - lcs_minusY.getValue(),
                        lcs_textW.getIntValue(),
                        lcs_textH.getIntValue());
            }
        },lcs_question3, 1);

        lcs_question4 = new TextView(activity);
        lcs_question4.setTextColor(Color.parseColor("#000000"));
        lcs_question4.setGravity(Gravity.CENTER);
        lcs_question4.setText("Question");
        subView_lcs_question4 = LetsComitScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(lcs_textX.getValue(),
                        lcs_contentY.getValue() + lcs_checkerSize.getValue() * 3 + lcs_padding.getValue() * 3 - lcs_minusY.getValue(),
                        lcs_textW.getIntValue(),
                        lcs_textH.getIntValue());
            }
        },lcs_question4, 1);

        lcs_question5 = new TextView(activity);
        lcs_question5.setTextColor(Color.parseColor("#000000"));
        lcs_question5.setGravity(Gravity.CENTER);
        lcs_question5.setText("Question");
        subView_lcs_question5 = LetsComitScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(lcs_textX.getValue(),
                        lcs_contentY.getValue() + lcs_checkerSize.getValue() * 4 + lcs_padding.getValue() * 4 - lcs_minusY.getValue(),
                        lcs_textW.getIntValue(),
                        lcs_textH.getIntValue());
            }
        },lcs_question5, 1);


        lcs_hands = new View(activity);
        lcs_hands.setBackgroundResource(R.mipmap.hands);
        // Centered in the inner column: x is 70 + 470 - 331.25, about 208.7; y is 1920 - 396.7 -
        // 47.6, about 1475.7, so the picture ends continueButtonPadding above the screen bottom,
        // where LetsComitScreen hides the continue and back buttons.
        subView_lcs_hands = LetsComitScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue() + inContentW.getValue() / 2 - lcs_handsW.getValue() / 2,
                        height - lcs_handsH.getValue() - continueButtonPadding.getValue(),
                        lcs_handsW.getIntValue(),
                        lcs_handsH.getIntValue());
            }
        },lcs_hands);

        lcs_undergoTV = new TextView(activity);
        lcs_undergoTV.setTextColor(Color.parseColor("#000000"));
        lcs_undergoTV.setGravity(Gravity.CENTER);
        lcs_undergoTV.setText("undergo");
        // Sits one checker side above the hands: y about 1364.6 and height 111.1 / 1.2, about
        // 92.6, below the last checker's bottom near 1298.4.
        subView_lcs_undergoTV = LetsComitScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        height - lcs_handsH.getValue() - continueButtonPadding.getValue() - lcs_checkerSize.getValue(),
                        inContentW.getIntValue(),
                        (int) (lcs_checkerSize.getIntValue()/1.2f));
            }
        },lcs_undergoTV, 1);


        qs_headerTV = new TextView(activity);
        qs_headerTV.setTextColor(Color.parseColor("#000000"));
        qs_headerTV.setGravity(Gravity.CENTER);
        qs_headerTV.setText("Header");
        // One qs_padding under the header, about 201.6, and qs_headerH tall.
        subView_qs_headerTV = QuestionerScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + qs_padding.getValue(),
                        inContentW.getIntValue(),
                        qs_headerH.getIntValue());
            }
        },qs_headerTV, 1);

        qs_nameBack = new View(activity);
        qs_nameBack.setBackgroundColor(Color.parseColor("#ffffff"));
        // y is 135 + 208.25 + 2 x 66.6, about 476.5, with the personal information row height
        // pis_backH.
        subView_qs_nameBack = QuestionerScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + qs_headerH.getValue() + qs_padding.getValue() * 2,
                        inContentW.getIntValue(),
                        pis_backH.getIntValue());
            }
        },qs_nameBack);

        qs_genderTV = new TextView(activity);
        qs_genderTV.setTextColor(Color.parseColor("#000000"));
        qs_genderTV.setGravity(Gravity.CENTER);
        qs_genderTV.setText("gender ex");
        // One qs_padding below the name box: about 688.0, and half a pis_backH tall, about 72.4.
        subView_qs_genderTV = QuestionerScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + qs_headerH.getValue() + qs_padding.getValue() * 3 + pis_backH.getValue(),
                        inContentW.getIntValue(),
                        (int)(pis_backH.getIntValue()/2f));
            }
        },qs_genderTV, 1);

        qs_maleView = new View(activity);
        qs_maleView.setBackgroundResource(R.mipmap.male_off);
        // Right edge half a qs_padding left of the screen center: x is 540 - 173.9 - 33.3, about
        // 332.8; y is 343.25 + 3 x 144.9 + 33.3, about 811.3.
        subView_qs_maleView = QuestionerScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(width/2f - pis_genderSize.getValue() - qs_padding.getValue()/2,
                        headerH.getValue() +  qs_headerH.getValue() + pis_backH.getValue() * 3 + qs_padding.getValue() / 2,
                        pis_genderSize.getIntValue(),
                        pis_genderSize.getIntValue());
            }
        },qs_maleView);

        qs_femaleView = new View(activity);
        qs_femaleView.setBackgroundResource(R.mipmap.female_off);
        subView_qs_femaleView = QuestionerScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Mirrors qs_maleView on the right: x is 540 + 33.3, about 573.3, leaving a
                // qs_padding gap centered on the screen.
                return new MasterFrame(width/2f + qs_padding.getValue()/2,
                        headerH.getValue() + qs_headerH.getValue() + pis_backH.getValue() * 3 + qs_padding.getValue() / 2,
                        pis_genderSize.getIntValue(),
                        pis_genderSize.getIntValue());
            }
        },qs_femaleView);


        qs_exPictureTV = new TextView(activity);
        qs_exPictureTV.setTextColor(Color.parseColor("#000000"));
        qs_exPictureTV.setGravity(Gravity.CENTER);
        qs_exPictureTV.setText("ex pic");
        // y is 343.25 + 4 x 144.9 + 1.5 x 66.6, about 1022.7, below the gender icons that end near
        // 985.2.
        subView_qs_exPictureTV = QuestionerScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + qs_headerH.getValue() + pis_backH.getValue() * 3 + qs_padding.getValue() + pis_backH.getValue() + qs_padding.getValue()/2,
                        inContentW.getIntValue(),
                        (int)(pis_backH.getIntValue()/2f));
            }
        },qs_exPictureTV, 1);

        qs_exPicture = new View(activity);
        qs_exPicture.setBackgroundResource(R.mipmap.avatar_icon);
        // Centered at x 540 - 269.9, about 270.1; y is 343.25 + 4 x 144.9 + 3 x 66.6, about
        // 1122.75, so it ends near 1662.6, above the continue row that QuestionerScreen keeps.
        subView_qs_exPicture = QuestionerScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(width/2f - qs_picSize.getValue()/2,
                        headerH.getValue() + qs_headerH.getValue() + pis_backH.getValue() * 4 + qs_padding.getValue() * 3,
                        qs_picSize.getIntValue(),
                        qs_picSize.getIntValue());
            }
        },qs_exPicture);

        fms_continueButton = new View(activity);
        fms_continueButton.setBackgroundResource(R.mipmap.btn);
        // FlightModeScreen hides the global continue button and uses this wider one: width about
        // 555.3, height 555.3 / 3.24, about 171.4, y about 1920 - 47.6 - 171.4 = 1701, right edge
        // at the inner column's edge.
        subView_fms_continueButton = FlightModeScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue()+inContentW.getValue()-fms_continueButtonW.getValue(),
                        height - continueButtonPadding.getValue() - fms_continueButtonW.getValue()/3.24f,
                        fms_continueButtonW.getIntValue(),
                        (int)(fms_continueButtonW.getIntValue()/3.24f));
            }
        },fms_continueButton);

        fms_bodyTV = new TextView(activity);
        fms_bodyTV.setTextColor(Color.parseColor("#000000"));
        fms_bodyTV.setGravity(Gravity.CENTER);
        fms_bodyTV.setText("body");
        // Height is 960 - 249.9 - 135, about 575.1, so the label runs from headerH to the top of
        // fms_picView at about 710.1.
        subView_fms_bodyTV = FlightModeScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue(),
                        inContentW.getIntValue(),
                        (int)(height/2f-fms_picSize.getIntValue()/2f-headerH.getIntValue()));
            }
        },fms_bodyTV, 1);


        fms_settingsButton = new View(activity);
        fms_settingsButton.setBackgroundResource(R.mipmap.btn);
        // Starts contentH / 21 (about 85) under the picture: 960 + 249.9 + 85, about 1294.9; full
        // inner width and about 187.4 tall.
        subView_fms_settingsButton = FlightModeScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        height/2f + fms_picSize.getValue()/2 + contentH.getValue()/21,
                        inContentW.getIntValue(),
                        (int)(fms_sButtonW.getIntValue()/4f));
            }
        },fms_settingsButton);

        fms_settingsButtonTV = new TextView(activity);
        fms_settingsButtonTV.setTextColor(Color.parseColor("#ffffff"));
        fms_settingsButtonTV.setGravity(Gravity.CENTER);
        fms_settingsButtonTV.setText("settings");
        // Same frame as fms_settingsButton, laying the label over it.
        subView_fms_settingsButtonTV = FlightModeScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        height/2f + fms_picSize.getValue()/2 + contentH.getValue()/21,
                        inContentW.getIntValue(),
                        (int)(fms_sButtonW.getIntValue()/4f));
            }
        },fms_settingsButtonTV, 1);

        fms_continueButtonTV = new TextView(activity);
        fms_continueButtonTV.setTextColor(Color.parseColor("#ffffff"));
        fms_continueButtonTV.setGravity(Gravity.CENTER);
        fms_continueButtonTV.setText("cont");
        // Same frame as fms_continueButton.
        subView_fms_continueButtonTV = FlightModeScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue()+inContentW.getValue()-fms_continueButtonW.getValue(),
                        height - continueButtonPadding.getValue() - fms_continueButtonW.getValue()/3.24f,
                        fms_continueButtonW.getIntValue(),
                        (int)(fms_continueButtonW.getIntValue()/3.24f));
            }
        },fms_continueButtonTV, 1);

        fms_picView = new View(activity);
        fms_picView.setBackgroundResource(R.mipmap.airplane_icon);
        subView_fms_picView = FlightModeScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Centered on the screen both ways: a 499.8 square from about (290.1, 710.1).
                return new MasterFrame(width/2f - fms_picSize.getValue()/2,
                        height/2f - fms_picSize.getValue()/2,
                        fms_picSize.getIntValue(),
                        fms_picSize.getIntValue());
            }
        },fms_picView);

        ds_bodyTV = new TextView(activity);
        ds_bodyTV.setTextColor(Color.parseColor("#000000"));
        ds_bodyTV.setGravity(Gravity.CENTER);
        ds_bodyTV.setText("body");
        subView_ds_bodyTV = DiagnosisScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Fills the inner column from headerH to half the height: 960 - 135 = 825 at 1080
                // by 1920.
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue(),
                        inContentW.getIntValue(),
                        (int)(height/2f-headerH.getIntValue()));
            }
        },ds_bodyTV, 1);

        ds_dIconView = new View(activity);
        ds_dIconView.setBackgroundResource(R.mipmap.diagnostic);
        subView_ds_dIconView = DiagnosisScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Centered horizontally at x 540 - 314.85, about 225.2; its top is exactly half
                // the height, so it ends near 1589.7.
                return new MasterFrame(width/2f - ds_dIconSize.getValue()/2,
                        height/2f,
                        ds_dIconSize.getIntValue(),
                        ds_dIconSize.getIntValue());
            }
        },ds_dIconView);

        ss_avatar = new ImageView(activity);
        subView_ss_avatar = StartScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Uses lcs_padding for its y, which has the same formula as ss_padding: a 208.25
                // square at (70, about 201.6).
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + lcs_padding.getValue(),
                        ss_headerH.getIntValue(),
                        ss_headerH.getIntValue());
            }
        },ss_avatar);

        ss_body = new TextView(activity);
        ss_body.setTextColor(Color.parseColor("#000000"));
        ss_body.setGravity(Gravity.CENTER);
        ss_body.setText("body");
        subView_ss_body = StartScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Right of the avatar plus one ss_padding: x about 344.9, width 939.9 - 208.25 -
                // 66.6, about 665, ending at the inner column's right edge.
                return new MasterFrame(inContentX.getValue() + ss_headerH.getValue() + ss_padding.getValue(),
                        headerH.getValue() + ss_padding.getValue(),
                        inContentW.getIntValue() - ss_headerH.getIntValue() - ss_padding.getIntValue(),
                        ss_headerH.getIntValue());
            }
        },ss_body, 1);


        ss_graphView = new GraphView(activity);

        subView_ss_graphView = StartScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // y is continueButtonY - ss_graphH, about 1758.1 - 629.7 = 1128.4, so the graph's
                // bottom is on the continue row's top.
                return new MasterFrame(inContentX.getValue(),
                        continueButtonY.getValue() - ss_graphH.getValue(),
                        inContentW.getIntValue(),
                        ss_graphH.getIntValue());
            }
        },ss_graphView);

        ss_centerChecker = new View(activity);
        ss_centerChecker.setBackgroundResource(R.mipmap.checkbox_off);
        subView_ss_centerChecker = StartScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // The checker row is counted up from the height, not from the graph: y is 1920 -
                // 166.6 - 629.7 - 4 x 66.6, about 857.1; centered at x 540 - 83.3, about 456.7.
                return new MasterFrame(width / 2f - ss_CheckerSize.getValue()/2,
                        height - ss_CheckerSize.getValue() - ss_graphH.getValue() - ss_padding.getValue() * 4,
                        ss_CheckerSize.getIntValue(),
                        ss_CheckerSize.getIntValue());
            }
        },ss_centerChecker);

        ss_leftChecker = new View(activity);
        ss_leftChecker.setBackgroundResource(R.mipmap.checkbox_on);
        subView_ss_leftChecker = StartScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // x is 540 - 1.5 x 166.6 - 1.5 x 66.6, about 190.15; its right edge near 356.75
                // leaves 1.5 ss_padding, about 100, before the center checker.
                return new MasterFrame(width / 2f - ss_CheckerSize.getValue() * 1.5f - ss_padding.getValue() * 1.5f,
                        height - ss_graphH.getValue() - ss_CheckerSize.getValue() - ss_padding.getValue() * 4,
                        ss_CheckerSize.getIntValue(),
                        ss_CheckerSize.getIntValue());
            }
        },ss_leftChecker);

        ss_rightChecker = new View(activity);
        ss_rightChecker.setBackgroundResource(R.mipmap.checkbox_off);
        subView_ss_rightChecker = StartScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Mirrors the left checker: x is 540 + 83.3 + 99.95, about 723.25.
                return new MasterFrame(width / 2f + ss_CheckerSize.getValue()/2 + ss_padding.getValue() * 1.5f,
                        height - ss_graphH.getValue() - ss_CheckerSize.getValue() - ss_padding.getValue() * 4,
                        ss_CheckerSize.getIntValue(),
                        ss_CheckerSize.getIntValue());
            }
        },ss_rightChecker);

        ss_questionTV = new TextView(activity);
        ss_questionTV.setTextColor(Color.parseColor("#000000"));
        ss_questionTV.setGravity(Gravity.CENTER);
        ss_questionTV.setText("Text");
        subView_ss_questionTV = StartScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Between the avatar row and the checker row: y about 409.85 and height 1920 - 135
                // - 66.6 - 208.25 - 629.7 - 166.6 - 266.6, about 447.25, ending at the checker
                // row's top near 857.1.
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + ss_headerH.getValue() + ss_padding.getValue(),
                        inContentW.getIntValue(),
                        (int) (height-headerH.getIntValue()-ss_padding.getIntValue()-ss_headerH.getIntValue()-ss_graphH.getIntValue()-ss_CheckerSize.getIntValue()-ss_padding.getIntValue() * 4f));
            }
        },ss_questionTV, 1);

        ss_centerTV = new TextView(activity);
        ss_centerTV.setTextColor(Color.parseColor("#000000"));
        ss_centerTV.setGravity(Gravity.CENTER);
        ss_centerTV.setText("Some");
        subView_ss_centerTV = StartScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // y is 1920 - 629.7 - 266.6, about 1023.7, the checker row's bottom; width about
                // 299.9 centered on the screen, one ss_padding tall.
                return new MasterFrame(width / 2f - ss_checkerTextW.getValue()/2,
                        height - ss_graphH.getValue() - ss_padding.getValue() * 4,
                        ss_checkerTextW.getIntValue(),
                        ss_padding.getIntValue());
            }
        },ss_centerTV, 1);

        ss_leftTV = new TextView(activity);
        ss_leftTV.setTextColor(Color.parseColor("#000000"));
        ss_leftTV.setGravity(Gravity.CENTER);
        ss_leftTV.setText("Yes");
        subView_ss_leftTV = StartScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // x is 540 - 166.6 - 99.95 - 149.95, about 123.5, giving the label a center near
                // 273.45, the same as the left checker's center.
                return new MasterFrame(width / 2f - ss_CheckerSize.getValue() - ss_padding.getValue() * 1.5f - ss_checkerTextW.getValue() / 2,
                        height - ss_graphH.getValue() - ss_padding.getValue() * 4.0f,
                        ss_checkerTextW.getIntValue(),
                        ss_padding.getIntValue());
            }
        },ss_leftTV, 1);

        ss_rightTV = new TextView(activity);
        ss_rightTV.setTextColor(Color.parseColor("#000000"));
        ss_rightTV.setGravity(Gravity.CENTER);
        ss_rightTV.setText("No");
        subView_ss_rightTV = StartScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Centered near 540 + 166.6 + 99.95, about 806.55, the right checker's center.
                return new MasterFrame(width / 2f + ss_CheckerSize.getValue() + ss_padding.getValue() * 1.5f - ss_checkerTextW.getValue() / 2,
                        height - ss_graphH.getValue() - ss_padding.getValue() * 4,
                        ss_checkerTextW.getIntValue(),
                        ss_padding.getIntValue());
            }
        },ss_rightTV, 1);

        ss_backArrow = new View(activity);
        ss_backArrow.setBackgroundResource(R.mipmap.arrow_back);
        subView_ss_backArrow = StartScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Same row and size as the checkers, at inContentX, about 70, to the left of the
                // left checker at about 190.15.
                return new MasterFrame(inContentX.getValue(),
                        height - ss_graphH.getValue() - ss_CheckerSize.getValue() - ss_padding.getValue() * 4,
                        ss_CheckerSize.getIntValue(),
                        ss_CheckerSize.getIntValue());
            }
        },ss_backArrow);

        sps_bodyTV = new TextView(activity);
        sps_bodyTV.setTextColor(Color.parseColor("#000000"));
        sps_bodyTV.setGravity(Gravity.CENTER);
        sps_bodyTV.setText("body");
        subView_sps_bodyTV = SliderPainScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Right of the heart block plus one sps_padding: x about 70 + 201.9 + 47.6 =
                // 319.5, width about 690.4, ending at the inner column's right edge.
                return new MasterFrame(inContentX.getValue()+sps_bodyH.getValue()/1.1f+sps_padding.getValue(),
                        headerH.getValue() + sps_padding.getValue(),
                        (int)(inContentW.getIntValue() - sps_bodyH.getIntValue() / 1.1f - sps_padding.getIntValue()),
                        sps_bodyH.getIntValue());
            }
        },sps_bodyTV, 1);

        sps_sliderView = new SliderView(activity);
        subView_sps_sliderView = SliderPainScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Frame built entirely from the precomputed sps_ values: about 160.85, 452.3,
                // 222.1 by 1226.3 at 1080 by 1920.
                return new MasterFrame(sps_sliderX.getValue(),
                        sps_sliderY.getValue(),
                        spsSliderW.getIntValue(),
                        sps_sliderH.getIntValue());
            }
        },sps_sliderView);

        sps_hardColorView = new View(activity);
        sps_hardColorView.setBackgroundColor(Color.parseColor("#f91628"));
        subView_sps_hardColorView = SliderPainScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // At (70, about 182.6), sps_bodyH / 1.1 (about 201.9) wide and sps_bodyH tall,
                // beside the body label.
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + sps_padding.getValue(),
                        (int)(sps_bodyH.getIntValue() / 1.1f),
                        sps_bodyH.getIntValue()
                        );
            }
        },sps_hardColorView);

        sps_hardView = new View(activity);
        sps_hardView.setBackgroundResource(R.mipmap.hard_animate);
        subView_sps_hardView = SliderPainScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Same frame as sps_hardColorView, so the picture covers the colored block
                // exactly.
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + sps_padding.getValue(),
                        (int)(sps_bodyH.getIntValue() / 1.1f),
                        sps_bodyH.getIntValue());
            }
        },sps_hardView);

        sps_sliderTV6 = new TextView(activity);
        sps_sliderTV6.setTextColor(Color.parseColor("#000000"));
        sps_sliderTV6.setGravity(Gravity.CENTER);
        sps_sliderTV6.setText("val");
        subView_sps_sliderTV6 = SliderPainScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Top label; x is the slider's right edge, 160.85 + 222.1, about 382.95, and width
                // runs to the inner column's right edge, about 627; each label is a sixth of the
                // slider, about 204.4 tall.
                return new MasterFrame(sps_sliderX.getValue() + spsSliderW.getValue(),
                        sps_sliderY.getValue(),
                        inContentX.getIntValue() + inContentW.getIntValue() - sps_sliderX.getIntValue() - spsSliderW.getIntValue(),
                        (int)(sps_sliderH.getIntValue()/6f));
            }
        },sps_sliderTV6, 1);

        sps_sliderTV5 = new TextView(activity);
        sps_sliderTV5.setTextColor(Color.parseColor("#000000"));
        sps_sliderTV5.setGravity(Gravity.CENTER);
        sps_sliderTV5.setText("val");
        subView_sps_sliderTV5 = SliderPainScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // One sixth of the slider height below the top label.
                return new MasterFrame(sps_sliderX.getValue() + spsSliderW.getValue(),
                        sps_sliderY.getValue() + sps_sliderH.getValue()/6,
                        inContentX.getIntValue() + inContentW.getIntValue() - sps_sliderX.getIntValue() - spsSliderW.getIntValue(),
                        (int)(sps_sliderH.getIntValue()/6f));
            }
        },sps_sliderTV5, 1);

        sps_sliderTV4 = new TextView(activity);
        sps_sliderTV4.setTextColor(Color.parseColor("#000000"));
        sps_sliderTV4.setGravity(Gravity.CENTER);
        sps_sliderTV4.setText("val");
        subView_sps_sliderTV4 = SliderPainScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // At one third of the slider height.
                return new MasterFrame(sps_sliderX.getValue() + spsSliderW.getValue(),
                        sps_sliderY.getValue() + sps_sliderH.getValue()/3,
                        inContentX.getIntValue() + inContentW.getIntValue() - sps_sliderX.getIntValue() - spsSliderW.getIntValue(),
                        (int)(sps_sliderH.getIntValue()/6f));
            }
        },sps_sliderTV4, 1);

        sps_sliderTV3 = new TextView(activity);
        sps_sliderTV3.setTextColor(Color.parseColor("#000000"));
        sps_sliderTV3.setGravity(Gravity.CENTER);
        sps_sliderTV3.setText("val");
        subView_sps_sliderTV3 = SliderPainScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // At half the slider height; its width terms are ordered differently but sum to
                // the same value as the other labels.
                return new MasterFrame(sps_sliderX.getValue() + spsSliderW.getValue(),
                        sps_sliderY.getValue() + sps_sliderH.getValue()/2,
                        inContentW.getIntValue() - sps_sliderX.getIntValue() + inContentX.getIntValue() - spsSliderW.getIntValue(),
                        (int)(sps_sliderH.getIntValue()/6f));
            }
        },sps_sliderTV3, 1);

        sps_sliderTV2 = new TextView(activity);
        sps_sliderTV2.setTextColor(Color.parseColor("#000000"));
        sps_sliderTV2.setGravity(Gravity.CENTER);
        sps_sliderTV2.setText("val");
        subView_sps_sliderTV2 = SliderPainScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // At two thirds of the slider height.
                return new MasterFrame(sps_sliderX.getValue() + spsSliderW.getValue(),
                        sps_sliderY.getValue() + sps_sliderH.getValue()*2/3,
                        inContentX.getIntValue() + inContentW.getIntValue() - sps_sliderX.getIntValue() - spsSliderW.getIntValue(),
                        (int)(sps_sliderH.getIntValue()/6f));
            }
        },sps_sliderTV2, 1);

        sps_sliderTV1 = new TextView(activity);
        sps_sliderTV1.setTextColor(Color.parseColor("#000000"));
        sps_sliderTV1.setGravity(Gravity.CENTER);
        sps_sliderTV1.setText("val");
        subView_sps_sliderTV1 = SliderPainScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // At five sixths, so this last label ends at the slider's bottom edge.
                return new MasterFrame(sps_sliderX.getValue() + spsSliderW.getValue(),
                        sps_sliderY.getValue() + sps_sliderH.getValue()*5/6,
                        inContentX.getIntValue() + inContentW.getIntValue() - sps_sliderX.getIntValue() - spsSliderW.getIntValue(),
                        (int)(sps_sliderH.getIntValue()/6f));
            }
        },sps_sliderTV1, 1);

        rs_sessionsBack = new View(activity);
        rs_sessionsBack.setBackgroundColor(Color.parseColor("#ffffff"));
        subView_rs_sessionsBack = RecordScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Full screen width from x 0, directly under the header, rs_sessionsH (150) tall;
                // labels take its top half and session views its bottom half.
                return new MasterFrame(0,
                        headerH.getValue(),
                        width,
                        rs_sessionsH.getIntValue());
            }
        },rs_sessionsBack);

        rs_iconView = new ImageView(activity);
        subView_rs_iconView = RecordScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Under the session strip plus one rs_padding: y is 135 + 150 + 55.5, about 340.5.
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + rs_sessionsH.getValue() + rs_padding.getValue(),
                        rs_iconH.getIntValue(),
                        rs_iconH.getIntValue()
                        );
            }
        },rs_iconView);

        rs_nameTV = new TextView(activity);
        rs_nameTV.setTextColor(Color.parseColor("#000000"));
        rs_nameTV.setGravity(Gravity.CENTER);
        rs_nameTV.setText("name");
        subView_rs_nameTV = RecordScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Right of the icon on the same row, 939.9 - 199.9, about 740, wide.
                return new MasterFrame(inContentX.getValue() + rs_iconH.getValue(),
                        headerH.getValue() + rs_sessionsH.getValue() + rs_padding.getValue(),
                        inContentW.getIntValue() - rs_iconH.getIntValue(),
                        rs_iconH.getIntValue());
            }
        },rs_nameTV, 1);

        rs_bodyTV = new TextView(activity);
        rs_bodyTV.setTextColor(Color.parseColor("#000000"));
        rs_bodyTV.setGravity(Gravity.CENTER);
        rs_bodyTV.setText("body");
        subView_rs_bodyTV = RecordScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // y is 135 + 150 + 199.9 + 55.5, about 540.4, and the height runs to half the
                // screen, about 419.6, where rs_micView starts.
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + rs_sessionsH.getValue() + rs_iconH.getValue() + rs_padding.getValue(),
                        inContentW.getIntValue(),
                        (int)(height / 2f - headerH.getIntValue() - rs_sessionsH.getIntValue() - rs_iconH.getIntValue() - rs_padding.getIntValue()));
            }
        },rs_bodyTV, 1);

        rs_micView = new ImageView(activity);
        subView_rs_micView = RecordScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Width is 0.6 x rs_micH, about 542.7, centered at x 540 - 271.35, about 268.65;
                // top at half the height.
                return new MasterFrame(width/2f - rs_micH.getValue()*0.6f/2,
                        height/2f,
                        (int)(rs_micH.getIntValue() * 0.6f),
                        rs_micH.getIntValue());
            }
        },rs_micView);

        rs_sessionTV1 = new TextView(activity);
        rs_sessionTV1.setTextColor(Color.parseColor("#000000"));
        rs_sessionTV1.setGravity(Gravity.CENTER);
        rs_sessionTV1.setText("S1");
        subView_rs_sessionTV1 = RecordScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // First column, half a session width: x 60 and width about 111.45, top half of the
                // strip.
                return new MasterFrame(rs_sessionPadding.getValue(),
                        headerH.getValue(),
                        (int) (rs_sessionW.getIntValue()/2f),
                        (int) (rs_sessionsH.getIntValue()/2f));
            }
        },rs_sessionTV1, 1);

        rs_sessionTV2 = new TextView(activity);
        rs_sessionTV2.setTextColor(Color.parseColor("#000000"));
        rs_sessionTV2.setGravity(Gravity.CENTER);
        rs_sessionTV2.setText("S2");
        subView_rs_sessionTV2 = RecordScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // After two gaps and the half column: x is 120 + 111.45, about 231.45.
                return new MasterFrame(rs_sessionPadding.getValue() * 2 + rs_sessionW.getValue() / 2,
                        headerH.getValue(),
                        rs_sessionW.getIntValue(),
                        (int) (rs_sessionsH.getIntValue()/2f));
            }
        },rs_sessionTV2, 1);

        rs_sessionTV3 = new TextView(activity);
        rs_sessionTV3.setTextColor(Color.parseColor("#000000"));
        rs_sessionTV3.setGravity(Gravity.CENTER);
        rs_sessionTV3.setText("S3");
        subView_rs_sessionTV3 = RecordScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // x is 3 x 60 + 1.5 x 222.9, about 514.35.
                return new MasterFrame(rs_sessionPadding.getValue() * 3 + rs_sessionW.getValue() * 1.5f,
                        headerH.getValue(),
                        rs_sessionW.getIntValue(),
                        (int) (rs_sessionsH.getIntValue()/2f));
            }
        },rs_sessionTV3, 1);

        rs_sessionTV4 = new TextView(activity);
        rs_sessionTV4.setTextColor(Color.parseColor("#000000"));
        rs_sessionTV4.setGravity(Gravity.CENTER);
        rs_sessionTV4.setText("S4");
        subView_rs_sessionTV4 = RecordScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // x is 4 x 60 + 2.5 x 222.9, about 797.25; it ends near 1020.15, leaving one 60
                // gap before the right edge.
                return new MasterFrame(rs_sessionPadding.getValue() * 4 + rs_sessionW.getValue() * 2.5f,
                        headerH.getValue(),
                        rs_sessionW.getIntValue(),
                        (int) (rs_sessionsH.getIntValue()/2f));
            }
        },rs_sessionTV4, 1);

        rs_sessionView1 = new SessionView(activity);
        subView_rs_sessionView1 = RecordScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Same x and width as rs_sessionTV1, moved down by half the strip to y 135 + 75 =
                // 210.
                return new MasterFrame(rs_sessionPadding.getValue(),
                        headerH.getValue() + rs_sessionsH.getValue() / 2,
                        (int) (rs_sessionW.getIntValue()/2f),
                        (int) (rs_sessionsH.getIntValue()/2f));
            }
        },rs_sessionView1);

        rs_sessionView2 = new SessionView(activity);
        subView_rs_sessionView2 = RecordScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(rs_sessionPadding.getValue() * 2 + rs_sessionW.getValue() / 2,
                        headerH.getValue() + rs_sessionsH.getValue() / 2,
                        rs_sessionW.getIntValue(),
                        (int) (rs_sessionsH.getIntValue()/2f));
            }
        },rs_sessionView2);

        rs_sessionView3 = new SessionView(activity);
        subView_rs_sessionView3 = RecordScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(rs_sessionPadding.getValue() * 3 + rs_sessionW.getValue() * 1.5f,
                        headerH.getValue() + rs_sessionsH.getValue() / 2,
                        rs_sessionW.getIntValue(),
                        (int) (rs_sessionsH.getIntValue()/2f));
            }
        },rs_sessionView3);

        rs_sessionView4 = new SessionView(activity);
        subView_rs_sessionView4 = RecordScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(rs_sessionPadding.getValue() * 4 + rs_sessionW.getValue() * 2.5f,
                        headerH.getValue() + rs_sessionsH.getValue() / 2,
                        rs_sessionW.getIntValue(),
                        (int) (rs_sessionsH.getIntValue()/2f));
            }
        },rs_sessionView4);

        buy_bodyTV = new TextView(activity);
        buy_bodyTV.setTextColor(Color.parseColor("#000000"));
        buy_bodyTV.setGravity(Gravity.CENTER);
        buy_bodyTV.setText("body");
        // Starts at vcs_contentY, about 321.2, just under the content header that BuyScreen keeps;
        // height is 960 - 69.4 - 135 - 83.3 - 102.8, about 569.5.
        subView_buy_bodyTV = BuyScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        vcs_contentY.getValue(),
                        inContentW.getIntValue(),
                        (int)(height/2f-fms_continueButtonW.getIntValue()/8f-headerH.getIntValue() - contentHeaderH.getIntValue()-paddingContent.getIntValue()*2f));
            }
        },buy_bodyTV, 1);

        buy_settingsButton = new View(activity);
        buy_settingsButton.setBackgroundResource(R.mipmap.btn);
        subView_buy_settingsButton = BuyScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Bottom is two paddingContent above the screen bottom: y is 1920 - 102.9 - 187.4,
                // about 1629.7, and full inner width.
                return new MasterFrame(inContentX.getValue(),
                        height - paddingContent.getValue()*2 - fms_sButtonW.getValue() / 4,
                        inContentW.getIntValue(),
                        (int)(fms_sButtonW.getIntValue()/4f));
            }
        },buy_settingsButton);

        buy_settingsButtonTV = new TextView(activity);
        buy_settingsButtonTV.setTextColor(Color.parseColor("#ffffff"));
        buy_settingsButtonTV.setGravity(Gravity.CENTER);
        buy_settingsButtonTV.setText("btv");
        subView_buy_settingsButtonTV = BuyScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Same frame as buy_settingsButton.
                return new MasterFrame(inContentX.getValue(),
                        height - paddingContent.getValue()*2 - fms_sButtonW.getValue() / 4,
                        inContentW.getIntValue(),
                        (int)(fms_sButtonW.getIntValue()/4f));
            }
        },buy_settingsButtonTV, 1);

        buy_messageTV = new TextView(activity);
        buy_messageTV.setTextColor(Color.parseColor("#ffffff"));
        buy_messageTV.setGravity(Gravity.CENTER);
        buy_messageTV.setText("text");
        subView_buy_messageTV = BuyScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Computed once for both the top and the height below: half the screen height, 960
                // here.
                float halfHeight = height/2f;
                // y is 960 - 187.4, about 772.6; height uses the same expression as buy_bodyTV,
                // about 569.5.
                return new MasterFrame(inContentX.getValue(),
                        halfHeight - fms_sButtonW.getValue()/4,
                        inContentW.getIntValue(),
                        (int)(halfHeight-fms_continueButtonW.getIntValue()/8f-headerH.getIntValue()-contentHeaderH.getIntValue()-paddingContent.getIntValue()*2f));
            }
        },buy_messageTV, 1);

        buy_upButtonMessageTV = new TextView(activity);
        buy_upButtonMessageTV.setTextColor(Color.parseColor("#ffffff"));
        buy_upButtonMessageTV.setGravity(Gravity.CENTER);
        buy_upButtonMessageTV.setText("mess");
        subView_buy_upButtonMessageTV = BuyScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // y is 1920 - 102.9 - 374.85, about 1442.3, with height about 187.4, so it ends
                // exactly at the settings button's top.
                return new MasterFrame(inContentX.getValue(),
                        height - paddingContent.getValue() * 2 - fms_sButtonW.getValue() / 2,
                        inContentW.getIntValue(),
                        (int)(fms_sButtonW.getIntValue()/4f));
            }
        },buy_upButtonMessageTV, 1);

        tnt_setButton = new View(activity);
        tnt_setButton.setBackgroundResource(R.mipmap.btn);
        subView_tnt_setButton = TimeToNextTreatment.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Same frame as the global continue button, which TimeToNextTreatment is passed
                // for hiding; the global back button stays on this screen.
                return new MasterFrame(inContentX.getValue() + inContentW.getValue() - continueButtonW.getValue(),
                        continueButtonY.getValue(),
                        continueButtonW.getIntValue(),
                        continueButtonH.getIntValue());
            }
        },tnt_setButton);

        tnt_setButtonTV = new TextView(activity);
        tnt_setButtonTV.setTextColor(Color.parseColor("#ffffff"));
        tnt_setButtonTV.setGravity(Gravity.CENTER);
        tnt_setButtonTV.setText("Set");
        subView_tnt_setButtonTV = TimeToNextTreatment.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Same frame as tnt_setButton.
                return new MasterFrame(inContentX.getValue() + inContentW.getValue() - continueButtonW.getValue(),
                        continueButtonY.getValue(),
                        continueButtonW.getIntValue(),
                        continueButtonH.getIntValue());
            }
        },tnt_setButtonTV, 1);

        tnt_leftTimeView = new LeftTimeView(activity);
        subView_tnt_leftTimeView = TimeToNextTreatment.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // One tnt_padding under the header: y about 218.3, height about 333.2.
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + tnt_padding.getValue(),
                        inContentW.getIntValue(),
                        tnt_leftTimeH.getIntValue());
            }
        },tnt_leftTimeView);


        tnt_textTV = new TextView(activity);
        tnt_textTV.setTextColor(Color.parseColor("#000000"));
        tnt_textTV.setGravity(Gravity.CENTER);
        tnt_textTV.setText("text");
        subView_tnt_textTV = TimeToNextTreatment.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // y is 135 + 2 x 83.3 + 333.2, about 634.8, with half a countdown height, about
                // 166.6.
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + tnt_padding.getValue() * 2 + tnt_leftTimeH.getValue(),
                        inContentW.getIntValue(),
                        (int)(tnt_leftTimeH.getIntValue()/2f));
            }
        },tnt_textTV, 1);

        tnt_timeText = new TextView(activity);
        tnt_timeText.setTextColor(Color.parseColor("#000000"));
        tnt_timeText.setGravity(Gravity.CENTER);
        tnt_timeText.setText("timeOn");
        subView_tnt_timeText = TimeToNextTreatment.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Directly below tnt_textTV at about 801.4; height about 166.6 + 41.6, about
                // 208.2, ending near 1009.6.
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + tnt_padding.getValue() * 2 + tnt_leftTimeH.getValue() + (tnt_leftTimeH.getValue()/2f),
                        inContentW.getIntValue(),
                        (int)((tnt_leftTimeH.getIntValue()/2f)+(tnt_padding.getIntValue()/2f)));
            }
        },tnt_timeText, 1);

        tnt_dateTV = new TextView(activity);
        tnt_dateTV.setTextColor(Color.parseColor("#000000"));
        tnt_dateTV.setGravity(Gravity.CENTER);
        tnt_dateTV.setText("date");
        subView_tnt_dateTV = TimeToNextTreatment.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // y is 1093 - 66.6, about 1026.4, so the label ends at tnt_dateBack's top.
                return new MasterFrame(inContentX.getValue(),
                        tnt_dateBackY.getValue() - tnt_smallTextH.getValue(),
                        inContentW.getIntValue(),
                        tnt_smallTextH.getIntValue());
            }
        },tnt_dateTV, 1);

        tnt_dateBack = new View(activity);
        tnt_dateBack.setBackgroundColor(Color.parseColor("#ffffff"));
        subView_tnt_dateBack = TimeToNextTreatment.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // At tnt_dateBackY, about 1093, one pis_backH row tall.
                return new MasterFrame(inContentX.getValue(),
                        tnt_dateBackY.getValue(),
                        inContentW.getIntValue(),
                        pis_backH.getIntValue());
            }
        },tnt_dateBack);

        tnt_timeTV = new TextView(activity);
        tnt_timeTV.setTextColor(Color.parseColor("#000000"));
        tnt_timeTV.setGravity(Gravity.CENTER);
        tnt_timeTV.setText("time");
        subView_tnt_timeTV = TimeToNextTreatment.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // y is 1093 + 83.3 + 144.9 - 66.6, about 1254.6, so the label ends at the hours
                // row's top, about 1321.2.
                return new MasterFrame(inContentX.getValue(),
                        tnt_dateBackY.getValue() + tnt_padding.getValue() + pis_backH.getValue() - tnt_smallTextH.getValue(),
                        inContentW.getIntValue(),
                        tnt_smallTextH.getIntValue());
            }
        },tnt_timeTV, 1);

        tnt_hoursBack = new View(activity);
        tnt_hoursBack.setBackgroundColor(Color.parseColor("#ffffff"));
        subView_tnt_hoursBack = TimeToNextTreatment.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Left box of the hours row at inContentX, about 70.
                return new MasterFrame(inContentX.getValue(),
                        tnt_dateBackY.getValue() + pis_backH.getValue() + tnt_padding.getValue(),
                        tnt_hourW.getIntValue(),
                        pis_backH.getIntValue());
            }
        },tnt_hoursBack);

        tnt_minuteBack = new View(activity);
        tnt_minuteBack.setBackgroundColor(Color.parseColor("#ffffff"));
        subView_tnt_minuteBack = TimeToNextTreatment.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Centered on the screen width: x 540 - 104.45, about 435.55.
                return new MasterFrame(width/2f - tnt_hourW.getValue()/2,
                        tnt_dateBackY.getValue() + pis_backH.getValue() + tnt_padding.getValue(),
                        tnt_hourW.getIntValue(),
                        pis_backH.getIntValue());
            }
        },tnt_minuteBack);

        tnt_amPmBack = new View(activity);
        tnt_amPmBack.setBackgroundColor(Color.parseColor("#ffffff"));
        subView_tnt_amPmBack = TimeToNextTreatment.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Right-aligned in the inner column: x about 1010 - 208.9 = 801.1.
                return new MasterFrame(inContentX.getValue() + inContentW.getValue() - tnt_hourW.getValue(),
                        tnt_dateBackY.getValue() + pis_backH.getValue() + tnt_padding.getValue(),
                        tnt_hourW.getIntValue(),
                        pis_backH.getIntValue());
            }
        },tnt_amPmBack);

        ms_bodyTV = new TextView(activity);
        ms_bodyTV.setTextColor(Color.parseColor("#000000"));
        ms_bodyTV.setGravity(Gravity.CENTER);
        ms_bodyTV.setText("T");
        subView_ms_bodyTV = MainScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // From one continueButtonPadding under the header, about 182.6, down to one
                // padding above the continue row: height about 1758 - 135 - 95, about 1528.
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + continueButtonPadding.getValue(),
                        inContentW.getIntValue(),
                        (int)(continueButtonY.getIntValue() - headerH.getIntValue() - continueButtonPadding.getIntValue() * 2f));
            }
        },ms_bodyTV, 1);

        snt_startButton = new View(activity);
        snt_startButton.setBackgroundResource(R.mipmap.btn);
        subView_snt_startButton = StartNewTreatment.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Height is width / 3.24, about 257.1, and 6.48 is 2 x 3.24, so subtracting width
                // / 6.48 removes half the height; the center is 960 + 67.5 = 1027.5, which is
                // headerH + contentH / 2, the middle of the content area.
                return new MasterFrame(width / 2f - snt_startButtonW.getValue() / 2,
                        height / 2f - snt_startButtonW.getValue() / 6.48f + headerH.getValue() / 2,
                        snt_startButtonW.getIntValue(),
                        (int)(snt_startButtonW.getIntValue() / 3.24f));
            }
        },snt_startButton);

        snt_startButtonText = new TextView(activity);
        snt_startButtonText.setTextColor(Color.parseColor("#ffffff"));
        snt_startButtonText.setGravity(Gravity.CENTER);
        snt_startButtonText.setText("Start");
        subView_snt_startButtonText = StartNewTreatment.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Same frame as snt_startButton.
                return new MasterFrame(width / 2f - snt_startButtonW.getValue() / 2,
                        height / 2f - snt_startButtonW.getValue() / 6.48f + headerH.getValue() / 2,
                        snt_startButtonW.getIntValue(),
                        (int)(snt_startButtonW.getIntValue() / 3.24f));
            }
        },snt_startButtonText, 1);

        nb_bodyTV = new TextView(activity);
        nb_bodyTV.setTextColor(Color.parseColor("#ffffff"));
        nb_bodyTV.setGravity(Gravity.CENTER);
        nb_bodyTV.setText("tv");
        subView_nb_bodyTV = NotBuyScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // One nb_padding under the header, about 201.6, and about 370.2 tall, ending
                // before nb_checkerY near 685.1.
                return new MasterFrame(inContentX.getValue(),
                        headerH.getValue() + nb_padding.getValue(),
                        inContentW.getIntValue(),
                        nb_bodyH.getIntValue());
            }
        },nb_bodyTV, 1);

        nb_checker1 = new View(activity);
        nb_checker1.setBackgroundResource(R.mipmap.checkbox_on);
        subView_nb_checker1 = NotBuyScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Rows reuse lcs_checkerSize; row k starts at nb_checkerY + k x (lcs_checkerSize +
                // nb_padding), about 685.1, 862.8, 1040.5, 1218.2 and 1395.9.
                return new MasterFrame(inContentX.getValue(),
                        nb_checkerY.getValue(),
                        lcs_checkerSize.getIntValue(),
                        lcs_checkerSize.getIntValue()
                        );
            }
        },nb_checker1);

        nb_checker2 = new View(activity);
        nb_checker2.setBackgroundResource(R.mipmap.checkbox_on);
        subView_nb_checker2 = NotBuyScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        nb_checkerY.getValue()+lcs_checkerSize.getValue()+nb_padding.getValue(),
                        lcs_checkerSize.getIntValue(),
                        lcs_checkerSize.getIntValue());
            }
        },nb_checker2);

        nb_checker3 = new View(activity);
        nb_checker3.setBackgroundResource(R.mipmap.checkbox_on);
        subView_nb_checker3 = NotBuyScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        nb_checkerY.getValue()+nb_padding.getValue()*2+lcs_checkerSize.getValue()*2,
                        lcs_checkerSize.getIntValue(),
                        lcs_checkerSize.getIntValue());
            }
        },nb_checker3);

        nb_checker4 = new View(activity);
        nb_checker4.setBackgroundResource(R.mipmap.checkbox_on);
        subView_nb_checker4 = NotBuyScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        nb_checkerY.getValue()+nb_padding.getValue()*3+lcs_checkerSize.getValue()*3,
                        lcs_checkerSize.getIntValue(),
                        lcs_checkerSize.getIntValue()
                        );
            }
        },nb_checker4);

        nb_checker5 = new View(activity);
        nb_checker5.setBackgroundResource(R.mipmap.checkbox_on);
        subView_nb_checker5 = NotBuyScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(inContentX.getValue(),
                        nb_checkerY.getValue()+nb_padding.getValue()*4+lcs_checkerSize.getValue()*4,
                        lcs_checkerSize.getIntValue(),
                        lcs_checkerSize.getIntValue());
            }
        },nb_checker5);

        nb_question1 = new TextView(activity);
        nb_question1.setTextColor(Color.parseColor("#ffffff"));
        nb_question1.setGravity(Gravity.CENTER);
        nb_question1.setText("qv");
        subView_nb_question1 = NotBuyScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // y is 685.1 - 19.45, about 665.65, centering the label on checker 1 the same way
                // as on LetsComitScreen, with the lcs_ x, width and height.
                return new MasterFrame(lcs_textX.getValue(),
                        nb_checkerY.getValue() - lcs_minusY.getValue(),
                        lcs_textW.getIntValue(),
                        lcs_textH.getIntValue());
            }
        },nb_question1, 1);

        nb_question3 = new TextView(activity);
        nb_question3.setTextColor(Color.parseColor("#ffffff"));
        nb_question3.setGravity(Gravity.CENTER);
        nb_question3.setText("qv");
        subView_nb_question3 = NotBuyScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Third row's label, created before the second one; its frame depends only on its
                // own row index.
                return new MasterFrame(lcs_textX.getValue(),
                        nb_checkerY.getValue() - lcs_minusY.getValue() + nb_padding.getValue() * 2 + lcs_checkerSize.getValue() * 2,
                        lcs_textW.getIntValue(),
                        lcs_textH.getIntValue());
            }
        },nb_question3, 1);

        nb_question2 = new TextView(activity);
        nb_question2.setTextColor(Color.parseColor("#ffffff"));
        nb_question2.setGravity(Gravity.CENTER);
        nb_question2.setText("qv");
        subView_nb_question2 = NotBuyScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(lcs_textX.getValue(),
                        nb_checkerY.getValue() - lcs_minusY.getValue() + lcs_checkerSize.getValue() + nb_padding.getValue(),
                        lcs_textW.getIntValue(),
                        lcs_textH.getIntValue());
            }
        },nb_question2, 1);

        nb_question4 = new TextView(activity);
        nb_question4.setTextColor(Color.parseColor("#ffffff"));
        nb_question4.setGravity(Gravity.CENTER);
        nb_question4.setText("qv");
        subView_nb_question4 = NotBuyScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(lcs_textX.getValue(),
                        nb_checkerY.getValue() - lcs_minusY.getValue() + lcs_checkerSize.getValue()*3 + nb_padding.getValue()*3,
                        lcs_textW.getIntValue(),
                        lcs_textH.getIntValue());
            }
        },nb_question4, 1);

        nb_question5 = new TextView(activity);
        nb_question5.setTextColor(Color.parseColor("#ffffff"));
        nb_question5.setGravity(Gravity.CENTER);
        nb_question5.setText("qv");
        subView_nb_question5 = NotBuyScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return new MasterFrame(lcs_textX.getValue(),
                        nb_checkerY.getValue() - lcs_minusY.getValue()+lcs_checkerSize.getValue()*4+nb_padding.getValue()*4,
                        lcs_textW.getIntValue(),
                        lcs_textH.getIntValue());
            }
        },nb_question5, 1);

        nbs_buyButton = new View(activity);
        nbs_buyButton.setBackgroundResource(R.mipmap.btn);
        subView_nbs_buyButton = NewBuyScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Same frame formula as buy_settingsButton on BuyScreen.
                return new MasterFrame(inContentX.getValue(),
                        height - paddingContent.getValue() * 2 - fms_sButtonW.getValue() / 4,
                        inContentW.getIntValue(),
                        (int)(fms_sButtonW.getIntValue()/4f));
            }
        },nbs_buyButton);

        nbs_buyButtonTV = new TextView(activity);
        nbs_buyButtonTV.setTextColor(Color.parseColor("#ffffff"));
        nbs_buyButtonTV.setGravity(Gravity.CENTER);
        nbs_buyButtonTV.setText("Buy");
        subView_nbs_buyButtonTV = NewBuyScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Same frame as nbs_buyButton.
                return new MasterFrame(inContentX.getValue(),
                        height - paddingContent.getValue()*2 - fms_sButtonW.getValue() / 4,
                        inContentW.getIntValue(),
                        (int)(fms_sButtonW.getIntValue()/4f));
            }
        },nbs_buyButtonTV, 1);

        nbs_messageTV = new TextView(activity);
        nbs_messageTV.setTextColor(Color.parseColor("#ffffff"));
        nbs_messageTV.setGravity(Gravity.CENTER);
        nbs_messageTV.setText("text");
        subView_nbs_messageTV = NewBuyScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Same layout as buy_messageTV, with half the height computed once.
                float halfHeight = height/2f;
                return new MasterFrame(inContentX.getValue(),
                        halfHeight - fms_sButtonW.getValue()/4,
                        inContentW.getIntValue(),
                        (int)(halfHeight-fms_continueButtonW.getIntValue()/8f-headerH.getIntValue()-contentHeaderH.getIntValue()-paddingContent.getIntValue()*2f));
            }
        },nbs_messageTV, 1);

        nbs_upButtonMessageTV = new TextView(activity);
        nbs_upButtonMessageTV.setTextColor(Color.parseColor("#ffffff"));
        nbs_upButtonMessageTV.setGravity(Gravity.CENTER);
        nbs_upButtonMessageTV.setText("mess");
        subView_nbs_upButtonMessageTV = NewBuyScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                // Ends exactly at the buy button's top, like buy_upButtonMessageTV.
                return new MasterFrame(inContentX.getValue(),
                        height - paddingContent.getValue() * 2 - fms_sButtonW.getValue() / 2,
                        inContentW.getIntValue(),
                        (int)(fms_sButtonW.getIntValue()/4f));
            }
        },nbs_upButtonMessageTV, 1);

        // SplashScreen is the only screen passed the header background, logo and header text, so
        // every other screen keeps the header bar.
        SplashScreen.setGlobalInvisibleView(subView_headerView);
        SplashScreen.setGlobalInvisibleView(subView_headerLogo);
        SplashScreen.setGlobalInvisibleView(subView_headerText);
        SplashScreen.setGlobalInvisibleView(subView_headerSpeechCheck);
        // Passed for eight screens (these plus SplashScreen above); the speech checker remains on
        // the other eleven.
        VideoScreen.setGlobalInvisibleView(subView_headerSpeechCheck);
        RecordScreen.setGlobalInvisibleView(subView_headerSpeechCheck);
        MainScreen.setGlobalInvisibleView(subView_headerSpeechCheck);
        StartNewTreatment.setGlobalInvisibleView(subView_headerSpeechCheck);
        NotBuyScreen.setGlobalInvisibleView(subView_headerSpeechCheck);
        VisualizerAnalyzingScreen.setGlobalInvisibleView(subView_headerSpeechCheck);
        NewBuyScreen.setGlobalInvisibleView(subView_headerSpeechCheck);

        // Passed for eighteen screens, every one except VideoScreen.
        SplashScreen.setGlobalInvisibleView(subView_videoView);
        VoiceControlScreen.setGlobalInvisibleView(subView_videoView);
        TermsScreen.setGlobalInvisibleView(subView_videoView);
        PersonalInformationScreen.setGlobalInvisibleView(subView_videoView);
        LetsComitScreen.setGlobalInvisibleView(subView_videoView);
        QuestionerScreen.setGlobalInvisibleView(subView_videoView);
        FlightModeScreen.setGlobalInvisibleView(subView_videoView);
        DiagnosisScreen.setGlobalInvisibleView(subView_videoView);
        StartScreen.setGlobalInvisibleView(subView_videoView);
        SliderPainScreen.setGlobalInvisibleView(subView_videoView);
        RecordScreen.setGlobalInvisibleView(subView_videoView);
        BuyScreen.setGlobalInvisibleView(subView_videoView);
        TimeToNextTreatment.setGlobalInvisibleView(subView_videoView);
        MainScreen.setGlobalInvisibleView(subView_videoView);
        StartNewTreatment.setGlobalInvisibleView(subView_videoView);
        NotBuyScreen.setGlobalInvisibleView(subView_videoView);
        VisualizerAnalyzingScreen.setGlobalInvisibleView(subView_videoView);
        NewBuyScreen.setGlobalInvisibleView(subView_videoView);

        // Passed for all nineteen screens created above.
        SplashScreen.setGlobalInvisibleView(subView_whiteContent);
        VideoScreen.setGlobalInvisibleView(subView_whiteContent);
        VoiceControlScreen.setGlobalInvisibleView(subView_whiteContent);
        TermsScreen.setGlobalInvisibleView(subView_whiteContent);
        PersonalInformationScreen.setGlobalInvisibleView(subView_whiteContent);
        LetsComitScreen.setGlobalInvisibleView(subView_whiteContent);
        QuestionerScreen.setGlobalInvisibleView(subView_whiteContent);
        FlightModeScreen.setGlobalInvisibleView(subView_whiteContent);
        DiagnosisScreen.setGlobalInvisibleView(subView_whiteContent);
        StartScreen.setGlobalInvisibleView(subView_whiteContent);
        SliderPainScreen.setGlobalInvisibleView(subView_whiteContent);
        RecordScreen.setGlobalInvisibleView(subView_whiteContent);
        BuyScreen.setGlobalInvisibleView(subView_whiteContent);
        TimeToNextTreatment.setGlobalInvisibleView(subView_whiteContent);
        MainScreen.setGlobalInvisibleView(subView_whiteContent);
        StartNewTreatment.setGlobalInvisibleView(subView_whiteContent);
        NotBuyScreen.setGlobalInvisibleView(subView_whiteContent);
        VisualizerAnalyzingScreen.setGlobalInvisibleView(subView_whiteContent);
        NewBuyScreen.setGlobalInvisibleView(subView_whiteContent);

        // Passed for eleven screens; the global continue button remains on VideoScreen,
        // TermsScreen, PersonalInformationScreen, QuestionerScreen, DiagnosisScreen, StartScreen,
        // SliderPainScreen and MainScreen.
        SplashScreen.setGlobalInvisibleView(subView_continueButton);
        VoiceControlScreen.setGlobalInvisibleView(subView_continueButton);
        LetsComitScreen.setGlobalInvisibleView(subView_continueButton);
        FlightModeScreen.setGlobalInvisibleView(subView_continueButton);
        RecordScreen.setGlobalInvisibleView(subView_continueButton);
        BuyScreen.setGlobalInvisibleView(subView_continueButton);
        TimeToNextTreatment.setGlobalInvisibleView(subView_continueButton);
        StartNewTreatment.setGlobalInvisibleView(subView_continueButton);
        NotBuyScreen.setGlobalInvisibleView(subView_continueButton);
        VisualizerAnalyzingScreen.setGlobalInvisibleView(subView_continueButton);
        NewBuyScreen.setGlobalInvisibleView(subView_continueButton);


        // Passed for every screen except BuyScreen.
        SplashScreen.setGlobalInvisibleView(subView_contentHeader);
        VideoScreen.setGlobalInvisibleView(subView_contentHeader);
        VoiceControlScreen.setGlobalInvisibleView(subView_contentHeader);
        TermsScreen.setGlobalInvisibleView(subView_contentHeader);
        PersonalInformationScreen.setGlobalInvisibleView(subView_contentHeader);
        LetsComitScreen.setGlobalInvisibleView(subView_contentHeader);
        QuestionerScreen.setGlobalInvisibleView(subView_contentHeader);
        FlightModeScreen.setGlobalInvisibleView(subView_contentHeader);
        DiagnosisScreen.setGlobalInvisibleView(subView_contentHeader);
        StartScreen.setGlobalInvisibleView(subView_contentHeader);
        SliderPainScreen.setGlobalInvisibleView(subView_contentHeader);
        RecordScreen.setGlobalInvisibleView(subView_contentHeader);
        TimeToNextTreatment.setGlobalInvisibleView(subView_contentHeader);
        MainScreen.setGlobalInvisibleView(subView_contentHeader);
        StartNewTreatment.setGlobalInvisibleView(subView_contentHeader);
        NotBuyScreen.setGlobalInvisibleView(subView_contentHeader);
        VisualizerAnalyzingScreen.setGlobalInvisibleView(subView_contentHeader);
        NewBuyScreen.setGlobalInvisibleView(subView_contentHeader);

        // Passed for sixteen screens; the back button remains on VideoScreen, TimeToNextTreatment
        // and NotBuyScreen.
        SplashScreen.setGlobalInvisibleView(subView_backButton);
        VoiceControlScreen.setGlobalInvisibleView(subView_backButton);
        TermsScreen.setGlobalInvisibleView(subView_backButton);
        PersonalInformationScreen.setGlobalInvisibleView(subView_backButton);
        LetsComitScreen.setGlobalInvisibleView(subView_backButton);
        QuestionerScreen.setGlobalInvisibleView(subView_backButton);
        FlightModeScreen.setGlobalInvisibleView(subView_backButton);
        DiagnosisScreen.setGlobalInvisibleView(subView_backButton);
        StartScreen.setGlobalInvisibleView(subView_backButton);
        SliderPainScreen.setGlobalInvisibleView(subView_backButton);
        RecordScreen.setGlobalInvisibleView(subView_backButton);
        BuyScreen.setGlobalInvisibleView(subView_backButton);
        MainScreen.setGlobalInvisibleView(subView_backButton);
        StartNewTreatment.setGlobalInvisibleView(subView_backButton);
        VisualizerAnalyzingScreen.setGlobalInvisibleView(subView_backButton);
        NewBuyScreen.setGlobalInvisibleView(subView_backButton);


        // Same eleven screens as the continueButton list; keep the two lists matching.
        SplashScreen.setGlobalInvisibleView(subView_continueButtonText);
        VoiceControlScreen.setGlobalInvisibleView(subView_continueButtonText);
        LetsComitScreen.setGlobalInvisibleView(subView_continueButtonText);
        FlightModeScreen.setGlobalInvisibleView(subView_continueButtonText);
        RecordScreen.setGlobalInvisibleView(subView_continueButtonText);
        BuyScreen.setGlobalInvisibleView(subView_continueButtonText);
        TimeToNextTreatment.setGlobalInvisibleView(subView_continueButtonText);
        StartNewTreatment.setGlobalInvisibleView(subView_continueButtonText);
        NotBuyScreen.setGlobalInvisibleView(subView_continueButtonText);
        VisualizerAnalyzingScreen.setGlobalInvisibleView(subView_continueButtonText);
        NewBuyScreen.setGlobalInvisibleView(subView_continueButtonText);

        // Same sixteen screens as the backButton list; keep the two lists matching.
        SplashScreen.setGlobalInvisibleView(subView_backButtonText);
        VoiceControlScreen.setGlobalInvisibleView(subView_backButtonText);
        TermsScreen.setGlobalInvisibleView(subView_backButtonText);
        PersonalInformationScreen.setGlobalInvisibleView(subView_backButtonText);
        LetsComitScreen.setGlobalInvisibleView(subView_backButtonText);
        QuestionerScreen.setGlobalInvisibleView(subView_backButtonText);
        FlightModeScreen.setGlobalInvisibleView(subView_backButtonText);
        DiagnosisScreen.setGlobalInvisibleView(subView_backButtonText);
        StartScreen.setGlobalInvisibleView(subView_backButtonText);
        SliderPainScreen.setGlobalInvisibleView(subView_backButtonText);
        RecordScreen.setGlobalInvisibleView(subView_backButtonText);
        BuyScreen.setGlobalInvisibleView(subView_backButtonText);
        MainScreen.setGlobalInvisibleView(subView_backButtonText);
        StartNewTreatment.setGlobalInvisibleView(subView_backButtonText);
        VisualizerAnalyzingScreen.setGlobalInvisibleView(subView_backButtonText);
        NewBuyScreen.setGlobalInvisibleView(subView_backButtonText);

        // Passed for every screen except RecordScreen.
        SplashScreen.setGlobalInvisibleView(subView_playPauseView);
        VideoScreen.setGlobalInvisibleView(subView_playPauseView);
        VoiceControlScreen.setGlobalInvisibleView(subView_playPauseView);
        TermsScreen.setGlobalInvisibleView(subView_playPauseView);
        PersonalInformationScreen.setGlobalInvisibleView(subView_playPauseView);
        LetsComitScreen.setGlobalInvisibleView(subView_playPauseView);
        QuestionerScreen.setGlobalInvisibleView(subView_playPauseView);
        FlightModeScreen.setGlobalInvisibleView(subView_playPauseView);
        DiagnosisScreen.setGlobalInvisibleView(subView_playPauseView);
        StartScreen.setGlobalInvisibleView(subView_playPauseView);
        SliderPainScreen.setGlobalInvisibleView(subView_playPauseView);
        BuyScreen.setGlobalInvisibleView(subView_playPauseView);
        TimeToNextTreatment.setGlobalInvisibleView(subView_playPauseView);
        MainScreen.setGlobalInvisibleView(subView_playPauseView);
        StartNewTreatment.setGlobalInvisibleView(subView_playPauseView);
        NotBuyScreen.setGlobalInvisibleView(subView_playPauseView);
        VisualizerAnalyzingScreen.setGlobalInvisibleView(subView_playPauseView);
        NewBuyScreen.setGlobalInvisibleView(subView_playPauseView);

        // Passed for every screen except VideoScreen.
        SplashScreen.setGlobalInvisibleView(subView_videoProgress);
        VoiceControlScreen.setGlobalInvisibleView(subView_videoProgress);
        TermsScreen.setGlobalInvisibleView(subView_videoProgress);
        PersonalInformationScreen.setGlobalInvisibleView(subView_videoProgress);
        LetsComitScreen.setGlobalInvisibleView(subView_videoProgress);
        QuestionerScreen.setGlobalInvisibleView(subView_videoProgress);
        FlightModeScreen.setGlobalInvisibleView(subView_videoProgress);
        DiagnosisScreen.setGlobalInvisibleView(subView_videoProgress);
        StartScreen.setGlobalInvisibleView(subView_videoProgress);
        SliderPainScreen.setGlobalInvisibleView(subView_videoProgress);
        RecordScreen.setGlobalInvisibleView(subView_videoProgress);
        BuyScreen.setGlobalInvisibleView(subView_videoProgress);
        TimeToNextTreatment.setGlobalInvisibleView(subView_videoProgress);
        MainScreen.setGlobalInvisibleView(subView_videoProgress);
        StartNewTreatment.setGlobalInvisibleView(subView_videoProgress);
        NotBuyScreen.setGlobalInvisibleView(subView_videoProgress);
        VisualizerAnalyzingScreen.setGlobalInvisibleView(subView_videoProgress);
        NewBuyScreen.setGlobalInvisibleView(subView_videoProgress);

        // Passed for every screen except VideoScreen, like videoProgress.
        SplashScreen.setGlobalInvisibleView(subView_headerLeftTime);
        VoiceControlScreen.setGlobalInvisibleView(subView_headerLeftTime);
        TermsScreen.setGlobalInvisibleView(subView_headerLeftTime);
        PersonalInformationScreen.setGlobalInvisibleView(subView_headerLeftTime);
        LetsComitScreen.setGlobalInvisibleView(subView_headerLeftTime);
        QuestionerScreen.setGlobalInvisibleView(subView_headerLeftTime);
        FlightModeScreen.setGlobalInvisibleView(subView_headerLeftTime);
        DiagnosisScreen.setGlobalInvisibleView(subView_headerLeftTime);
        StartScreen.setGlobalInvisibleView(subView_headerLeftTime);
        SliderPainScreen.setGlobalInvisibleView(subView_headerLeftTime);
        RecordScreen.setGlobalInvisibleView(subView_headerLeftTime);
        BuyScreen.setGlobalInvisibleView(subView_headerLeftTime);
        TimeToNextTreatment.setGlobalInvisibleView(subView_headerLeftTime);
        MainScreen.setGlobalInvisibleView(subView_headerLeftTime);
        StartNewTreatment.setGlobalInvisibleView(subView_headerLeftTime);
        NotBuyScreen.setGlobalInvisibleView(subView_headerLeftTime);
        VisualizerAnalyzingScreen.setGlobalInvisibleView(subView_headerLeftTime);
        NewBuyScreen.setGlobalInvisibleView(subView_headerLeftTime);

        // Called once, after all sizes, views, screens and hide lists are registered.
        multiScreenController.fullScreenPortraitNoTitle();

        // Last step of construction, made after every registration above.
        multiScreenController.buildContentView();
    }

    /**
     * Returns the controller assigned at the start of uiCreate, so it is set for any instance
     * whose constructor has returned.
     */
    public MultiScreenController getMultiScreenController(){
        return multiScreenController;
    }
}
