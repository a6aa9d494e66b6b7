/*
 * Holds one screen's subviews and switches the app to this screen with a slide, a fade or an
 * instant change, working with a shared MultiScreenController. The insert methods register
 * subviews, but only onSize places them into the root layout. onSize also builds
 * changeScreensPower, one flag per controller global subview telling whether that view shows on
 * this screen. An animated transition takes the controller's changeScreenPower lock and runs
 * onSize. It then animates global views whose flags differ from the controller's
 * getBaseScreensPower array and moves this screen's views in and the current screen's views out.
 * After the animation time plus 90 ms it removes the old views, makes this screen current and
 * releases the lock.
 */
package main.java.com.gartaren.multi_screen;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.SubView;
import main.java.com.gartaren.SuperViewLayout;
import main.java.com.gartaren.label.EditTextSubView;
import main.java.com.gartaren.label.LabelSubView;
import main.java.com.gartaren.label.MasterTextSize;
import main.java.com.gartaren.scroll.ScrollSubView;

/**
 * This class is a global screen.
 * You can create any child screens based on this screen for your project.
 */
public class BaseScreen {

    private Activity activity;
    private MultiScreenController multiScreenController;
    /**
     * True once a preview method has made this screen the target; it blocks repeated previews
     * until reset through setOnPreview.
     */
    private boolean onPreview = false;
    private MasterTextSize masterTextSize;
    private ArrayList<SubView> subViews;
    /**
     * Controller global subviews to hide while this screen shows; onSize matches them with equals.
     */
    private ArrayList<SubView> globalInvisibleViews;
    private SuperViewLayout rootSuperView;
    private String screenName;
    /**
     * Indexed like the controller's global subview list; true means that global view is shown on
     * this screen. Null until onSize first runs.
     */
    private boolean[] changeScreensPower;
    /**
     * Receives onInOut(true) when a transition to this screen finishes and onInOut(false) from
     * setOnPreview; may stay null.
     */
    private BaseScreenListener baseScreenListener;

    public BaseScreen(MultiScreenController multiScreenController, Activity activity, MasterTextSize masterTextSize, SuperViewLayout rootSuperView, String screenName) {
        this.multiScreenController = multiScreenController;
        this.activity = activity;
        this.masterTextSize = masterTextSize;
        this.rootSuperView = rootSuperView;
        this.screenName = screenName;

        // Only allocates the lists; no view is added to the layout here.
        init();
    }

    private void init() {
        subViews = new ArrayList<>();
        globalInvisibleViews = new ArrayList<>();
    }

    /**
     * Specify global invisible view to this base screen if you want to be invisible in this screen.
     *
     * @param globalSubView invisible sub view
     */
    public void setGlobalInvisibleView(SubView globalSubView) {
        // Null is ignored. Duplicates are kept, but they only make onSize clear the same flag
        // twice.
        if (globalSubView != null) {
            this.globalInvisibleViews.add(globalSubView);
        }
    }

    /**
     * Animates each global subview whose state differs between the controller's
     * getBaseScreensPower and this screen's changeScreensPower. One shown before but not now
     * slides out; one hidden before but shown now slides in; unchanged ones are left alone. Both
     * arrays must have the length of the global subview list.
     */
    private void changeGlobalSubViewsVerticalAnim(boolean fromBottom) {
        if (changeScreensPower != null) {
            if (multiScreenController != null) {
                if (multiScreenController.getBaseScreensPower() != null) {
                    for (int bSPowerI = 0; bSPowerI < multiScreenController.getBaseScreensPower().length; bSPowerI++) {
                        boolean before = multiScreenController.getBaseScreensPower()[bSPowerI];
                        boolean after = changeScreensPower[bSPowerI];
                        if (before != after) {
                            if (before) {

                                // Slides out by one full screen height. With fromBottom it
                                // animates to frame y minus HEIGHT, otherwise to HEIGHT plus frame
                                // y; with HEIGHT 1920 and frame y 100 that is -1820 or 2020.
                                multiScreenController.getGlobalSubViews().get(bSPowerI).getView()
                                        .animate()
                                        .translationY(fromBottom ? (multiScreenController.getGlobalSubViews().get(bSPowerI).getMasterFrame().getY() - multiScreenController.HEIGHT) : (multiScreenController.HEIGHT + multiScreenController.getGlobalSubViews().get(bSPowerI).getMasterFrame().getY()));

                                final int fBSPowerI = bSPowerI;
                                // The delay is verticalAnimatingTime plus 90 ms, so the view is
                                // hidden only after the slide-out.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        multiScreenController.getGlobalSubViews().get(fBSPowerI).getView()
                                                .setVisibility(View.INVISIBLE);

                                        // Resets y to the frame position after hiding, so the view
                                        // sits off screen only while it animates.
                                        multiScreenController.getGlobalSubViews().get(fBSPowerI).getView().setY(multiScreenController.getGlobalSubViews().get(fBSPowerI).getMasterFrame().getY());
                                    }
                                }, multiScreenController.verticalAnimatingTime + 90);

                            } else {
                                final float savedAl = multiScreenController.getGlobalSubViews().get(bSPowerI).getSavedAlpha();

                                // Visibility follows isVisibleView, so a global view hidden on its
                                // own stays invisible even though this screen shows it.
                                multiScreenController.getGlobalSubViews().get(bSPowerI).getView()
                                        .setVisibility(multiScreenController.getGlobalSubViews().get(bSPowerI).isVisibleView() ? View.VISIBLE : View.INVISIBLE);

                                // Placed one screen height away on the side it enters from,
                                // opposite the slide-out above. With fromBottom it starts at
                                // HEIGHT plus frame y, e.g. 2020 for HEIGHT 1920 and frame y 100,
                                // then animates up to 100.
                                multiScreenController.getGlobalSubViews().get(bSPowerI).getView()
                                        .setY(fromBottom ? (multiScreenController.HEIGHT + multiScreenController.getGlobalSubViews().get(bSPowerI).getMasterFrame().getY()) : (multiScreenController.getGlobalSubViews().get(bSPowerI).getMasterFrame().getY() - multiScreenController.HEIGHT));

                                // Restores the saved alpha because a fade-out may have left it at
                                // 0.
                                multiScreenController.getGlobalSubViews().get(bSPowerI).getView().setAlpha(savedAl);

                                multiScreenController.getGlobalSubViews().get(bSPowerI).getView()
                                        .animate()
                                        .translationY(multiScreenController.getGlobalSubViews().get(bSPowerI).getMasterFrame().getY())
                                        .setDuration(multiScreenController.verticalAnimatingTime)
                                        .start();
                            }
                        }
                        // Stores the new state in the controller, so the next screen compares its
                        // flags against what is shown now.
                        multiScreenController.getBaseScreensPower()[bSPowerI] = after;
                    }
                }
            }
        }
    }

    /**
     * Works like the vertical version, but moves along x by WIDTH using horizontalAnimatingTime.
     * With fromRight, outgoing views go to frame x minus WIDTH and incoming ones come from WIDTH
     * plus frame x.
     */
    private void changeGlobalSubViewsHorizontalAnim(boolean fromRight) {
        if (changeScreensPower != null) {
            if (multiScreenController != null) {
                if (multiScreenController.getBaseScreensPower() != null) {
                    for (int bSPowerI = 0; bSPowerI < multiScreenController.getBaseScreensPower().length; bSPowerI++) {
                        boolean before = multiScreenController.getBaseScreensPower()[bSPowerI];
                        boolean after = changeScreensPower[bSPowerI];
                        if (before != after) {
                            if (before) {

                                multiScreenController.getGlobalSubViews().get(bSPowerI).getView()
                                        .animate()
                                        .translationX(fromRight ? (multiScreenController.getGlobalSubViews().get(bSPowerI).getMasterFrame().getX() - multiScreenController.WIDTH) : (multiScreenController.WIDTH + multiScreenController.getGlobalSubViews().get(bSPowerI).getMasterFrame().getX()));

                                final int fBSPowerI = bSPowerI;
                                // Hides the view and puts x back at its frame once the slide-out
                                // time plus 90 ms has passed.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        multiScreenController.getGlobalSubViews().get(fBSPowerI).getView()
                                                .setVisibility(View.INVISIBLE);

                                        multiScreenController.getGlobalSubViews().get(fBSPowerI).getView().setX(multiScreenController.getGlobalSubViews().get(fBSPowerI).getMasterFrame().getX());
                                    }
                                }, multiScreenController.horizontalAnimatingTime + 90);

                            } else {
                                final float savedAl = multiScreenController.getGlobalSubViews().get(bSPowerI).getSavedAlpha();

                                multiScreenController.getGlobalSubViews().get(bSPowerI).getView()
                                        .setVisibility(multiScreenController.getGlobalSubViews().get(bSPowerI).isVisibleView() ? View.VISIBLE : View.INVISIBLE);

                                multiScreenController.getGlobalSubViews().get(bSPowerI).getView()
                                        .setX(fromRight ? (multiScreenController.WIDTH + multiScreenController.getGlobalSubViews().get(bSPowerI).getMasterFrame().getX()) : (multiScreenController.getGlobalSubViews().get(bSPowerI).getMasterFrame().getX() - multiScreenController.WIDTH));

                                multiScreenController.getGlobalSubViews().get(bSPowerI).getView().setAlpha(savedAl);

                                multiScreenController.getGlobalSubViews().get(bSPowerI).getView()
                                        .animate()
                                        .translationX(multiScreenController.getGlobalSubViews().get(bSPowerI).getMasterFrame().getX())
                                        .setDuration(multiScreenController.horizontalAnimatingTime)
                                        .start();
                            }
                        }
                        // Records this screen's state for the next comparison.
                        multiScreenController.getBaseScreensPower()[bSPowerI] = after;
                    }
                }
            }
        }
    }

    /**
     * Fade version of the global view change. Views leaving fade to alpha 0 and then become
     * invisible; views entering are shown and fade up to their saved alpha, both over
     * alphaPreviewAnimatingTime.
     */
    private void changeGlobalSubViewsAlphaAnim() {
        if (changeScreensPower != null) {
            if (multiScreenController.getBaseScreensPower() != null) {
                for (int bSPowerI = 0; bSPowerI < multiScreenController.getBaseScreensPower().length; bSPowerI++) {
                    boolean before = multiScreenController.getBaseScreensPower()[bSPowerI];
                    boolean after = changeScreensPower[bSPowerI];
                    if (before != after) {
                        if (before) {

                            multiScreenController.getGlobalSubViews().get(bSPowerI).getView()
                                    .animate()
                                    .alpha(0)
                                    .setDuration(multiScreenController.alphaPreviewAnimatingTime)
                                    .start();

                            final int fBSPowerI = bSPowerI;
                            // The view becomes invisible only once the fade time has passed, so
                            // the fade plays out first.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    multiScreenController.getGlobalSubViews().get(fBSPowerI).getView()
                                            .setVisibility(View.INVISIBLE);
                                }
                            }, multiScreenController.alphaPreviewAnimatingTime);

                        } else {
                            final float savedAl = multiScreenController.getGlobalSubViews().get(bSPowerI).getSavedAlpha();

                            // Made visible first so the fade-in is drawn; isVisibleView can still
                            // keep it invisible.
                            multiScreenController.getGlobalSubViews().get(bSPowerI).getView()
                                    .setVisibility(multiScreenController.getGlobalSubViews().get(bSPowerI).isVisibleView() ? View.VISIBLE : View.INVISIBLE);

                            multiScreenController.getGlobalSubViews().get(bSPowerI).getView()
                                    .animate()
                                    .alpha(savedAl)
                                    .setDuration(multiScreenController.alphaPreviewAnimatingTime)
                                    .start();
                        }
                    }
                    // Kept for the next transition's comparison.
                    multiScreenController.getBaseScreensPower()[bSPowerI] = after;
                }
            }
        }
    }

    /**
     * Make vertical animation for current base screen.
     *
     * @param fromBottom if is true, moving direction of current base screen will be from bottom to top.
     */
    public void previewScreenWithVerticalAnimation(boolean fromBottom) {
        // Returns if this screen is already the target or another transition holds the controller
        // lock.
        if (onPreview || !multiScreenController.changeScreenPower) {
            return;
        }

        // Held until the delayed task below resets it, so no other transition can start during the
        // slide.
        multiScreenController.changeScreenPower = false;

        multiScreenController.getClosedLayout().close();

        closePopup();

        multiScreenController.powerOffForAllScreens();

        onPreview = true;

        // Adds this screen's views to the root and fills changeScreensPower, which the global view
        // step below needs.
        onSize(multiScreenController.WIDTH, multiScreenController.HEIGHT);

        // Keeps the closed layout above the views just inserted.
        multiScreenController.getRootSuperView().bringChildToFront(multiScreenController.getClosedLayout());

        changeGlobalSubViewsVerticalAnim(fromBottom);

        verticalAnimatingViews(fromBottom, false);
        // getCurBaseScreen is still the old screen here and must not be null; it becomes this
        // screen only in the delayed task.
        multiScreenController.getCurBaseScreen().verticalAnimatingViews(fromBottom, true);
        // Runs after the slide plus 90 ms. It removes the old screen's views, makes this screen
        // current, reopens the closed layout, tells the listener and releases the lock.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                multiScreenController.getCurBaseScreen().removeAllViews();
                multiScreenController.setCurBaseScreen(BaseScreen.this);

                multiScreenController.getClosedLayout().open();

                if (baseScreenListener != null) {
                    baseScreenListener.onInOut(true);
                }

                multiScreenController.changeScreenPower = true;
            }
        }, multiScreenController.verticalAnimatingTime + 90);
    }


    /**
     * Make horizontal animation for current base screen.
     *
     * @param fromRight if is true, moving direction of current base screen will be from right to left.
     */
    public void previewScreenWithHorizontalAnimation(boolean fromRight) {
        // Same guard and lock as the vertical transition.
        if (onPreview || !multiScreenController.changeScreenPower) {
            return;
        }

        multiScreenController.changeScreenPower = false;

        multiScreenController.getClosedLayout().close();

        closePopup();

        multiScreenController.powerOffForAllScreens();

        onPreview = true;

        // Views must be inserted and flags built before anything is animated.
        onSize(multiScreenController.WIDTH, multiScreenController.HEIGHT);

        multiScreenController.getRootSuperView().bringChildToFront(multiScreenController.getClosedLayout());

        changeGlobalSubViewsHorizontalAnim(fromRight);

        horizontalAnimatingViews(fromRight, false);
        // The outgoing screen moves the same way, so both slide together. With fromRight, the old
        // views move left as the new ones arrive from the right.
        multiScreenController.getCurBaseScreen().horizontalAnimatingViews(fromRight, true);
        // Swaps the current screen once the horizontal slide plus 90 ms has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                multiScreenController.getCurBaseScreen().removeAllViews();
                multiScreenController.setCurBaseScreen(BaseScreen.this);

                multiScreenController.getClosedLayout().open();

                if (baseScreenListener != null) {
                    baseScreenListener.onInOut(true);
                }

                multiScreenController.changeScreenPower = true;
            }
        }, multiScreenController.horizontalAnimatingTime + 90);
    }

    /**
     * Hide any popup that visible when change base screen.
     */
    private void closePopup() {
        // Closes a showing popup with no completion task; a null or hidden popup is left as is.
        if (multiScreenController.getRoundCornerPopup() != null) {
            if (multiScreenController.getRoundCornerPopup().isShowing()) {
                multiScreenController.getRoundCornerPopup().closeWithCompleteRun(null);
            }
        }
    }

    /**
     * Make alpha animation for current base screen.
     */
    public void previewScreenWithAlphaAnim() {
        if (onPreview || !multiScreenController.changeScreenPower) {
            return;
        }

        // Checked before the lock is taken, so returning here leaves the lock free; the fade-out
        // below calls methods on the current screen.
        if (multiScreenController.getCurBaseScreen() == null) {
            return;
        }

        multiScreenController.changeScreenPower = false;

        multiScreenController.getClosedLayout().close();

        closePopup();

        multiScreenController.powerOffForAllScreens();

        onPreview = true;

        onSize(multiScreenController.WIDTH, multiScreenController.HEIGHT);

        multiScreenController.getRootSuperView().bringChildToFront(multiScreenController.getClosedLayout());

        changeGlobalSubViewsAlphaAnim();

        alphaAnimatingViews(false);
        // Old views fade to 0 while this screen's views fade to their saved alpha.
        multiScreenController.getCurBaseScreen().alphaAnimatingViews(true);

        // Swaps the current screen after the fade time plus 90 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                multiScreenController.getCurBaseScreen().removeAllViews();
                multiScreenController.setCurBaseScreen(BaseScreen.this);

                multiScreenController.getClosedLayout().open();

                if (baseScreenListener != null) {
                    baseScreenListener.onInOut(true);
                }

                multiScreenController.changeScreenPower = true;
            }
        }, multiScreenController.alphaPreviewAnimatingTime + 90);
    }

    /**
     * Change base screen fast for now.
     */
    public void previewScreen() {
        // Instant switch with no lock check and no global view animation.
        if (onPreview) {
            return;
        }

        multiScreenController.powerOffForAllScreens();

        onPreview = true;

        // The current screen must not be null; its views leave before onSize inserts this screen's
        // views.
        multiScreenController.getCurBaseScreen().removeAllViews();
        multiScreenController.setCurBaseScreen(this);
        onSize(multiScreenController.WIDTH, multiScreenController.HEIGHT);

        // Leaves the controller unlocked for later animated transitions.
        multiScreenController.changeScreenPower = true;
    }

    /**
     * Insert edit text master view on this screen.
     *
     * @param masterFrame  master frame of this subview.
     * @param editText     your edit text view created before.
     * @param countOfLines number of text lines the frame height is shared by
     * @return returns created subview.
     */
    public EditTextSubView insertEditTextSubView(ScreenFrame masterFrame, View editText, int countOfLines) {

        // The view is only wrapped and recorded here; onSize adds it to the root layout.
        EditTextSubView subView = new EditTextSubView(activity, masterFrame, editText, countOfLines);

        // Insertion order is the order in which onSize later inserts the views.
        subViews.add(subView);

        return subView;
    }

    /**
     * Insert scroll view master view on this screen.
     *
     * @param masterFrame  master frame of this subview.
     * @param scrollView   your scroll view created before.
     * @return returns created subview.
     */
    public ScrollSubView insertScrollSubView(ScreenFrame masterFrame, ScrollView scrollView) {

        ScrollSubView subView = new ScrollSubView(activity, masterFrame, scrollView);

        subViews.add(subView);

        return subView;
    }

    /**
     * Insert label master view on this screen.
     *
     * @param masterFrame         master frame of this subview.
     * @param txView              your text view created before.
     * @param countOfLines        number of text lines the frame height is shared by
     * @return returns created master text view.
     */
    public LabelSubView insertLabelSubView(ScreenFrame masterFrame, View txView, int countOfLines) {

        LabelSubView subView = new LabelSubView(activity, masterFrame, txView, countOfLines);

        subViews.add(subView);

        return subView;
    }

    /**
     * Insert new subview on this screen.
     *
     * @param masterFrame  master frame of this subview.
     * @param anyView      your view that extended from Android View class.
     * @return returns created master view.
     */
    public SubView insertSubView(ScreenFrame masterFrame, View anyView) {

        SubView subView = new SubView(activity, masterFrame, anyView);

        subViews.add(subView);

        return subView;
    }

    /**
     * Create master frames for each subviews of this screen.
     *
     * @param screenWidth  current screen width as pixel
     * @param screenHeight current screen height as pixel
     */
    public void createMasterFrames(int screenWidth, int screenHeight) {
        // Delegates to each subview in insertion order; the animations read the resulting master
        // frames.
        if (subViews != null) {
            for (int subViewsI = 0; subViewsI < subViews.size(); subViewsI++) {

                subViews.get(subViewsI).createMasterFrame(screenWidth, screenHeight);

            }
        }
    }

    /**
     * Inserts each subview of this screen into the root view and sizes text of labels and edit texts.
     *
     * @param screenWidth  current screen width as pixel
     * @param screenHeight current screen height as pixel
     */
    public void onSize(int screenWidth, int screenHeight) {

        // A fresh array on each call, one flag per global subview, all true unless listed in
        // globalInvisibleViews. For example, globals [A, B, C] with B invisible give [true, false,
        // true].
        changeScreensPower = new boolean[multiScreenController.getGlobalSubViews().size()];

        setAllChangeGlobalViewsPower(true);

        // The nested loop clears every index whose global subview equals a listed invisible view.
        for (int gInvisI = 0; gInvisI < globalInvisibleViews.size(); gInvisI++) {
            for (int bSPowerI = 0; bSPowerI < multiScreenController.getGlobalSubViews().size(); bSPowerI++) {
                if (globalInvisibleViews.get(gInvisI).equals(multiScreenController.getGlobalSubViews().get(bSPowerI))) {
                    changeScreensPower[bSPowerI] = false;
                }
            }
        }

        if (subViews != null) {
            for (int subViewsI = 0; subViewsI < subViews.size(); subViewsI++) {

                // Each subview inserts itself into rootSuperView using the given screen size.
                subViews.get(subViewsI).insertToSuperView(rootSuperView, screenWidth, screenHeight);

                if (subViews.get(subViewsI).isLabel()) {
                    // isLabel and isEditText guard the casts, so a subview reporting true must be
                    // the matching subclass.
                    LabelSubView mTView = (LabelSubView) subViews.get(subViewsI);
                    masterTextSize.textSizeByLabel(mTView);
                }

                if (subViews.get(subViewsI).isEditText()) {
                    EditTextSubView eTxSubView = (EditTextSubView) subViews.get(subViewsI);
                    masterTextSize.textSizeByEditText(eTxSubView);
                }

            }
        }
    }

    /**
     * Set every entry of the changeScreensPower array to the given value.
     *
     * @param bool boolean value that turn power on or off.
     */
    public void setAllChangeGlobalViewsPower(boolean bool) {
        // Throws NullPointerException if called before onSize has created the array.
        for (int change_viewsI = 0; change_viewsI < changeScreensPower.length; change_viewsI++) {
            changeScreensPower[change_viewsI] = bool;
        }
    }

    /**
     * Animate subviews of this screen vertically.
     *
     * @param fromBottom from bottom to top if it's true.
     * @param moveOut    animated to out if it's true.
     */
    public void verticalAnimatingViews(boolean fromBottom, boolean moveOut) {
        // With moveOut false, each view is placed one screen height off screen and slides to its
        // frame y. With moveOut true, it starts at frame y and slides one screen height away.
        // fromBottom means incoming views enter from below and outgoing views leave upward.
        if (subViews != null) {

            for (int subViewsI = 0; subViewsI < subViews.size(); subViewsI++) {

                if (fromBottom) {
                    subViews.get(subViewsI).getView().setY(moveOut ? subViews.get(subViewsI).getMasterFrame().getY() : (multiScreenController.HEIGHT + subViews.get(subViewsI).getMasterFrame().getY()));
                } else {
                    subViews.get(subViewsI).getView().setY(moveOut ? subViews.get(subViewsI).getMasterFrame().getY() : (subViews.get(subViewsI).getMasterFrame().getY() - multiScreenController.HEIGHT));
                }

                // Restores the saved alpha because removeAllViews left it at 0 and a fade may have
                // changed it.
                subViews.get(subViewsI).getView().setAlpha(subViews.get(subViewsI).getSavedAlpha());

                if (fromBottom) {
                    // Example with HEIGHT 1920 and frame y 100: an outgoing view goes to -1820,
                    // and an incoming one animates from 2020 to 100.
                    subViews.get(subViewsI).getView()
                            .animate()
                            .translationY(moveOut ? (subViews.get(subViewsI).getMasterFrame().getY() - multiScreenController.HEIGHT) : subViews.get(subViewsI).getMasterFrame().getY())
                            .setDuration(multiScreenController.verticalAnimatingTime)
                            .start();
                } else {
                    // Mirror case: an outgoing view goes down to HEIGHT plus frame y, and an
                    // incoming one comes from frame y minus HEIGHT.
                    subViews.get(subViewsI).getView()
                            .animate()
                            .translationY(moveOut ? (multiScreenController.HEIGHT + subViews.get(subViewsI).getMasterFrame().getY()) : subViews.get(subViewsI).getMasterFrame().getY())
                            .setDuration(multiScreenController.verticalAnimatingTime)
                            .start();
                }

            }

        }
    }

    /**
     * Animate subviews of this screen horizontally.
     *
     * @param fromRight from right to left if it's true.
     * @param moveOut   animated to out if it's true.
     */
    public void horizontalAnimatingViews(boolean fromRight, boolean moveOut) {
        // Same scheme as verticalAnimatingViews along x, using WIDTH and horizontalAnimatingTime.
        // fromRight brings incoming views from the right and sends outgoing ones to the left.
        if (subViews != null) {
            for (int subViewsI = 0; subViewsI < subViews.size(); subViewsI++) {

                if (fromRight) {
                    subViews.get(subViewsI).getView().setX(moveOut ? subViews.get(subViewsI).getMasterFrame().getX() : (multiScreenController.WIDTH + subViews.get(subViewsI).getMasterFrame().getX()));
                } else {
                    subViews.get(subViewsI).getView().setX(moveOut ? subViews.get(subViewsI).getMasterFrame().getX() : (subViews.get(subViewsI).getMasterFrame().getX() - multiScreenController.WIDTH));
                }

                // Saved alpha is restored for the same reason as in the vertical case.
                subViews.get(subViewsI).getView().setAlpha(subViews.get(subViewsI).getSavedAlpha());

                if (fromRight) {
                    subViews.get(subViewsI).getView()
                            .animate()
                            .translationX(moveOut ? (subViews.get(subViewsI).getMasterFrame().getX() - multiScreenController.WIDTH) : subViews.get(subViewsI).getMasterFrame().getX())
                            .setDuration(multiScreenController.horizontalAnimatingTime)
                            .start();
                } else {
                    subViews.get(subViewsI).getView()
                            .animate()
                            .translationX(moveOut ? (multiScreenController.WIDTH + subViews.get(subViewsI).getMasterFrame().getX()) : subViews.get(subViewsI).getMasterFrame().getX())
                            .setDuration(multiScreenController.horizontalAnimatingTime)
                            .start();
                }
            }
        }
    }

    /**
     * Fade subviews of this screen in or out.
     *
     * @param moveOut animated to out if it's true.
     */
    public void alphaAnimatingViews(boolean moveOut) {
        // Only the target alpha is set, so a fade-in starts from the view's current alpha, which
        // is 0 after removeAllViews.
        if (subViews != null) {
            for (int subViewsI = 0; subViewsI < subViews.size(); subViewsI++) {

                subViews.get(subViewsI).getView()
                        .animate()
                        .alpha(moveOut ? 0 : subViews.get(subViewsI).getSavedAlpha())
                        .setDuration(multiScreenController.alphaPreviewAnimatingTime)
                        .start();
            }
        }
    }

    /**
     * Remove all views from this all subviews of this screen.
     */
    public void removeAllViews() {
        // Alpha is zeroed before removal, so the view stays invisible until an animation restores
        // its saved alpha after the next insert.
        if (subViews != null) {
            for (int subViewsI = 0; subViewsI < subViews.size(); subViewsI++) {
                SubView view = subViews.get(subViewsI);

                view.getView().setAlpha(0);
                rootSuperView.removeView(view.getView());

            }
        }
    }


    /**
     * Get on preview state
     *
     * @return returns on preview state
     */
    public boolean isOnPreview() {
        return onPreview;
    }

    /**
     * Update on preview state;
     *
     * @param onPreview on preview
     */
    public void setOnPreview(boolean onPreview) {
        // Calls onInOut(false) for any value passed, before the state changes.
        if (baseScreenListener != null) {
            baseScreenListener.onInOut(false);
        }
        this.onPreview = onPreview;
    }

    /**
     * If this listener set, it will call the 'onInOut' method of listener.
     *
     * @param baseScreenListener base screen listener
     */
    public void setBaseScreenListener(BaseScreenListener baseScreenListener) {
        this.baseScreenListener = baseScreenListener;
    }

}
