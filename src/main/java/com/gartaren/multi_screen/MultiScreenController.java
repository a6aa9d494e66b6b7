/*
 * Lays out an Android UI of several screens inside one root SuperViewLayout, which also holds
 * global sub-views and a ClosedLayout. Callers first register global sub-views, base screens and
 * master floats, then call buildContentView. The root reports its size through onSize, and only
 * the first report lays everything out, so items registered after it are never inserted. That
 * first pass resolves master floats, inserts the global views, sizes their text, previews the
 * first screen, builds each screen's master frames, puts the closed layout on top and then tells
 * the ScreenDelegate. WIDTH and HEIGHT, which the popup reads, hold the latest reported size.
 */
package main.java.com.gartaren.multi_screen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import java.util.ArrayList;

import main.java.com.gartaren.MasterFloat;
import main.java.com.gartaren.ScreenFloat;
import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.SubView;
import main.java.com.gartaren.SuperViewLayout;
import main.java.com.gartaren.SuperViewSizeListener;
import main.java.com.gartaren.label.EditTextSubView;
import main.java.com.gartaren.label.LabelSubView;
import main.java.com.gartaren.label.MasterTextSize;
import main.java.com.gartaren.popup.RoundCornerPopup;
import main.java.com.gartaren.scroll.ScrollSubView;
import main.java.com.gartaren.views.ClosedLayout;

public class MultiScreenController implements SuperViewSizeListener {
    private Activity activity;
    /**
     * Resolved against the screen size in the first onSize, in insertion order.
     */
    private ArrayList<MasterFloat> masterFloats;
    /**
     * Screens in insertion order; index firstScreen is previewed first, and previewAutoScreen
     * cycles through them by index.
     */
    private ArrayList<BaseScreen> baseScreens;
    /**
     * Views shared across screens; each is inserted into the root once, during the first onSize.
     */
    private ArrayList<SubView> globalSubViews;
    /**
     * One flag per global sub-view, at the same index; created in the first onSize, so it is null
     * until then.
     */
    private boolean[] baseScreensPower;
    private ScreenDelegate screenDelegate;
    /**
     * Default 369 ms each; the first onSize overwrites the vertical and horizontal times with the
     * width in dp.
     */
    public int verticalAnimatingTime = 369;
    public int horizontalAnimatingTime = 369;
    public int alphaPreviewAnimatingTime = 369;
    private BaseScreen curBaseScreen;
    private SuperViewLayout rootSuperView;
    private ClosedLayout closedLayout;
    private MasterTextSize masterTextSize;
    /**
     * Latest size from onSize; both stay 0 until the first report, and RoundCornerPopup.show does
     * nothing while either is 0.
     */
    public int WIDTH;
    public int HEIGHT;
    /**
     * Index of the screen previewed on first layout; never changed from 0 here.
     */
    private int firstScreen = 0;
    /**
     * Index of the screen last shown by the auto preview chains.
     */
    private int curAutoScreen = 0;
    public boolean changeScreenPower = true;
    /**
     * Set by the first onSize so that the layout pass runs only once.
     */
    private boolean opened = false;
    private RoundCornerPopup roundCornerPopup;

    /**
     * Passes 18f to MasterTextSize, the value the other constructor takes as maxTextSize.
     */
    public MultiScreenController(Activity _activity) {
        init(_activity);
        this.masterTextSize = new MasterTextSize(_activity, 18f);
    }

    public MultiScreenController(Activity _activity, float maxTextSize) {
        init(_activity);
        this.masterTextSize = new MasterTextSize(_activity, maxTextSize);
    }

    /**
     * Like every insert method here, this only adds to a list; the view reaches the root in the
     * first onSize, and a call after that leaves it listed but never inserted.
     */
    public ScrollSubView insertScrollSubView(ScreenFrame screenFrame, ScrollView scrollView) {
        ScrollSubView scrollSubView = new ScrollSubView(activity, screenFrame, scrollView);
        globalSubViews.add(scrollSubView);
        return scrollSubView;
    }

    /**
     * Replaces any earlier popup; the popup reads WIDTH and HEIGHT from this controller only when
     * shown, so it can be created before layout.
     */
    public void setRoundCornerPopupWithFrameAndStrokeSizeWithRadiusWithStrokeColorWithFillColor
            (ScreenFrame screenFrame, ScreenFloat strokeSizeScreenFloat, ScreenFloat radiusScreenFloat, int colorStroke, int colorFill) {
        this.roundCornerPopup = new RoundCornerPopup(this, screenFrame, strokeSizeScreenFloat, radiusScreenFloat, colorStroke, colorFill);
    }

    /**
     * Creates the root and closed layouts and the empty lists; masterTextSize is assigned by each
     * constructor after this returns, so it must not be used here.
     */
    private void init(Activity _activity) {
        this.rootSuperView = new SuperViewLayout(_activity);
        this.rootSuperView.setSuperViewSizeListener(this);
        this.closedLayout = new ClosedLayout(_activity);

        this.activity = _activity;
        this.baseScreens = new ArrayList<>();
        this.masterFloats = new ArrayList<>();

        this.globalSubViews = new ArrayList<>();
        this.firstScreen = 0;
    }

    /**
     * The line count goes to LabelSubView; the first onSize sizes its text through
     * masterTextSize.textSizeByLabel.
     */
    public LabelSubView insertGlobalLabelSubView(ScreenFrame screenFrame, View view, int countOfLines) {
        LabelSubView labelSubView = new LabelSubView(activity, screenFrame, view, countOfLines);
        globalSubViews.add(labelSubView);
        return labelSubView;
    }

    public SubView insertGlobalSubView(ScreenFrame screenFrame, View view) {
        SubView subView = new SubView(activity, screenFrame, view);
        globalSubViews.add(subView);
        return subView;
    }

    /**
     * Edit-text counterpart, sized through textSizeByEditText in the first onSize.
     */
    public EditTextSubView insertEditTextSubView(ScreenFrame screenFrame, View view, int countOfLines) {
        EditTextSubView editTextSubView = new EditTextSubView(activity, screenFrame, view, countOfLines);
        globalSubViews.add(editTextSubView);
        return editTextSubView;
    }

    /**
     * Each screen gets this controller, the shared text size master and the root layout, so all
     * screens draw into the same root.
     */
    public BaseScreen insertBaseScreenWithName(String name) {
        BaseScreen baseScreen = new BaseScreen(this, activity, masterTextSize, rootSuperView, name);
        baseScreens.add(baseScreen);
        return baseScreen;
    }

    public MasterFloat insertMasterFloat(ScreenFloat screenFloat) {
        MasterFloat masterFloat = new MasterFloat(screenFloat);
        masterFloats.add(masterFloat);
        return masterFloat;
    }

    /**
     * requestWindowFeature must run before any content is set, so call this before
     * buildContentView; the portrait variant differs only in the requested orientation.
     */
    public void fullScreenLandNoTitle() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void fullScreenPortraitNoTitle() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Attaches the root layout as the activity's content; every screen, global view and the closed
     * layout lives inside it.
     */
    public void buildContentView() {
        activity.setContentView(rootSuperView);
    }

    /**
     * Each run moves to the next screen, wrapping to 0 at the end, and then posts itself again. It
     * stops once the activity is finishing. The index is increased before the first preview, so
     * screen 1 is shown first when there are two or more screens. The Handler uses the calling
     * thread's looper.
     */
    private void previewAutoScreen(final long _timePreview) {
        android.os.Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                curAutoScreen++;
                if (curAutoScreen >= baseScreens.size()) {
                    curAutoScreen = 0;
                }

                baseScreens.get(curAutoScreen).previewScreenWithAlphaAnim();

                previewAutoScreen(_timePreview);
            }
        }, _timePreview);
    }

    /**
     * Each call starts another chain, which runs until the activity is finishing. All chains share
     * curAutoScreen.
     */
    public void autoScreensPreviewByTime(long time) {
        previewAutoScreen(time);
    }


    /**
     * Sets each flag to power and makes the global view at the same index transparent and
     * invisible; it loops over the array's length, so it needs the array from the first onSize and
     * at least as many global views as flags.
     */
    public void setAllGlobalViewsPower(boolean power) {
        for (int index = 0; index < baseScreensPower.length; index++) {
            baseScreensPower[index] = power;
            globalSubViews.get(index).getView().setAlpha(0f);
            globalSubViews.get(index).getView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSize(int width, int height) {
        // Stored on every report, before the once-only guard, so WIDTH and HEIGHT follow later
        // size changes.
        WIDTH = width;
        HEIGHT = height;

        if (!opened) {
            opened = true;
            // Uses the width in dp as milliseconds: a 1080 px wide root at density 3.0 gives 360
            // ms for both times.
            verticalAnimatingTime = horizontalAnimatingTime = (int) (width / activity.getResources().getDisplayMetrics().density);
            // Sized to the global sub-views registered so far; the call below then hides all of
            // their views.
            baseScreensPower = new boolean[globalSubViews.size()];
            setAllGlobalViewsPower(false);
//======================================================================================
            if (masterFloats != null) {
                for (int index = 0; index < masterFloats.size(); index++) {
                    masterFloats.get(index).createValue(width, height);
                }
            }
//======================================================================================
            if (globalSubViews != null) {
                for (int index = 0; index < globalSubViews.size(); index++) {
                    globalSubViews.get(index).insertToSuperView(rootSuperView, width, height);

                    // Label and edit-text views get their text size right after insertion; other
                    // sub-views get none.
                    if (globalSubViews.get(index).isLabel()) {
                        LabelSubView labelSubView = (LabelSubView) globalSubViews.get(index);
                        masterTextSize.textSizeByLabel(labelSubView);
                    }

                    if (globalSubViews.get(index).isEditText()) {
                        EditTextSubView editTextSubView = (EditTextSubView) globalSubViews.get(index);
                        masterTextSize.textSizeByEditText(editTextSubView);
                    }
                }
            }
//======================================================================================
            if (baseScreens != null) {
                // With no screen at index firstScreen, no screen is previewed and curBaseScreen
                // stays null.
                if (baseScreens.size() > firstScreen) {
                    curBaseScreen = baseScreens.get(firstScreen);
                    // Only this first screen gets onSize here; every screen, this one included,
                    // then gets createMasterFrames.
                    curBaseScreen.onSize(width, height);
                    curBaseScreen.setOnPreview(true);
                }
            }
//======================================================================================
            //create All Masters
            createAllMasterFrames(width, height);

            //====================
            rootSuperView.removeView(closedLayout);
            // Removed and added again so that the closed layout is the last child, at full size,
            // and draws above the screens and global views just inserted.
            rootSuperView.addView(closedLayout, width, height);
//======================================================================================
            if (screenDelegate != null) {
                // Called last, once every view above is in place.
                screenDelegate.viewDidLoads(width, height);
            }
        }
    }

    /**
     * Passes the same size to every screen in list order; does nothing when there are none.
     */
    private void createAllMasterFrames(int width, int height) {
        if (baseScreens != null) {
            if (baseScreens.size() > 0) {

                for (int i = 0; i < baseScreens.size(); i++) {
                    baseScreens.get(i).createMasterFrames(width, height);
                }
            }
        }
    }

    /**
     * Tells the delegate before any screen changes, then clears the preview flag on every screen;
     * curBaseScreen is not changed here.
     */
    public void powerOffForAllScreens() {


        if (screenDelegate != null) {
            screenDelegate.onChangeScreen();
        }
//======================================================================================
        if (baseScreens != null) {
            if (baseScreens.size() > 0) {
                for (int index = 0; index < baseScreens.size(); index++) {
                    baseScreens.get(index).setOnPreview(false);
                }
            }
        }
//======================================================================================
    }

    public ClosedLayout getClosedLayout() {
        return closedLayout;
    }

    public SuperViewLayout getRootSuperView() {
        return rootSuperView;
    }

    /**
     * Null until the first onSize finds a screen at firstScreen.
     */
    public BaseScreen getCurBaseScreen() {
        return curBaseScreen;
    }

    /**
     * Only stores the reference; the screen is not previewed by this call.
     */
    public void setCurBaseScreen(BaseScreen curBaseScreen) {
        this.curBaseScreen = curBaseScreen;
    }

    /**
     * Returns the array itself, so writes by the caller change the controller's flags.
     */
    public boolean[] getBaseScreensPower() {
        return baseScreensPower;
    }

    public ArrayList<SubView> getGlobalSubViews() {
        return globalSubViews;
    }

    public MasterTextSize getMasterTextSize() {
        return masterTextSize;
    }

    public void setScreenDelegate(ScreenDelegate screenDelegate) {
        this.screenDelegate = screenDelegate;
    }

    public Activity getActivity() {
        return activity;
    }

    public RoundCornerPopup getRoundCornerPopup() {
        return roundCornerPopup;
    }
}
