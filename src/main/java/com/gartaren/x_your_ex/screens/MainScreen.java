/*
 * Builds and shows the welcome screen: a header line and four numbered text rows, inflated from a
 * layout and laid over the body text area. preBuild inflates the layout, inserts it into the
 * MainScreen frame and caches its text views. preview uses those cached views, so it must come
 * after preBuild; it sizes, fills and styles them. onInOut(true) hooks the continue button and
 * records an enter event, and a click on that button records a continue event and moves on to the
 * video screen's welcome preview.
 */
package com.gartaren.x_your_ex.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.soap.EventTemplate;
import com.gartaren.x_your_ex.soap.TMEvent;

import main.java.com.gartaren.MasterFrame;
import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.multi_screen.BaseScreen;

public class MainScreen extends GlobalScreen {
    /**
     * n4/t4 and n5/t5 are bound to the layout's n3/t3 and n4/t4 views, and preview labels them as
     * rows 3 and 4.
     */
    private TextView headerTV, n1, t1, n2, t2, n4, t4, n5, t5;
    private LinearLayout textLinearLayout;

    public MainScreen(MainActivity mainActivity, BaseScreen curScreen) {
        super(mainActivity, curScreen);
    }

    @Override
    public void preview() {
        float textSize;
        curScreen.previewScreenWithHorizontalAnimation(true);
        mainActivity.setHeader(R.string.welcome_header);
        // One text size serves the body and every row: the size at which 21 lines fit in the body
        // frame's height, reused below for the header and all eight row views.
        textSize = mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().
                textSizeByHeightAndLineCount(mainActivity.multiScreenConstructor.subView_ms_bodyTV.
                        getMasterFrame().getHeight(), 21);

        mainActivity.multiScreenConstructor.ms_bodyTV.setTextSize(textSize);
        // The inflated layout is given the same frame as ms_bodyTV, so the body text view is
        // hidden and only the layout's rows show in that area.
        mainActivity.multiScreenConstructor.ms_bodyTV.setVisibility(View.INVISIBLE);


        headerTV.setTextSize(textSize);
        headerTV.setText(R.string.main_header_text);

        headerTV.setTextSize(textSize);
        n1.setTextSize(textSize);
        t1.setTextSize(textSize);
        n1.setText("1. ");
        t1.setText((R.string.main_1text));


        n2.setTextSize(textSize);
        t2.setTextSize(textSize);
        n2.setText("2. ");
        t2.setText(R.string.main_2text);


        n4.setTextSize(textSize);
        t4.setTextSize(textSize);
        n4.setText("3. ");
        t4.setText(R.string.main_4text);


        n5.setTextSize(textSize);
        t5.setTextSize(textSize);
        n5.setText("4. ");
        t5.setText(R.string.main_5text);


        mainActivity.setTypeface(headerTV, true);
        mainActivity.setTypeface(n1, true);
        mainActivity.setTypeface(t1, true);

        mainActivity.setTypeface(n2, true);
        mainActivity.setTypeface(t2, true);
        mainActivity.setTypeface(n4, true);
        mainActivity.setTypeface(t4, true);
        mainActivity.setTypeface(n5, true);
        mainActivity.setTypeface(t5, true);
    }

    @Override
    protected void preBuild() {
        // Inflated without a parent; insertSubView below places it on the MainScreen frame.
        textLinearLayout = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.main_text_layout, null, false);
        mainActivity.multiScreenConstructor.MainScreen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int w, int h) {
                // The inserted layout takes the exact frame of the body text view, whatever w and
                // h are passed in.
                return mainActivity.multiScreenConstructor.subView_ms_bodyTV.getMasterFrame();
            }
        }, textLinearLayout);

        // These lookups fill the fields preview relies on; before preBuild they are null.
        headerTV = (TextView) textLinearLayout.findViewById(R.id.header_tv);

        n1 = (TextView) textLinearLayout.findViewById(R.id.n1);
        t1 = (TextView) textLinearLayout.findViewById(R.id.t1);

        n2 = (TextView) textLinearLayout.findViewById(R.id.n2);
        t2 = (TextView) textLinearLayout.findViewById(R.id.t2);

        n4 = (TextView) textLinearLayout.findViewById(R.id.n3);
        t4 = (TextView) textLinearLayout.findViewById(R.id.t3);

        n5 = (TextView) textLinearLayout.findViewById(R.id.n4);
        t5 = (TextView) textLinearLayout.findViewById(R.id.t4);
    }

    @Override
    protected void globalClick(View v) {
        if (v.equals(mainActivity.multiScreenConstructor.continueButton)) continueMethod();
    }

    private void continueMethod() {
        // The continue event is inserted before the screen changes to the video welcome.
        mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.FIRST_SCREEN, EventTemplate.FIRST_SCREEN_Continue,""));
        mainActivity.videoScreen.previewWelcome();
    }

    @Override
    public void onInOut(boolean in) {
        super.onInOut(in);
        if (in){
            // Registering on every entry points the continue button's clicks back at this screen.
            mainActivity.multiScreenConstructor.continueButton.setOnClickListener(this);
            mainActivity.eventProvider.insertEvent(new TMEvent(EventTemplate.FIRST_SCREEN, EventTemplate.FIRST_SCREEN_Enter,""));
        }
    }
}
