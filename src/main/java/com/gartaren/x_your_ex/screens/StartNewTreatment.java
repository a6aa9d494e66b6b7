/*
 * Shows the start-new-treatment button and opens the personal information screen when it is
 * tapped. preview sizes the button text to the button's height, preBuild adds nothing, and onInOut
 * attaches the click listener only on entry, so clicks reach globalClick only after the screen is
 * entered.
 */
package com.gartaren.x_your_ex.screens;

import android.view.View;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;

import main.java.com.gartaren.multi_screen.BaseScreen;

/**
 * Screen with the start new treatment button
 */
public class StartNewTreatment extends GlobalScreen {

    public StartNewTreatment(MainActivity mainActivity, BaseScreen curScreen) {
        super(mainActivity, curScreen);
    }

    @Override
    public void preview() {
        this.curScreen.previewScreenWithHorizontalAnimation(true);
        // button text size setting
        float textSize = this.mainActivity.multiScreenConstructor.getMultiScreenController().getMasterTextSize().textSizeByHeightAndLineCount((int) (this.mainActivity.multiScreenConstructor.subView_snt_startButtonText.getMasterFrame().getHeight() * .93f), 2);

        this.mainActivity.setHeader(R.string.new_treatment_header);
        this.mainActivity.multiScreenConstructor.snt_startButtonText.setTextSize(textSize);
        this.mainActivity.multiScreenConstructor.snt_startButtonText.setText(R.string.new_treatment_button);
    }

    @Override
    protected void preBuild() {
        // nothing here
    }

    @Override
    protected void globalClick(View v) {
        if(v.equals(this.mainActivity.multiScreenConstructor.snt_startButton))
            this.mainActivity.personalInformationScreen.preview();
    }

    @Override
    public void onInOut(boolean in) {
        // The base class handles entry and exit first, before the listener is added.
        super.onInOut(in);

        if(in) {
            // add button listener
            this.mainActivity.multiScreenConstructor.snt_startButton.setOnClickListener(this);
        }
    }
}
