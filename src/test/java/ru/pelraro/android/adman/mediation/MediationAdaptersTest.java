/*
 * Checks the AdMob and MoPub banner adapters against a local ad server that is started before each
 * test and stopped after it. Both listeners append what they hear to one shared list. admobAsks
 * and mopubAsks call config with a slot, clear the list and request a banner. They then return the
 * first event, after answer has played the page's load and ready signals. The tests compare those
 * first events and the events that follow a simulated click.
 */
package ru.pelraro.android.adman.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import adserver.AdPage;
import adserver.AdServer;

import com.google.ads.AdSize;
import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.android.adman.Adman;
import ru.pelraro.android.adman.Views;
import ru.pelraro.android.adman.Wait;

@RunWith(RobolectricTestRunner.class)
public class MediationAdaptersTest {

    private AdServer server;
    private Activity activity;
    /**
     * Shared by both listeners and cleared before each request or click, so each assertion sees
     * only the events of one step, in arrival order.
     */
    private final List<Object> heard = new ArrayList<>();

    /** What AdMob's listener hears. */
    private final com.google.ads.mediation.customevent.CustomEventBannerListener admob =
            new com.google.ads.mediation.customevent.CustomEventBannerListener() {
        // The loaded view itself is recorded, so a success shows as an Adman instance and a
        // failure as a marker string or a MoPub error code.
        public void onReceivedAd(View view) { heard.add(view); }
        public void onClick() { heard.add("click"); }
        public void onFailedToReceiveAd() { heard.add("failed"); }
        public void onPresentScreen() { heard.add("present"); }
        public void onDismissScreen() { heard.add("dismiss"); }
        public void onLeaveApplication() { heard.add("leave"); }
    };

    /** What MoPub's listener hears. */
    private final CustomEventBanner.CustomEventBannerListener mopub = new CustomEventBanner.CustomEventBannerListener() {
        public void onBannerLoaded(View view) { heard.add(view); }
        public void onBannerFailed(MoPubErrorCode error) { heard.add(error); }
        public void onBannerExpanded() { heard.add("expanded"); }
        public void onBannerCollapsed() { heard.add("collapsed"); }
        public void onBannerClicked() { heard.add("click"); }
        public void onBannerImpression() { heard.add("impression"); }
        public void onLeaveApplication() { heard.add("leave"); }
    };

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
     * config must come before the request. bothThrowWithoutConfig shows that a request made while
     * the static admanParams is null throws IllegalStateException.
     */
    private Object admobAsks(int slot, AdSize size) {
        AdmanAdmobCustomEventBanner.config(slot, null);
        AdmanAdmobCustomEventBanner banner = new AdmanAdmobCustomEventBanner();
        heard.clear();
        banner.requestBannerAd(admob, activity, "adman", null, size, null, null);
        return answer(banner.adman);
    }

    private Object mopubAsks(int slot) {
        AdmanMopubCustomEventBanner.config(slot, null);
        AdmanMopubCustomEventBanner banner = new AdmanMopubCustomEventBanner();
        heard.clear();
        banner.loadBanner(activity, mopub, new HashMap<String, Object>(), new HashMap<String, String>());
        return answer(banner.adman);
    }

    /** Plays the ad page's part once the page is loaded; what the listener heard first. */
    private Object answer(Adman adman) {
        if (adman != null) {
            AdPage.readyUnless(Views.find(adman, WebView.class), () -> !heard.isEmpty());
        }
        Wait.until(() -> !heard.isEmpty());
        // Only the first event is returned; any later ones stay in heard.
        return heard.get(0);
    }

    /**
     * Feeds the page's click event straight to the WebView's console handler, as the page script
     * would. Clearing heard first limits the comparison to what the click causes.
     */
    private void click(Object banner) {
        heard.clear();
        AdPage.says(Views.find((Adman) banner, WebView.class), "{\"type\":\"onAdClick\",\"bannerId\":\"s1\",\"format\":\"standard_320x50\"}");
    }

    @Test
    public void admobGetsTheLoadedBannerItsClickAndFailures() {
        Object banner = admobAsks(1, AdSize.BANNER);
        assertTrue(banner instanceof Adman);
        click(banner);
        // For AdMob, a single click is heard as click, then present, then leave, in that order.
        assertEquals(List.of("click", "present", "leave"), heard);
        assertEquals("failed", admobAsks(2, AdSize.BANNER));
        assertEquals("failed", admobAsks(3, AdSize.BANNER));
        // The same slot 1 that loads as a standard banner fails when a medium rectangle is asked
        // for.
        assertEquals("failed", admobAsks(1, AdSize.IAB_MRECT));
    }

    @Test
    public void mopubGetsTheLoadedBannerItsClickAndFailures() {
        Object banner = mopubAsks(1);
        assertTrue(banner instanceof Adman);
        click(banner);
        // MoPub hears the same click as click, then leave, with no present step.
        assertEquals(List.of("click", "leave"), heard);
        assertEquals(MoPubErrorCode.NO_FILL, mopubAsks(2));
        // The two failing slots give MoPub different error codes: NO_FILL for slot 2 and
        // UNSPECIFIED for slot 3.
        assertEquals(MoPubErrorCode.UNSPECIFIED, mopubAsks(3));
    }

    @Test
    public void bothThrowWithoutConfig() throws Exception {
        for (Class<?> adapter : new Class<?>[] { AdmanAdmobCustomEventBanner.class, AdmanMopubCustomEventBanner.class }) {
            // Resets each adapter's private static admanParams to null by reflection, so the
            // result does not depend on config calls made by tests that ran earlier.
            java.lang.reflect.Field params = adapter.getDeclaredField("admanParams");
            params.setAccessible(true);
            params.set(null, null);
        }
        assertThrows(IllegalStateException.class, () -> new AdmanAdmobCustomEventBanner()
                .requestBannerAd(admob, activity, "adman", null, AdSize.BANNER, null, null));
        assertThrows(IllegalStateException.class, () -> new AdmanMopubCustomEventBanner()
                .loadBanner(activity, mopub, new HashMap<String, Object>(), new HashMap<String, String>()));
    }
}
