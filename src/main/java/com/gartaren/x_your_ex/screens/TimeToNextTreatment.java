/*
 * Lets the user pick the date and time of the next treatment with four spinners and stores it as
 * epoch milliseconds in the default SharedPreferences. Once a future time is stored, it shows a
 * countdown that refreshes every second. preview() sizes the text, then
 * configureSelectDaySpinner() reads the stored time and the last-finished time to build seven
 * offered days and preselect every spinner, then toChangePosition() lays out the "Set" or "Change"
 * variant chosen by changePosition. A set-button click runs setClick(), which reads the spinners
 * into myCalendar, saves it and, in Set mode, advances the stored lesson counter; the layout is
 * then rebuilt. Both Y arrays stay null until didLoads() runs createYPositions(), so views are
 * only moved after that.
 */
package com.gartaren.x_your_ex.screens;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gartaren.x_your_ex.LeftTimeView;
import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.logic.TreatmentInstructor;
import com.gartaren.x_your_ex.record.AudioListener;
import com.gartaren.x_your_ex.soap.EventTemplate;
import com.gartaren.x_your_ex.soap.TMEvent;
import com.gartaren.x_your_ex.statics.Colors;
import com.gartaren.x_your_ex.views.CustomSpinner;
import com.gartaren.x_your_ex.views.CustomSpinnerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import main.java.com.gartaren.MasterFrame;
import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.SubView;
import main.java.com.gartaren.multi_screen.BaseScreen;
import main.java.com.gartaren.timer.TMTimer;

public class TimeToNextTreatment extends GlobalScreen implements AudioListener, CustomSpinnerListener {

    /**
     * Y positions of five rows: header text, date label, date spinner, time label and time
     * spinners. textChangeY holds the Change layout; textSetY holds the same rows for the Set
     * layout.
     */
    private float[] textChangeY;
    private float[] textSetY;
    /**
     * True while setClick or toChangePosition rewrites the spinners, so onSpinnerSelected logs no
     * event for selections the code makes itself.
     */
    private boolean onSetClick;
    private CustomSpinner dateSpinner;
    private CustomSpinner hoursSpinner;
    private CustomSpinner minuteSpinner;
    private CustomSpinner amPmSpinner;
    private TextView dateSpinnerTV;
    /**
     * Display labels of the hours, minute and AM/PM spinners, filled by createSpinner during
     * preBuild and moved together by setYonTimeSpinners.
     */
    private ArrayList<TextView> timeSpinnersTVs;
    public final int selectCount = 7;
    /**
     * One entry per date-spinner position, rebuilt by configureSelectDaySpinner; setClick indexes
     * it with the date spinner's selected position, so both must come from the same build.
     */
    private dayOrg[] selectDays;
    /**
     * True when a stored time lies in the future; it picks the Change wording and layout, the
     * voice prompt, the event names and whether setClick advances the lesson.
     */
    private boolean changePosition = false;
    /**
     * Proposed or stored treatment time; configureSelectDaySpinner fills it to preselect the
     * spinners, and setClick overwrites its fields from the spinners before saving.
     */
    private Calendar myCalendar;
    private LeftTimeView leftTimeView;
    /**
     * Set by setClick so repeated set-button clicks are ignored; preview() clears it.
     */
    private boolean touchBlock = false;
    /**
     * True when the stored time is less than one hour ahead; preview() then plays no voice prompt.
     */
    private boolean lastHour = false;
    private static final int closeTime = 7500;
    /**
     * False from preview() until onInOut reports the in-animation, so spinner events are only
     * logged once the screen has come in.
     */
    private boolean onScreen = false;

    public TimeToNextTreatment(MainActivity m, BaseScreen s) {
        super(m, s);
    }

    /**
     * configureSelectDaySpinner must run before toChangePosition and before the voice choice,
     * because it sets changePosition and lastHour.
     */
    @Override
    public void preview() {
        onScreen = false;
        touchBlock = false;
        onSetClick = false;
        // Each size fits a line count into a frame height: the two headers fit two lines. The
        // countdown digits fit four lines in 90% of their frame, and its labels fit six lines in
        // the full frame.
        float headerSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor.subView_tnt_textTV.getMasterFrame().getHeight(),2);
        float headerSize2 = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor.subView_tnt_timeText.getMasterFrame().getHeight(),2);

        float leftTimeSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount((int) (mainActivity.multiScreenConstructor.subView_tnt_leftTimeView.getMasterFrame().getHeight()*0.9f),4);
        float leftTimeLabelSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor.subView_tnt_leftTimeView.getMasterFrame().getHeight(),6);
        // The body text size is taken from subView_pis_birthDateBack's frame height, not from a
        // frame of this screen.
        float bodySize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor.subView_pis_birthDateBack.getMasterFrame().getHeight(),2);

        curScreen.previewScreenWithHorizontalAnimation(true);
        mainActivity.setHeader(R.string.header_next_treatment);

        mainActivity.multiScreenConstructor.tnt_textTV.setTextSize(headerSize);
        mainActivity.multiScreenConstructor.tnt_timeText.setTextSize(headerSize2);
        // These fields are assigned in preBuild, hence the null checks; the item arrays configured
        // here give the positions that setClick and configureSelectDaySpinner translate.
        if(leftTimeView != null) leftTimeView.setTextSize(leftTimeSize,leftTimeLabelSize);
        if(dateSpinner != null)dateSpinner.setTextSize(bodySize);
        if(hoursSpinner != null) {
            hoursSpinner.setTextSize(bodySize);
            hoursSpinner.configure(R.array.hours_12, Colors.textColorLight, Gravity.CENTER);
        }
        if(minuteSpinner != null) {
            minuteSpinner.setTextSize(bodySize);
            minuteSpinner.configure(R.array.minute_15, Colors.textColorLight, Gravity.CENTER);
        }
        if(amPmSpinner != null) {
            amPmSpinner.setTextSize(bodySize);
            amPmSpinner.configure(R.array.am_pm, Colors.textColorLight, Gravity.CENTER);
        }

        mainActivity.multiScreenConstructor.tnt_setButtonTV.setTextSize(mainActivity.buttonTextSize);
        configureSelectDaySpinner();
        toChangePosition();
        // Change mode plays NT4 for lesson 3 and NT3 otherwise, while Set mode plays NT2 for
        // lesson 2 and NT1 otherwise. For example, lesson 2 in Set mode plays NT2.
        if(!lastHour) {
            if (changePosition) {
                if (TreatmentInstructor.lesson == 3) {
                    mainActivity.audioController.playFromAssets("voices/NT4");
                } else {
                    mainActivity.audioController.playFromAssets("voices/NT3");
                }

            } else {
                if (TreatmentInstructor.lesson == 2) {
                    mainActivity.audioController.playFromAssets("voices/NT2");
                } else {
                    mainActivity.audioController.playFromAssets("voices/NT1");
                }
            }
        }
        // The set-button label is shown again here because setClick hides it.
        mainActivity.multiScreenConstructor.backButtonText.setText(R.string.start_new_button);
        mainActivity.multiScreenConstructor.backButtonText.setTextColor(Color.WHITE);
        mainActivity.multiScreenConstructor.tnt_setButtonTV.setVisibility(View.VISIBLE);
        // The start event records "Change" or "Set" from the changePosition just computed by
        // configureSelectDaySpinner.
        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_SET_NEXT_TREATMENT, EventTemplate.TREATMENT1_SET_NEXT_TREATMENT_Start,changePosition ? "Change" : "Set"));
    }

    // Refreshes the countdown to the saved treatment time every second
    private TMTimer timerLeft = new TMTimer(new Runnable() {
        // Reads the stored time on each tick; a stored value of zero means nothing is scheduled,
        // and the tick does nothing.
        @Override
        public void run() {
            long savedTime = getSavedTimeLong();
            if(savedTime > 0) {
                Calendar calendar = Calendar.getInstance();
                long currentTime = calendar.getTimeInMillis();
                if (savedTime > currentTime) {
                    // Example: 3,725,000 ms left gives 3725 seconds, 62 minutes and 1 hour, so
                    // realSeconds is 5 and realMinutes is 2, shown as "01:02:05". Hours are not
                    // wrapped at 24, so 30 hours shows as "30:…".
                    long left = savedTime - currentTime;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(left);
                    long minutes = TimeUnit.SECONDS.toMinutes(seconds);
                    long hours = TimeUnit.MINUTES.toHours(minutes);

                    long realSeconds = seconds - minutes * 60;
                    long realMinutes = minutes - hours * 60;

                    String currentTimeString = pad(hours) + ":" + pad(realMinutes) + ":" + pad(realSeconds);
                    mainActivity.multiScreenConstructor.tnt_leftTimeView.setTimeString(currentTimeString);

                } else {
                    // Once the stored time has passed, the activity is recreated, but only while
                    // this screen is previewed; otherwise the tick leaves the stored value in
                    // place.
                    if(mainActivity.multiScreenConstructor.TimeToNextTreatment.isOnPreview()){
                        mainActivity.recreate();

                    }
                }
            }
        }
    }, 1000, true);

    /**
     * Stops the countdown and stores zero, so the next configureSelectDaySpinner finds no future
     * time and falls back to Set mode.
     */
    public void stopTimer(){
        timerLeft.stop();
        saveTime(0);
    }

    /**
     * Locks input first: listeners and spinners are disabled, touchBlock is set and the set button
     * is hidden, so one click commits exactly one time.
     */
    private void setClick() {
        onSetClick = true;
        touchBlock = true;
        dateSpinner.disableListener();
        hoursSpinner.disableListener();
        minuteSpinner.disableListener();
        amPmSpinner.disableListener();
        dateSpinner.setEnabled(false);
        hoursSpinner.setEnabled(false);
        minuteSpinner.setEnabled(false);
        amPmSpinner.setEnabled(false);
        mainActivity.multiScreenConstructor.tnt_setButton.setVisibility(View.INVISIBLE);
        mainActivity.multiScreenConstructor.tnt_setButtonTV.setVisibility(View.INVISIBLE);
        // The chosen day comes from selectDays, so this relies on configureSelectDaySpinner having
        // built it for the current date-spinner items.
        dayOrg selectDay = selectDays[dateSpinner.getSelectedItemPosition()];
        myCalendar.set(Calendar.DAY_OF_MONTH,selectDay.day);
        myCalendar.set(Calendar.YEAR,selectDay.year);
        myCalendar.set(Calendar.MONTH,selectDay.month);
        // Hour position p maps to HOUR p + 1, with "12" (position 11) as HOUR 0 of the half day,
        // AM/PM position 0 maps to AM, and minute position p maps to p * 15 (position 2 gives 30).
        myCalendar.set(Calendar.HOUR,(hoursSpinner.getSelectedItemPosition() + 1) % 12);
        myCalendar.set(Calendar.AM_PM,amPmSpinner.getSelectedItemPosition() == 0 ? Calendar.AM : Calendar.PM);
        myCalendar.set(Calendar.MINUTE,minuteSpinner.getSelectedItemPosition()*15);

        // The log shows HOUR_OF_DAY, the 24-hour value, not the 12-hour HOUR set above.
        Log.i("calendarMaster","year=" + myCalendar.get(Calendar.YEAR) + " month=" + myCalendar.get(Calendar.MONTH) + " day=" + myCalendar.get(Calendar.DATE) + " hour=" + myCalendar.get(Calendar.HOUR_OF_DAY) + " minute" + myCalendar.get(Calendar.MINUTE));
        // This saved value is what the countdown, the next configureSelectDaySpinner and the
        // back-button reset all read.
        saveTime(myCalendar.getTimeInMillis());
        mainActivity.startAlarm();

        if(!changePosition) {
            // Advances the stored lesson, wrapping after 3 (3 becomes 0). TreatmentInstructor.lesson
            // follows after the events below, which name the lesson from before the advance.
            int counter = TreatmentInstructor.lesson;
            counter += 1;
            if (counter > 3) counter = 0;
            mainActivity.sharedController.saveIntValue("the_master_cur_lesson", counter);
            // Event names are one-based: lesson 0 sends "Treatment 1 set next". Example: lesson 3
            // stores 0 as the next lesson, sends "Treatment 4 set next", then sets
            // TreatmentInstructor.lesson to 0. Values outside 0 to 3 send no named event.
            if (TreatmentInstructor.lesson == 0){
                mainActivity.eventInstructor.sendEvent("Treatment 1 set next");
            }else if (TreatmentInstructor.lesson == 1){
                mainActivity.eventInstructor.sendEvent("Treatment 2 set next");
            }else if (TreatmentInstructor.lesson == 2){
                mainActivity.eventInstructor.sendEvent("Treatment 3 set next");
            }else if (TreatmentInstructor.lesson == 3){
                mainActivity.eventInstructor.sendEvent("Treatment 4 set next");
            }
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_SET_NEXT_TREATMENT, EventTemplate.TREATMENT1_SET_NEXT_TREATMENT_SetClick,""));
            TreatmentInstructor.lesson = counter;

        }else {
            // In Change mode the lesson is not advanced; the event uses the same one-based naming,
            // and lesson 1 sends "Treatment 2 change next".
            if (TreatmentInstructor.lesson == 0){
                mainActivity.eventInstructor.sendEvent("Treatment 1 change next");
            }else if (TreatmentInstructor.lesson == 1){
                mainActivity.eventInstructor.sendEvent("Treatment 2 change next");
            }else if (TreatmentInstructor.lesson == 2){
                mainActivity.eventInstructor.sendEvent("Treatment 3 change next");
            }else if (TreatmentInstructor.lesson == 3){
                mainActivity.eventInstructor.sendEvent("Treatment 4 change next");
            }
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_SET_NEXT_TREATMENT, EventTemplate.TREATMENT1_SET_NEXT_TREATMENT_ChangeClick,""));
        }
    }

    /**
     * Commits the current spinner choice only in Set mode; in Change mode leaving saves nothing.
     */
    public void exit() {
        if (!changePosition)setClick();
    }

    /**
     * apply() writes to disk asynchronously but updates the in-memory preferences at once, so
     * getSavedTimeLong sees the new value right away.
     */
    public void saveTime(long timeMillis){
        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
        ed.putLong("GartaRen_TimeToNextTreatment_long",timeMillis);
        ed.apply();
    }
    /**
     * Returns 0 when no time has been stored.
     */
    private long getSavedTimeLong(){
        return  PreferenceManager.getDefaultSharedPreferences(mainActivity).getLong("GartaRen_TimeToNextTreatment_long",0);
    }

    /**
     * Listeners are disabled before the selections below are changed. myCalendar becomes the time
     * to preselect, cal the first offered day, and calendar starts as now.
     */
    private void configureSelectDaySpinner() {
        dateSpinner.disableListener();
        hoursSpinner.disableListener();
        minuteSpinner.disableListener();
        amPmSpinner.disableListener();
        lastHour = false;
        int selectedPosition = 0;
        myCalendar = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mainActivity);

        long saveTime = getSavedTimeLong();

        // The first offered day is one day after the last finished treatment, or one day after now
        // if none is stored. If that day is already in the past, now is used instead. Example:
        // last finished three days ago at 10:00 gives two days ago at 10:00, which is earlier than
        // now, so cal becomes now and the back button is shown.
        long lastTreatmentFinishedTime = sp.getLong("GartaRen_TimeFinishedLastTreatment_long",0);
        if(lastTreatmentFinishedTime > 0){
            cal.setTimeInMillis(lastTreatmentFinishedTime);
            mainActivity.visibleBackButton(false);
        }else {
            mainActivity.visibleBackButton(true);
        }
        cal.add(Calendar.DATE,1);
        if(calendar.getTimeInMillis() > cal.getTimeInMillis()){
            cal.setTimeInMillis(calendar.getTimeInMillis());
            mainActivity.visibleBackButton(true);
        }
        // A stored future time selects Change mode and starts the countdown; example: stored 40
        // minutes ahead makes saveTime minus one hour earlier than now, so lastHour is true.
        // Otherwise Set mode proposes the same clock time tomorrow and finally hides the back
        // button, overriding the calls above.
        if(saveTime > myCalendar.getTimeInMillis()){
            if(saveTime - TimeUnit.HOURS.toMillis(1) < myCalendar.getTimeInMillis()){
                lastHour = true;
            }
            myCalendar.setTimeInMillis(saveTime);
            timerLeft.start();

            mainActivity.multiScreenConstructor.tnt_setButtonTV.setText(R.string.change_button);
            changePosition = true;
        }else {
            myCalendar.add(Calendar.DATE,1);
            mainActivity.multiScreenConstructor.tnt_setButtonTV.setText(R.string.set_button);
            changePosition = false;
            mainActivity.visibleBackButton(false);
        }
        // Moves calendar to midnight today; set with hour and minute leaves its seconds and
        // milliseconds unchanged.
        calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE),0,0);
        long checkT = cal.getTimeInMillis();
        long checkT2 = calendar.getTimeInMillis();
        if(checkT2 > checkT){
            myCalendar.setTimeInMillis(calendar.getTimeInMillis());
            Log.i("master", "bigger &&&&&^^^^^&&&&&");
        }

        // Builds seven labels from cal onward. The weekday comes from daysOfWeek indexed by
        // DAY_OF_WEEK minus 1, so Sunday (1) is index 0. The date is day.month.year with MONTH
        // plus 1 because Calendar months start at 0, so day 5 of MONTH 2 gives "05.03".
        String[] stringSelectDay = mainActivity.getResources().getStringArray(R.array.daysOfWeek);
        String[] stringDates = new String[selectCount];
        selectDays = new dayOrg[selectCount];
        for (int i = 0; i < selectCount; i++) {
            selectDays[i]  = new dayOrg(cal.get(Calendar.DATE),cal.get(Calendar.MONTH),cal.get(Calendar.YEAR));
            // The preselected position is the offered day that matches myCalendar's date; if none
            // matches, for example a stored time past the seventh day, position 0 remains.
            if(selectDays[i].checkWithCalendar(myCalendar))selectedPosition = i;
            stringDates[i] =  stringSelectDay[cal.get(Calendar.DAY_OF_WEEK)-1] + " " + pad(cal.get(Calendar.DATE)) + "." + pad(cal.get(Calendar.MONTH)+1) + "." + cal.get(Calendar.YEAR);
            cal.add(Calendar.DATE,1);
        }

        if(dateSpinner != null) {
            dateSpinner.configure(stringDates, Colors.textColorLight, Gravity.CENTER);
            dateSpinner.setSelection(selectedPosition);

        }

        myCalendar.get(Calendar.YEAR);
        int month = myCalendar.get(Calendar.MONTH) + 1;
        int day = myCalendar.get(Calendar.DATE);
        // HOUR is the 12-hour field from 0 to 11, where 0 stands for twelve o'clock.
        int hour = myCalendar.get(Calendar.HOUR);
        int minute = myCalendar.get(Calendar.MINUTE);
        int am_pm = myCalendar.get(Calendar.AM_PM);

        Log.i("day",String.valueOf(day));
        Log.i("month",String.valueOf(month));
        Log.i("hour",String.valueOf(hour));
        Log.i("am_pm",String.valueOf(am_pm));

        // AM maps to AM/PM position 0 and PM to position 1, the same mapping setClick reads back.
        if(am_pm == Calendar.AM){
            amPmSpinner.setSelection(0);
        }else {
            amPmSpinner.setSelection(1);
        }
        // Inverse of setClick's hour mapping: HOUR 0 gives position 11 (the "12" item) and HOUR 3
        // gives position 2.
        if(hour - 1 < 12) hoursSpinner.setSelection((hour + 11) % 12);

        // A minute that is not 0, 15, 30 or 45 leaves the minute spinner's selection as it was;
        // for example, a Set-mode proposal taken from the current time at 10:07 leaves it
        // unchanged.
        if(minute == 0){
            minuteSpinner.setSelection(0);
        }else if(minute == 15){
            minuteSpinner.setSelection(1);
        }else if(minute == 30){
            minuteSpinner.setSelection(2);
        }else if(minute == 45){
            minuteSpinner.setSelection(3);
        }

    }

    /**
     * Pads 0 to 9 to two digits; larger values pass through unchanged, so 125 stays "125".
     */
    private String pad(long num) {
        if (num < 10) return  "0" + num;
        return String.valueOf(num);
    }

    /**
     * timeSpinnersTVs must exist before the createSpinner calls, since each time spinner adds its
     * label to it; the date spinner passes false so its label goes to dateSpinnerTV instead.
     */
    @Override
    protected void preBuild() {
        timeSpinnersTVs = new ArrayList<>();
        leftTimeView = mainActivity.multiScreenConstructor.tnt_leftTimeView;
        mainActivity.multiScreenConstructor.tnt_textTV.setTextColor(Colors.textColor);
        mainActivity.multiScreenConstructor.tnt_textTV.setGravity(Gravity.LEFT | Gravity.TOP);
        mainActivity.multiScreenConstructor.tnt_timeText.setTextColor(Colors.textColor);
        mainActivity.multiScreenConstructor.tnt_timeText.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        mainActivity.multiScreenConstructor.tnt_timeText.setText(R.string.left_time_content);

        mainActivity.multiScreenConstructor.tnt_dateTV.setText(R.string.date);
        mainActivity.multiScreenConstructor.tnt_timeTV.setText(R.string.time);
        mainActivity.multiScreenConstructor.tnt_dateTV.setGravity(Gravity.LEFT | Gravity.TOP);
        mainActivity.multiScreenConstructor.tnt_timeTV.setGravity(Gravity.LEFT | Gravity.TOP);

        dateSpinner = createSpinner(mainActivity.multiScreenConstructor.TimeToNextTreatment, mainActivity.multiScreenConstructor.subView_tnt_dateBack,false);
        hoursSpinner = createSpinner(mainActivity.multiScreenConstructor.TimeToNextTreatment, mainActivity.multiScreenConstructor.subView_tnt_hoursBack,true);
        minuteSpinner = createSpinner(mainActivity.multiScreenConstructor.TimeToNextTreatment, mainActivity.multiScreenConstructor.subView_tnt_minuteBack,true);
        amPmSpinner = createSpinner(mainActivity.multiScreenConstructor.TimeToNextTreatment, mainActivity.multiScreenConstructor.subView_tnt_amPmBack,true);
        dateSpinner.setCustomSpinnerListener(this);
        hoursSpinner.setCustomSpinnerListener(this);
        minuteSpinner.setCustomSpinnerListener(this);
        amPmSpinner.setCustomSpinnerListener(this);
    }

    /**
     * Moves the three time-spinner labels to the same Y, skipping null entries and doing nothing
     * before preBuild has created the list.
     */
    private void setYonTimeSpinners(float y){
        if(timeSpinnersTVs != null){
            for (View view:timeSpinnersTVs) {
                if(view != null)  view.setY(y);
            }
        }
    }

    /**
     * Places the spinner as a sub-view of s using sView's frame, so it covers that background
     * area. Its display label is then inserted over the spinner's own frame on the
     * TimeToNextTreatment screen, so label and spinner share one frame.
     */
    private CustomSpinner createSpinner(final BaseScreen s, final SubView sView, boolean isTimeSpinner){
        CustomSpinner mySpinner = new CustomSpinner(mainActivity);
        TextView tx = new TextView(mainActivity);
        tx.setGravity(Gravity.CENTER);
        tx.setTextColor(Colors.textColorLight);
        mySpinner.setDisplayTV(tx);
        final SubView dateSpinnerSUB = s.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return sView.getMasterFrame();
            }
        },mySpinner);
        mainActivity.multiScreenConstructor.TimeToNextTreatment.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return dateSpinnerSUB.getMasterFrame();
            }
        }, tx, 2);
        if(!isTimeSpinner)dateSpinnerTV = tx;
        else timeSpinnersTVs.add(tx);
        return mySpinner;

    }

    /**
     * Takes the current frame positions as the Change layout. The Set layout moves each row up by
     * the combined height of the countdown view and its caption, with the header at the
     * countdown's Y. Example: a 200 px countdown and a 50 px caption lift every row by 250 px.
     */
    private void createYPositions(){
        textChangeY = new float[5];
        textSetY = new float[5];
        float heightLeftTimeText = mainActivity.multiScreenConstructor.subView_tnt_leftTimeView.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.subView_tnt_timeText.getMasterFrame().getHeight();
        textChangeY[0] = mainActivity.multiScreenConstructor.subView_tnt_textTV.getMasterFrame().getY();
        textChangeY[1] = mainActivity.multiScreenConstructor.subView_tnt_dateTV.getMasterFrame().getY();
        textChangeY[2] = mainActivity.multiScreenConstructor.subView_tnt_dateBack.getMasterFrame().getY();
        textChangeY[3] = mainActivity.multiScreenConstructor.subView_tnt_timeTV.getMasterFrame().getY();
        textChangeY[4] = mainActivity.multiScreenConstructor.subView_tnt_hoursBack.getMasterFrame().getY();

        textSetY[0] = mainActivity.multiScreenConstructor.subView_tnt_leftTimeView.getMasterFrame().getY();
        textSetY[1] = mainActivity.multiScreenConstructor.subView_tnt_dateTV.getMasterFrame().getY() - heightLeftTimeText;
        textSetY[2] = mainActivity.multiScreenConstructor.subView_tnt_dateBack.getMasterFrame().getY() - heightLeftTimeText;
        textSetY[3] = mainActivity.multiScreenConstructor.subView_tnt_timeTV.getMasterFrame().getY() - heightLeftTimeText;
        textSetY[4] = mainActivity.multiScreenConstructor.subView_tnt_hoursBack.getMasterFrame().getY() - heightLeftTimeText;

    }

    /**
     * A set click saves via setClick and then rebuilds the spinners. If the chosen time is in the
     * future, this switches to Change mode; "hourBeforeShowed" is reset afterwards. A back click
     * only acts while this screen is previewed: it clears the stored time and shows the flight
     * mode screen.
     */
    @Override
    protected void globalClick(View v) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        if (v.equals(mainActivity.multiScreenConstructor.tnt_setButton)) {
            if(!touchBlock) {
                setClick();
                configureSelectDaySpinner();
                toChangePosition();
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("hourBeforeShowed",false);
                editor.apply();
            }
        }else if(v.equals(mainActivity.multiScreenConstructor.backButton)){
            if(mainActivity.multiScreenConstructor.TimeToNextTreatment.isOnPreview()){
                SharedPreferences.Editor ed = sp.edit();
                ed.putLong("GartaRen_TimeToNextTreatment_long", 0);
                ed.apply();
                mainActivity.flightModeScreen.preview();
            }
        }
    }

    public void didLoads() {
        createYPositions();
    }

    /**
     * Switches wording first, then moves each row's view and its master frame together, so frames
     * and views stay in the same place. The countdown and its caption are visible only in Change
     * mode, and the button text set here replaces the resource label set earlier.
     */
    private void toChangePosition(){
        onSetClick = true;
        if(changePosition){
            mainActivity.multiScreenConstructor.tnt_textTV.setText(R.string.body_next_treatment_screen_change);
        }
        else mainActivity.multiScreenConstructor.tnt_textTV.setText(R.string.body_next_treatment_screen);

        // Before createYPositions has run, both arrays are null and only the wording changes.
        if(textChangeY != null && textSetY != null) {
            if(changePosition) {
                mainActivity.multiScreenConstructor.tnt_textTV.setY(textChangeY[0]);

                mainActivity.multiScreenConstructor.tnt_dateTV.setY(textChangeY[1]);
                mainActivity.multiScreenConstructor.subView_tnt_dateTV.getMasterFrame().setY(textChangeY[1]);

                mainActivity.multiScreenConstructor.tnt_dateBack.setY(textChangeY[2]);
                mainActivity.multiScreenConstructor.subView_tnt_dateBack.getMasterFrame().setY(textChangeY[2]);
                dateSpinner.setY(textChangeY[2]);
                dateSpinnerTV.setY(textChangeY[2]);

                mainActivity.multiScreenConstructor.tnt_timeTV.setY(textChangeY[3]);
                mainActivity.multiScreenConstructor.subView_tnt_timeTV.getMasterFrame().setY(textChangeY[3]);

                mainActivity.multiScreenConstructor.tnt_hoursBack.setY(textChangeY[4]);
                mainActivity.multiScreenConstructor.subView_tnt_hoursBack.getMasterFrame().setY(textChangeY[4]);
                mainActivity.multiScreenConstructor.tnt_minuteBack.setY(textChangeY[4]);
                mainActivity.multiScreenConstructor.subView_tnt_minuteBack.getMasterFrame().setY(textChangeY[4]);
                mainActivity.multiScreenConstructor.tnt_amPmBack.setY(textChangeY[4]);
                mainActivity.multiScreenConstructor.subView_tnt_amPmBack.getMasterFrame().setY(textChangeY[4]);
                hoursSpinner.setY(textChangeY[4]);
                minuteSpinner.setY(textChangeY[4]);
                amPmSpinner.setY(textChangeY[4]);
                setYonTimeSpinners(textChangeY[4]);
                mainActivity.multiScreenConstructor.tnt_leftTimeView.setVisibility(View.VISIBLE);
                mainActivity.multiScreenConstructor.tnt_timeText.setVisibility(View.VISIBLE);
                mainActivity.multiScreenConstructor.tnt_setButtonTV.setText("Change");
            }else {
                mainActivity.multiScreenConstructor.tnt_textTV.setY(textSetY[0]);
                mainActivity.multiScreenConstructor.subView_tnt_textTV.getMasterFrame().setY(textSetY[0]);

                mainActivity.multiScreenConstructor.tnt_dateTV.setY(textSetY[1]);
                mainActivity.multiScreenConstructor.subView_tnt_dateTV.getMasterFrame().setY(textSetY[1]);

                mainActivity.multiScreenConstructor.tnt_dateBack.setY(textSetY[2]);
                mainActivity.multiScreenConstructor.subView_tnt_dateBack.getMasterFrame().setY(textSetY[2]);
                dateSpinner.setY(textSetY[2]);
                dateSpinnerTV.setY(textSetY[2]);

                mainActivity.multiScreenConstructor.tnt_timeTV.setY(textSetY[3]);
                mainActivity.multiScreenConstructor.subView_tnt_timeTV.getMasterFrame().setY(textSetY[3]);

                mainActivity.multiScreenConstructor.tnt_hoursBack.setY(textSetY[4]);
                mainActivity.multiScreenConstructor.subView_tnt_hoursBack.getMasterFrame().setY(textSetY[4]);
                mainActivity.multiScreenConstructor.tnt_minuteBack.setY(textSetY[4]);
                mainActivity.multiScreenConstructor.subView_tnt_minuteBack.getMasterFrame().setY(textSetY[4]);
                mainActivity.multiScreenConstructor.tnt_amPmBack.setY(textSetY[4]);
                mainActivity.multiScreenConstructor.subView_tnt_amPmBack.getMasterFrame().setY(textSetY[4]);
                hoursSpinner.setY(textSetY[4]);
                minuteSpinner.setY(textSetY[4]);
                amPmSpinner.setY(textSetY[4]);
                setYonTimeSpinners(textSetY[4]);
                mainActivity.multiScreenConstructor.tnt_leftTimeView.setVisibility(View.INVISIBLE);
                mainActivity.multiScreenConstructor.tnt_timeText.setVisibility(View.INVISIBLE);
                mainActivity.multiScreenConstructor.tnt_setButtonTV.setText("Set");
            }
        }
        // Cleared here, which also ends the true value setClick set before globalClick calls this
        // method.
        onSetClick = false;
    }

    /**
     * The audio and speech callbacks are empty, so nothing here reacts to audio events even though
     * onInOut registers this screen as the listener.
     */
    @Override
    public void speech(boolean speechOn) {

    }

    @Override
    public void onSpeechDetectorResult(String result) {

    }

    @Override
    public void onSpeechComplete() {

    }

    @Override
    public void onSpeechNoStarted() {

    }

    @Override
    public void assetsPlayStarted() {

    }

    @Override
    public void assetsPlayComplete() {

    }

    @Override
    public void decodingResult(String result) {

    }

    @Override
    public void playComplete() {

    }

    /**
     * One offered date, with the month zero-based as Calendar stores it. checkWithCalendar
     * compares only day, month and year, so any time on that date matches.
     */
    private class dayOrg{
        public int day;
        public int month;
        public int year;
        public dayOrg(int d, int m, int y){
            day = d;
            month = m;
            year = y;
        }
        public boolean checkWithCalendar(Calendar c){
            return day == c.get(Calendar.DATE) && month == c.get(Calendar.MONTH) && year == c.get(Calendar.YEAR);
        }
    }

    /**
     * On the in-animation, this wires the set and back buttons and the audio listener to this
     * screen and sets onScreen, which enables spinner logging; the out-animation changes nothing.
     */
    @Override
    public void onInOut(boolean inAnimation) {
        if(inAnimation){
            mainActivity.multiScreenConstructor.tnt_setButton.setOnClickListener(this);
            mainActivity.multiScreenConstructor.backButton.setOnClickListener(this);
            mainActivity.audioController.setAudioListener(this);
            onScreen = true;
        }
    }

    /**
     * Logs the spinner that changed, with the Change or Select event variant and the text it
     * shows. This happens only while the screen is previewed, has finished coming in and is not
     * rewriting spinners itself.
     */
    @Override
    public void onSpinnerSelected(CustomSpinner spinner, int position) {
        if(curScreen.isOnPreview() && onScreen && !onSetClick) {
            if (spinner.equals(dateSpinner)) {
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_SET_NEXT_TREATMENT, changePosition ? EventTemplate.TREATMENT1_SET_NEXT_TREATMENT_ChangeDate :EventTemplate.TREATMENT1_SET_NEXT_TREATMENT_SelectDate,dateSpinnerTV.getText().toString()));
            } else if (spinner.equals(hoursSpinner)) {
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_SET_NEXT_TREATMENT, changePosition ? EventTemplate.TREATMENT1_SET_NEXT_TREATMENT_ChangeHR :EventTemplate.TREATMENT1_SET_NEXT_TREATMENT_SelectHR,hoursSpinner.getDisplayTV().getText().toString()));
            } else if (spinner.equals(minuteSpinner)) {
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_SET_NEXT_TREATMENT, changePosition ? EventTemplate.TREATMENT1_SET_NEXT_TREATMENT_ChangeMN :EventTemplate.TREATMENT1_SET_NEXT_TREATMENT_SelectMN,minuteSpinner.getDisplayTV().getText().toString()));
            } else if (spinner.equals(amPmSpinner)) {
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.TREATMENT1_SET_NEXT_TREATMENT, changePosition ? EventTemplate.TREATMENT1_SET_NEXT_TREATMENT_ChangePM :EventTemplate.TREATMENT1_SET_NEXT_TREATMENT_SelectPM,amPmSpinner.getDisplayTV().getText().toString()));
            }
        }
    }
}
