/*
 * Builds and animates a rounded-corner dialog inside the controller's root layout, with a header
 * band, a scrolling text area and three footer buttons, each with an icon and a label. The
 * constructor creates every view with default texts. show(true) closes the closed layout in front
 * of the screens, resolves the frame, stroke and radius against the controller's size, builds the
 * child layout on the first show only and slides the content in. Hiding slides it out and, after a
 * delay on closeHandler, reopens the closed layout and detaches the content; a later show cancels
 * that delay. Nothing happens until the controller has a nonzero WIDTH and HEIGHT.
 */
package main.java.com.gartaren.popup;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import main.java.com.gartaren.MasterFrame;
import main.java.com.gartaren.ScreenFloat;
import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.label.MasterTextSize;
import main.java.com.gartaren.multi_screen.MultiScreenController;
import main.java.com.gartaren.views.RoundCornerViewSmall;

public class RoundCornerPopup {
    /**
     * contentLayout holds every other view and is the only one added to the root; the three button
     * layouts sit under the footer texts and icons.
     */
    private RelativeLayout contentLayout, footerLeftButton, footerMiddleButton, footerRightButton;
    private View headerBackground, footerBackground;
    private RoundCornerViewSmall roundCornerView;
    private MultiScreenController multiScreenController;
    private ScreenFrame screenFrame;
    private ScreenFloat strokeSizeScreenFloat;
    private ScreenFloat radiusScreenFloat;
    /**
     * Resolved on each show from screenFrame and the controller's size; null until the first show,
     * which showAnimating checks.
     */
    private MasterFrame previewFrame;
    /**
     * Pixel values resolved on each show; createContent uses only the ones from the first show.
     */
    private float strokeSizeFloat;
    private float radiusFloat;
    private ImageView footerButtonIconLeft, footerButtonIconMiddle, footerButtonIconRight;
    private int colorStroke, colorFill;
    private TextView headerText, footerLeftButtonText, footerMiddleButtonText, footerRightButtonText;
    private ScrollView scrollContent;
    /**
     * Set when a slide starts, not when it ends.
     */
    private boolean showing = false;
    /**
     * 540 ms, the length of both the slide in and the slide out.
     */
    private final int previewDuration = (int) (360f * 1.5f);
    private TextView scrollTV;
    /**
     * Makes createContent build the children only once.
     */
    private boolean contentCreated = false;
    /**
     * Bound to the looper of the thread that constructs the popup; it carries only the delayed
     * close, which show cancels.
     */
    private final Handler closeHandler = new Handler();

    private PopupDelegate popupDelegate;

    /**
     * Creates every view and sets its defaults but attaches nothing; createContent adds the
     * children and show adds contentLayout to the root.
     */
    public RoundCornerPopup(MultiScreenController multiScreenController,
                            ScreenFrame screenFrame,
                            ScreenFloat strokeSizeScreenFloat,
                            ScreenFloat radiusScreenFloat, int colorStroke, int colorFill) {
        this.multiScreenController = multiScreenController;
        this.screenFrame = screenFrame;

        this.strokeSizeScreenFloat = strokeSizeScreenFloat;
        this.radiusScreenFloat = radiusScreenFloat;

        this.colorFill = colorFill;
        this.colorStroke = colorStroke;

        this.contentLayout = new RelativeLayout(multiScreenController.getActivity());


        this.roundCornerView = new RoundCornerViewSmall(multiScreenController.getActivity());

        this.footerLeftButton = new RelativeLayout(multiScreenController.getActivity());
        this.footerMiddleButton = new RelativeLayout(multiScreenController.getActivity());
        this.footerRightButton = new RelativeLayout(multiScreenController.getActivity());

        this.headerText = new TextView(multiScreenController.getActivity());
        this.headerText.setText("Header Text");
        this.headerText.setTextColor(Color.BLACK);
        this.headerText.setGravity(Gravity.CENTER);

        this.footerLeftButtonText = new TextView(multiScreenController.getActivity());
        this.footerLeftButtonText.setText("NO");
        this.footerLeftButtonText.setTextColor(Color.WHITE);
        this.footerLeftButtonText.setGravity(Gravity.CENTER);

        this.footerMiddleButtonText = new TextView(multiScreenController.getActivity());
        this.footerMiddleButtonText.setText("Close");
        this.footerMiddleButtonText.setTextColor(Color.WHITE);
        this.footerMiddleButtonText.setGravity(Gravity.CENTER);

        this.footerRightButtonText = new TextView(multiScreenController.getActivity());
        this.footerRightButtonText.setText("YES");
        this.footerRightButtonText.setTextColor(Color.WHITE);
        this.footerRightButtonText.setGravity(Gravity.CENTER);

        this.footerButtonIconLeft = new ImageView(multiScreenController.getActivity());
        this.footerButtonIconMiddle = new ImageView(multiScreenController.getActivity());
        this.footerButtonIconRight = new ImageView(multiScreenController.getActivity());

        this.headerBackground = new View(multiScreenController.getActivity());
        this.footerBackground = new View(multiScreenController.getActivity());

        // Header and footer bands are filled with the stroke color, the same color passed to
        // roundCornerView.
        this.headerBackground.setBackgroundColor(colorStroke);
        this.footerBackground.setBackgroundColor(colorStroke);

        this.scrollContent = new ScrollView(multiScreenController.getActivity());
        this.scrollTV = new TextView(multiScreenController.getActivity());
        scrollTV.setGravity(Gravity.LEFT);
        scrollTV.setTextColor(Color.BLACK);
    }

    /**
     * Public way to close with a completion; hiding through show(false) passes none.
     */
    public void closeWithCompleteRun(final Runnable completRunnable) {
        closeWithRun(completRunnable);
    }

    /**
     * The popup slides out, and then after 630 ms (540 + 90) the closed layout reopens. Only then
     * is the content removed and the completion run, which may be null. A show before then drops
     * all three.
     */
    private void closeWithRun(final Runnable completRunnable) {
        showAnimating(false);

        // previewDuration + 90 lets the 540 ms slide finish before the content is detached.
        closeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                multiScreenController.getClosedLayout().openWithAnimating();

                multiScreenController.getRootSuperView().removeView(contentLayout);

                if (completRunnable != null) {
                    completRunnable.run();
                }
            }
        }, previewDuration + 90);

    }

    /**
     * Does nothing, delegate call included, while the controller's WIDTH or HEIGHT is 0, that is,
     * before its first onSize.
     */
    public void show(boolean show) {
        if (multiScreenController.WIDTH > 0 && multiScreenController.HEIGHT > 0) {
            if (show) {
                // Brought to the front before closing so it covers the screens and global views,
                // while contentLayout, added below, goes above it.
                multiScreenController.getRootSuperView().bringChildToFront(multiScreenController.getClosedLayout());
                multiScreenController.getClosedLayout().closeWithAnimating();
                // Cancels a pending close; without this, its delayed removeView would detach the
                // popup being shown now.
                closeHandler.removeCallbacksAndMessages(null);

                // Removing first lets a repeated show add contentLayout again without it already
                // having a parent.
                multiScreenController.getRootSuperView().removeView(contentLayout);

                //Create preview Frame
                previewFrame = screenFrame.insert(multiScreenController.WIDTH, multiScreenController.HEIGHT);

                strokeSizeFloat = strokeSizeScreenFloat.insert(multiScreenController.WIDTH, multiScreenController.HEIGHT);
                radiusFloat = radiusScreenFloat.insert(multiScreenController.WIDTH, multiScreenController.HEIGHT);

                // Needs previewFrame and the stroke and radius set just above.
                createContent();
                multiScreenController.getRootSuperView()
                        .addView(contentLayout, previewFrame.getWidth(), previewFrame.getHeight());
                contentLayout.setX(previewFrame.getX());
                // Starts one screen height above the frame; showAnimating then moves translationY
                // to the frame's y.
                contentLayout.setY(previewFrame.getY() - multiScreenController.HEIGHT);

                // The slide-in starts 120 ms after the content is added, on a new Handler that
                // closeHandler's cancel does not reach.
                android.os.Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAnimating(true);
                    }
                }, 120);

            } else {
                closeWithRun(null);
            }

            //====================
            if (popupDelegate != null) {
                // The first argument is always true here; the second carries the requested state.
                popupDelegate.onStartShow(true, show);
            }
        }
    }

    /**
     * Opening targets the frame's y and closing targets that plus HEIGHT, so the popup enters from
     * above and leaves downward over previewDuration; nothing moves if show has never run, since
     * previewFrame is then null.
     */
    private void showAnimating(boolean show) {
        this.showing = show;

        if (contentLayout != null && previewFrame != null) {
            contentLayout.animate().translationY(show ? previewFrame.getY() : (previewFrame.getY() + multiScreenController.HEIGHT)
            ).setDuration(previewDuration).setInterpolator(new AnticipateOvershootInterpolator(0.9f)).start();
        }
    }

    public void setPopupDelegate(PopupDelegate popupDelegate) {
        this.popupDelegate = popupDelegate;
    }

    /**
     * Needs previewFrame, strokeSizeFloat and radiusFloat, which show sets just before calling it.
     */
    public void createContent() {
        // Runs once; later shows keep this layout even if the frame, stroke or radius resolved in
        // show differ.
        if (!contentCreated) {
            contentCreated = true;

            // Stroke and radius are truncated to int; the rounded view fills the whole frame and
            // is added first, so it lies under everything else.
            roundCornerView.configure((int) strokeSizeFloat, (int) radiusFloat, colorStroke, colorFill, 0f);
            this.contentLayout.addView(roundCornerView, previewFrame.getWidth(), previewFrame.getHeight());
//===========================================================================================================
            //Background
            this.headerBackground.setX(strokeSizeFloat / 2f);
            this.headerBackground.setY(strokeSizeFloat / 2f);
//---------
            int height = previewFrame.getHeight() / 8;
            this.contentLayout.addView(this.headerBackground, (int) (previewFrame.getWidth() - strokeSizeFloat), height);
//===========================================================================================================
            this.footerBackground.setX(strokeSizeFloat / 2f);
//---------
            float fbheight = previewFrame.getHeight() / 5;
            // Puts the band's bottom half a stroke inside the frame: 800 - 160 - 5 = 635.
            float fbY = (previewFrame.getHeight() - fbheight) - strokeSizeFloat / 2f;
            this.footerBackground.setY(fbY);
//---------
            this.contentLayout.addView(this.footerBackground, (int) (previewFrame.getWidth() - strokeSizeFloat), (int) fbheight);
//===========================================================================================================
            this.footerLeftButton.setY(strokeSizeFloat / 2f + fbY);
            this.footerMiddleButton.setY(strokeSizeFloat / 2f + fbY);
            this.footerRightButton.setY(strokeSizeFloat / 2f + fbY);

            // Inner width split in three: (600 - 10) / 3 = 196.67 each, at x 5, 201.67 and 398.33.
            float fbButtonWidth = (previewFrame.getWidth() - strokeSizeFloat) / 3f;
            this.footerLeftButton.setX(strokeSizeFloat / 2f);
            this.footerMiddleButton.setX(strokeSizeFloat / 2f + fbButtonWidth);
            this.footerRightButton.setX(strokeSizeFloat / 2f + fbButtonWidth * 2);
//---------
            int buttonHeight = (int) (fbheight - strokeSizeFloat / 2f);

            // Buttons are added before their texts and icons, so those draw above them.
            this.contentLayout.addView(this.footerLeftButton, (int) fbButtonWidth, buttonHeight);
            this.contentLayout.addView(this.footerMiddleButton, (int) fbButtonWidth, buttonHeight);
            this.contentLayout.addView(this.footerRightButton, (int) fbButtonWidth, buttonHeight);
//===========================================================================================================
            //Header Text
            float maxHeaderTextSize = height * 0.75f;
            this.headerText.setTextSize(multiScreenController.getMasterTextSize()
                    .textSizeByHeightAndLineCount((int) maxHeaderTextSize, 1));
            this.contentLayout.addView(this.headerText, previewFrame.getWidth(), height);
//----------------
            //Footer
            int buttonTextHeight = buttonHeight / 3;
            // Puts the text's top at frameHeight - textHeight - stroke / 2: 800 - 51 - 5 = 744, so
            // its bottom meets the inner edge of the stroke.
            float buttonTextY = previewFrame.getHeight() - buttonHeight + (buttonHeight - buttonTextHeight) - strokeSizeFloat / 2f;
            float buttonTextSize = multiScreenController.getMasterTextSize().textSizeByHeightAndLineCount(buttonTextHeight, 1);

            this.footerLeftButtonText.setTextSize(buttonTextSize);
            this.footerLeftButtonText.setX(strokeSizeFloat / 2f);
            this.footerLeftButtonText.setY(buttonTextY);
            this.contentLayout.addView(this.footerLeftButtonText, (int) fbButtonWidth, buttonTextHeight);
//---------
            this.footerMiddleButtonText.setTextSize(buttonTextSize);
            this.footerMiddleButtonText.setX(strokeSizeFloat / 2f + fbButtonWidth);
            this.footerMiddleButtonText.setY(buttonTextY);
            this.contentLayout.addView(this.footerMiddleButtonText, (int) fbButtonWidth, buttonTextHeight);
//---------
            this.footerRightButtonText.setTextSize(buttonTextSize);
            this.footerRightButtonText.setX(strokeSizeFloat / 2f + fbButtonWidth * 2);
            this.footerRightButtonText.setY(buttonTextY);
            this.contentLayout.addView(this.footerRightButtonText, (int) fbButtonWidth, buttonTextHeight);
//----------------
//===========================================================================================================
            //Footer
            this.footerButtonIconLeft.setX(strokeSizeFloat / 2f);
            // Icons start a full stroke below the footer top, 645 in the example, and are fbheight
            // - textHeight - stroke tall (99), so they end at 744, where the texts begin.
            this.footerButtonIconLeft.setY(strokeSizeFloat + fbY);
            this.contentLayout.addView(this.footerButtonIconLeft, (int) fbButtonWidth, (int) fbheight - buttonTextHeight - (int) strokeSizeFloat);
//---------
            this.footerButtonIconMiddle.setX(strokeSizeFloat / 2f + fbButtonWidth);
            this.footerButtonIconMiddle.setY(strokeSizeFloat + fbY);
            this.contentLayout.addView(this.footerButtonIconMiddle, (int) fbButtonWidth, (int) fbheight - buttonTextHeight - (int) strokeSizeFloat);
//---------
            this.footerButtonIconRight.setX(strokeSizeFloat / 2f + fbButtonWidth * 2);
            this.footerButtonIconRight.setY(strokeSizeFloat + fbY);
            this.contentLayout.addView(this.footerButtonIconRight, (int) fbButtonWidth, (int) fbheight - buttonTextHeight - (int) strokeSizeFloat);

//===========================================================================================================
            this.scrollTV.setPadding((int) strokeSizeFloat, (int) strokeSizeFloat, (int) strokeSizeFloat, (int) strokeSizeFloat);
            this.scrollTV.setTextSize(multiScreenController.getMasterTextSize()
                    .textSizeByHeightAndLineCount((int) (height * 0.5f), 1));
//---------
            this.scrollContent.setX(strokeSizeFloat);
            // Starts at the header band's bottom, 5 + 100 = 105, and with the height below it ends
            // at the footer band's top, 635.
            this.scrollContent.setY(strokeSizeFloat / 2f + height);
            this.scrollContent.addView(this.scrollTV);
//---------
            this.contentLayout.addView(this.scrollContent, previewFrame.getWidth() - (int) strokeSizeFloat * 2,
                    (int) ((fbY - strokeSizeFloat / 2f) - height));
        }
    }

    /**
     * INVISIBLE keeps each hidden button's space, so the others stay in their thirds; the footer
     * band behind them stays visible.
     */
    public void visibleFooterButtons(boolean leftButton, boolean middleButton, boolean rightButton) {
        footerLeftButton.setVisibility(leftButton ? View.VISIBLE : View.INVISIBLE);
        footerMiddleButton.setVisibility(middleButton ? View.VISIBLE : View.INVISIBLE);
        footerRightButton.setVisibility(rightButton ? View.VISIBLE : View.INVISIBLE);

        footerButtonIconLeft.setVisibility(leftButton ? View.VISIBLE : View.INVISIBLE);
        footerButtonIconMiddle.setVisibility(middleButton ? View.VISIBLE : View.INVISIBLE);
        footerButtonIconRight.setVisibility(rightButton ? View.VISIBLE : View.INVISIBLE);

        footerLeftButtonText.setVisibility(leftButton ? View.VISIBLE : View.INVISIBLE);
        footerMiddleButtonText.setVisibility(middleButton ? View.VISIBLE : View.INVISIBLE);
        footerRightButtonText.setVisibility(rightButton ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * These views exist from construction, so callers can change them before the first show; only
     * createContent places them.
     */
    public RelativeLayout getFooterLeftButton() {
        return footerLeftButton;
    }

    public RelativeLayout getFooterMiddleButton() {
        return footerMiddleButton;
    }

    public RelativeLayout getFooterRightButton() {
        return footerRightButton;
    }

    public ImageView getFooterButtonIconLeft() {
        return footerButtonIconLeft;
    }

    public ImageView getFooterButtonIconRight() {
        return footerButtonIconRight;
    }

    public ImageView getFooterButtonIconMiddle() {
        return footerButtonIconMiddle;
    }

    public TextView getHeaderText() {
        return headerText;
    }

    public TextView getFooterLeftButtonText() {
        return footerLeftButtonText;
    }

    public TextView getFooterRightButtonText() {
        return footerRightButtonText;
    }

    public TextView getFooterMiddleButtonText() {
        return footerMiddleButtonText;
    }

    public TextView getScrollTV() {
        return scrollTV;
    }

    /**
     * True from the start of a slide-in until a close starts.
     */
    public boolean isShowing() {
        return showing;
    }
}
