/*
 * Runs a form screen that collects a full name, a birth month, day and year, a gender, a marital
 * status and a yes/no children answer, with spoken prompts and optional voice answers for each
 * field. The field detectPosition is the current step (0–9); playVoiceByDetectPosition recomputes
 * it with realPosition from what is still unfilled, highlights or opens the matching control and
 * plays a prompt. When a prompt finishes, assetsPlayComplete opens the keyboard or starts voice
 * detection with that step's word list, and detected() writes the recognised answer into the
 * control. Taps, spinner picks and voice answers all log an event and then call
 * playVoiceByDetectPosition to move on. Continue runs checkValidation, which marks every missing
 * field in red before moving to the next screen.
 */
package com.gartaren.x_your_ex.screens;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.record.AudioListener;
import com.gartaren.x_your_ex.soap.EventTemplate;
import com.gartaren.x_your_ex.soap.TMEvent;
import com.gartaren.x_your_ex.statics.Colors;
import com.gartaren.x_your_ex.statics.Strings;
import com.gartaren.x_your_ex.views.CustomSpinner;
import com.gartaren.x_your_ex.views.CustomSpinnerListener;
import com.gartaren.x_your_ex.views.EditTextBackEvent;
import com.gartaren.x_your_ex.views.EditTextImeBackListener;
import com.gartaren.x_your_ex.views.RoundCornerAnimateView;

import java.util.Calendar;

import main.java.com.gartaren.MasterFrame;
import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.SubView;
import main.java.com.gartaren.multi_screen.BaseScreen;
import main.java.com.gartaren.views.tm.TMBorderView;

public class PersonalInformationScreen extends GlobalScreen implements AudioListener, EditTextImeBackListener, CustomSpinnerListener {
    /**
     * Step index of the guided flow: 0 and 1 are the name prompts, 2–4 month/day/year, 5 gender, 6
     * status, 7 children, 8 continue, and 9 once continue was chosen by voice; preview() resets it
     * to 0.
     */
    private int detectPosition = 0;
    private EditTextBackEvent nameET;
    private TMBorderView nameRedBorder, birthdayBorder, checker1RedBorder, checker2RedBorder;
    private TextView birthdayMonth, birthdayYear, birthdayDay, statusTV;
    private CustomSpinner birthdayMonthSpinner, birthdayDaySpinner, birthdayYearSpinner, statusSpinner;
    /**
     * Voice words for the gender step; detected() maps index 0 to the female choice and every
     * other index to the male choice.
     */
    private static final String[] genderDetect = new String[]{"female", "male", "may", "eight"};
    private RoundCornerAnimateView[] animatingViews;
    /**
     * genderChecked and childrenChecked are what checkValidation and realPosition read;
     * haveChildren records the children answer but is not reset by preview().
     */
    private boolean genderChecked = false, childrenChecked = false, haveChildren = false;
    private RoundCornerAnimateView genderChildrenAnimating, genderChildrenAnimating2, genderFemaleAnimating, genderMaleAnimating;


    /**
     * Builds the shared spinner listener used for all four spinners by setSpinnersListener; unlike
     * onSpinnerSelected below, it logs only the status choice among the spinners.
     */
    public PersonalInformationScreen(MainActivity mainActivity, BaseScreen curScreen) {
        super(mainActivity, curScreen);
        this.spinnersListener = new CustomSpinnerListener() {
            @Override
            public void onSpinnerSelected(CustomSpinner sp, int selectedPosition) {
                hideAnimatingViews();
                // The birthday border is cleared only once all three birthday spinners hold a real
                // choice, because birthdayValidation treats item 0 as no choice.
                if (sp.equals(birthdayDaySpinner)
                        || sp.equals(birthdayMonthSpinner)
                        || sp.equals(birthdayYearSpinner)) {
                    if (birthdayValidation())
                        birthdayBorder.setVisibility(View.INVISIBLE);
                }
                if (sp.equals(statusSpinner))
                    mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_StatusSelected, statusTV.getText().toString()));
                // Moving on to the next unfilled step also stops any prompt or detection still
                // running.
                playVoiceByDetectPosition();
            }
        };
    }


    @Override
    public void preview() {
        // The header text size is computed as if three lines must fit into the header frame's
        // height; the checkbox labels use that size divided by 1.5.
        int lineCount = 3;
        float defaultTextSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount(
                mainActivity.multiScreenConstructor.subView_pis_headerTV.getMasterFrame().getHeight(),
                lineCount);
        // The horizontal animation direction depends on whether the next screen is still showing,
        // i.e. whether the user is coming back from it.
        if (mainActivity.multiScreenConstructor.LetsComitScreen.isOnPreview())
            curScreen.previewScreenWithHorizontalAnimation(false);
        else
            curScreen.previewScreenWithHorizontalAnimation(true);
        mainActivity.setHeader(R.string.header_personal_info);
        mainActivity.audioController.setAudioListener(this);
        mainActivity.buttonToFront();
        mainActivity.multiScreenConstructor.pis_headerTV.setTextSize(defaultTextSize);
        mainActivity.multiScreenConstructor.pis_textChecker1.setTextSize(defaultTextSize / (float) 1.5);
        mainActivity.multiScreenConstructor.pis_textChecker2.setTextSize(defaultTextSize / (float) 1.5);


        // DropDown
        float dropDownTextSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount(
                mainActivity.multiScreenConstructor.subView_pis_birthDateBack.getMasterFrame().getHeight(),
                2);

        // The spinners are created in preBuild, so the null checks only matter if preview() runs
        // before preBuild; configure() is called on every preview, which reloads the item lists.
        if (birthdayMonthSpinner != null) {
            birthdayMonthSpinner.setTextSize(dropDownTextSize);
            birthdayMonthSpinner.configure(R.array.months, Colors.textColorLight, Gravity.CENTER);
        }
        if (birthdayDaySpinner != null) {
            birthdayDaySpinner.setTextSize(dropDownTextSize);
            birthdayDaySpinner.configure(R.array.days, Colors.textColorLight, Gravity.CENTER);
        }
        if (birthdayYearSpinner != null) {
            birthdayYearSpinner.setTextSize(dropDownTextSize);
            // The year list is trimmed by minusYearsArray, so it shifts with the current calendar
            // year.
            birthdayYearSpinner.configure(minusYearsArray(), Colors.textColorLight, Gravity.CENTER);
        }
        if (statusSpinner != null) {
            statusSpinner.setTextSize(dropDownTextSize);
            statusSpinner.configure(R.array.marital_statuses, Colors.textColorLight, Gravity.CENTER);
        }

        // Resets the flow so realPosition starts from the name prompt; the field values themselves
        // are left as they are.
        detectPosition = 0;
        genderChecked = false;
        childrenChecked = false;
        nameRedBorder.setVisibility(View.INVISIBLE);
        birthdayBorder.setVisibility(View.INVISIBLE);
        checker1RedBorder.setVisibility(View.INVISIBLE);
        checker2RedBorder.setVisibility(View.INVISIBLE);
        // Brings the gender images and checkboxes in front of the highlight frames built in
        // preBuild, which are larger and overlap them.
        toFront(mainActivity.multiScreenConstructor.pis_maleView);
        toFront(mainActivity.multiScreenConstructor.pis_femaleView);
        toFront(mainActivity.multiScreenConstructor.pis_checkBox);
        toFront(mainActivity.multiScreenConstructor.pis_checkBox2);

        hideAnimatingViews();

        mainActivity.multiScreenConstructor.pis_checkBox.setBackgroundResource(R.mipmap.checkbox_off);
        mainActivity.multiScreenConstructor.pis_checkBox2.setBackgroundResource(R.mipmap.checkbox_off);
        mainActivity.visibleContinueButton(true);
        mainActivity.sharedController.saveIntValue("the_master_first_screen", 1);
        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_Enter, ""));
    }
    /**
     * Returns the years resource with item 0 kept and the first removeYearsCount real years
     * dropped, where removeYearsCount is lastYear minus (current year minus 18). Example: with a
     * 10-entry resource and a removeYearsCount of 3, the result has 7 entries: years[0] followed
     * by years[4] to years[9]. When the count is zero or negative the resource array is returned
     * unchanged.
     */
    private String[] minusYearsArray(){
        String[] years = mainActivity.getResources().getStringArray(R.array.years);
        int cur = ((Calendar.getInstance().get(Calendar.YEAR))-18);
        Log.i("years","cur="+cur);
        int removeYearsCount = lastYear - cur;
        Log.i("years","removeYearsCount="+removeYearsCount);
        if(removeYearsCount > 0){
            String[] _arr= new String[years.length - removeYearsCount];
            for(int i = 0;i<_arr.length;i++){
                // Item 0 is kept at the front because every spinner check treats position 0 as no
                // choice; the following items are read after skipping removeYearsCount entries.
                if(i == 0)
                    _arr[i] = years[i];
                else
                    _arr[i] = years[i + removeYearsCount];
            }
            return  _arr;
        }else
            return years;
    }

    /**
     * Toggling voice control replays the current step's prompt, because playVoiceByDetectPosition
     * picks a different prompt asset and detection depends on voiceControl().
     */
    @Override
    public void voiceDetectCheckerPressed(boolean isChecked) {
        super.voiceDetectCheckerPressed(isChecked);
        playVoiceByDetectPosition();
    }

    /**
     * After the timer pause, any highlight frame is hidden and the current step's prompt is played
     * again from the recomputed position.
     */
    @Override
    public void resumeAfterTimer() {
        super.resumeAfterTimer();
        hideAnimatingViews();
        playVoiceByDetectPosition();
    }

    /**
     * Plays the opening prompt only when the flow is at step 0, so entering the screen again
     * mid-flow does not restart the sequence.
     */
    private void startVoiceProvider() {
        if (detectPosition == 0)
            mainActivity.audioController.playFromAssets("voices/PI1");
    }

    /**
     * Called when the name is submitted from the keyboard; it stops any prompt and detection
     * first. A name of at least two characters, the same limit checkValidation uses, clears the
     * red border, is logged and advances the flow; a shorter or null name plays a separate prompt
     * instead.
     */
    private void nameTyped(String name) {
        stopDetecting();
        mainActivity.audioController.stopPlaying();
        if (name != null && name.length() > 1)
            nameRedBorder.setVisibility(View.INVISIBLE);
        if (name != null && name.length() > 1) {
            playVoiceByDetectPosition();
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_NameEntered, name));
        } else
            mainActivity.audioController.playFromAssets("voices/PIN9");
    }

    /**
     * Voice words for the status step; detected() turns the matched index into a status spinner
     * position.
     */
    private static final String[] statusDetect = new String[]{"single", "married", "divorced", "widow", "widower", "other"};

    /**
     * A birthday counts as set only when none of the three spinners is at position 0, the leading
     * entry of each list.
     */
    private boolean birthdayValidation() {
        if (birthdayMonthSpinner.getSelectedItemPosition() == 0 || birthdayDaySpinner.getSelectedItemPosition() == 0 || birthdayYearSpinner.getSelectedItemPosition() == 0)
            return false;
        else return true;
    }

    /**
     * Every check runs without stopping early, so all missing fields are marked red at the same
     * time: a name under two characters, an incomplete birthday, no gender and no children answer.
     */
    private boolean checkValidation() {
        boolean result = true;
        if (nameET.getText().toString().length() < 2) {
            result = false;
            nameRedBorder.setVisibility(View.VISIBLE);
        }
        if (!birthdayValidation()) {
            result = false;
            birthdayBorder.setVisibility(View.VISIBLE);
        }
        if (!genderChecked) {
            result = false;
            // Gender has no border view; the missing choice is shown by switching both gender
            // images to their red versions until one is chosen.
            mainActivity.multiScreenConstructor.pis_maleView.setBackgroundResource(R.mipmap.male_red);
            mainActivity.multiScreenConstructor.pis_femaleView.setBackgroundResource(R.mipmap.female_red);
        }
        if (!childrenChecked) {
            result = false;
            checker1RedBorder.setVisibility(View.VISIBLE);
            checker2RedBorder.setVisibility(View.VISIBLE);
        }
        return result;
    }

    @Override
    protected void preBuild() {
        // The name field capitalises words, has no suggestions and is limited to 36 characters by
        // the filter set further down.
        nameET = new EditTextBackEvent(mainActivity);
        nameET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        nameET.setHint(R.string.full_name_hint);
        nameET.setBackgroundColor(Color.WHITE);
        nameET.setTextColor(Colors.textColorLight);
        mainActivity.multiScreenConstructor.PersonalInformationScreen.insertEditTextSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int screenWidth, int screenHeight) {
                return mainActivity.multiScreenConstructor.subView_pis_nameBack.getMasterFrame();
            }
        }, nameET, 1);
        mainActivity.setTypeface(nameET, true);
        nameET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(36)});

        birthdayMonth = new TextView(mainActivity);
        birthdayMonth.setGravity(Gravity.CENTER);
        birthdayMonth.setTextColor(Colors.textColorLight);
        birthdayMonthSpinner = new CustomSpinner(mainActivity);
        birthdayMonthSpinner.setDisplayTV(birthdayMonth);
        final SubView birthdayMonthSpinnerSUB = mainActivity.multiScreenConstructor.PersonalInformationScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int screenWidth, int screenHeight) {
                // The birth-date area is split into three equal columns for month, day and year;
                // with an area 300 wide at x, the columns start at x, x + 100 and x + 200, each
                // 100 wide, and integer division drops any remainder.
                int columnWidth = mainActivity.multiScreenConstructor.subView_pis_birthDateBack.getMasterFrame().getWidth() / 3;
                return new MasterFrame(mainActivity.multiScreenConstructor.subView_pis_birthDateBack.getMasterFrame().getX(), mainActivity.multiScreenConstructor.subView_pis_birthDateBack.getMasterFrame().getY(), columnWidth, mainActivity.multiScreenConstructor.subView_pis_birthDateBack.getMasterFrame().getHeight());
            }
        }, birthdayMonthSpinner);

        birthdayDay = new TextView(mainActivity);
        birthdayDay.setGravity(Gravity.CENTER);
        birthdayDay.setTextColor(Colors.textColorLight);
        birthdayDaySpinner = new CustomSpinner(mainActivity);
        birthdayDaySpinner.setDisplayTV(birthdayDay);
        // Each spinner gets a TextView label stacked on the spinner's own frame; the spinner
        // writes its current item into that label through setDisplayTV.
        mainActivity.multiScreenConstructor.PersonalInformationScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int screenWidth, int screenHeight) {
                return birthdayMonthSpinnerSUB.getMasterFrame();
            }
        }, birthdayMonth, 2);
        final SubView birthdayDaySpinnerSUB = mainActivity.multiScreenConstructor.PersonalInformationScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int screenWidth, int screenHeight) {
                int columnWidth = mainActivity.multiScreenConstructor.subView_pis_birthDateBack.getMasterFrame().getWidth() / 3;
                return new MasterFrame(mainActivity.multiScreenConstructor.subView_pis_birthDateBack.getMasterFrame().getX() + columnWidth, mainActivity.multiScreenConstructor.subView_pis_birthDateBack.getMasterFrame().getY(), columnWidth, mainActivity.multiScreenConstructor.subView_pis_birthDateBack.getMasterFrame().getHeight());
            }
        }, birthdayDaySpinner);
        mainActivity.multiScreenConstructor.PersonalInformationScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int screenWidth, int screenHeight) {
                return birthdayDaySpinnerSUB.getMasterFrame();
            }
        }, birthdayDay, 2);

        birthdayYear = new TextView(mainActivity);
        birthdayYear.setGravity(Gravity.CENTER);
        birthdayYear.setTextColor(Colors.textColorLight);
        birthdayYearSpinner = new CustomSpinner(mainActivity);
        birthdayYearSpinner.setDisplayTV(birthdayYear);
        mainActivity.multiScreenConstructor.PersonalInformationScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int screenWidth, int screenHeight) {
                return birthdayMonthSpinnerSUB.getMasterFrame();
            }
        }, birthdayMonth, 2);
        final SubView birthdayYearSpinnerSUB = mainActivity.multiScreenConstructor.PersonalInformationScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int screenWidth, int screenHeight) {
                int columnWidth = mainActivity.multiScreenConstructor.subView_pis_birthDateBack.getMasterFrame().getWidth() / 3;
                return new MasterFrame(mainActivity.multiScreenConstructor.subView_pis_birthDateBack.getMasterFrame().getX() + columnWidth * 2, mainActivity.multiScreenConstructor.subView_pis_birthDateBack.getMasterFrame().getY(), columnWidth, mainActivity.multiScreenConstructor.subView_pis_birthDateBack.getMasterFrame().getHeight());
            }
        }, birthdayYearSpinner);
        mainActivity.multiScreenConstructor.PersonalInformationScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int screenWidth, int screenHeight) {
                return birthdayYearSpinnerSUB.getMasterFrame();
            }
        }, birthdayYear, 2);

        statusTV = new TextView(mainActivity);
        statusTV.setGravity(Gravity.CENTER);
        statusTV.setTextColor(Colors.textColorLight);
        statusSpinner = new CustomSpinner(mainActivity);
        statusSpinner.setDisplayTV(statusTV);
        mainActivity.multiScreenConstructor.PersonalInformationScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int screenWidth, int screenHeight) {
                return birthdayMonthSpinnerSUB.getMasterFrame();
            }
        }, birthdayMonth, 2);
        final SubView statusSpinnerSUB = mainActivity.multiScreenConstructor.PersonalInformationScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int screenWidth, int screenHeight) {
                // The status spinner takes the full frame of the status background area.
                return new MasterFrame(mainActivity.multiScreenConstructor.subView_pis_statusBack.getMasterFrame().getX(), mainActivity.multiScreenConstructor.subView_pis_statusBack.getMasterFrame().getY(), mainActivity.multiScreenConstructor.subView_pis_statusBack.getMasterFrame().getWidth(), mainActivity.multiScreenConstructor.subView_pis_statusBack.getMasterFrame().getHeight());
            }
        }, statusSpinner);
        mainActivity.multiScreenConstructor.PersonalInformationScreen.insertLabelSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int screenWidth, int screenHeight) {
                return statusSpinnerSUB.getMasterFrame();
            }
        }, statusTV, 2);

        // RedBorders
        nameRedBorder = mainActivity.borderOnSubViewAndScreen(mainActivity.multiScreenConstructor.subView_pis_nameBack, mainActivity.multiScreenConstructor.PersonalInformationScreen, Color.RED);
        birthdayBorder = mainActivity.borderOnSubViewAndScreen(mainActivity.multiScreenConstructor.subView_pis_birthDateBack, mainActivity.multiScreenConstructor.PersonalInformationScreen, Color.RED);
        // The checkbox borders pass an extra size factor of 0.09 that the name and birthday
        // borders do not.
        checker1RedBorder = mainActivity.borderOnSubViewAndScreen(mainActivity.multiScreenConstructor.subView_pis_checkBox, mainActivity.multiScreenConstructor.PersonalInformationScreen, Color.RED, (float) 0.09);
        checker2RedBorder = mainActivity.borderOnSubViewAndScreen(mainActivity.multiScreenConstructor.subView_pis_checkBox2, mainActivity.multiScreenConstructor.PersonalInformationScreen, Color.RED, (float) 0.09);

        //Views
        mainActivity.multiScreenConstructor.pis_headerTV.setTextColor(Colors.textColor);
        mainActivity.multiScreenConstructor.pis_headerTV.setText(R.string.body_personalInformation);
        mainActivity.multiScreenConstructor.pis_headerTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mainActivity.multiScreenConstructor.pis_birthdateTV.setGravity(Gravity.LEFT | Gravity.TOP);
        mainActivity.multiScreenConstructor.pis_headerTV.setTextColor(Colors.textColor);
        mainActivity.multiScreenConstructor.pis_birthdateTV.setTextColor(Colors.textColor);
        mainActivity.multiScreenConstructor.pis_genderTV.setGravity(Gravity.LEFT | Gravity.TOP);
        mainActivity.multiScreenConstructor.pis_genderTV.setTextColor(Colors.textColor);
        mainActivity.multiScreenConstructor.pis_childrenTV.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        mainActivity.multiScreenConstructor.pis_childrenTV.setTextColor(Colors.textColor);
        mainActivity.multiScreenConstructor.pis_childrenTV.setText(R.string.children);
        mainActivity.multiScreenConstructor.pis_textChecker1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mainActivity.multiScreenConstructor.pis_textChecker2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mainActivity.multiScreenConstructor.pis_textChecker1.setTextColor(Colors.textColor);
        mainActivity.multiScreenConstructor.pis_textChecker2.setTextColor(Colors.textColor);

        mainActivity.setTypeface(nameET, true);
        mainActivity.setTypeface(birthdayDay, true);
        mainActivity.setTypeface(birthdayMonth, true);
        mainActivity.setTypeface(birthdayYear, true);
        mainActivity.setTypeface(statusTV, true);
        // animating
        genderMaleAnimating = new RoundCornerAnimateView(mainActivity);
        genderFemaleAnimating = new RoundCornerAnimateView(mainActivity);
        genderChildrenAnimating = new RoundCornerAnimateView(mainActivity);
        genderChildrenAnimating2 = new RoundCornerAnimateView(mainActivity);
        mainActivity.multiScreenConstructor.PersonalInformationScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int screenWidth, int screenHeight) {
                // The gender frames are widened by two stroke widths on each side; with a stroke
                // of 3 and a male image 100 by 100 at (50, 50), the frame is 112 by 112 at (44,
                // 44).
                return new MasterFrame(mainActivity.multiScreenConstructor.subView_pis_maleView.getMasterFrame().getX() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2, mainActivity.multiScreenConstructor.subView_pis_maleView.getMasterFrame().getY() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2, mainActivity.multiScreenConstructor.subView_pis_maleView.getMasterFrame().getWidth() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 4, mainActivity.multiScreenConstructor.subView_pis_maleView.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 4);
            }
        }, genderMaleAnimating);
        mainActivity.multiScreenConstructor.PersonalInformationScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int screenWidth, int screenHeight) {
                return new MasterFrame(mainActivity.multiScreenConstructor.subView_pis_femaleView.getMasterFrame().getX() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2, mainActivity.multiScreenConstructor.subView_pis_femaleView.getMasterFrame().getY() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2, mainActivity.multiScreenConstructor.subView_pis_femaleView.getMasterFrame().getWidth() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 4, mainActivity.multiScreenConstructor.subView_pis_femaleView.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 4);
            }
        }, genderFemaleAnimating);
        mainActivity.multiScreenConstructor.PersonalInformationScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int screenWidth, int screenHeight) {
                // The checkbox frames are widened by only one stroke width on each side, half the
                // margin of the gender frames.
                return new MasterFrame(mainActivity.multiScreenConstructor.subView_pis_checkBox.getMasterFrame().getX() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(), mainActivity.multiScreenConstructor.subView_pis_checkBox.getMasterFrame().getY() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(), mainActivity.multiScreenConstructor.subView_pis_checkBox.getMasterFrame().getWidth() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2, mainActivity.multiScreenConstructor.subView_pis_checkBox.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2);
            }
        }, genderChildrenAnimating);
        mainActivity.multiScreenConstructor.PersonalInformationScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int screenWidth, int screenHeight) {
                return new MasterFrame(mainActivity.multiScreenConstructor.subView_pis_checkBox2.getMasterFrame().getX() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(), mainActivity.multiScreenConstructor.subView_pis_checkBox2.getMasterFrame().getY() - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(), mainActivity.multiScreenConstructor.subView_pis_checkBox2.getMasterFrame().getWidth() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2, mainActivity.multiScreenConstructor.subView_pis_checkBox2.getMasterFrame().getHeight() + mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2);
            }
        }, genderChildrenAnimating2);
        // Array order does not matter; it only lets hideAnimatingViews hide all four at once, and
        // it must be filled here before hideAnimatingViews is first called.
        animatingViews = new RoundCornerAnimateView[4];
        animatingViews[0] = genderMaleAnimating;
        animatingViews[1] = genderFemaleAnimating;
        animatingViews[2] = genderChildrenAnimating;
        animatingViews[3] = genderChildrenAnimating2;
    }


    /**
     * Depends on animatingViews from preBuild; called before any step change so that at most the
     * current step's highlight is visible.
     */
    private void hideAnimatingViews() {
        for (int c = 0; c < animatingViews.length; c++)
            animatingViews[c].setVisibility(View.INVISIBLE);
    }

    /**
     * checkValidation runs even when noValidations is set, so missing fields are still marked red
     * while the screen moves on anyway.
     */
    private void continueMethod() {
        if (checkValidation() || mainActivity.noValidations) {
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_ContinueClick, ""));
            mainActivity.letsCommitScreen.preview();
            mainActivity.eventInstructor.sendEvent("Personal info filled");
        }
    }

    @Override
    protected void globalClick(View view) {
        hideAnimatingViews();
        // The two children checkboxes act as a pair: each tap turns one image on and the other
        // off, clears both red borders and logs Y or N.
        if (view.equals(mainActivity.multiScreenConstructor.continueButton))
            continueMethod();
        else if (view.equals(mainActivity.multiScreenConstructor.pis_checkBox2)) {
            childrenChecked = true;
            checker1RedBorder.setVisibility(View.INVISIBLE);
            checker2RedBorder.setVisibility(View.INVISIBLE);
            haveChildren = false;
            mainActivity.multiScreenConstructor.pis_checkBox.setBackgroundResource(R.mipmap.checkbox_off);
            mainActivity.multiScreenConstructor.pis_checkBox2.setBackgroundResource(R.mipmap.checkbox_on);
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_ChildrenSelected, "N"));
            playVoiceByDetectPosition();
        } else if (view.equals(mainActivity.multiScreenConstructor.pis_checkBox)) {
            childrenChecked = true;
            checker1RedBorder.setVisibility(View.INVISIBLE);
            checker2RedBorder.setVisibility(View.INVISIBLE);
            haveChildren = true;
            mainActivity.multiScreenConstructor.pis_checkBox.setBackgroundResource(R.mipmap.checkbox_on);
            mainActivity.multiScreenConstructor.pis_checkBox2.setBackgroundResource(R.mipmap.checkbox_off);
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_ChildrenSelected, "Y"));
            playVoiceByDetectPosition();
        } else if (view.equals(mainActivity.multiScreenConstructor.pis_maleView)) {
            genderChecked = true;
            mainActivity.multiScreenConstructor.pis_maleView.setBackgroundResource(R.mipmap.male_on);
            mainActivity.multiScreenConstructor.pis_femaleView.setBackgroundResource(R.mipmap.female_off);
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_GenderSelected, "M"));
            playVoiceByDetectPosition();
        } else if (view.equals(mainActivity.multiScreenConstructor.pis_femaleView)) {
            genderChecked = true;
            mainActivity.multiScreenConstructor.pis_maleView.setBackgroundResource(R.mipmap.male_off);
            mainActivity.multiScreenConstructor.pis_femaleView.setBackgroundResource(R.mipmap.female_on);
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_GenderSelected, "F"));
            playVoiceByDetectPosition();
        }
    }

    @Override
    public void onInOut(boolean isIn) {
        // fullResult is cleared on entry and exit so a day or year step left unfinished does not
        // carry that decoder setting into other detection.
        mainActivity.voiceDetectController.getOnlineVoiceDecoder().fullResult = false;
        if (isIn) {
            // The status spinner keeps spinnersListener, while the three birthday spinners are
            // given this screen as their listener further down, after it.
            setSpinnersListener();
            mainActivity.multiScreenConstructor.continueButton.setOnClickListener(this);
            nameET.setOnEditTextImeBackListener(this);
            // Either the Enter key's press (not its release) or the Done action submits the name.
            // Returning false leaves the IME's own handling in place.
            nameET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE)
                        nameTyped(nameET.getText().toString());
                    return false;
                }
            });
            // Touching the name field silences the prompt and stops detection; returning false
            // lets the field still take focus and move the cursor.
            nameET.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mainActivity.audioController.stopPlaying();
                    stopDetecting();
                    return false;
                }
            });
            // Starts the flow only at step 0; otherwise it waits for the next user action to
            // trigger playVoiceByDetectPosition.
            startVoiceProvider();
            birthdayMonthSpinner.setCustomSpinnerListener(this);
            birthdayDaySpinner.setCustomSpinnerListener(this);
            birthdayYearSpinner.setCustomSpinnerListener(this);
            mainActivity.multiScreenConstructor.pis_checkBox.setOnClickListener(this);
            mainActivity.multiScreenConstructor.pis_checkBox2.setOnClickListener(this);
            mainActivity.multiScreenConstructor.pis_maleView.setOnClickListener(this);
            mainActivity.multiScreenConstructor.pis_femaleView.setOnClickListener(this);
        }
    }

    private CustomSpinnerListener spinnersListener;

    private void setSpinnersListener() {
        birthdayMonthSpinner.setCustomSpinnerListener(spinnersListener);
        birthdayDaySpinner.setCustomSpinnerListener(spinnersListener);
        birthdayYearSpinner.setCustomSpinnerListener(spinnersListener);
        statusSpinner.setCustomSpinnerListener(spinnersListener);
    }

    /**
     * Index 0, yes, selects the first children checkbox in detected(); any other index selects the
     * second.
     */
    private static final String[] yesNoDetect = new String[]{"yes", "no"};
    /**
     * At step 8 any matched word continues, since detected() ignores the index there.
     */
    private static final String[] continueDetect = new String[]{"continue", "next screen"};

    /**
     * Nothing happens here; the flow advances only when a prompt finishes.
     */
    @Override
    public void assetsPlayStarted() {
    }

    @Override
    public void assetsPlayComplete() {
        // Step 0 has no answer of its own, so its end moves straight to step 1 and plays the name
        // prompt; step 1's end opens the keyboard instead of listening.
        if (detectPosition == 0) {
            detectPosition = 1;
            playVoiceByDetectPosition();
        } else if (detectPosition == 1)
            openKeyboard();
        else if (detectPosition == 2) {
            // Steps 2 to 8 listen for their word list only when voice control is on; otherwise the
            // prompt ends and the user answers by touch.
            if (voiceControl()) {
                setVoiceDetection(Strings.monthDetects);
                startDetecting();
            }
        } else if (detectPosition == 3) {
            if (voiceControl()) {
                // Only the day and year steps set fullResult; detected() and onInOut clear it
                // again.
                mainActivity.voiceDetectController.getOnlineVoiceDecoder().fullResult = true;
                setVoiceDetection(Strings.dayDetect);
                startDetecting();
            }
        } else if (detectPosition == 4) {
            if (voiceControl()) {
                mainActivity.voiceDetectController.getOnlineVoiceDecoder().fullResult = true;
                // The year word list is trimmed to match the trimmed year spinner, so a detected
                // index plus one still points at the same year.
                setVoiceDetection(nYearsDetect());
                startDetecting();
            }
        } else if (detectPosition == 5) {
            if (voiceControl()) {
                setVoiceDetection(genderDetect);
                startDetecting();
            }
        } else if (detectPosition == 6) {
            if (voiceControl()) {
                setVoiceDetection(statusDetect);
                startDetecting();
            }
        } else if (detectPosition == 7) {
            if (voiceControl()) {
                setVoiceDetection(yesNoDetect);
                startDetecting();
            }
        } else if (detectPosition == 8) {
            if (voiceControl()) {
                setVoiceDetection(continueDetect);
                startDetecting();
            }
        }
    }

    /**
     * Drops leading entries from the year word list so its length equals the real year count in
     * minusYearsArray, i.e. its length minus the leading entry. Example: 10 words and a trimmed
     * array of 8 entries give 7 years, so minusCount is 3 and words 3 to 9 are kept. A list that
     * is already short enough is returned unchanged.
     */
    private String[] nYearsDetect() {
        String[] newArray;
        String[] orgArray = Strings.yearDetect;
        String[] minusArray = minusYearsArray();
        if ((minusArray.length - 1) < orgArray.length) {
            int minusCount = (orgArray.length - (minusArray.length - 1));
            newArray = new String[orgArray.length - minusCount];
            for (int i = 0; i < newArray.length; i++)
                newArray[i] = orgArray[i + minusCount];
            return newArray;
        } else
            return orgArray;
    }

    /**
     * Used only by minusYearsArray as the year that the current year minus 18 is compared with.
     */
    private static final int lastYear = 2015;

    /**
     * These decoder callbacks take no action on this screen; recognised answers arrive through
     * detected().
     */
    @Override
    public void playComplete() {
    }

    @Override
    public void decodingResult(String s) {
    }

    @Override
    public void onSpeechComplete() {
    }

    @Override
    public void onSpeechDetectorResult(String s) {
    }

    @Override
    public void onSpeechNoStarted() {
    }

    @Override
    public void speech(boolean isSpeech) {
    }

    /**
     * Returns the first step whose field is still empty, in the fixed order name, month, day,
     * year, gender, status, children, then 8 for continue. A name under two characters gives 0
     * only while the flow is still at 0, otherwise 1, so the opening prompt is not repeated. Step
     * 9 is kept as is so the flow stays finished after continue was chosen by voice.
     */
    private int realPosition() {
        if (detectPosition == 9)
            return 9;
        if (nameET.getText().toString().length() < 2) {
            if (detectPosition == 0)
                return 0;
            else
                return 1;
        } else if (birthdayMonthSpinner.getSelectedItemPosition() == 0)
            return 2;
        else if (birthdayDaySpinner.getSelectedItemPosition() == 0)
            return 3;
        else if (birthdayYearSpinner.getSelectedItemPosition() == 0)
            return 4;
        else if (!genderChecked)
            return 5;
        else if (statusSpinner.getSelectedItemPosition() == 0)
            return 6;
        else if (!childrenChecked)
            return 7;
        else return 8;
    }

    /**
     * Stops the current prompt and detection, moves detectPosition to the first unfilled step and
     * plays that step's prompt, picking a separate prompt asset when voice control is off. Spinner
     * steps also open their spinner with performClick, and the gender and children steps show
     * their highlight frames; step 9 plays nothing, which ends the loop.
     */
    public void playVoiceByDetectPosition() {
        mainActivity.audioController.stopPlaying();
        stopDetecting();
        detectPosition = realPosition();
        if (detectPosition == 0)
            mainActivity.audioController.playFromAssets("voices/PI1");
        else if (detectPosition == 1)
            mainActivity.audioController.playFromAssets("voices/PI2");
        else if (detectPosition == 2) {
            birthdayMonthSpinner.performClick();
            if (voiceControl())
                mainActivity.audioController.playFromAssets("voices/PI3");
            else
                mainActivity.audioController.playFromAssets("voices/PIN3");
        } else if (detectPosition == 3) {
            birthdayDaySpinner.performClick();
            if (voiceControl())
                mainActivity.audioController.playFromAssets("voices/PI4");
            else
                mainActivity.audioController.playFromAssets("voices/PIN4");
        } else if (detectPosition == 4) {
            birthdayYearSpinner.performClick();
            if (voiceControl())
                mainActivity.audioController.playFromAssets("voices/PI5");
            else
                mainActivity.audioController.playFromAssets("voices/PIN5");
        } else if (detectPosition == 5) {
            // The gender step plays the same prompt whether voice control is on or off.
            genderMaleAnimating.setVisibility(View.VISIBLE);
            genderFemaleAnimating.setVisibility(View.VISIBLE);
            mainActivity.audioController.playFromAssets("voices/PI6");
        } else if (detectPosition == 6) {
            statusSpinner.performClick();
            if (voiceControl())
                mainActivity.audioController.playFromAssets("voices/PI7");
            else
                mainActivity.audioController.playFromAssets("voices/PIN7");
        } else if (detectPosition == 7) {
            genderChildrenAnimating.setVisibility(View.VISIBLE);
            genderChildrenAnimating2.setVisibility(View.VISIBLE);
            if (voiceControl())
                mainActivity.audioController.playFromAssets("voices/PI8");
            else
                mainActivity.audioController.playFromAssets("voices/PIN8");
        } else if (detectPosition == 8) {
            if (voiceControl())
                mainActivity.audioController.playFromAssets("voices/GN4");
            else
                mainActivity.audioController.playFromAssets("voices/GNN4");
        }
    }

    /**
     * Called with the index of the matched word in the current step's list. Spinner steps add 1 to
     * skip the spinner's leading entry; gender and children steps set the choice, log it and move
     * on directly, while spinner steps move on through the spinner listener.
     */
    @Override
    protected void detected(int position) {
        super.detected(position);
        hideAnimatingViews();
        mainActivity.voiceDetectController.getOnlineVoiceDecoder().fullResult = false;
        if (detectPosition == 2) {
            birthdayMonthSpinner.onDetachedFromWindow();
            // Index 0 of the month words becomes spinner position 1, the first real month after
            // the leading entry.
            birthdayMonthSpinner.setSelection(position + 1, true);
        } else if (detectPosition == 3) {
            birthdayDaySpinner.onDetachedFromWindow();
            birthdayDaySpinner.setSelection(position + 1, true);
        } else if (detectPosition == 4) {
            birthdayYearSpinner.onDetachedFromWindow();
            birthdayYearSpinner.setSelection(position + 1, true);
        } else if (detectPosition == 5) {
            genderChecked = true;
            // Only index 0 selects female; the male choice covers every other index of
            // genderDetect.
            if (position == 0) {
                mainActivity.multiScreenConstructor.pis_maleView.setBackgroundResource(R.mipmap.male_off);
                mainActivity.multiScreenConstructor.pis_femaleView.setBackgroundResource(R.mipmap.female_on);
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_GenderSelected, "F"));
            } else {
                mainActivity.multiScreenConstructor.pis_maleView.setBackgroundResource(R.mipmap.male_on);
                mainActivity.multiScreenConstructor.pis_femaleView.setBackgroundResource(R.mipmap.female_off);
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_GenderSelected, "M"));
            }
            playVoiceByDetectPosition();
        } else if (detectPosition == 6) {
            statusSpinner.onDetachedFromWindow();
            // skip the spinner's first item, except for the last detect word
            if (position < 5)
                statusSpinner.setSelection(position + 1, true);
            else
                statusSpinner.setSelection(position, true);
        } else if (detectPosition == 7) {
            childrenChecked = true;
            // Index 0 is yes: the first checkbox is turned on and haveChildren becomes true,
            // matching a tap on that checkbox.
            if (position == 0) {
                mainActivity.multiScreenConstructor.pis_checkBox.setBackgroundResource(R.mipmap.checkbox_on);
                mainActivity.multiScreenConstructor.pis_checkBox2.setBackgroundResource(R.mipmap.checkbox_off);
                haveChildren = true;
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_ChildrenSelected, "Y"));

            } else {
                mainActivity.multiScreenConstructor.pis_checkBox.setBackgroundResource(R.mipmap.checkbox_off);
                mainActivity.multiScreenConstructor.pis_checkBox2.setBackgroundResource(R.mipmap.checkbox_on);
                haveChildren = false;
                mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_ChildrenSelected, "N"));
            }
            playVoiceByDetectPosition();
        } else if(detectPosition == 8){
            // Moving to step 9 before continuing makes realPosition return 9, so later calls to
            // playVoiceByDetectPosition play nothing.
            ++detectPosition;
            continueMethod();
        }
    }

    /**
     * Focuses the name field and asks for the soft keyboard; SHOW_IMPLICIT is a request the system
     * may refuse, and nothing is shown if the input service is unavailable.
     */
    private void openKeyboard() {
        nameET.requestFocus();
        InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(mainActivity.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(nameET, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Closing the keyboard with the back key on the name field counts as submitting the name, the
     * same as Enter or Done.
     */
    @Override
    public void onImeBack(EditTextBackEvent ctrl, String text) {
        if (ctrl.equals(nameET))
            nameTyped(text);
    }


    /**
     * The listener this screen registers for the birthday spinners: it stops any prompt and
     * detection, logs the label text for the spinner that changed and then moves to the next
     * unfilled step.
     */
    @Override
    public void onSpinnerSelected(CustomSpinner sp, int selectedPosition) {
        mainActivity.audioController.stopPlaying();
        stopDetecting();
        hideAnimatingViews();
        if (birthdayValidation())
            birthdayBorder.setVisibility(View.INVISIBLE);
        if (sp.equals(birthdayMonthSpinner))
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_MonthEntered, birthdayMonth.getText().toString()));
        else if (sp.equals(birthdayDaySpinner))
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_DayEntered, birthdayDay.getText().toString()));
        else if (sp.equals(birthdayYearSpinner))
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_YearEntered, birthdayYear.getText().toString()));
        else if (sp.equals(statusSpinner))
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.PERSONAL_INFO_SCREEN, EventTemplate.PERSONAL_INFO_SCREEN_StatusSelected, statusTV.getText().toString()));
        playVoiceByDetectPosition();
    }
}
