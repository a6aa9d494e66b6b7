/*
 * Drives the whole app from one place. onCreate builds the layout, the controllers and one wrapper
 * per screen, and the screen controller then calls viewDidLoads with the screen size. From there
 * the path runs from permissions to the video download and on to route, which opens the step saved
 * for the user; a failed download shows a retry popup instead. Voice results, the header toggle
 * and the delayed resume prompt all go to whichever wrapper's screen is on preview. It also runs
 * the purchase step and the pick, crop and save path for the photo, and on pause it stores the
 * event queue and the close time.
 */
package com.gartaren.x_your_ex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.gartaren.x_your_ex.cropper.TheMasterCropperLayout;
import com.gartaren.x_your_ex.cropper.TheMasterCropperListener;
import com.gartaren.x_your_ex.facebook.EventInstructor;
import com.gartaren.x_your_ex.logic.TreatmentInstructor;
import com.gartaren.x_your_ex.logic.download.DownloadVideoController;
import com.gartaren.x_your_ex.logic.download.DownloadVideoControllerDelegate;
import com.gartaren.x_your_ex.logic.shared.SharedController;
import com.gartaren.x_your_ex.logic.shared.StaticSharedKeys;
import com.gartaren.x_your_ex.logic.voice_detect.VoiceDetectController;
import com.gartaren.x_your_ex.logic.voice_detect.VoiceDetectControllerDelegate;
import com.gartaren.x_your_ex.permissions.PermissionsController;
import com.gartaren.x_your_ex.permissions.PermissionsControllerDelegate;
import com.gartaren.x_your_ex.purchase.IabResult;
import com.gartaren.x_your_ex.purchase.PurchaseController;
import com.gartaren.x_your_ex.record.AudioRecordController;
import com.gartaren.x_your_ex.screens.BuyScreen;
import com.gartaren.x_your_ex.screens.DiagnosisScreen;
import com.gartaren.x_your_ex.screens.FlightModeScreen;
import com.gartaren.x_your_ex.screens.GlobalScreen;
import com.gartaren.x_your_ex.screens.LetsCommitScreen;
import com.gartaren.x_your_ex.screens.MainScreen;
import com.gartaren.x_your_ex.screens.NewBuyScreen;
import com.gartaren.x_your_ex.screens.NotBuyScreen;
import com.gartaren.x_your_ex.screens.PersonalInformationScreen;
import com.gartaren.x_your_ex.screens.QuestionerScreen;
import com.gartaren.x_your_ex.screens.RecordScreen;
import com.gartaren.x_your_ex.screens.SliderPaintScreen;
import com.gartaren.x_your_ex.screens.StartNewTreatment;
import com.gartaren.x_your_ex.screens.StartScreen;
import com.gartaren.x_your_ex.screens.TermsScreen;
import com.gartaren.x_your_ex.screens.TimeToNextTreatment;
import com.gartaren.x_your_ex.screens.VideoScreen;
import com.gartaren.x_your_ex.screens.VisualizerAnalyzingScreen;
import com.gartaren.x_your_ex.screens.VoiceControlScreen;
import com.gartaren.x_your_ex.service.AlarmService;
import com.gartaren.x_your_ex.soap.EventProvider;
import com.gartaren.x_your_ex.soap.SoapConnector;
import com.gartaren.x_your_ex.statics.Colors;
import com.gartaren.x_your_ex.views.MasterChooser;
import com.gartaren.x_your_ex.views.MasterChooserListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import main.java.com.gartaren.MasterFrame;
import main.java.com.gartaren.ScreenFloat;
import main.java.com.gartaren.ScreenFrame;
import main.java.com.gartaren.SubView;
import main.java.com.gartaren.multi_screen.BaseScreen;
import main.java.com.gartaren.multi_screen.MultiScreenController;
import main.java.com.gartaren.multi_screen.ScreenDelegate;
import main.java.com.gartaren.popup.RoundCornerPopup;
import main.java.com.gartaren.timer.TMTimer;
import main.java.com.gartaren.views.tm.TMBorderView;

/**
 * The app's only activity. It builds the screens and the controllers, joins them, and routes the
 * user to where they left off once the treatment data has loaded.
 */
public class MainActivity extends Activity implements ScreenDelegate, VoiceDetectControllerDelegate,
        VoiceDetectCheckerViewDelegate, PermissionsControllerDelegate, DownloadVideoControllerDelegate,
        MasterChooserListener, TheMasterCropperListener {

    /**
     * Time after a resume before the current screen replays its prompt, unless a tap comes first.
     */
    private static final int resumeTime = 1000;
    /**
     * Name of the file under getFilesDir that holds the cropped photo as Base64 text; photoFile,
     * writeToFile, readFromFile and removeFile all go through it.
     */
    private static final String photoFileName = "ex_photo.txt";

    /**
     * Built first in onCreate; its BaseScreen fields are what each screen wrapper is given, and
     * its controller reports layout and screen changes back through this activity as
     * ScreenDelegate.
     */
    public MultiScreenConstructor multiScreenConstructor;
    public SharedController sharedController;
    public AudioRecordController audioController;
    public EventProvider eventProvider;
    public EventInstructor eventInstructor;
    public VoiceDetectController voiceDetectController;
    private DownloadVideoController downloadVideoController;
    private PermissionsController permissionsController;
    private PurchaseController purchaseController;

    /**
     * false means the treatment is paid; kept under "the_master_free".
     */
    public boolean free = true;
    /**
     * The store reports the treatment as owned.
     */
    public boolean mIsPremium = false;
    /**
     * Screen size from viewDidLoads, zero until then; the keyboard offset, the chooser and the
     * cropper are all sized from these.
     */
    public int w, h;
    /**
     * Text size fitted to two lines in the frame of the continue button's text, set in
     * viewDidLoads and used for both footer buttons.
     */
    public float buttonTextSize;
    public boolean testNoRecords = false, testShotVideos = false, noValidations = false;
    /**
     * Starts at 0 and is only kept here, read and written by the screens through the getter and
     * setter below.
     */
    private int questionResult = 0;

    public MainScreen mainScreen;
    public VideoScreen videoScreen;
    public VoiceControlScreen voiceControlScreen;
    public TermsScreen termsScreen;
    public PersonalInformationScreen personalInformationScreen;
    public LetsCommitScreen letsCommitScreen;
    public QuestionerScreen questionerScreen;
    public FlightModeScreen flightModeScreen;
    public DiagnosisScreen diagnosisScreen;
    public StartScreen startScreen;
    public SliderPaintScreen sliderPaintScreen;
    public RecordScreen recordScreen;
    public VisualizerAnalyzingScreen visualizerAnalyzingScreen;
    public BuyScreen buyScreen;
    public NewBuyScreen newBuyScreen;
    public NotBuyScreen notBuyScreen;
    public TimeToNextTreatment timeToNextTreatment;
    public StartNewTreatment startNewTreatment;
    /**
     * The wrappers in the order currentScreen searches them; a screen left out of this array never
     * receives voice results, the toggle press or the resume prompt.
     */
    private GlobalScreen[] screens;

    /**
     * Made on the first uploadPhoto call and reused after that.
     */
    private MasterChooser masterChooser;
    /**
     * Non-null only while the cropper is on screen; animateCompleteWithImage removes the view and
     * clears this field.
     */
    private TheMasterCropperLayout cropperLayout;

    /**
     * Built with repeat false, so each start runs the runnable once on the main looper after
     * resumeTime, and start cancels any pending run first.
     */
    private TMTimer resumeTimer = new TMTimer(new Runnable() {
        @Override
        public void run() {
            // With no wrapper's screen on preview, nothing is replayed.
            GlobalScreen screen = currentScreen();
            if (screen != null) screen.resumeAfterTimer();
        }
    }, resumeTime, false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content view and registers the screens; SplashScreen shows first.
        multiScreenConstructor = new MultiScreenConstructor(this);
        // Screen changes and the first layout come back through this delegate as onChangeScreen
        // and viewDidLoads.
        multiScreenConstructor.getMultiScreenController().setScreenDelegate(this);

        sharedController = new SharedController(this);
        // With nothing saved the user counts as free, so a fresh install starts unpaid.
        free = sharedController.boolValueByKey(StaticSharedKeys.FREE, true);
        // Restored into the static TreatmentInstructor.lesson; 0 when no lesson is saved, the same
        // value resetUserData sets.
        TreatmentInstructor.lesson = sharedController.intValueByKey(StaticSharedKeys.CUR_LESSON, 0);

        audioController = new AudioRecordController(this);

        // The device's ANDROID_ID is given to the event provider together with a new
        // SoapConnector.
        eventProvider = new EventProvider(new SoapConnector(),
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        // Restores the queue that onPause stored under this key during the previous run.
        eventProvider.restoreEvents(sharedController.stringValueByKey(StaticSharedKeys.EVENT_PROVIDER_SAVED_DATA));
        eventInstructor = new EventInstructor(this);

        voiceDetectController = new VoiceDetectController(this);
        // Results arrive through voiceDetectController_onLineResult and
        // voiceDetectController_onDetectWithIndex, which pass them on to the screen on preview.
        voiceDetectController.setVoiceDetectControllerDelegate(this);

        // Each wrapper gets this activity and the constructor's screen of the same role; a new
        // wrapper must also be added to the screens array.
        mainScreen = new MainScreen(this, multiScreenConstructor.MainScreen);
        videoScreen = new VideoScreen(this, multiScreenConstructor.VideoScreen);
        voiceControlScreen = new VoiceControlScreen(this, multiScreenConstructor.VoiceControlScreen);
        termsScreen = new TermsScreen(this, multiScreenConstructor.TermsScreen);
        personalInformationScreen = new PersonalInformationScreen(this, multiScreenConstructor.PersonalInformationScreen);
        letsCommitScreen = new LetsCommitScreen(this, multiScreenConstructor.LetsComitScreen);
        questionerScreen = new QuestionerScreen(this, multiScreenConstructor.QuestionerScreen);
        flightModeScreen = new FlightModeScreen(this, multiScreenConstructor.FlightModeScreen);
        diagnosisScreen = new DiagnosisScreen(this, multiScreenConstructor.DiagnosisScreen);
        startScreen = new StartScreen(this, multiScreenConstructor.StartScreen);
        sliderPaintScreen = new SliderPaintScreen(this, multiScreenConstructor.SliderPainScreen);
        recordScreen = new RecordScreen(this, multiScreenConstructor.RecordScreen);
        visualizerAnalyzingScreen = new VisualizerAnalyzingScreen(this, multiScreenConstructor.VisualizerAnalyzingScreen);
        buyScreen = new BuyScreen(this, multiScreenConstructor.BuyScreen);
        newBuyScreen = new NewBuyScreen(this, multiScreenConstructor.NewBuyScreen);
        notBuyScreen = new NotBuyScreen(this, multiScreenConstructor.NotBuyScreen);
        timeToNextTreatment = new TimeToNextTreatment(this, multiScreenConstructor.TimeToNextTreatment);
        startNewTreatment = new StartNewTreatment(this, multiScreenConstructor.StartNewTreatment);
        screens = new GlobalScreen[]{mainScreen, videoScreen, voiceControlScreen, termsScreen,
                personalInformationScreen, letsCommitScreen, questionerScreen, flightModeScreen,
                diagnosisScreen, startScreen, sliderPaintScreen, recordScreen, visualizerAnalyzingScreen,
                buyScreen, newBuyScreen, notBuyScreen, timeToNextTreatment, startNewTreatment};

        // Its two outcomes come back as onDownloadVideosComplete and onDownloadVideosError.
        downloadVideoController = new DownloadVideoController(this);
        downloadVideoController.setDownloadVideoControllerDelegate(this);
        permissionsController = new PermissionsController(this);
        permissionsController.setPermissionsControllerDelegate(this);

        purchaseController = new PurchaseController();
        // Read once here; after that only a successful purchase in buyClick changes it.
        mIsPremium = purchaseController.isPremium();

        // The free-text field of NotBuyScreen follows the top of the soft keyboard.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout changes matter only while NotBuyScreen shows; on every other screen they
                // are ignored.
                if (multiScreenConstructor.NotBuyScreen.isOnPreview()) {
                    Rect visible = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
                    // A visible bottom above h means the keyboard is up, and the field then sits a
                    // ninth of the height over it: with h 1800 and bottom 1000 this gives 1000
                    // minus 200, so 800; with no keyboard the field gets h.
                    notBuyScreen.setKeyboardH(visible.bottom < h ? visible.bottom - h / 9 : h);
                }
            }
        });
    }

    @Override
    public void viewDidLoads(int width, int height) {
        w = width;
        h = height;
        buttonTextSize = multiScreenConstructor.getMultiScreenController().getMasterTextSize()
                .textSizeByHeightAndLineCount(multiScreenConstructor.subView_continueButtonText.getMasterFrame().getHeight(), 2);
        multiScreenConstructor.continueButtonText.setText(R.string.continue_button);
        multiScreenConstructor.continueButtonText.setTextSize(buttonTextSize);
        multiScreenConstructor.backButtonText.setTextSize(buttonTextSize);
        setTypeface(multiScreenConstructor.continueButtonText, true);
        setTypeface(multiScreenConstructor.backButtonText, true);
        setTypeface(multiScreenConstructor.headerText, true);

        MasterFrame toggleFrame = multiScreenConstructor.subView_headerSpeechCheck.getMasterFrame();
        // The toggle's bitmaps are made at the exact size of its frame, which is why this waits
        // for the sizes given to this callback.
        multiScreenConstructor.headerSpeechCheck.createBitmapsForSize(toggleFrame.getWidth(), toggleFrame.getHeight());
        // Taps on the toggle come back as voiceDetectCheckerPressed.
        multiScreenConstructor.headerSpeechCheck.setVoiceDetectCheckerViewDelegate(this);

        multiScreenConstructor.splashProgress.viewDidLoads(width, height);
        multiScreenConstructor.videoProgress.viewDidLoads(width, height);
        timeToNextTreatment.didLoads();

        // The download starts once the permissions are held (onAgreePermissions).
        permissionsController.required();
    }

    @Override
    public void onChangeScreen() {
        // A screen change cancels a pending resume prompt, so it is not replayed on the new
        // screen, and it also closes the keyboard.
        stopResumeTimer();
        rootTouchMethod();
    }

    @Override
    public void onAgreePermissions() {
        // Also started again from the retry popup's button after a failed download.
        downloadVideoController.startDownload();
    }

    @Override
    public void onDownloadVideosComplete() {
        // Only a finished download leads to route, so no screen past the splash opens without the
        // data.
        route();
    }

    @Override
    public void onDownloadVideosError() {
        // The popup's Try again restarts the download, so a later success still reaches route.
        noInternetPopup();
    }

    /**
     * New user: MainScreen. A saved step opens its screen (4 is the evaluation and 5 the result
     * while free). A paid user goes to the countdown while the next treatment is still ahead, and
     * otherwise to the current lesson's treatment, which starts at FlightModeScreen.
     */
    private void route() {
        // 0 means no saved step. Steps 1 to 3 open their screen whether the user has paid or not,
        // while a paid user with step 4 or 5 falls through to the time check.
        int firstScreen = sharedController.intValueByKey(StaticSharedKeys.FIRST_SCREEN, 0);
        if (firstScreen == 1) {
            personalInformationScreen.preview();
        } else if (firstScreen == 2) {
            letsCommitScreen.preview();
        } else if (firstScreen == 3) {
            questionerScreen.preview();
        } else if (free) {
            if (firstScreen == 4) {
                diagnosisScreen.preview();
            } else if (firstScreen == 5) {
                buyScreen.preview();
            } else {
                mainScreen.preview();
            }
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getLong(StaticSharedKeys.TIME_TO_NEXT_TREATMENT, 0)
                > Calendar.getInstance().getTimeInMillis()) {
            // Reached when the saved next-treatment time, read as 0 when absent, is still later
            // than now; with no time saved a paid user goes straight to flight mode.
            timeToNextTreatment.preview();
        } else {
            // onActivityResult moves this screen on only when airplane mode is on once the
            // settings screen returns.
            flightModeScreen.preview();
        }
    }

    /**
     * Tells the user the treatment data could not be loaded; "Try again" starts the download
     * again.
     */
    public void noInternetPopup() {
        final MultiScreenController controller = multiScreenConstructor.getMultiScreenController();
        // The popup is built once and kept on the controller; later calls only show it again.
        if (controller.getRoundCornerPopup() == null) {
            // The box follows the screen size: at 1080 by 1920 it is 864 by 640 placed at 108,
            // 640, and the two floats give 12 and 54 in the order the setter's name lists, stroke
            // size then radius.
            controller.setRoundCornerPopupWithFrameAndStrokeSizeWithRadiusWithStrokeColorWithFillColor(new ScreenFrame() {
                @Override
                public MasterFrame insert(int width, int height) {
                    return new MasterFrame(width / 10f, height / 3f, width * 8 / 10, height / 3);
                }
            }, new ScreenFloat() {
                @Override
                public float insert(int width, int height) {
                    return width / 90f;
                }
            }, new ScreenFloat() {
                @Override
                public float insert(int width, int height) {
                    return width / 20f;
                }
            }, Colors.greenColor, Color.WHITE);
            final RoundCornerPopup popup = controller.getRoundCornerPopup();
            popup.getHeaderText().setTextColor(Color.WHITE);
            popup.getHeaderText().setText("No internet connection");
            popup.getScrollTV().setText("The treatment data could not be loaded. Please connect to the internet and try again.");
            popup.getFooterMiddleButtonText().setText("Try again");
            // Of the three footer buttons only the middle one, the retry, is shown.
            popup.visibleFooterButtons(false, true, false);
            popup.getFooterMiddleButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The download restart is handed to the popup's close call instead of running
                    // at once, and each tap starts a new download.
                    popup.closeWithCompleteRun(new Runnable() {
                        @Override
                        public void run() {
                            downloadVideoController.startDownload();
                        }
                    });
                }
            });
        }
        // Shown on every call, including when the popup already existed.
        controller.getRoundCornerPopup().show(true);
    }

    /**
     * Unpaid, the store's answer, leads to NotBuyScreen. A purchase, or a treatment the store
     * already reports as owned, makes the user paid through BuyScreen or NewBuyScreen.
     */
    public void buyClick(final boolean fromNewBuyScreen) {
        // Already owned according to the store, so no purchase flow is started.
        if (mIsPremium) {
            toBuy(fromNewBuyScreen);
            return;
        }
        purchaseController.launchPurchaseFlow(new PurchaseController.OnPurchaseFinishedListener() {
            @Override
            public void onPurchaseFinished(IabResult result) {
                // Any result other than success leads to NotBuyScreen and leaves mIsPremium false.
                if (result.isSuccess()) {
                    mIsPremium = true;
                    toBuy(fromNewBuyScreen);
                } else {
                    notBuyScreen.preview();
                }
            }
        });
    }

    private void toBuy(boolean fromNewBuyScreen) {
        // Only this branch writes free here, both in memory and under FREE, so the next route
        // treats the user as paid; the BuyScreen branch leaves free unchanged in this method.
        if (fromNewBuyScreen) {
            free = false;
            sharedController.saveBoolValue(StaticSharedKeys.FREE, false);
            newBuyScreen.toBuy();
        } else {
            buyScreen.toBuy();
        }
    }

    /**
     * The only font hook. No font files ship with the app, so the system faces are used.
     */
    public void setTypeface(TextView textView, boolean bold) {
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setHeader(int resId) {
        multiScreenConstructor.headerText.setText(resId);
    }

    public void setHeader(String text) {
        multiScreenConstructor.headerText.setText(text);
    }

    public void visibleContinueButton(boolean visible) {
        // The button and its label are separate sub views, so both are switched together to keep
        // the label from showing alone.
        visibleGlobalView(multiScreenConstructor.subView_continueButton, visible);
        visibleGlobalView(multiScreenConstructor.subView_continueButtonText, visible);
    }

    public void visibleBackButton(boolean visible) {
        visibleGlobalView(multiScreenConstructor.subView_backButton, visible);
        visibleGlobalView(multiScreenConstructor.subView_backButtonText, visible);
    }

    /**
     * The flag is what the next screen change restores; the view changes at once.
     */
    private void visibleGlobalView(SubView subView, boolean visible) {
        subView.setVisibleView(visible);
        subView.getView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Raises the continue and back buttons above the screen's views, keeping the closed layout on
     * top so a transition still blocks taps.
     */
    public void buttonToFront() {
        MultiScreenController controller = multiScreenConstructor.getMultiScreenController();
        controller.getRootSuperView().bringChildToFront(multiScreenConstructor.continueButton);
        controller.getRootSuperView().bringChildToFront(multiScreenConstructor.continueButtonText);
        controller.getRootSuperView().bringChildToFront(multiScreenConstructor.backButton);
        controller.getRootSuperView().bringChildToFront(multiScreenConstructor.backButtonText);
        controller.getRootSuperView().bringChildToFront(controller.getClosedLayout());
    }

    /**
     * A border over the sub view's frame on the given screen, for marking a field.
     */
    public TMBorderView borderOnSubViewAndScreen(final SubView subView, BaseScreen screen, int color) {
        // The frame ignores the sizes the screen passes and returns the sub view's own frame, so
        // the border lies exactly over that field.
        TMBorderView borderView = new TMBorderView(this);
        borderView.setBorderColor(color);
        screen.insertSubView(new ScreenFrame() {
            @Override
            public MasterFrame insert(int width, int height) {
                return subView.getMasterFrame();
            }
        }, borderView);
        return borderView;
    }

    public TMBorderView borderOnSubViewAndScreen(SubView subView, BaseScreen screen, int color, float proportion) {
        TMBorderView borderView = borderOnSubViewAndScreen(subView, screen, color);
        // The same border as the overload above, with its proportions then set from the given
        // value for the width.
        borderView.setBorderProportionsForWidth(proportion);
        return borderView;
    }

    public int getQuestionResult() {
        return questionResult;
    }

    public void setQuestionResult(int questionResult) {
        this.questionResult = questionResult;
    }

    public boolean isAirplaneModeOn() {
        // Any nonzero value of AIRPLANE_MODE_ON counts as on, and 0 is also the default when the
        // setting is missing.
        return Settings.Global.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Every tap on a screen: the soft keyboard closes.
     */
    public void rootTouchMethod() {
        // Without a focused view there is no window token to close the keyboard with, so nothing
        // is done.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void stopResumeTimer() {
        // Called from onChangeScreen, voiceDetectCheckerPressed and onPause, so the delayed prompt
        // fires only if none of these comes within resumeTime of the resume.
        resumeTimer.stop();
    }

    public void startAlarm() {
        // Starts AlarmService with a plain intent that carries no extras.
        startService(new Intent(this, AlarmService.class));
    }

    /**
     * Clears the finished course so that a new one starts from the first lesson: the lesson, the
     * scheduled times, the ex's name, gender and photo, and the saved step.
     */
    public void resetUserData() {
        // The in-memory lesson is reset along with the saved one, which onCreate would only reload
        // on the next start.
        TreatmentInstructor.lesson = 0;
        // FIRST_SCREEN 1 is the step route maps to PersonalInformationScreen, so the next start
        // asks for the details again; these keys are written through the default
        // SharedPreferences.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt(StaticSharedKeys.CUR_LESSON, 0)
                .putInt(StaticSharedKeys.FIRST_SCREEN, 1)
                .remove(StaticSharedKeys.TIME_TO_NEXT_TREATMENT)
                .remove(StaticSharedKeys.TIME_FINISHED_LAST_TREATMENT)
                .remove(StaticSharedKeys.USER_NAME)
                .remove(StaticSharedKeys.USER_MAN)
                .apply();
        // The saved photo file is deleted as part of the reset.
        removeFile();
    }

    private GlobalScreen currentScreen() {
        for (GlobalScreen screen : screens) {
            // The first wrapper whose screen is on preview wins; null is returned when none is.
            if (screen.getCurScreen().isOnPreview()) return screen;
        }
        return null;
    }

    @Override
    public void voiceDetectController_onLineResult(String result) {
        GlobalScreen screen = currentScreen();
        // A result that arrives with no screen on preview is dropped.
        if (screen != null) screen.onLineDecodingResult(result);
    }

    @Override
    public void voiceDetectController_onDetectWithIndex(int index) {
        GlobalScreen screen = currentScreen();
        if (screen != null) screen.onVoiceDetectWithIndex(index);
    }

    /**
     * The header toggle: listening stops, and the screen replays its prompt for the new state.
     */
    @Override
    public void voiceDetectCheckerPressed(boolean power) {
        // The pending resume prompt is cancelled first, so the screen replays its prompt only
        // once, from this call.
        stopResumeTimer();
        voiceDetectController.stopDecoding();
        GlobalScreen screen = currentScreen();
        if (screen != null) screen.voiceDetectCheckerPressed(power);
    }

    public void uploadPhoto() {
        // Built lazily because it needs the root view and the screen size that viewDidLoads
        // provides.
        if (masterChooser == null) {
            masterChooser = new MasterChooser(this, multiScreenConstructor.getMultiScreenController().getRootSuperView(), w, h);
            masterChooser.setMasterChooserListener(this);
        }
        masterChooser.open();
    }

    public void toCamera() {
        // Needs uploadPhoto to have run first; masterChooser is null until then.
        masterChooser.toCamera();
    }

    public void toGallery() {
        masterChooser.toGallery();
    }

    public void closeChooser() {
        // Does nothing when no chooser has been made yet.
        if (masterChooser != null) masterChooser.close();
    }

    @Override
    public void onClose() {
        // QuestionerScreen is told each time the chooser closes.
        questionerScreen.chooserClosed();
    }

    @Override
    public void onCameraClicked() {
        // With no output file set, the camera app returns a small bitmap in the "data" extra,
        // which onActivityResult reads.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), MasterChooser.CUSTOM_CAMERA_CODE);
    }

    @Override
    public void onGalleryClicked() {
    }

    /**
     * Shows the picture in the round cropper over the whole screen.
     */
    private void cropPhoto(Bitmap bitmap) {
        // A new cropper is made for each photo and laid over the whole screen at w by h.
        cropperLayout = new TheMasterCropperLayout(this, w, h, 3, R.mipmap.arrow_back, R.mipmap.checkbox_on, 0,
                0, 0, 0, R.mipmap.btn, R.mipmap.circle);
        cropperLayout.setImageBitmap(bitmap);
        cropperLayout.setTheMasterCropperListener(this);
        multiScreenConstructor.getMultiScreenController().getRootSuperView().addView(cropperLayout, w, h);
        cropperLayout.startOpenBarTimer();
    }

    @Override
    public void onTouch() {
    }

    /**
     * Okay keeps the cropped picture in the photo file and shows it; cancel keeps the old one.
     */
    @Override
    public void animateCompleteWithImage(Bitmap bitmap, int btnIndex) {
        // The cropper is removed and its field cleared in both cases, so the next photo builds a
        // fresh one.
        multiScreenConstructor.getMultiScreenController().getRootSuperView().removeView(cropperLayout);
        cropperLayout = null;
        // A null bitmap is handled like cancel, even when the index is 2.
        if (btnIndex == 2 && bitmap != null) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 100 has no effect; the bytes become Base64 text
            // so they fit the text file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            writeToFile(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
            questionerScreen.setPhoto(bitmap);
        } else {
            questionerScreen.setPhoto(null);
        }
    }

    private File photoFile() {
        // Lives in the app's private files directory, so no storage permission is needed to read
        // or write it.
        return new File(getFilesDir(), photoFileName);
    }

    private void writeToFile(String text) {
        try {
            // FileOutputStream without append replaces any earlier photo.
            FileOutputStream out = new FileOutputStream(photoFile());
            out.write(text.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            // A failed write is only logged, and the screen is still given the bitmap afterwards.
            e.printStackTrace();
        }
    }

    /**
     * The saved photo as Base64 text, or null when there is none.
     */
    public String readFromFile() {
        File file = photoFile();
        if (!file.exists()) return null;
        try {
            FileInputStream in = new FileInputStream(file);
            // The buffer is sized from the file length, so the file must stay within the int
            // range.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // A single read may return fewer bytes than asked, so it loops: a 10-byte file may
            // arrive as 6 and then 4; the end of the stream stops the loop early, and only the
            // bytes read are decoded.
            while (read < bytes.length) {
                int count = in.read(bytes, read, bytes.length - read);
                if (count < 0) break;
                read += count;
            }
            in.close();
            return new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A read error returns null, the same result as having no photo.
            return null;
        }
    }

    public void removeFile() {
        // The result of delete is ignored; when no file exists there is nothing to do.
        photoFile().delete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FlightModeScreen.FLIGHT_MODE_CODE) {
            // Back from the airplane-mode settings: the screen moves on only if the mode is now
            // on, and otherwise stays where it was.
            if (isAirplaneModeOn()) flightModeScreen.continueMethod();
        } else if (requestCode == PermissionsController.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS_FROM_SETTINGS) {
            // Back from the app settings: the permissions are checked again, which can lead to
            // onAgreePermissions and then the download.
            permissionsController.required();
        } else if ((requestCode == MasterChooser.CUSTOM_CAMERA_CODE || requestCode == MasterChooser.CUSTOM_GALLERY_CODE)
                && resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = null;
            if (requestCode == MasterChooser.CUSTOM_CAMERA_CODE) {
                // A camera result without extras leaves bitmap null, so no cropper opens.
                if (data.getExtras() != null) bitmap = (Bitmap) data.getExtras().get("data");
            } else if (data.getData() != null) {
                try {
                    InputStream in = getContentResolver().openInputStream(data.getData());
                    // decodeStream returns null for data it cannot decode, and no cropper opens in
                    // that case either.
                    bitmap = BitmapFactory.decodeStream(in);
                    if (in != null) in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null) cropPhoto(bitmap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The controller gets the result first and can call superPermission to reach the
        // Activity's own handling.
        permissionsController.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void superPermission(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Audio is marked active again before the timer schedules the screen's prompt.
        audioController.onPause = false;
        resumeTimer.start();
    }

    /**
     * Audio, listening and video pause; the event queue and the close time are saved.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Cancelled first so a prompt cannot fire after the activity has paused.
        stopResumeTimer();
        audioController.onPause = true;
        audioController.pause();
        voiceDetectController.stopDecoding();
        videoScreen.pause();
        // The evaluation's result is saved on the screens after it, for the next start's BuyScreen.
        if (multiScreenConstructor.BuyScreen.isOnPreview() || multiScreenConstructor.NotBuyScreen.isOnPreview()
                || multiScreenConstructor.NewBuyScreen.isOnPreview()) buyScreen.pause();
        // saveEvents empties the queue, so it is put back for this run.
        String events = eventProvider.saveEvents();
        sharedController.saveStringValue(StaticSharedKeys.EVENT_PROVIDER_SAVED_DATA, events);
        eventProvider.restoreEvents(events);
        // The close time is stored in the default SharedPreferences in milliseconds.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putLong(StaticSharedKeys.LAST_CLOSED_TIME, Calendar.getInstance().getTimeInMillis()).apply();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent when this activity is reused instead of
        // recreated.
        setIntent(intent);
    }

    /**
     * The video pauses while the user is asked; staying resumes it. Leaving the next-treatment
     * screen this way sets the time chosen there.
     */
    @Override
    public void onBackPressed() {
        // Read before the dialog opens, so the dismiss listener knows whether a video was paused.
        final boolean onVideo = multiScreenConstructor.VideoScreen.isOnPreview();
        if (onVideo) videoScreen.backPressed();
        new AlertDialog.Builder(this)
                .setMessage("Do you want to close the app?")
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The next-treatment screen's exit runs before finish.
                        if (multiScreenConstructor.TimeToNextTreatment.isOnPreview()) timeToNextTreatment.exit();
                        finish();
                    }
                })
                .setNegativeButton("Stay", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The dismiss listener also fires after Close; isFinishing is true by
                        // then, so the video is not resumed while the app closes.
                        if (onVideo && !isFinishing()) videoScreen.dialogDismiss();
                    }
                })
                .show();
    }
}
