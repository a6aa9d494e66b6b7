package com.gartaren.x_your_ex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;

import java.io.FileOutputStream;

/**
 * The app's start in its host: MainActivity in Robolectric, with the stand-in servers from stubs/
 * on 127.0.0.1 (AppTest). Writes a picture of the screen it shows to target/screen.png.
 * Run: mvn -B test -Dtest=StartApp
 */
public class StartApp extends AppTest {
    @Test
    public void startAndShow() throws Exception {
        start();
        idle(3000);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
