/*
 * Runs the main screen against a second StubServer whose params.json has the active-tab switch
 * turned on, then checks the pages behind the bottom bar. startServer writes the switch into a
 * copy of the data directory and points the testpaper.server property at the new server before the
 * app reads it. The test waits until OnlineParamUtil reports the switch, then checks the
 * membership page in the video slot, the activity page's URL and two ordinary tabs. The test's
 * finally block and stopServer both point the property back at the main server.
 */
package com.solreno.testpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.folder.FolderFragment;
import com.solreno.testpaper.ui.vip.ActiveFragment;
import com.solreno.testpaper.ui.vip.VipFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.stream.Stream;

import stubserver.StubServer;

/**
 * The main screen with the activity tab, which the online parameter bottombar_active_switch_v2
 * turns on: a stand-in server whose params.json has the switch on serves this variant.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActiveTabTest {

    /**
     * Read through OnlineParamUtil.getString with the default "off"; any value starting with "on"
     * counts as the variant being enabled.
     */
    private static final String SWITCH = "bottombar_active_switch_v2";
    /**
     * Must equal the last @-separated part of the switch value written in startServer, because the
     * web view's URL is checked to start with it plus "?".
     */
    private static final String ACTIVE_PAGE = "http://ol.vendor.example/STB/Active/index.html";

    private static StubServer activeServer;
    private static String mainServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Kept so the property can be pointed back at the main server once this class is done.
        mainServer = "http://127.0.0.1:" + AppRun.server().port();
        Path dir = Files.createTempDirectory("active-data");
        // Files.list yields only the directory's direct entries, and try-with-resources closes the
        // stream; the shared data files themselves are never edited.
        try (Stream<Path> files = Files.list(Paths.get("stubs/stubserver/data"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, dir.resolve(f.getFileName()));
            }
        }
        Path params = dir.resolve("params.json");
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(params), StandardCharsets.UTF_8)).getAsJsonObject();
        // addProperty replaces any switch already in the file, so the copy always holds "on"
        // followed by three @-separated values ending in ACTIVE_PAGE.
        json.addProperty(SWITCH, "on@http://img.vendor.example/active_n.png@http://img.vendor.example/active_p.json@" + ACTIVE_PAGE);
        Files.write(params, json.toString().getBytes(StandardCharsets.UTF_8));
        // Port 0 is passed and the port in use is read back with port() on the next line.
        activeServer = StubServer.start(0, dir);
        // Set before the test's application starts, so its online-parameter fetch reaches this server.
        System.setProperty("testpaper.server", "http://127.0.0.1:" + activeServer.port());
    }

    @AfterClass
    public static void stopServer() {
        System.setProperty("testpaper.server", mainServer);
        activeServer.stop();
    }

    @Test
    public void activeTabVariantShowsItsPages() throws Exception {
        try {
            // The parameters arrive asynchronously; if the app is still reading the main server
            // after 5000 ms, the test fails here.
            assertTrue(AppRun.settle(5000, () -> OnlineParamUtil.getString(SWITCH, "off").startsWith("on")));
            String phone = MainTabsTest.registerUser();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppRun.settle(1500, null);

            // The video slot carries the membership page; the image between the tabs opens the activity page.
            AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.tab_video));
            assertEquals(VipFragment.class, MainTabsTest.shown(main).getClass());

            AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.iv_temp));
            Fragment active = MainTabsTest.shown(main);
            assertEquals(ActiveFragment.class, active.getClass());
            WebView web = active.getView().findViewById(R.id.wb_active);
            AppRun.settle(5000, () -> shadowOf(web).getLastLoadedUrl() != null);
            String url = shadowOf(web).getLastLoadedUrl();
            // The "&p=...&" match needs an ampersand on each side, so the phone must be neither
            // the first nor the last query parameter.
            assertTrue(url, url != null && url.startsWith(ACTIVE_PAGE + "?") && url.contains("&p=" + phone + "&"));

            MainTabsTest.assertShows(main, R.id.tab_error, FolderFragment.class, MainTabsTest.data("folders.json", "name"));
            MainTabsTest.assertShows(main, R.id.tab_mine, com.solreno.testpaper.ui.mine.ProfileFragment.class,
                    Collections.singletonList("用户" + phone.substring(phone.length() - 4)));
        } finally {
            // Later test classes read the parameters of the main stand-in again.
            System.setProperty("testpaper.server", mainServer);
            // Re-initialising makes the app fetch its parameters again from the server the
            // property now names.
            OnlineParamUtil.init(RuntimeEnvironment.getApplication());
            // Either the main server's own value or the "off" default passes; the wait's result is
            // not asserted.
            AppRun.settle(5000, () -> OnlineParamUtil.getString(SWITCH, "off").startsWith("off"));
        }
    }
}
