package com.gartaren.x_your_ex;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import main.java.com.gartaren.MasterFloat;
import main.java.com.gartaren.SubView;
import main.java.com.gartaren.multi_screen.BaseScreen;
import main.java.com.gartaren.multi_screen.MultiScreenController;

/**
 * Keeps the screens, their views and their MasterFloat layout values as public fields that any
 * holder of this object can read or replace. Object fields in Java start as null, so any field
 * uiCreate does not assign stays null after construction.
 */
public class MultiScreenConstructor {
    private Activity activity;
    /**
     * This constructor does not assign it. It stays null unless uiCreate sets it.
     */
    private MultiScreenController multiScreenController;
    /**
     * Screen fields are filled only by assignment. Reading one before it is set gives null, not an
     * empty screen.
     */
    public BaseScreen SplashScreen;
    public BaseScreen StartScreen;
    public BaseScreen TermsScreen;
    public BaseScreen PersonalInformationScreen;
    public BaseScreen QuestionerScreen;
    public BaseScreen NotBuyScreen;
    public BaseScreen BuyScreen;
    public BaseScreen NewBuyScreen;

    public BaseScreen MainScreen;

    public BaseScreen TimeToNextTreatment;
    public BaseScreen StartNewTreatment;

    public BaseScreen VideoScreen;
    public BaseScreen SliderPainScreen;

    public BaseScreen LetsComitScreen;

    public BaseScreen VisualizerAnalyzingScreen;
    public BaseScreen FlightModeScreen;
    public BaseScreen DiagnosisScreen;

    public BaseScreen RecordScreen;
    public BaseScreen VoiceControlScreen;

    /**
     * These header, content and button fields carry no screen prefix, so the name does not tie
     * them to any one screen.
     */
    public View backButton;
    public TextView backButtonText;
    public View headerView;
    public TextView headerText;
    public VoiceDetectCheckerView headerSpeechCheck;
    public TextView headerLeftTime;
    public MasterFloat headerTextPadding;
    public View headerLogo;
    public View whiteContent;
    public TextView contentHeader;
    public View continueButton;
    public TextView continueButtonText;

    /**
     * This ts_ field sits above the Terms Screen header. Group fields by their prefix, not by the
     * nearest section comment.
     */
    public View ts_strokeView;
    // ------------Terms Screen-----------

    public View ts_scrollBackView;
    public TextView ts_iAgreeTV;



    public View noVoiceControlButton;
    public MasterFloat noVoiceControlButtonW;
    public MasterFloat noVoiceControlButtonH;

    public MasterFloat headerH;
    public MasterFloat headerLogoW;
    public MasterFloat headerLogoH;
    public MasterFloat headerSpeechCheckerW;

    public MasterFloat continueButtonY;
    public MasterFloat continueButtonW;
    public MasterFloat continueButtonH;
    public MasterFloat continueButtonPadding;

    // -----------Buy Screens---------------


    public TextView buy_messageTV;
    public View nbs_buyButton;
    public TextView nbs_buyButtonTV;
    public TextView nbs_upButtonMessageTV;
    public TextView nbs_messageTV;
    public TextView buy_upButtonMessageTV;
    public TextView buy_bodyTV;
    public TextView nb_bodyTV;

    public View buy_settingsButton;
    public TextView buy_settingsButtonTV;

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
     * The nb_ checkers and questions are numbered 1 to 5. Each number has its own View, TextView
     * and SubView field, so adding a sixth means adding all three.
     */
    public MasterFloat nb_padding;
    public MasterFloat nb_bodyH;
    public MasterFloat nb_checkerY;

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
     * These lcs_ checkers and questions also come in fives, each with its own SubView field.
     */
    public View lcs_checker1;
    public View lcs_checker2;
    public View lcs_checker3;
    public View lcs_checker4;
    public View lcs_checker5;

    public TextView lcs_question1;
    public TextView lcs_question2;
    public TextView lcs_question3;
    public TextView lcs_question4;
    public TextView lcs_question5;

    public MasterFloat lcs_checkerSize;


    public TextView qs__genderTV;
    public View qs__nameBack;
    public View qs_exPicture;
    public TextView qs_exPictureTV;
    public View qs_femaleView;
    public View qs_maleView;
    public TextView qs_headerTV;

    public MasterFloat qs_padding;
    public MasterFloat qs_picSize;

    public MasterFloat qs_headerH;


    /**
     * Splash views are declared with their W and H sizes next to them, but each size is a separate
     * MasterFloat. Changing a view does not change its size field.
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
    public GraphView ss_graphView;
    public MasterFloat ss_padding;
    public MasterFloat ss_graphH;
    public MasterFloat ss_CheckerSize;
    public MasterFloat ss_headerH;
    public MasterFloat ss_checkerTextW;

    //--------------Personal Information Screen------------------

    public View pis_checkBox2;
    public TextView pis_textChecker1;
    public TextView pis_textChecker2;

    public View snt_startButton;
    public TextView snt_startButtonText;
    public MasterFloat snt_startNewTreatmentButtonH;

    public TextView tnt_textTV;

    public TextView tnt_timeText;
    public View tnt_dateBack;
    public TextView tnt_dateTV;


    public View tnt_minuteBack;
    public View tnt_amPmBack;
    public View tnt_hoursBack;

    // ----------------------- sps , vs ,vcs ,ms---------------------

    public TextView sps_bodyTV;
    public View sps_hardColorView;
    public View sps_hardView;

    public MasterFloat sps_sliderH;
    public MasterFloat sps_bodyH;
    public MasterFloat sps_padding;

    public SliderView sps_sliderView;
    public MasterFloat spsSliderW;
    public MasterFloat sps_hardW;
    public MasterFloat sps_sliderY;
    public MasterFloat sps_sliderX;

    /**
     * The six slider labels are numbered 1 to 6, and each one has its own subView_sps_sliderTV
     * field.
     */
    public  TextView sps_sliderTV1;
    public  TextView sps_sliderTV2;
    public  TextView sps_sliderTV3;
    public  TextView sps_sliderTV4;
    public  TextView sps_sliderTV5;
    public  TextView sps_sliderTV6;
    //-------------vs---------------------------

    public TextView vs_videoBodyText;
    public View videoView;
    /**
     * This is typed CirclePlayButton, not View. Replacing it with a plain View would lose any
     * members only that type has.
     */
    public CirclePlayButton vs_circlePlayButton;
    public MasterFloat vs_circlePlayButtonSize;
    // ----------- vcs ------------
    public TextView vcs_topText;
    public TextView vcs_centerText;
    public TextView vcs_bottomText;
    public View vcs_micView;
    public MasterFloat vcs_contentH;
    public MasterFloat vcs_tvH;
    public MasterFloat vcs_nvsButtonY;
    public MasterFloat vcs_contentY;
    public MasterFloat vcs_micSize;

    // -----------------ms----------------
    public TextView ms_bodyTV;

    // -----------------ds----------------

    public TextView ds_bodyTV;
    public View ds_dIconView;

    public MasterFloat ds_dIconSize;
    //------------fms---------------------------
    public View fms_picView;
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
    public ImageView rs_iconView;
    public ImageView rs_micView;
    /**
     * The four SessionView and four session TextView fields are numbered together, and each one
     * has a matching SubView field.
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

    public PlayPauseView playPauseView;
    /**
     * The trailing tnt comments mark tnt_ fields that sit in this mixed rs and tnt block. The tnt_
     * fields declared earlier have no such mark.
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
     * These rs_ and ts_ sizes follow the tnt fields. The ts_ ones belong by prefix with the Terms
     * Screen fields, not with this section.
     */
    public MasterFloat rs_sessionW;
    public MasterFloat rs_sessionPadding;
    public MasterFloat rs_sessionsH;
    public MasterFloat rs_sessionP;
    public MasterFloat ts_strokeSize;
    public View ts_checkBox;

    // ------------new window --------------
    public View pis_femaleView;
    public View pis_maleView;
    public TextView pis_headerTV;
    public View pis_nameBack;
    public TextView pis_genderTV;
    public View pis_birthDateBack;
    public TextView pis_birthdateTV;
    public View pis_statusBack;
    public TextView pis_childrenTV;
    public View pis_checkBox;
    public MasterFloat pis_headerH;
    public MasterFloat pis_padding;

    public MasterFloat pis_checkerY;
    public MasterFloat pis_genderSize;
    public MasterFloat pis_backH;
    public MasterFloat pis_nameBackY;

    public MasterFloat playPauseS;
    public MasterFloat videoProgressH;
    public VideoProgressView videoProgress;

    public MasterFloat headerLogoPadding;

    public MasterFloat paddingAll;
    public MasterFloat paddingContent;

    public MasterFloat contentH;
    public MasterFloat contentW;

    public MasterFloat inPadding;
    public MasterFloat inContentW;
    public MasterFloat inContentX;
    public MasterFloat contentHeaderH;

    /**
     * Each name here is subView_ followed by a view field's exact name, for example
     * subView_nb_bodyTV with nb_bodyTV. They are not in the same order as the view fields, so
     * search by name rather than by position. Nothing but the name links a SubView to its view, so
     * renaming a view field does not rename its SubView.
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
    /**
     * This pairs with fms_picView, whose size is held separately in fms_picSize.
     */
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
    /**
     * The double underscore copies the view field name qs__nameBack exactly. Removing it would
     * break the name match.
     */
    public SubView subView_qs__nameBack;
    public SubView subView_rs_sessionsBack;
    public SubView subView_headerText;
    public SubView subView_tnt_minuteBack;
    /**
     * This matches qs__genderTV, which also has two underscores.
     */
    public SubView subView_qs__genderTV;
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
     * The activity is stored before uiCreate runs because uiCreate is called from inside the
     * constructor. If the two lines were swapped, activity would still be null for the whole of
     * uiCreate.
     */
    public MultiScreenConstructor(Activity activity){
        this.activity = activity;
        uiCreate();
    }

 
}
