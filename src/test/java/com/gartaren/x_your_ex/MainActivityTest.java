package com.gartaren.x_your_ex;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void newUserLoadsTheSplashAndLandsOnMainScreen() {
        start();
        waitForScreen(activity.multiScreenConstructor.MainScreen);
        assertTrue(activity.multiScreenConstructor.MainScreen.isOnPreview());
    }
}
