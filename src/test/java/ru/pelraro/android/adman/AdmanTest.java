/*
 * Tests the ad view controller Adman against a local AdServer. load() initialises an Adman for one
 * slot and format, attaches a Heard listener and waits for the first callback. The slot number
 * picks the server's answer. Heard keeps the callbacks in the order they arrive, so the tests can
 * check the whole sequence: a fullscreen ad that opens and then closes, and a fullscreen slot with
 * no images that opens no dialog.
 */
package ru.pelraro.android.adman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import adserver.AdServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.pelraro.android.adman.views.FSView;

@RunWith(RobolectricTestRunner.class)
public class AdmanTest {

    private AdServer server;
    private Activity activity;

    /** Records the callbacks in order. */
    static class Heard extends AdmanListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onLoadComplete() { calls.add("loadComplete"); }
        @Override public void onNoAd() { calls.add("noAd"); }
        @Override public void onLoadError() { calls.add("loadError"); }
        @Override public void onClose() { calls.add("close"); }
        @Override public void onComplete() { calls.add("complete"); }
    }

    @Before
    public void setUp() throws Exception {
        server = AdServer.start().pointHostsHere();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The params pass null as the second argument. init must come before setListener and load,
     * since load reports to the listener; the method returns once any callback has arrived.
     */
    private Heard load(Adman adman, int slot, String format) {
        AdmanParams params = new AdmanParams(slot, null);
        params.addFormat(format);
        Heard heard = new Heard();
        adman.init(params);
        adman.setListener(heard);
        adman.load();
        Wait.until(() -> !heard.calls.isEmpty());
        return heard;
    }

    @Test
    public void noAdAndLoadErrorReachTheListener() {
        // Slot 2 ends in onNoAd, slot 3 in onLoadError.
        assertEquals("noAd", load(new Adman(activity), 2, "standard_320x50").calls.get(0));
        assertEquals("loadError", load(new Adman(activity), 3, "standard_320x50").calls.get(0));
    }

    @Test
    public void fullscreenShowsThePortraitImageAndCloseCompletes() {
        Adman adman = new Adman(activity);
        Heard heard = load(adman, 1, "fullscreen");
        assertEquals("loadComplete", heard.calls.get(0));

        adman.start("fullscreen");
        // Waiting for the show statistic to reach the server gives the dialog time to open before
        // it is inspected.
        Wait.until(() -> !server.hits("/stat/show/f1").isEmpty());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        FSView view = Views.find(shown.getWindow().getDecorView(), FSView.class);
        // The portrait image sits in the FSView's first child; its 320x480 size matches the image
        // the server serves.
        Bitmap image = ((BitmapDrawable) ((ImageView) view.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(320, image.getWidth());
        assertEquals(480, image.getHeight());

        view.getCloseButton().performClick();
        Wait.until(() -> heard.calls.contains("complete"));
        // Closing reports "close" before "complete", and nothing else is heard after
        // "loadComplete".
        assertEquals(List.of("loadComplete", "close", "complete"), heard.calls);
        assertFalse(shown.isShowing());
    }

    @Test
    public void fullscreenWithoutImagesReportsNoAdAndOpensNoDialog() {
        Adman adman = new Adman(activity);
        // Slot 5 loads, but its fullscreen banner has no images, so start() reports noAd instead
        // of showing anything.
        Heard heard = load(adman, 5, "fullscreen");
        Dialog before = ShadowDialog.getLatestDialog();
        adman.start("fullscreen");
        assertEquals(List.of("loadComplete", "noAd"), heard.calls);
        // assertSame checks that the latest dialog is still the one from before start(), so no
        // dialog was opened.
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
