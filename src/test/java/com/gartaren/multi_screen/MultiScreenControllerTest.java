/*
 * Drives a MultiScreenController under Robolectric through one size pass, screen switches, a
 * rounded popup and timed auto-switching, checking each result. onSize evaluates the master
 * floats, lays out and attaches only the first inserted screen, and then reports the size to the
 * delegate. Later switches detach the old screen's views and attach the new one's. Animated
 * changes and timed changes take effect only as the main looper's clock moves on, so the test
 * advances it explicitly.
 */
package main.java.com.gartaren.multi_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import main.java.com.gartaren.MasterFloat;
import main.java.com.gartaren.MasterFrame;
import main.java.com.gartaren.popup.RoundCornerPopup;

@RunWith(RobolectricTestRunner.class)
public class MultiScreenControllerTest {

    @Test
    public void firstSizeBuildsFloatsInOrderPlacesTheFirstScreenAndSwitches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiScreenController controller = new MultiScreenController(activity);
        final MasterFloat half = controller.insertMasterFloat((w, h) -> w / 2f);
        // quarter reads half's value, so floats must be evaluated in insertion order: at width
        // 400, half is 200 and quarter is 100.
        final MasterFloat quarter = controller.insertMasterFloat((w, h) -> half.getValue() / 2f);
        BaseScreen first = controller.insertBaseScreenWithName("first");
        BaseScreen second = controller.insertBaseScreenWithName("second");
        View a = new View(activity);
        View b = new View(activity);
        // The frame takes x from quarter (100) and width from half as an int (200), both checked
        // after onSize.
        first.insertSubView((w, h) -> new MasterFrame(quarter.getValue(), 10, half.getIntValue(), 20), a);
        // A bottom strip 50 px high: at height 800 its y is 800 - 50 = 750.
        second.insertSubView((w, h) -> new MasterFrame(0, h - 50, w, 50), b);
        final int[] loaded = new int[2];
        controller.setScreenDelegate(new ScreenDelegate() {
            @Override
            public void viewDidLoads(int width, int height) {
                loaded[0] = width;
                loaded[1] = height;
            }

            @Override
            public void onChangeScreen() {
            }
        });

        // Before this call no frame or float has been computed, so everything asserted below
        // depends on it.
        controller.onSize(400, 800);

        assertEquals(100f, quarter.getValue(), 0f);
        assertSame(controller.getRootSuperView(), a.getParent());
        assertEquals(100f, a.getX(), 0f);
        assertEquals(200, a.getLayoutParams().width);
        assertNull(b.getParent());
        assertEquals(400, loaded[0]);
        assertEquals(800, loaded[1]);

        // isOnPreview is true at once, but the current screen is checked only after a second of
        // looper time.
        second.previewScreenWithAlphaAnim();
        assertTrue(second.isOnPreview());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertSame(second, controller.getCurBaseScreen());
        assertNull(a.getParent());
        assertEquals(750f, b.getY(), 0f);

        // The plain preview is asserted with no looper time, so it switches at once and detaches
        // the second screen's view.
        first.previewScreen();
        assertSame(first, controller.getCurBaseScreen());
        assertNull(b.getParent());

        // The popup's background has the frame's size; closing and showing again keeps it shown.
        controller.setRoundCornerPopupWithFrameAndStrokeSizeWithRadiusWithStrokeColorWithFillColor(
                (w, h) -> new MasterFrame(40, 200, 320, 400), (w, h) -> 4f, (w, h) -> 20f, Color.BLACK, Color.WHITE);
        RoundCornerPopup popup = controller.getRoundCornerPopup();
        popup.show(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewGroup content = (ViewGroup) popup.getHeaderText().getParent();
        assertEquals(320, content.getChildAt(0).getLayoutParams().width);
        assertEquals(400, content.getChildAt(0).getLayoutParams().height);
        popup.show(false);
        // The hide gets 300 ms of looper time before the popup is shown again, and its content
        // must then be back on the root view.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        popup.show(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertSame(controller.getRootSuperView(), content.getParent());

        // Screens switch by time until the activity finishes.
        controller.autoScreensPreviewByTime(1500);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertSame(second, controller.getCurBaseScreen());
        activity.finish();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertSame(second, controller.getCurBaseScreen());
    }
}
