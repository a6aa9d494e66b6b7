/*
 * Constant key strings for values kept in preferences. Each key must stay unique and unchanged,
 * because renaming one leaves data saved under the old string unreachable and two constants
 * sharing a string would overwrite each other. The constants carry no type, so a key must always
 * be read with the same getter type it was saved with, or SharedPreferences throws
 * ClassCastException.
 */
package com.gartaren.x_your_ex.logic.shared;

public class StaticSharedKeys {

    /**** for downloading video files ****/
    public static final String FIRST_INSTALL_TIME = "the_master_download_first_install_time";
    public static final String DOWNLOAD_VIDEO_FILES_INSTRUCTOR_SAVED_KEY = "the_master_download_video_files_instructor";

    /**** for curLesson ****/
    public static final String CUR_LESSON = "the_master_cur_lesson";

    /**** for last position ****/
    public static final String LAST_VIDEO_POSITION = "the_master_last_video_position";
    public static final String LAST_VIDEO_LINK = "the_master_last_video_link";

    /**** for user type ****/
    public static final String USER_MAN = "the_master_user_man";

    /**** for last closed time ****/
    public static final String LAST_CLOSED_TIME = "the_master_last_closed_time";

    public static final String SPEECH_CHECKER_POSITION = "the_master_speech_checker_position";

    /**** for user name ****/
    public static final String USER_NAME = "the_master_user_name";

    public static final String FIRST_SCREEN = "the_master_first_screen";

    public static final String FREE = "the_master_free";

    /**
     * Unlike the neighbouring keys, these two use a different prefix, so any rename must keep the
     * exact strings to keep reading stored values.
     */
    public static final String TIME_FINISHED_LAST_TREATMENT = "GartaRen_TimeFinishedLastTreatment_long";
    public static final String TIME_TO_NEXT_TREATMENT = "GartaRen_TimeToNextTreatment_long";

    /**
     * Ends with an underscore, unlike the other keys, so it reads as a prefix to which a suffix is
     * appended rather than a full key.
     */
    public static final String VIDEO_WATCH_COMPLETE = "the_master_video_watch_complete_";

    public static final String EVENT_PROVIDER_SAVED_DATA = "the_master_event_provider_saved_data";
    public static final String SESSION_FOR_EVENT_PROVIDER = "the_master_session_for_event_provider";
    public static final String MAIN_VIDEO_PLAYING_TEN_SECONDS_SENT = "the_master_main_video_playing_ten_seconds_sent";

    public static final String USER_RECORDS_UPLOAD_DATA = "the_master_upload_user_records_data";

    public static final String FIRST_MAIN_VIDEO_EVENT_SENT = "the_master_first_main_video_event_sent";
}
