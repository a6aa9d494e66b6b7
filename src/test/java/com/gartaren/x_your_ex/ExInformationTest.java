/*
 * Drives QuestionerScreen: types the ex's name, picks a gender, gets a photo from camera or
 * gallery through the chooser, crops it, and checks what is saved in preferences and in the base64
 * photo read back by activity.readFromFile. The chooser icons, the cropper bar and the name field
 * are reached by walking the view tree with find, matching by type and text or position. The third
 * test builds TheMasterCropper alone on a plain Activity and checks fitting, centring and panning
 * from pixel colours.
 */
package com.gartaren.x_your_ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartaren.x_your_ex.cropper.CropperBar;
import com.gartaren.x_your_ex.cropper.TheMasterCropperLayout;
import com.gartaren.x_your_ex.views.MasterChooser;
import com.gartaren.x_your_ex.views.RoundCornerAnimateView;
import com.gartaren.x_your_ex.views.TMCloseButtonView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Job 8: the ex's name, gender and photo on QuestionerScreen (MasterChooser, the round cropper).
 */
public class ExInformationTest extends AppTest {

    @Test
    public void theExsNameGenderAndCameraPhotoAreSavedAndShownOnTheQuestionnaire() {
        MultiScreenConstructor screens = startOnQuestioner();
        // The highlight's stripes run all round, over the top edge too.
        View ring = find(RoundCornerAnimateView.class, v -> v.getWidth() > 0);
        // The ring is drawn into its own bitmap so single pixels can be read.
        Bitmap drawn = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(drawn));
        Set<Integer> top = new HashSet<>();
        // Alpha is sampled two pixels below the top, across the middle third of the width; seeing
        // both 0 and 255 there means clear and opaque stripes alternate along the top edge.
        for (int x = ring.getWidth() / 3; x < ring.getWidth() * 2 / 3; x++) top.add(Color.alpha(drawn.getPixel(x, 2)));
        assertTrue(top.toString(), top.contains(0) && top.contains(255));
        typeName("Dana");
        tap(screens.qs_maleView);

        // The camera result carries the photo as the "data" extra, a 480 x 640 blue bitmap.
        tap(screens.qs_exPicture);
        ShadowActivity.IntentForResult camera = choose("Camera");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(MasterChooser.CUSTOM_CAMERA_CODE, camera.requestCode);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", picture(Color.BLUE)));
        crop(1);
        Bitmap saved = savedPhoto();
        // The saved photo's centre must keep the picture's colour after cropping.
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // The close button that removes the photo must show once a photo is set.
        assertEquals(View.VISIBLE, find(TMCloseButtonView.class, v -> true).getVisibility());

        tap(screens.continueButton);
        waitForScreen(screens.DiagnosisScreen);
        // Continue saves the name and, for the male view, the_master_user_man as true.
        assertEquals("Dana", prefs().getString("the_master_user_name", null));
        assertTrue(prefs().getBoolean("the_master_user_man", false));
        tap(screens.continueButton);
        waitForScreen(screens.StartScreen);
        Bitmap avatar = ((BitmapDrawable) screens.ss_avatar.getDrawable()).getBitmap();
        // StartScreen's avatar must be the saved photo, same width and same centre colour.
        assertEquals(saved.getWidth(), avatar.getWidth());
        assertEquals(Color.BLUE, avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2));
    }

    @Test
    public void missingFieldsBlockContinueAndAPhotoCanBeCancelledOrRemoved() {
        MultiScreenConstructor screens = startOnQuestioner();
        // The name field's border is the TMBorderView at the same y as the name background frame.
        View nameBorder = find(main.java.com.gartaren.views.tm.TMBorderView.class,
                v -> v.getY() == screens.subView_qs_nameBack.getMasterFrame().getY());
        assertEquals(View.INVISIBLE, nameBorder.getVisibility());
        typeName("Dana");
        // Continue with a name but no gender is tried first; then a one-letter name with a gender
        // chosen.
        tap(screens.continueButton);
        typeName("D");
        tap(screens.qs_maleView);
        tap(screens.continueButton);
        idle(1000);
        // Both attempts leave the app on QuestionerScreen with the name border shown and no name
        // saved.
        assertTrue(screens.QuestionerScreen.isOnPreview());
        assertEquals(View.VISIBLE, nameBorder.getVisibility());
        assertNull(prefs().getString("the_master_user_name", null));

        // From the gallery: cancel in the cropper keeps no photo, okay keeps it, close removes it.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The picked URI is registered with PNG bytes of a red picture, so the app's read of that
        // URI returns it.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        tap(screens.qs_exPicture);
        ShadowActivity.IntentForResult gallery = choose("Gallery");
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));
        crop(0);
        // Cancel in the cropper saves no photo and leaves the photo button visible.
        assertNull(activity.readFromFile());
        assertEquals(View.VISIBLE, screens.qs_exPicture.getVisibility());

        // A fresh stream is registered, since the first one has already been read.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        tap(screens.qs_exPicture);
        shadowOf(activity).receiveResult(choose("Gallery").intent, Activity.RESULT_OK, new Intent().setData(uri));
        crop(1);
        Bitmap saved = savedPhoto();
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // The close button removes the saved photo and shows the photo button again.
        tap(find(TMCloseButtonView.class, v -> true));
        assertNull(activity.readFromFile());
        assertEquals(View.VISIBLE, screens.qs_exPicture.getVisibility());
        // None of this moves the app past the questionnaire.
        assertFalse(screens.DiagnosisScreen.isOnPreview());
    }

    @Test
    public void theFrameCropperFitsThePictureCentredAndPans() {
        // A plain Activity hosts the cropper, so none of the app's screens take part.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        main.java.com.gartaren.cropper.TheMasterCropper cropper = new main.java.com.gartaren.cropper.TheMasterCropper(host, 20);
        // Red, blue and green columns: 200, 400 and 200 wide.
        Bitmap photo = picture(Color.BLUE, 800, 400);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // Red over x 0..199 and green over x 600..799, leaving blue in the middle.
        new Canvas(photo).drawRect(0, 0, 200, 400, paint);
        paint.setColor(Color.GREEN);
        new Canvas(photo).drawRect(600, 0, 800, 400, paint);
        cropper.insertBitmap(photo);
        // Drawing once makes the cropper fit the picture before a crop is asked for.
        cropper.draw(new Canvas(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)));
        // Fitted by height (scale 0.5) to the 200 x 200 rect, centred: the blue columns.
        Bitmap crop = cropper.getCroppedBitmap();
        // 200 rect pixels at scale 0.5 cover 400 source pixels, x 200..599, all blue.
        assertEquals(400, crop.getWidth());
        assertEquals(Color.BLUE, crop.getPixel(0, 200));
        assertEquals(Color.BLUE, crop.getPixel(399, 200));
        // A drag 40 px to the right brings 80 red columns in.
        cropper.onTouch(cropper, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        cropper.onTouch(cropper, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 140, 100, 0));
        crop = cropper.getCroppedBitmap();
        assertEquals(Color.RED, crop.getPixel(79, 200));
        assertEquals(Color.BLUE, crop.getPixel(80, 200));
    }

    private MultiScreenConstructor startOnQuestioner() {
        // A first-screen value of 3 opens the app on QuestionerScreen.
        prefs().edit().putInt("the_master_first_screen", 3).commit();
        start();
        waitForScreen(activity.multiScreenConstructor.QuestionerScreen);
        return activity.multiScreenConstructor;
    }

    private void typeName(String name) {
        // The name field is found by its hint text.
        find(EditText.class, v -> "Ex's Name".contentEquals(v.getHint())).setText(name);
    }

    /**
     * Taps the chooser's icon above the label and returns the picker it started.
     */
    private ShadowActivity.IntentForResult choose(String label) {
        // Lets the chooser appear after the tap on the photo button.
        idle(500);
        View text = find(TextView.class, v -> label.contentEquals(v.getText()));
        ViewGroup chooser = (ViewGroup) text.getParent();
        // The label's parent holds both choices: child 0 for "Camera", child 1 for any other
        // label.
        tap(chooser.getChildAt(label.equals("Camera") ? 0 : 1));
        // The tap must have started a picker for a result; null here fails the test.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        return started;
    }

    /**
     * Draws the screen as a frame would (the cropper fits the picture on its first draws), then
     * taps the cropper bar's button: 0 cancel, 1 okay.
     */
    private void crop(int button) {
        idle(500);
        View root = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(frame));
        root.draw(new Canvas(frame));
        idle(1000);
        // Four strips darken the area outside the crop circle, once.
        ViewGroup layout = find(TheMasterCropperLayout.class, v -> true);
        // The dimming strips are plain View children with some alpha; exactly four means they were
        // added only once.
        int strips = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getClass() == View.class && layout.getChildAt(i).getAlpha() > 0) strips++;
        }
        assertEquals(4, strips);
        CropperBar bar = find(CropperBar.class, v -> true);
        // createUI runs again with the bar's laid-out width and height before one of its children
        // is tapped.
        bar.createUI(bar.getWidth(), bar.getHeight(), R.mipmap.circle, R.mipmap.arrow_back, R.mipmap.checkbox_on, 0);
        tap(bar.getChildAt(button));
        // Gives the crop and the save time to finish before the caller checks the result.
        idle(3000);
    }

    private Bitmap savedPhoto() {
        // The photo is kept as a base64 string, which must both exist and decode to a bitmap.
        String photo = activity.readFromFile();
        assertNotNull(photo);
        Bitmap bitmap = com.gartaren.x_your_ex.statics.StaticsBitmapsMethods.decodeBase64(photo);
        assertNotNull(bitmap);
        return bitmap;
    }

    private static Bitmap picture(int color) {
        // Portrait 480 x 640, used as the camera and gallery picture.
        return picture(color, 480, 640);
    }

    private static Bitmap picture(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private <T extends View> T find(Class<T> type, Predicate<T> test) {
        // Searches from the window's root; a failed search fails the test, naming the view type.
        T view = find(activity.getWindow().getDecorView(), type, test);
        assertNotNull(type.getSimpleName(), view);
        return view;
    }

    /**
     * Depth-first, checking a view before its children, and returns the first match or null when
     * there is none.
     */
    static <T extends View> T find(View view, Class<T> type, Predicate<T> test) {
        if (type.isInstance(view) && test.test(type.cast(view))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }
}
