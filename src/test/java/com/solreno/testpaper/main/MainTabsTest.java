/*
 * Drives the main screen's bottom tabs in a phone and a tablet layout and checks that each page
 * shows a value from the server's data files. registerUser logs a fresh user in through
 * RegisterModel before each activity is built. shown reads the pager's current page, and
 * assertShows and assertVipPage tap a tab, then wait for matching text or a web-view URL. data and
 * collect take the expected values straight from the JSON files. The other main-screen test
 * classes reuse these static helpers, so a change to them reaches those tests too.
 */
package com.solreno.testpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.folder.FolderFragment;
import com.solreno.testpaper.ui.login.model.RegisterModel;
import com.solreno.testpaper.ui.mine.ProfileFragment;
import com.solreno.testpaper.ui.padUi.PaperPadFragment;
import com.solreno.testpaper.ui.padUi.fragment.FolderPadFragment;
import com.solreno.testpaper.ui.padUi.fragment.VideoPadFragment;
import com.solreno.testpaper.ui.testpaper.PaperFragment;
import com.solreno.testpaper.ui.video.fragment.VideoFragment;
import com.solreno.testpaper.ui.vip.VipFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The main screen's bottom tabs on a phone and on a tablet, each showing the server's content. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    @Test
    public void phoneTabsShowServerContent() throws Exception {
        String phone = registerUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1500, null);

        assertShows(main, R.id.tab_video, VideoFragment.class, data("materials.json", "bookName"));
        assertVipPage(main, phone, "pay_vip_h5_setting_v2");
        assertShows(main, R.id.tab_error, FolderFragment.class, data("folders.json", "name"));
        assertShows(main, R.id.tab_mine, ProfileFragment.class, Collections.singletonList("用户" + phone.substring(phone.length() - 4)));
        assertShows(main, R.id.tab_learn, PaperFragment.class, data("materials.json", "bookName"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void padTabsShowServerContent() throws Exception {
        String phone = registerUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1500, null);

        // The tablet's learn tab lists papers, so its expected values are the titles in
        // papers.json rather than book names from materials.json.
        assertShows(main, R.id.tab_learn, PaperPadFragment.class, data("papers.json", "title"));
        assertShows(main, R.id.tab_video, VideoPadFragment.class, data("materials.json", "bookName"));
        assertVipPage(main, phone, "pay_vip_h5_setting_pad_v2");
        assertShows(main, R.id.tab_error, FolderPadFragment.class, data("folders.json", "name"));
        assertShows(main, R.id.tab_mine, ProfileFragment.class, Collections.singletonList("用户" + phone.substring(phone.length() - 4)));
    }

    /** Registers a new user through the app's account model and keeps it as the logged-in user. */
    static String registerUser() {
        // nanoTime modulo 10^8, padded to eight digits, gives an 11-digit number: a nanoTime of
        // 1234567890123 leaves 67890123, so the phone is 13867890123 and the profile checks expect
        // its last four digits, 0123.
        String phone = "138" + String.format("%08d", System.nanoTime() % 100000000L);
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("password", MD5Utils.getMd5("secret12"));
        map.put("registerType", "0");
        map.put("deviceId", "tabs-test");
        // A one-element array lets the callback, which runs later, hand the user back to this
        // method.
        LocalUser[] user = new LocalUser[1];
        new RegisterModel().register(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> entity) {
                user[0] = entity.getData();
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onMessage(int code, String msg) {
            }
        }, map);
        // onFail and onMessage leave the slot null, so a rejected registration also ends in this
        // assert failing after 5000 ms.
        assertTrue(AppRun.settle(5000, () -> user[0] != null));
        // Stored before any MainActivity is built, since the tab set shown depends on whether a
        // user is logged in.
        AppStateManager.getInstance().setLocalUser(user[0]);
        return phone;
    }

    /** The page the main screen's pager shows now. */
    static Fragment shown(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.vp_main);
        // Callers read the fragment's view, so this depends on getItem returning the instance the
        // pager displays rather than a new one.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** Taps the tab and checks that its page is shown with one of the server's values in its texts. */
    static void assertShows(MainActivity main, int tab, Class<? extends Fragment> page, List<String> serverValues) {
        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(tab));
        Fragment fragment = shown(main);
        assertEquals(page, fragment.getClass());
        // Passes when any text under the page contains any expected value as a substring; an empty
        // value list never matches, so the wait runs its full 8000 ms.
        boolean found = AppRun.settle(8000, () -> AppRun.texts(fragment.getView()).stream()
                .anyMatch(text -> serverValues.stream().anyMatch(text::contains)));
        // On failure the message lists every text the page showed.
        assertTrue(page.getSimpleName() + " shows " + AppRun.texts(fragment.getView()), found);
    }

    /** The membership tab: after agreeing to its terms, its page opens the server's offer for this unpaid user. */
    static void assertVipPage(MainActivity main, String phone, String urlParam) throws Exception {
        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.tab_vip));
        Fragment fragment = shown(main);
        assertEquals(VipFragment.class, fragment.getClass());
        // Gives the terms dialog time to appear; if it never does, no showing dialog is found
        // below and nothing is tapped.
        AppRun.settle(300, null);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        if (!dialogs.isEmpty() && dialogs.get(dialogs.size() - 1).isShowing()) {
            Dialog terms = dialogs.get(dialogs.size() - 1);
            AppRun.tap(terms.getWindow().getDecorView(), terms.findViewById(R.id.tv_sure));
        }
        WebView web = fragment.getView().findViewById(R.id.wb_vip);
        AppRun.settle(8000, () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull(url);
        // The expected page is the first value found under urlParam anywhere in params.json,
        // followed directly by the query string.
        assertTrue(url, url.startsWith(data("params.json", urlParam).get(0) + "?"));
        // Both parameters need an ampersand on each side, so neither can come first or last in the
        // query; this new user is expected to have v=0.
        assertTrue(url, url.contains("&p=" + phone + "&") && url.contains("&v=0&"));
    }

    /** Every string value under the key in a data file of the stand-in server. */
    static List<String> data(String file, String key) throws Exception {
        List<String> out = new ArrayList<>();
        collect(JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/stubserver/data", file)),
                StandardCharsets.UTF_8)), key, out);
        return out;
    }

    /**
     * Walks arrays and objects depth-first and adds each primitive stored under the key; a
     * matching key whose value is an array or object is searched further instead. For
     * {"a":[{"name":"x"},{"name":["y"]}]} and key name the result is ["x"], because "y" sits in an
     * array, and array elements are not matched against the key.
     */
    private static void collect(JsonElement e, String key, List<String> out) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                collect(x, key, out);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (m.getKey().equals(key) && m.getValue().isJsonPrimitive()) {
                    out.add(m.getValue().getAsString());
                } else {
                    collect(m.getValue(), key, out);
                }
            }
        }
    }
}
