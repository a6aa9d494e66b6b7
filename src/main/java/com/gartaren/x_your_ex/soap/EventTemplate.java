/*
 * Integer codes for event reporting: device attributes, background exit and resume, and, for each
 * app screen, a screen code followed by step codes for what happened on that screen. Screen codes
 * are multiples of 10 from 10 to 190, one per screen. Step codes start again at 0 in every screen
 * group, so a step value only has meaning together with its screen code. Inside each group the
 * step values are distinct, but the same numbers appear in different groups: for example
 * DEVICE_TYPE and FLIGHT_MODE_SCREEN are both 100.
 */
package com.gartaren.x_your_ex.soap;

public class EventTemplate {
    //main
    public static final int DEVICE_TYPE = 100;
    /**
     * The device codes run consecutively from 100 to 107. Their start equals FLIGHT_MODE_SCREEN,
     * so context, not the value, must tell them apart.
     */
    public static final int DEVICE_OS_VER = 101;
    public static final int DEVICE_IP = 102;
    public static final int DEVICE_PLATFORM = 103;
    public static final int DEVICE_LANGUAGE = 104;
    public static final int DEVICE_UDID = 105;
    public static final int DEVICE_PUSH_TOKEN = 106;

    /**
     * Continues the device run directly after DEVICE_PUSH_TOKEN 106.
     */
    public static final int APP_VERSION = 107;

    /**
     * The adjacent pair 998 and 999 sits above every screen code (the highest is 190), above
     * FIELD_RETRY 500 and above VOICE_ON_SELECTED and VOICE_OFF_SELECTED.
     */
    public static final int BACKGROUND_EXIT = 998;
    public static final int BACKGROUND_RESUMED = 999;


    /**
     * FIRST_SCREEN is the lowest screen code. Its Enter step uses 0, the value every screen group
     * here gives its first step, whether named Enter, StartPlay, Start or File1Start.
     */
    public static final int FIRST_SCREEN = 10;
    public static final int FIRST_SCREEN_Enter = 0;
    public static final int FIRST_SCREEN_Continue = 20;

    public static final int VOICE_CONTROL_SCREEN = 30;
    public static final int VOICE_CONTROL_SCREEN_Enter = 0;
    /**
     * The voice screen records on and off as steps 5 and 10. These differ from the unprefixed
     * VOICE_ON_SELECTED and VOICE_OFF_SELECTED codes below.
     */
    public static final int VOICE_CONTROL_SCREEN_SelectedON = 5;
    public static final int VOICE_CONTROL_SCREEN_SelectedOFF = 10;

    public static final int FLIGHT_MODE_SCREEN = 100;
    public static final int FLIGHT_MODE_SCREEN_Enter = 0;
    /**
     * The same on/off choice uses 10 and 20 here but 5 and 10 on the voice screen, so a step value
     * depends on its screen.
     */
    public static final int FLIGHT_MODE_SCREEN_selectedON = 10;
    public static final int FLIGHT_MODE_SCREEN_selectedOFF = 20;

    /**
     * A consecutive on/off pair with no screen code attached.
     */
    public static final int VOICE_ON_SELECTED = 778;
    public static final int VOICE_OFF_SELECTED = 779;

    //terms screen
    public static final int TERMS_SCREEN = 40;
    /**
     * Terms steps rise in the order the names suggest: 0, 3, 5, then 20 for continue.
     */
    public static final int TERMS_SCREEN_Enter = 0;
    public static final int TERMS_SCREEN_ScrollMoved = 3;
    public static final int TERMS_SCREEN_iAgreeSelected = 5;
    public static final int TERMS_SCREEN_ContinueClick = 20;

    //watch video screen
    public static final int MAIN_VIDEO = 20;
    /**
     * PauseClicked 35 and PauseResumed 37 fall between ReplayClick 30 and ContinueClick 40. The
     * same seven step values appear again in TREATMENT1_BEGINNING_VIDEO_SCREEN and
     * TREATMENT1_LAST_VIDEO_SCREEN.
     */
    public static final int MAIN_VIDEO_StartPlay = 0;
    public static final int MAIN_VIDEO_Exit = 10;
    public static final int MAIN_VIDEO_End = 20;
    public static final int MAIN_VIDEO_ReplayClick = 30;
    public static final int MAIN_VIDEO_ContinueClick = 40;
    public static final int MAIN_VIDEO_PauseClicked = 35;
    public static final int MAIN_VIDEO_PauseResumed = 37;

    /**
     * These carry no screen prefix and differ from the per-screen pause values, which are 35/37 on
     * most video screens and 4/5 on the end video screen.
     */
    public static final int pauseClick = 210;
    public static final int resumeClick = 220;

    //important info screen
    public static final int LETS_COMMIT_SCREEN = 60;
    public static final int LETS_COMMIT_SCREEN_Enter = 0;
    /**
     * Checkbox n is 5n, so checkbox 3 is 15 and checkbox 5 is 25. AgreeClick 40 lies above the
     * last checkbox.
     */
    public static final int LETS_COMMIT_SCREEN_Checkbox1Selected = 5;
    public static final int LETS_COMMIT_SCREEN_Checkbox2Selected = 10;
    public static final int LETS_COMMIT_SCREEN_Checkbox3Selected = 15;
    public static final int LETS_COMMIT_SCREEN_Checkbox4Selected = 20;
    public static final int LETS_COMMIT_SCREEN_Checkbox5Selected = 25;
    public static final int LETS_COMMIT_SCREEN_AgreeClick = 40;


    //personal info screen
    public static final int PERSONAL_INFO_SCREEN = 50;
    public static final int PERSONAL_INFO_SCREEN_Enter = 0;
    /**
     * Values step by 5 in an order different from the declaration order: Name 5 comes before Month
     * 10, then Day 15, Year 20, Gender 25, Status 30, Children 35 and Continue 40.
     */
    public static final int PERSONAL_INFO_SCREEN_MonthEntered = 10;
    public static final int PERSONAL_INFO_SCREEN_NameEntered = 5;
    public static final int PERSONAL_INFO_SCREEN_DayEntered = 15;
    public static final int PERSONAL_INFO_SCREEN_YearEntered = 20;
    public static final int PERSONAL_INFO_SCREEN_GenderSelected = 25;
    public static final int PERSONAL_INFO_SCREEN_StatusSelected = 30;
    public static final int PERSONAL_INFO_SCREEN_ChildrenSelected = 35;
    public static final int PERSONAL_INFO_SCREEN_ContinueClick = 40;


    //info about ex-screen
    public static final int EX_INFO_SCREEN = 70;
    public static final int EX_INFO_SCREEN_Enter = 0;
    /**
     * Name, gender and picture take the consecutive steps 3, 4 and 5. ContinueClick is 30.
     */
    public static final int EX_INFO_SCREEN_NameEntered = 3;
    public static final int EX_INFO_SCREEN_GenderEntered = 4;
    public static final int EX_INFO_SCREEN_PictureAdded = 5;
    public static final int EX_INFO_SCREEN_ContinueClick = 30;

    //evaluation screen
    public static final int EVALUATION_SCREEN = 80;
    public static final int EVALUATION_SCREEN_Enter = 0;

    /**
     * Question n starts at 10n and ends at 10n+5, so Q7 uses 70 and 75 and Q10 uses 100 and 105.
     */
    public static final int EVALUATION_SCREEN_Q1_Start = 10;
    public static final int EVALUATION_SCREEN_Q1_End = 15;

    /**
     * Q2_Back is 1. From Q3 on, Back is 10n+2, between that question's Start and End: Q3 uses 32
     * and Q10 uses 102.
     */
    public static final int EVALUATION_SCREEN_Q2_Back = 1;
    public static final int EVALUATION_SCREEN_Q2_Start = 20;
    public static final int EVALUATION_SCREEN_Q2_End = 25;

    public static final int EVALUATION_SCREEN_Q3_Back = 32;
    public static final int EVALUATION_SCREEN_Q3_Start = 30;
    public static final int EVALUATION_SCREEN_Q3_End = 35;

    public static final int EVALUATION_SCREEN_Q4_Back = 42;
    public static final int EVALUATION_SCREEN_Q4_Start = 40;
    public static final int EVALUATION_SCREEN_Q4_End = 45;

    public static final int EVALUATION_SCREEN_Q5_Back = 52;
    public static final int EVALUATION_SCREEN_Q5_Start = 50;
    public static final int EVALUATION_SCREEN_Q5_End = 55;

    public static final int EVALUATION_SCREEN_Q6_Back = 62;
    public static final int EVALUATION_SCREEN_Q6_Start = 60;
    public static final int EVALUATION_SCREEN_Q6_End = 65;

    public static final int EVALUATION_SCREEN_Q7_Back = 72;
    public static final int EVALUATION_SCREEN_Q7_Start = 70;
    public static final int EVALUATION_SCREEN_Q7_End = 75;

    public static final int EVALUATION_SCREEN_Q8_Back = 82;
    public static final int EVALUATION_SCREEN_Q8_Start = 80;
    public static final int EVALUATION_SCREEN_Q8_End = 85;

    public static final int EVALUATION_SCREEN_Q9_Back = 92;
    public static final int EVALUATION_SCREEN_Q9_Start = 90;
    public static final int EVALUATION_SCREEN_Q9_End = 95;

    public static final int EVALUATION_SCREEN_Q10_Back = 102;
    public static final int EVALUATION_SCREEN_Q10_Start = 100;
    public static final int EVALUATION_SCREEN_Q10_End = 105;

    /**
     * 5 sits between Enter 0 and Q1_Start 10.
     */
    public static final int EVALUATION_SCREEN_ContinueToQuestions = 5;

    /**
     * Record n starts at 110+10n and ends 5 later: Rec1 uses 120/125 and Rec4 uses 150/155.
     */
    public static final int EVALUATION_SCREEN_Rec1Start = 120;
    public static final int EVALUATION_SCREEN_Rec1End = 125;
    public static final int EVALUATION_SCREEN_Rec2Start = 130;
    public static final int EVALUATION_SCREEN_Rec2End = 135;
    public static final int EVALUATION_SCREEN_Rec3Start = 140;
    public static final int EVALUATION_SCREEN_Rec3End = 145;
    public static final int EVALUATION_SCREEN_Rec4Start = 150;
    public static final int EVALUATION_SCREEN_Rec4End = 155;

    /**
     * 110 lies just above Q10_End 105 and below Rec1Start 120.
     */
    public static final int EVALUATION_SCREEN_ContinueToRecords = 110;

    /**
     * EvaluationResult 165 follows Rec4End 155. ContinueClick 260 and BuyClick 250 are the highest
     * steps of this screen, and BuyClick is lower although it is declared later.
     */
    public static final int EVALUATION_SCREEN_EvaluationResult = 165;

    public static final int EVALUATION_SCREEN_ContinueClick = 260;

    public static final int EVALUATION_SCREEN_BuyClick = 250;

    //files download screen
    public static final int FILES_DOWNLOAD = 90;

    /**
     * File n starts at 10(n−1) and ends 5 later, so File3 uses 20/25. The prefix FILES_DOWNLOADS
     * differs from the screen constant FILES_DOWNLOAD.
     */
    public static final int FILES_DOWNLOADS_File1Start = 0;
    public static final int FILES_DOWNLOADS_File1End = 5;
    public static final int FILES_DOWNLOADS_File2Start = 10;
    public static final int FILES_DOWNLOADS_File2End = 15;
    public static final int FILES_DOWNLOADS_File3Start = 20;
    public static final int FILES_DOWNLOADS_File3End = 25;

    /**
     * 1 falls between File1Start 0 and File1End 5 and is the only step here not a multiple of 5.
     */
    public static final int FILES_DOWNLOADS_retryClick = 1;

    //error screen
    public static final int FIELD_RETRY = 500;

    //treatment 1 screen. neutralization
    public static final int TREATMENT1_NEUTRALIZE_SCREEN = 160;
    /**
     * Start 0 is declared after PlayClick 10 and PauseClick 20. End 30 is the highest value.
     */
    public static final int TREATMENT1_NEUTRALIZE_SCREEN_PlayClick = 10;
    public static final int TREATMENT1_NEUTRALIZE_SCREEN_PauseClick = 20;
    public static final int TREATMENT1_NEUTRALIZE_SCREEN_Start = 0;
    public static final int TREATMENT1_NEUTRALIZE_SCREEN_End = 30;


    //treatment 1 screen. questions
    public static final int TREATMENT1_QUESTIONS_SCREEN = 130;
    /**
     * Repeats the evaluation screen's Q1 to Q5 values exactly, for example Q5 uses 50, 52 and 55.
     * ContinueClick is 80.
     */
    public static final int TREATMENT1_QUESTIONS_SCREEN_Enter = 0;

    public static final int TREATMENT1_QUESTIONS_SCREEN_Q1_Start = 10;
    public static final int TREATMENT1_QUESTIONS_SCREEN_Q1_End = 15;

    public static final int TREATMENT1_QUESTIONS_SCREEN_Q2_Back = 1;
    public static final int TREATMENT1_QUESTIONS_SCREEN_Q2_Start = 20;
    public static final int TREATMENT1_QUESTIONS_SCREEN_Q2_End = 25;

    public static final int TREATMENT1_QUESTIONS_SCREEN_Q3_Back = 32;
    public static final int TREATMENT1_QUESTIONS_SCREEN_Q3_Start = 30;
    public static final int TREATMENT1_QUESTIONS_SCREEN_Q3_End = 35;

    public static final int TREATMENT1_QUESTIONS_SCREEN_Q4_Back = 42;
    public static final int TREATMENT1_QUESTIONS_SCREEN_Q4_Start = 40;
    public static final int TREATMENT1_QUESTIONS_SCREEN_Q4_End = 45;

    public static final int TREATMENT1_QUESTIONS_SCREEN_Q5_Back = 52;
    public static final int TREATMENT1_QUESTIONS_SCREEN_Q5_Start = 50;
    public static final int TREATMENT1_QUESTIONS_SCREEN_Q5_End = 55;

    public static final int TREATMENT1_QUESTIONS_SCREEN_ContinueClick = 80;


    //treatment 1 screen. 4 trees records
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN = 140;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_Enter = 0;

    /**
     * S1_1 uses 5/10 and S1_2 uses 12/14, the only pair not spaced by 5. From S2_1 on, each End is
     * Start+5 and the next Start is 10 higher: S2_1 15/20, S2_2 25/30, on to S4_4 145/150. No
     * value repeats within the screen.
     */
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S1_1_Start = 5;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S1_1_End = 10;

    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S1_2_Start = 12;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S1_2_End = 14;

    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S2_1_Start = 15;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S2_1_End = 20;

    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S2_2_Start = 25;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S2_2_End = 30;

    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S2_3_Start = 35;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S2_3_End = 40;

    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S2_4_Start = 45;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S2_4_End = 50;

    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S2_5_Start = 55;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S2_5_End = 60;

    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S2_6_Start = 65;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S2_6_End = 70;

    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S3_1_Start = 75;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S3_1_End = 80;

    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S3_2_Start = 85;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S3_2_End = 90;

    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S3_3_Start = 95;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S3_3_End = 100;

    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S3_4_Start = 105;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S3_4_End = 110;

    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S4_1_Start = 115;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S4_1_End = 120;

    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S4_2_Start = 125;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S4_2_End = 130;

    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S4_3_Start = 135;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S4_3_End = 140;

    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S4_4_Start = 145;
    public static final int TREATMENT1_TREE_RECORDINGS_SCREEN_S4_4_End = 150;


    //treatment 1 screen. 3 stages of emotional pain
    public static final int TREATMENT1_EMOTIONAL_PAIN_SCREEN = 120;
    /**
     * Three steps spaced by 5.
     */
    public static final int TREATMENT1_EMOTIONAL_PAIN_SCREEN_Enter = 0;
    public static final int TREATMENT1_EMOTIONAL_PAIN_SCREEN_Select = 5;
    public static final int TREATMENT1_EMOTIONAL_PAIN_SCREEN_ContinueClick = 10;


    //treatment 1 screen. 3 video
    public static final int TREATMENT1_BEGINNING_VIDEO_SCREEN = 110;
    /**
     * Uses the same step values as MAIN_VIDEO, with the screen code 110 telling them apart.
     */
    public static final int TREATMENT1_BEGINNING_VIDEO_SCREEN_StartPlay = 0;
    public static final int TREATMENT1_BEGINNING_VIDEO_SCREEN_Exit = 10;
    public static final int TREATMENT1_BEGINNING_VIDEO_SCREEN_End = 20;
    public static final int TREATMENT1_BEGINNING_VIDEO_SCREEN_ReplayClick = 30;
    public static final int TREATMENT1_BEGINNING_VIDEO_SCREEN_ContinueClick = 40;
    public static final int TREATMENT1_BEGINNING_VIDEO_SCREEN_PauseClicked = 35;
    public static final int TREATMENT1_BEGINNING_VIDEO_SCREEN_PauseResumed = 37;


    //treatment 1 screen. 4 end of video screen
    public static final int TREATMENT1_END_VIDEO_SCREEN = 150;
    public static final int TREATMENT1_END_VIDEO_SCREEN_StartPlay = 0;
    public static final int TREATMENT1_END_VIDEO_SCREEN_Exit = 10;
    public static final int TREATMENT1_END_VIDEO_SCREEN_End = 20;
    /**
     * Pause uses 4 and 5 here, not 35 and 37, and this screen has no replay or continue step.
     */
    public static final int TREATMENT1_END_VIDEO_SCREEN_PauseClicked = 4;
    public static final int TREATMENT1_END_VIDEO_SCREEN_PauseResumed = 5;


    //treatment 1 screen. 4 last video screen
    public static final int TREATMENT1_LAST_VIDEO_SCREEN = 170;
    /**
     * Same step values as MAIN_VIDEO and the beginning video, under screen code 170.
     */
    public static final int TREATMENT1_LAST_VIDEO_SCREEN_StartPlay = 0;
    public static final int TREATMENT1_LAST_VIDEO_SCREEN_Exit = 10;
    public static final int TREATMENT1_LAST_VIDEO_SCREEN_End = 20;
    public static final int TREATMENT1_LAST_VIDEO_SCREEN_ReplayClick = 30;
    public static final int TREATMENT1_LAST_VIDEO_SCREEN_ContinueClick = 40;
    public static final int TREATMENT1_LAST_VIDEO_SCREEN_PauseClicked = 35;
    public static final int TREATMENT1_LAST_VIDEO_SCREEN_PauseResumed = 37;


    //treatment 1 set next treatment screen
    public static final int TREATMENT1_SET_NEXT_TREATMENT = 180;
    public static final int TREATMENT1_SET_NEXT_TREATMENT_Start = 0;
    /**
     * Select steps run 10 to 40 and SetClick is 50. Each Change step is its Select step plus 50:
     * Date goes from 10 to 60, PM from 40 to 90, and SetClick 50 pairs with ChangeClick 100.
     */
    public static final int TREATMENT1_SET_NEXT_TREATMENT_SelectDate = 10;
    public static final int TREATMENT1_SET_NEXT_TREATMENT_SelectHR = 20;
    public static final int TREATMENT1_SET_NEXT_TREATMENT_SelectMN = 30;
    public static final int TREATMENT1_SET_NEXT_TREATMENT_SelectPM = 40;
    public static final int TREATMENT1_SET_NEXT_TREATMENT_SetClick = 50;
    public static final int TREATMENT1_SET_NEXT_TREATMENT_ChangeDate = 60;
    public static final int TREATMENT1_SET_NEXT_TREATMENT_ChangeHR = 70;
    public static final int TREATMENT1_SET_NEXT_TREATMENT_ChangeMN = 80;
    public static final int TREATMENT1_SET_NEXT_TREATMENT_ChangePM = 90;
    public static final int TREATMENT1_SET_NEXT_TREATMENT_ChangeClick = 100;


    //not time to buy screen
    public static final int NO_BUY_SCREEN = 190;
    public static final int NO_BUY_SCREEN_Start = 0;

    /**
     * Question n is 10n, so q5 is 50. textEntered 60 follows it, and back is 100.
     */
    public static final int NO_BUY_SCREEN_q1 = 10;
    public static final int NO_BUY_SCREEN_q2 = 20;
    public static final int NO_BUY_SCREEN_q3 = 30;
    public static final int NO_BUY_SCREEN_q4 = 40;
    public static final int NO_BUY_SCREEN_q5 = 50;
    public static final int NO_BUY_SCREEN_textEntered = 60;

    public static final int NO_BUY_SCREEN_back = 100;
}
