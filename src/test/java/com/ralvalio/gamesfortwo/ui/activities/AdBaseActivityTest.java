/*
 * Runs the About screen's banner through its life cycle against a local ad server. The test plays
 * the page's side by feeding messages to the WebView and reading the last JavaScript call sent to
 * it. Each step checks either the call the screen sends back or the statistics hit the server
 * receives.
 */
package com.ralvalio.gamesfortwo.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import adserver.AdPage;
import adserver.AdServer;

import com.ralvalio.gamesfortwo.database.FreshDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.pelraro.android.adman.Views;
import ru.pelraro.android.adman.Wait;

@RunWith(RobolectricTestRunner.class)
public class AdBaseActivityTest {

    private AdServer server;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        server = AdServer.start().pointHostsHere();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void screenLoadsStartsAndClicksItsBanner() {
        ActivityController<AboutActivity> screen = Robolectric.buildActivity(AboutActivity.class).setup();
        WebView page = Views.find(screen.get().adman, WebView.class);
        // Waits until the page data is loaded; it must contain the AdmanJS script before any
        // message is exchanged.
        Wait.until(() -> shadowOf(page).getLastLoadData() != null);
        assertTrue(shadowOf(page).getLastLoadData().data.contains("AdmanJS"));
        // pause and resume reach the page only while a banner is started
        screen.pause().resume();
        assertNull(shadowOf(page).getLastLoadedUrl());

        // the WebView runs no JS here: the test plays the page's part
        AdPage.loaded(page);
        assertTrue(AdPage.lastCall(page).startsWith("javascript:AdmanJS.execute({"));
        assertTrue(AdPage.lastCall(page).contains("\"type\":\"init\""));
        AdPage.says(page, "{\"type\":\"onReady\"}");
        // loaded: the screen starts its banner
        assertTrue(AdPage.lastCall(page).contains("\"type\":\"start\"") && AdPage.lastCall(page).contains("standard_320x50"));
        AdPage.says(page, "{\"type\":\"onSizeChange\",\"width\":320,\"height\":50}");
        View adView = (View) page.getParent();
        // A size report of 320 by 50 makes the ad's container visible.
        assertEquals(View.VISIBLE, adView.getVisibility());
        AdPage.says(page, "{\"type\":\"onAdStart\",\"banners\":[\"s1\"],\"format\":\"standard_320x50\"}");
        // The start report must produce a show hit for banner s1 on the server.
        Wait.until(() -> !server.hits("/stat/show/s1").isEmpty());
        AdPage.says(page, "{\"type\":\"onAdClick\",\"bannerId\":\"s1\",\"format\":\"standard_320x50\"}");
        Wait.until(() -> !server.hits("/stat/click/s1").isEmpty());
        // The click also starts an activity whose data is the server's click URL for s1.
        assertEquals(server.url() + "click/s1", shadowOf(screen.get()).getNextStartedActivity().getDataString());

        screen.pause();
        assertTrue(AdPage.lastCall(page).contains("\"type\":\"pause\""));
        screen.resume();
        assertTrue(AdPage.lastCall(page).contains("\"type\":\"resume\""));
        screen.pause().stop().destroy();
        assertTrue(AdPage.lastCall(page).contains("\"type\":\"stop\""));
        // After pause, stop and destroy, the page has been told to stop and the ad view no longer
        // shows.
        assertFalse(adView.isShown());
    }
}
