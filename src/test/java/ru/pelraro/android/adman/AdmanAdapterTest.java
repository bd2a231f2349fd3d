/*
 * Runs the ad adapter against a local AdServer that each test starts and stops. The AdServer call
 * pointHostsHere routes the library's requests to that server, and the slot number picks which
 * answer it gives, as the assertions show. An update is asynchronous: update() registers an
 * Outcome and polls Wait.until until a callback arrives. The tests cover the request form, parsing
 * into sections and banners, the log report for a dropped banner, show and click statistics,
 * errors, the returned cookie and the disk image cache.
 */
package ru.pelraro.android.adman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.android.adman.models.AdmanDB;
import ru.pelraro.android.adman.models.banners.Banner;
import ru.pelraro.android.adman.models.banners.FullscreenBanner;
import ru.pelraro.android.adman.models.sections.Section;
import ru.pelraro.android.adman.models.sections.ShowcaseSection;
import ru.pelraro.android.adman.models.sections.StandardSection;
import ru.pelraro.android.adman.net.ImageRequest;
import ru.pelraro.android.adman.net.Request;
import ru.pelraro.android.adman.net.Sender;
import ru.pelraro.android.adman.utils.DiskImageCache;

@RunWith(RobolectricTestRunner.class)
public class AdmanAdapterTest {

    private AdServer server;
    private Application app;

    /**
     * Records whichever callback arrives; update() stops waiting as soon as either field is set.
     */
    static class Outcome implements AdmanAdapter.UpdateListener {
        boolean updated;
        String error;

        public void onError(String error) {
            this.error = error;
        }

        public void onUpdate() {
            updated = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The server is stopped in tearDown after each test, so each test counts only its own
        // hits.
        server = AdServer.start().pointHostsHere();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Outcome update(AdmanAdapter adapter) {
        Outcome outcome = new Outcome();
        adapter.setUpdateListener(outcome);
        adapter.update(true);
        Wait.until(() -> outcome.updated || outcome.error != null);
        return outcome;
    }

    private AdmanAdapter adapter(int slot) {
        // Each adapter asks for three formats, which the request sends as one comma-separated
        // value; the form check below matches it URL-encoded, with each comma as %2C.
        AdmanParams params = new AdmanParams(slot, "pad7");
        params.addFormat("standard_320x50");
        params.addFormat("showcase");
        params.addFormat("fullscreen");
        AdmanAdapter adapter = new AdmanAdapter();
        adapter.init(app, params);
        return adapter;
    }

    @Test
    public void updateParsesTheSlotsSectionsAndReportsABadBanner() {
        AdmanAdapter adapter = adapter(1);
        assertTrue(update(adapter).updated);
        String form = server.hits("/ad/1/").get(0).body;
        // The form itself is the assertion message, so a failure shows exactly what was sent.
        assertTrue(form, form.contains("formats=standard_320x50%2Cshowcase%2Cfullscreen") && form.contains("pad_id=pad7"));

        AdmanDB db = adapter.getDB();
        assertNotNull(db.getHtml());
        assertFalse(db.getRawData().has("html_wrapper"));
        Section standard = db.getSection("standard_320x50");
        assertTrue(standard instanceof StandardSection);
        assertEquals(server.url() + "info/standard", standard.getInfoUrl());
        assertEquals(1, standard.getBannersCount());
        // s2 is missing because its width field is bad and the banner was dropped; the log report
        // checked below names "bannerID:s2 field:width".
        assertNull(standard.getBanner("s2"));
        assertEquals("More apps", ((ShowcaseSection) db.getSection("showcase")).getTitle());
        FullscreenBanner full = (FullscreenBanner) db.getSection("fullscreen").getBanner("f1");
        assertTrue(full.isAllowClose());
        assertEquals(server.url() + "img/320x480/cc3366.png", full.getPortraitImage().getUrl());

        // the dropped banner is reported to the logger, signed with its key
        Wait.until(() -> report(server) != null);
        AdServer.Hit report = report(server);
        assertTrue(report.verified);
        assertTrue(report.body, report.body.contains("\"level\":\"warning\""));

        // statistics of a shown and of a clicked banner; the click opens the banner's link
        Banner banner = standard.getBanner("s1");
        // A show statistic is sent for each banner id in the array under the given section; each
        // one lands at /stat/show/<id>.
        db.adShowsHandler(new String[] { "s1" }, "standard_320x50", app);
        Wait.until(() -> !server.hits("/stat/show/s1").isEmpty());
        db.handleClick(banner, app);
        Wait.until(() -> !server.hits("/stat/click/s1").isEmpty());
        // The click starts an activity whose data is the banner's click URL.
        assertEquals(server.url() + "click/s1", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /**
     * Returns the first log hit that names banner s2 and field width, or null, so that Wait.until
     * can keep polling until it appears.
     */
    private static AdServer.Hit report(AdServer server) {
        for (AdServer.Hit hit : server.hits("/log/")) {
            if (hit.body.contains("bannerID:s2 field:width")) {
                return hit;
            }
        }
        return null;
    }

    @Test
    public void wrongVersionOrFailingServerIsAnError() {
        // Slot 4 answers with a version mismatch, reported as "wrong version"; slot 3 fails with
        // some other error.
        assertEquals("wrong version", update(adapter(4)).error);
        assertNotNull(update(adapter(3)).error);
        AdmanAdapter adapter = adapter(2);
        assertTrue(update(adapter).updated);
        assertFalse(adapter.getDB().hasBanners());
        // the server's cookie comes back with the next request
        assertNotNull(server.hits("/ad/2/").get(0).headers.get("cookie"));
        server.stop();
        // With the server stopped, an update for slot 1 must end in onError instead of waiting
        // forever.
        assertNotNull(update(adapter(1)).error);
    }

    @Test
    public void imageIsCachedOnDiskAndReadBack() {
        // The cache is opened before any request, so the first image can be stored in it.
        DiskImageCache.openCache(app);
        String url = server.url() + "img/40x30/cc3366.png";
        ImageRequest first = new ImageRequest(url);
        // Lambdas can only capture effectively final locals, so the two done flags live in an
        // array.
        boolean[] done = new boolean[2];
        first.setExecuteListener(r -> done[0] = true);
        Sender.addRequest(first, app);
        Wait.until(() -> done[0]);
        assertTrue(first.isSuccess());
        assertEquals(40, first.getImage().getWidth());
        assertEquals(30, DiskImageCache.getCache().get(url).getHeight());

        ImageRequest again = new ImageRequest(url);
        again.setExecuteListener(r -> done[1] = true);
        Sender.addRequest(again, app);
        Wait.until(() -> done[1]);
        assertTrue(again.isSuccess());
        // Only one hit at /img/ across both requests shows that the second request was served from
        // the disk cache.
        assertEquals(1, server.hits("/img/").size());
    }
}
