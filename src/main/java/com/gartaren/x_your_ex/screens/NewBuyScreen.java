/*
 * Shows the buy screen: it sizes and fills the buy message, the buy button and the line above it,
 * and turns taps on the buy button into one mainActivity.buyClick(true) call per preview. preview
 * resets the one-shot guard, and onInOut(true) hooks the buy button to this screen. toBuy moves on
 * to the voice-control screen.
 */
package com.gartaren.x_your_ex.screens;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.statics.Colors;

import main.java.com.gartaren.multi_screen.BaseScreen;

public class NewBuyScreen extends GlobalScreen {
    private static final String TAG = "NewBuyScreen";
    /**
     * One-shot guard: set by the first buy click and cleared only in preview, so repeated taps in
     * between do not call buyClick again.
     */
    private boolean onBuy = false;

    public NewBuyScreen(MainActivity mainActivity, BaseScreen curScreen) {
        super(mainActivity, curScreen);
    }

    @Override
    public void preview() {
        onBuy = false;
        // When the NotBuyScreen is the one currently on preview, false is passed to the horizontal
        // preview animation instead of true.
        boolean isNBS = mainActivity.multiScreenConstructor.NotBuyScreen.isOnPreview();
        // The button text is sized so that 2 lines fit in the buy button frame's height.
        float buttonTS = mainActivity.multiScreenConstructor.getMultiScreenController()
                .getMasterTextSize().textSizeByHeightAndLineCount(
                        mainActivity.multiScreenConstructor.subView_nbs_buyButtonTV.
                                getMasterFrame().getHeight(), 2
                );
        // The message is sized for 9 lines in a height 1.11 times the body frame, then divided by
        // 1.14 when applied; e.g. a 900 px body is sized as 999 px, and the resulting size is
        // shrunk by 1.14.
        float MessageTS = mainActivity.multiScreenConstructor.getMultiScreenController()
                .getMasterTextSize().textSizeByHeightAndLineCount(
                        (int) (mainActivity.multiScreenConstructor.subView_buy_bodyTV.
                                getMasterFrame().getHeight() * 1.11f), 9
                );

        curScreen.previewScreenWithHorizontalAnimation(!isNBS);
        mainActivity.setHeader("Buy");


        mainActivity.multiScreenConstructor.nbs_buyButtonTV.setTextSize(buttonTS);
        mainActivity.multiScreenConstructor.nbs_messageTV.setTextSize(MessageTS / 1.14f);
        mainActivity.multiScreenConstructor.nbs_messageTV.setText(R.string.buy_message);
        mainActivity.multiScreenConstructor.nbs_messageTV.setTextColor(Colors.textColor);
        mainActivity.multiScreenConstructor.nbs_upButtonMessageTV.setText(R.string.get_started_with_treatment);
        mainActivity.multiScreenConstructor.nbs_upButtonMessageTV.setTextColor(Colors.textColor);
        mainActivity.multiScreenConstructor.nbs_upButtonMessageTV.setGravity(Gravity.CENTER);

        // The line above the button uses two thirds of the button text size, buttonTS / 1.5.
        mainActivity.multiScreenConstructor.nbs_upButtonMessageTV.setTextSize(buttonTS / 1.5f);
    }

    @Override
    public void onInOut(boolean in) {
        super.onInOut(in);
        if (in) {
            mainActivity.multiScreenConstructor.nbs_buyButton.setOnClickListener(this);
        }

    }

    @Override
    protected void preBuild() {
        mainActivity.setTypeface(mainActivity.multiScreenConstructor.nbs_upButtonMessageTV, true);
        mainActivity.multiScreenConstructor.nbs_messageTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public void toBuy() {
        mainActivity.voiceControlScreen.preview();
    }


    @Override
    protected void globalClick(View v) {
        if (v.equals(mainActivity.multiScreenConstructor.nbs_buyButton)) {
            Log.i(TAG, "buy click");
            // Only the first click after a preview reaches buyClick.
            if (!onBuy) {
                onBuy = true;
                mainActivity.buyClick(true);
            }
        }
    }
}
