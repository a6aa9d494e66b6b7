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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartaren.x_your_ex.cropper.CropperBar;
import com.gartaren.x_your_ex.views.MasterChooser;
import com.gartaren.x_your_ex.views.TMCloseButtonView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.function.Predicate;

/**
 * Job 8: the ex's name, gender and photo on QuestionerScreen (MasterChooser, the round cropper).
 */
public class ExInformationTest extends AppTest {

    @Test
    public void theExsNameGenderAndCameraPhotoAreSavedAndShownOnTheQuestionnaire() {
        MultiScreenConstructor screens = startOnQuestioner();
        typeName("Dana");
        tap(screens.qs_maleView);

        tap(screens.qs_exPicture);
        ShadowActivity.IntentForResult camera = choose("Camera");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(MasterChooser.CUSTOM_CAMERA_CODE, camera.requestCode);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", picture(Color.BLUE)));
        crop(1);
        Bitmap saved = savedPhoto();
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertEquals(View.VISIBLE, find(TMCloseButtonView.class, v -> true).getVisibility());

        tap(screens.continueButton);
        waitForScreen(screens.DiagnosisScreen);
        assertEquals("Dana", prefs().getString("the_master_user_name", null));
        assertTrue(prefs().getBoolean("the_master_user_man", false));
        tap(screens.continueButton);
        waitForScreen(screens.StartScreen);
        Bitmap avatar = ((BitmapDrawable) screens.ss_avatar.getDrawable()).getBitmap();
        assertEquals(saved.getWidth(), avatar.getWidth());
        assertEquals(Color.BLUE, avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2));
    }

    @Test
    public void missingFieldsBlockContinueAndAPhotoCanBeCancelledOrRemoved() {
        MultiScreenConstructor screens = startOnQuestioner();
        View nameBorder = find(main.java.com.gartaren.views.tm.TMBorderView.class,
                v -> v.getY() == screens.subView_qs__nameBack.getMasterFrame().getY());
        assertEquals(View.INVISIBLE, nameBorder.getVisibility());
        typeName("Dana");
        tap(screens.continueButton);
        typeName("D");
        tap(screens.qs_maleView);
        tap(screens.continueButton);
        idle(1000);
        assertTrue(screens.QuestionerScreen.isOnPreview());
        assertEquals(View.VISIBLE, nameBorder.getVisibility());
        assertNull(prefs().getString("the_master_user_name", null));

        // From the gallery: cancel in the cropper keeps no photo, okay keeps it, close removes it.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        tap(screens.qs_exPicture);
        ShadowActivity.IntentForResult gallery = choose("Gallery");
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));
        crop(0);
        assertNull(activity.readFromFile());
        assertEquals(View.VISIBLE, screens.qs_exPicture.getVisibility());

        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        tap(screens.qs_exPicture);
        shadowOf(activity).receiveResult(choose("Gallery").intent, Activity.RESULT_OK, new Intent().setData(uri));
        crop(1);
        Bitmap saved = savedPhoto();
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        tap(find(TMCloseButtonView.class, v -> true));
        assertNull(activity.readFromFile());
        assertEquals(View.VISIBLE, screens.qs_exPicture.getVisibility());
        assertFalse(screens.DiagnosisScreen.isOnPreview());
    }

    private MultiScreenConstructor startOnQuestioner() {
        prefs().edit().putInt("the_master_first_screen", 3).commit();
        start();
        waitForScreen(activity.multiScreenConstructor.QuestionerScreen);
        return activity.multiScreenConstructor;
    }

    private void typeName(String name) {
        find(EditText.class, v -> "Ex's Name".contentEquals(v.getHint())).setText(name);
    }

    /**
     * Taps the chooser's icon above the label and returns the picker it started.
     */
    private ShadowActivity.IntentForResult choose(String label) {
        idle(500);
        View text = find(TextView.class, v -> label.contentEquals(v.getText()));
        ViewGroup chooser = (ViewGroup) text.getParent();
        tap(chooser.getChildAt(label.equals("Camera") ? 0 : 1));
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
        tap(((ViewGroup) find(CropperBar.class, v -> true)).getChildAt(button));
        idle(3000);
    }

    private Bitmap savedPhoto() {
        String photo = activity.readFromFile();
        assertNotNull(photo);
        Bitmap bitmap = com.gartaren.x_your_ex.statics.StaticsBitmapsMethods.decodeBase64(photo);
        assertNotNull(bitmap);
        return bitmap;
    }

    private static Bitmap picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private <T extends View> T find(Class<T> type, Predicate<T> test) {
        T view = find(activity.getWindow().getDecorView(), type, test);
        assertNotNull(type.getSimpleName(), view);
        return view;
    }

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
