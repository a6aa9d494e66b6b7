/*
 * Runs the not-buy survey: five reason rows, each a checkbox image beside a question text, plus a
 * text field for a free answer. preBuild fills the question texts, lays a plain View over each
 * checkbox-and-question row as its tap target, and inserts the text field. preview clears
 * checkerViews and moves nameET, so it must come after preBuild. onInOut(true) points the back
 * button and the five tap targets at this screen and wires the text field's back-key and
 * editor-action listeners. A tap checks one row and records that row's event, and the fifth row
 * also opens the keyboard. The back button returns to the buy screen.
 */
package com.gartaren.x_your_ex.screens;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.soap.EventTemplate;
import com.gartaren.x_your_ex.soap.TMEvent;
import com.gartaren.x_your_ex.statics.Colors;
import com.gartaren.x_your_ex.statics.Strings;
import com.gartaren.x_your_ex.views.EditTextBackEvent;
import com.gartaren.x_your_ex.views.EditTextImeBackListener;

import main.java.com.gartaren.MasterFrame;
import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.multi_screen.BaseScreen;

public class NotBuyScreen extends GlobalScreen {
    /**
     * Duration in milliseconds of the text field's animation in setKeyboardH.
     */
    private static final int animatingTime = 360;
    private EditTextBackEvent nameET;
    /**
     * Parallel arrays of five: checkerViews[i] is row i's checkbox image and transButtons[i] is
     * the tap target laid over that row, so a tap on transButtons[i] checks checkerViews[i].
     */
    private View[] checkerViews, transButtons;
    /**
     * Index of the checked row; it starts at 0, but preview clears every checkbox, so nothing
     * shows as checked until a row is tapped.
     */
    private int checkerIndex = 0;

    public NotBuyScreen(MainActivity mainActivity, BaseScreen curScreen) {
        super(mainActivity, curScreen);
    }

    @Override
    public void preview() {
        // checkerViews is created in preBuild and is null before it, so preBuild must have run.
        clearCheckers();
        float bodyTS, questionTS;
        // The intro text is sized to fit 5 lines in its frame height, and the questions to fit 2
        // lines in the first question's frame; all five questions share that size.
        bodyTS = mainActivity.multiScreenConstructor.getMultiScreenController()
                .getMasterTextSize().textSizeByHeightAndLineCount(
                        mainActivity.multiScreenConstructor.subView_nb_bodyTV.getMasterFrame().getHeight(), 5);
        questionTS = mainActivity.multiScreenConstructor.getMultiScreenController()
                .getMasterTextSize().textSizeByHeightAndLineCount(
                        mainActivity.multiScreenConstructor.subView_nb_question1.getMasterFrame().getHeight(), 2);

        curScreen.previewScreenWithHorizontalAnimation(true);

        mainActivity.multiScreenConstructor.nb_bodyTV.setTextSize(bodyTS);
        mainActivity.multiScreenConstructor.nb_question1.setTextSize(questionTS);
        mainActivity.multiScreenConstructor.nb_question2.setTextSize(questionTS);
        mainActivity.multiScreenConstructor.nb_question3.setTextSize(questionTS);
        mainActivity.multiScreenConstructor.nb_question4.setTextSize(questionTS);
        mainActivity.multiScreenConstructor.nb_question5.setTextSize(questionTS);
        // setY writes translationY, the same property setKeyboardH animates, so each preview puts
        // the field back at y = mainActivity.h until the next keyboard height arrives.
        nameET.setY(mainActivity.h);
        mainActivity.visibleBackButton(true);

        mainActivity.multiScreenConstructor.backButtonText.setText(R.string.back_button);
        mainActivity.multiScreenConstructor.backButtonText.setTextColor(Color.WHITE);
    }

    @Override
    protected void preBuild() {
        mainActivity.multiScreenConstructor.nb_bodyTV.setTextColor(
                Colors.textColor);
        mainActivity.multiScreenConstructor.nb_bodyTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mainActivity.multiScreenConstructor.nb_bodyTV.setText(Strings.notBuyHeader());


        mainActivity.multiScreenConstructor.nb_question1.setTextColor(
                Colors.textColor);
        mainActivity.multiScreenConstructor.nb_question1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mainActivity.multiScreenConstructor.nb_question1.setText("Technical problem");


        mainActivity.multiScreenConstructor.nb_question2.setTextColor(
                Colors.textColor);
        mainActivity.multiScreenConstructor.nb_question2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mainActivity.multiScreenConstructor.nb_question2.setText("Payment method");


        mainActivity.multiScreenConstructor.nb_question3.setTextColor(
                Colors.textColor);
        mainActivity.multiScreenConstructor.nb_question3.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mainActivity.multiScreenConstructor.nb_question3.setText("Price");


        mainActivity.multiScreenConstructor.nb_question4.setTextColor(
                Colors.textColor);
        mainActivity.multiScreenConstructor.nb_question4.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mainActivity.multiScreenConstructor.nb_question4.setText("Not interested in the product");


        mainActivity.multiScreenConstructor.nb_question5.setTextColor(
                Colors.textColor);
        mainActivity.multiScreenConstructor.nb_question5.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mainActivity.multiScreenConstructor.nb_question5.setText("Other");
        // Order matters: index i here matches transButtons[i], the row-i frames built below and
        // the q(i+1) event chosen in globalClick.
        checkerViews = new View[5];
        checkerViews[0] = mainActivity.multiScreenConstructor.nb_checker1;
        checkerViews[1] = mainActivity.multiScreenConstructor.nb_checker2;
        checkerViews[2] = mainActivity.multiScreenConstructor.nb_checker3;
        checkerViews[3] = mainActivity.multiScreenConstructor.nb_checker4;
        checkerViews[4] = mainActivity.multiScreenConstructor.nb_checker5;


        // Each tap target is a bare View with no background, so it takes taps without covering the
        // row drawn under it.
        transButtons = new View[checkerViews.length];
        for (int i = 0; i < transButtons.length; i++) {
            transButtons[i] = new View(mainActivity);
        }

        mainActivity.multiScreenConstructor.NotBuyScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int w, int h) {
                // The tap frame wraps the checkbox and the question with a stroke-size margin: x
                // and y are the checkbox's minus the stroke, width is question width plus checkbox
                // width plus two strokes, height is checkbox height plus two strokes. E.g. a
                // checkbox at (40, 300) sized 60 by 60, with question width 500 and stroke 4,
                // gives (36, 296, 568, 68).
                return new MasterFrame(

                        mainActivity.multiScreenConstructor.subView_nb_checker1.getMasterFrame().getX()
                                - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_nb_checker1.getMasterFrame().getY()
                                - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_nb_question1.getMasterFrame().getWidth()
                                + (mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2)
                                + mainActivity.multiScreenConstructor.subView_nb_checker1.getMasterFrame().getWidth(),
                        mainActivity.multiScreenConstructor.subView_nb_checker1.getMasterFrame().getHeight()
                                + (mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2)
                );
            }
        }, transButtons[0]);

        // Same frame rule as row 1, built from checker2 and question2; the next three frames
        // repeat it for rows 3 to 5.
        mainActivity.multiScreenConstructor.NotBuyScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int w, int h) {
                return new MasterFrame(

                        mainActivity.multiScreenConstructor.subView_nb_checker2.getMasterFrame().getX()
                                - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_nb_checker2.getMasterFrame().getY()
                                - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_nb_question2.getMasterFrame().getWidth()
                                + (mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2)
                                + mainActivity.multiScreenConstructor.subView_nb_checker2.getMasterFrame().getWidth(),
                        mainActivity.multiScreenConstructor.subView_nb_checker2.getMasterFrame().getHeight()
                                + (mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2)
                );
            }
        }, transButtons[1]);

        mainActivity.multiScreenConstructor.NotBuyScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int w, int h) {
                return new MasterFrame(

                        mainActivity.multiScreenConstructor.subView_nb_checker3.getMasterFrame().getX()
                                - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_nb_checker3.getMasterFrame().getY()
                                - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_nb_question3.getMasterFrame().getWidth()
                                + (mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2)
                                + mainActivity.multiScreenConstructor.subView_nb_checker3.getMasterFrame().getWidth(),
                        mainActivity.multiScreenConstructor.subView_nb_checker3.getMasterFrame().getHeight()
                                + (mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2)
                );
            }
        }, transButtons[2]);

        mainActivity.multiScreenConstructor.NotBuyScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int w, int h) {
                return new MasterFrame(

                        mainActivity.multiScreenConstructor.subView_nb_checker4.getMasterFrame().getX()
                                - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_nb_checker4.getMasterFrame().getY()
                                - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_nb_question4.getMasterFrame().getWidth()
                                + (mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2)
                                + mainActivity.multiScreenConstructor.subView_nb_checker4.getMasterFrame().getWidth(),
                        mainActivity.multiScreenConstructor.subView_nb_checker4.getMasterFrame().getHeight()
                                + (mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2)
                );
            }
        }, transButtons[3]);

        mainActivity.multiScreenConstructor.NotBuyScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int w, int h) {
                return new MasterFrame(

                        mainActivity.multiScreenConstructor.subView_nb_checker5.getMasterFrame().getX()
                                - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_nb_checker5.getMasterFrame().getY()
                                - mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue(),
                        mainActivity.multiScreenConstructor.subView_nb_question5.getMasterFrame().getWidth()
                                + (mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2)
                                + mainActivity.multiScreenConstructor.subView_nb_checker5.getMasterFrame().getWidth(),
                        mainActivity.multiScreenConstructor.subView_nb_checker5.getMasterFrame().getHeight()
                                + (mainActivity.multiScreenConstructor.ts_strokeSize.getIntValue() * 2)
                );
            }
        }, transButtons[4]);

        // inserting the EditText for name typing
        nameET = new EditTextBackEvent(mainActivity);
        // Words and sentences start capitalized, and suggestions are turned off for the free-text
        // field.
        nameET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL |
                InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        nameET.setBackgroundColor(Color.WHITE);
        mainActivity.multiScreenConstructor.NotBuyScreen.
                insertEditTextSubView(new ScreenFrame() {
                    @Override
                    public MasterFrame insert(int w, int h) {
                        // One ninth of the frame height at full width; e.g. h = 900 gives newH =
                        // 100, so the field spans y 1061 to 1161.
                        int newH = h / 9;
                        // placed against a fixed bottom edge of 1161
                        return new MasterFrame(0f, 1161 - newH, w, newH);
                    }
                }, nameET, 1);

        mainActivity.setTypeface(nameET, true);

        // Input is capped at 250 characters; longer typed or pasted text is cut to fit.
        nameET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});

    }

    /**
     * Records the text as the payload of a textEntered event, exactly as given, including empty or
     * whitespace-only text.
     */
    private void nameTyped(String nameText) {
        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.NO_BUY_SCREEN, EventTemplate.NO_BUY_SCREEN_textEntered, nameText));
    }

    private void openKeyboard() {
        // The field is reset to a single space each time the keyboard is opened, replacing any
        // earlier text.
        nameET.setText(" ");
        nameET.requestFocus();
        // Open the keyboard.
        InputMethodManager imm = (InputMethodManager) mainActivity.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null InputMethodManager only skips showing the keyboard; focus has already moved to
        // the field.
        if (imm != null) imm.showSoftInput(nameET, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onInOut(boolean in) {
        super.onInOut(in);
        if (in) {
            // Listeners are set on every entry, pointing the back button and the five tap targets
            // at this screen.
            mainActivity.multiScreenConstructor.backButton.setOnClickListener(this);

            for (View transButton : transButtons) {
                transButton.setOnClickListener(this);
            }
            // Closing the keyboard with the back key records whatever text the field holds at that
            // moment.
            nameET.setOnEditTextImeBackListener(new EditTextImeBackListener() {
                @Override
                public void onImeBack(EditTextBackEvent ctrl, String text) {
                    nameTyped(text);
                }
            });

            nameET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    // Either an ENTER key press (its down event, not the up that follows) or the Done
                    // action submits the text. The event can be null for IME actions, so it is
                    // checked first.
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) ||
                            (actionId == EditorInfo.IME_ACTION_DONE)) {
                        nameTyped(nameET.getText().toString());
                    }
                    // Returning false leaves the action unconsumed, so TextView still applies its
                    // default handling after the text is recorded.
                    return false;
                }
            });

            // The start event is recorded each time the screen comes in.
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.NO_BUY_SCREEN, EventTemplate.NO_BUY_SCREEN_Start, ""));
        }

    }

    private void clearCheckers() {
        // Shows every checkbox as unchecked without changing checkerIndex.
        for (int i = 0; i < checkerViews.length; i++) {
            checkerViews[i].setBackgroundResource(R.mipmap.checkbox_off);
        }
    }

    private void updateCheckers() {
        // Only the checkbox at checkerIndex shows as checked; e.g. checkerIndex 2 turns on the
        // third image and turns off the other four.
        for (int i = 0; i < checkerViews.length; i++) {
            checkerViews[i].setBackgroundResource(i == checkerIndex ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
        }
    }

    public void setKeyboardH(int keyboardH) {
        // Animates translationY to the given keyboard height over 360 ms; this replaces the offset
        // preview set through setY rather than adding to it.
        nameET.animate().translationY(keyboardH).setDuration(animatingTime).start();
    }

    @Override
    protected void globalClick(View v) {
        if (v.equals(mainActivity.multiScreenConstructor.backButton)) {
            // Records the back event, then previews the buy screen.
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.NO_BUY_SCREEN, EventTemplate.NO_BUY_SCREEN_back, ""));
            mainActivity.newBuyScreen.preview();
        } else {
            // Looks for the tap target that was hit; its index selects the row, redraws the
            // checkboxes and picks the q1 to q5 event. A click that matches no target does
            // nothing.
            for (int j = 0; j < transButtons.length; j++) {
                if (v.equals(transButtons[j])) {
                    checkerIndex = j;
                    updateCheckers();
                    if (j==0) mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.NO_BUY_SCREEN, EventTemplate.NO_BUY_SCREEN_q1, ""));
                    else if (j==1) mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.NO_BUY_SCREEN, EventTemplate.NO_BUY_SCREEN_q2, ""));
                    else if (j==2) mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.NO_BUY_SCREEN, EventTemplate.NO_BUY_SCREEN_q3, ""));
                    else if (j==3) mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.NO_BUY_SCREEN, EventTemplate.NO_BUY_SCREEN_q4, ""));
                    else if (j==4) {
                        // The fifth row also opens the keyboard for a free answer in nameET.
                        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.NO_BUY_SCREEN, EventTemplate.NO_BUY_SCREEN_q5, ""));
                        openKeyboard();
                    }
                    // Stops at the first matching target, so each click handles exactly one row.
                    return;
                }
            }
        }

    }
}
