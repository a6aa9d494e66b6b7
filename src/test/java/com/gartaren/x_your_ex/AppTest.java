package com.gartaren.x_your_ex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import com.gartaren.x_your_ex.logic.download.DownloadVideoController;
import com.gartaren.x_your_ex.soap.SoapConnector;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import main.java.com.gartaren.libs.MasterView;
import main.java.com.gartaren.multi_screen.BaseScreen;
import main.java.com.gartaren.multi_screen.MultiScreenController;
import stubs.BillingService;
import stubs.LocalServer;

/**
 * Starts the app as its host does: MainActivity in Robolectric, the stand-in servers from stubs/
 * on 127.0.0.1 with the app's address settings pointed at them, the permissions granted and a
 * device id set. Every test that starts MainActivity extends this, so all share one sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    protected LocalServer server;
    protected File videos;
    protected MainActivity activity;

    @Before
    public void startServers() throws IOException {
        videos = Files.createTempDirectory("videos").toFile();
        server = new LocalServer(videos);
        String base = server.start();
        SoapConnector.serverUrl = base + LocalServer.EVENTS;
        DownloadVideoController.urlDownloadVideos = base;
        DownloadVideoController.videoLinkTextJson = base + LocalServer.LINKS;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test-device");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopServers() {
        server.stop();
        BillingService.store = new BillingService();
    }

    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Starts MainActivity and waits until the splash has routed on.
     */
    protected MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MultiScreenController controller = activity.multiScreenConstructor.getMultiScreenController();
        waitFor(() -> controller.getCurBaseScreen() != null && controller.changeScreenPower
                && controller.getCurBaseScreen() != activity.multiScreenConstructor.SplashScreen, 20000);
        idle(1000);
        return activity;
    }

    /**
     * Runs the main looper's clock forward.
     */
    protected void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Lets background threads (downloads, decoding) work in real time while the main looper's
     * clock moves on, until the condition holds.
     */
    protected void waitFor(BooleanSupplier condition, long realMs) {
        long end = System.currentTimeMillis() + realMs;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle(50);
        }
    }

    protected void waitForScreen(BaseScreen screen) {
        waitFor(() -> screen.isOnPreview() && activity.multiScreenConstructor.getMultiScreenController().changeScreenPower, 20000);
        idle(1000);
    }

    protected void tap(View view) {
        view.performClick();
        idle(100);
    }

    /**
     * The microphone hears the test WAV src/test/resources/voice/NAME.wav (16 kHz mono 16-bit),
     * then silence.
     */
    protected void say(String name) throws IOException {
        byte[] bytes;
        try (InputStream in = getClass().getResourceAsStream("/voice/" + name + ".wav")) {
            bytes = in.readAllBytes();
        }
        final short[] samples = new short[(bytes.length - 44) / 2];
        ByteBuffer.wrap(bytes, 44, bytes.length - 44).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int position = 0;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = position < samples.length ? samples[position++] : 0;
                }
                return size;
            }
        });
    }

    /**
     * Waits until the tasks queued so far on AsyncTask's serial executor, the speech decoder's
     * install among them, have run and reported back.
     */
    protected void waitForBackgroundTasks() {
        final AtomicBoolean done = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        waitFor(done::get, 20000);
        idle(100);
    }

    /**
     * Stops the listening a test left on: the recognizer's thread would go on reading the
     * microphone, and so the next test's speech.
     */
    @After
    public void stopListening() {
        if (activity != null) {
            activity.voiceDetectController.stopDecoding();
            activity.audioController.stopRecord();
        }
    }

    /**
     * Robolectric's SurfaceView has no surface: without a holder the questionnaire's graph
     * animates undrawn instead of failing on its drawing thread.
     */
    protected void detachGraphSurface() {
        MasterView graph = ReflectionHelpers.getField(activity.multiScreenConstructor.ss_graphView, "graphMasterView");
        ReflectionHelpers.setField(graph.getDynamicView(), "ourHolder", null);
    }

    /**
     * The event server has taken an event of this screen and action whose value starts so.
     */
    protected boolean sent(int screen, int action, String value) {
        String event = "\"screen\":" + screen + ",\"action\":" + action + ",\"value\":\"" + value;
        synchronized (server.batches) {
            for (String batch : server.batches) {
                if (batch.contains(event)) return true;
            }
        }
        return false;
    }

    /**
     * EventProvider starts a send only when idle, and an event queued during a send waits for the
     * next one; so a test, like a user's pace, waits until no send is running.
     */
    protected void sendsDone() {
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(activity.eventProvider, "onProcess"), 10000);
    }
}
