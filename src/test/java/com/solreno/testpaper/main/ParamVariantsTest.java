/*
 * Robolectric tests that turn on every online parameter in ON and check that the app shows its
 * variants at phone and tablet sizes. startServer copies the stub data to a temporary directory,
 * merges ON into its params.json, serves that copy from a second StubServer, and points the
 * testpaper.server property at it. This must happen before any test's application starts, so the
 * app fetches the changed parameters. Both tests run through startsTheVariants, which waits for
 * the parameters, registers a grade-7 user, builds MainActivity and checks the pager, the parents
 * dialog and two H5 pages. The tablet test then checks the quick entries and the paper guide.
 * stopServer points the property back at the main server.
 */
package com.solreno.testpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.mine.dialog.ParentsDialog;
import com.solreno.testpaper.ui.mine.message.UpdateCharacterStatusMessage;
import com.solreno.testpaper.ui.padUi.activity.PaperGuidePadActivity;
import com.solreno.testpaper.ui.padUi.activity.PaperShowDetailPadActivity;
import com.solreno.testpaper.ui.testpaper.activity.CustomH5Activity;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import stubserver.StubServer;

/**
 * The online parameters that put one variant in place of another, all set on (in a stand-in of
 * their own, over a copy of the data), start their variants at phone and tablet sizes.
 */
@RunWith(RobolectricTestRunner.class)
public class ParamVariantsTest {

    /** Each switch on, in the format its readers split. */
    private static final Map<String, String> ON = new LinkedHashMap<>();

    static {
        // Fields are separated by '@' and '#' separates alternatives; the tests split only on '@'
        // and take field 1, so basic_dailytest_switch gives the daily page URL after "on".
        ON.put("basic_booktype_setting", "期末复习,名校精选#期末复习,名校精选#期末复习,名校精选");
        ON.put("basic_bookhottype_setting", "名校精选@名校精选@名校精选");
        // After the second '@', the part before '#' is the phone link and the part after it is the
        // tablet link; padStartsTheVariants expects the pad.example one.
        ON.put("co_quickline_customer", "on@3@http://img.example/group.png#http://img.example/group_pad.png@http://h5.example/group#http://pad.example/group");
        ON.put("co_quickline_pdf", "on@http://img.example/pdf.png#http://img.example/pdf_pad.png@http://h5.example/pdf#http://pad.example/pdf");
        ON.put("basic_dailytest_switch", "on@http://h5.example/STB/Daily/index.html");
        ON.put("co_popupguide_setting", "on@1");
        // startsTheVariants polls this key: it reads "off" by default and reads "on@8" once the
        // fetch from this class's server has arrived.
        ON.put("paper_term_setting", "on@8");
        ON.put("teacher_popup_wechat", "on@pages/addgroup/joinGroup@名校真题畅快使用#易错知识点分析");
        ON.put("co_share_qrcode", "http://img.example/qrcode.png");
        ON.put("basic_data_switch_v2", "on@http://h5.example/STB/Analysis12/index.html");
        ON.put("basic_data_switch_pad", "on@http://pad.example/K12/QuestionAnalysisPad2/index.html");
    }

    /**
     * Started once per class and stopped in stopServer.
     */
    private static StubServer variants;
    /**
     * Saved before the property is overwritten, so stopServer can point later test classes back at
     * the shared server.
     */
    private static String mainServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // AppRun.server() is called first, so the shared server's port is known before the
        // property changes.
        mainServer = "http://127.0.0.1:" + AppRun.server().port();
        Path dir = Files.createTempDirectory("variants-data");
        // The try-with-resources closes the directory stream. Files.copy copies only top-level
        // entries and creates subdirectories without their contents.
        try (Stream<Path> files = Files.list(Paths.get("stubs/stubserver/data"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, dir.resolve(f.getFileName()));
            }
        }
        // Only the copy is edited, so the shared stub data that other classes serve stays
        // unchanged.
        Path params = dir.resolve("params.json");
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(params), StandardCharsets.UTF_8)).getAsJsonObject();
        // addProperty replaces any key that params.json already holds, so every switch in ON ends
        // up on.
        ON.forEach(json::addProperty);
        Files.write(params, json.toString().getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, which port() reads back.
        variants = StubServer.start(0, dir);
        // Set before the test's application starts, so its online-parameter fetch reaches this server.
        System.setProperty("testpaper.server", "http://127.0.0.1:" + variants.port());
    }

    @AfterClass
    public static void stopServer() {
        // The property is restored before the server stops, so no later start is sent to a closed
        // port.
        System.setProperty("testpaper.server", mainServer);
        variants.stop();
    }

    @Test
    public void phoneStartsTheVariants() throws Exception {
        // The phone reads its practice-data page from the v2 key; startsTheVariants passes this
        // key on to the type-1002 check.
        startsTheVariants("basic_data_switch_v2");
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void padStartsTheVariants() throws Exception {
        // The tablet reads the pad key instead, so the type-1002 page must come from
        // basic_data_switch_pad.
        MainActivity main = startsTheVariants("basic_data_switch_pad");
        // The tablet home's pager shows its page inside the scrolled home.
        assertTrue(main.findViewById(R.id.vp_paper_set).getHeight() > 0);
        // The quick entries open the server's pages (the tablet's links).
        assertOpensPage(main, R.id.iv_entrance_group, "http://pad.example/group");
        assertOpensPage(main, R.id.iv_famous_school, "http://pad.example/pdf");
        // The first paper of the question list brings the paper guide (co_popupguide_setting).
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.ll_to_question));
        Activity papers = AppRun.follow();
        assertTrue(String.valueOf(papers), papers instanceof PaperShowDetailPadActivity);
        // Waits up to 20 s for the papers screen to start a further activity. The result is not
        // asserted; a timeout shows up in the instanceof check below.
        AppRun.settle(20000, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity guide = AppRun.follow();
        assertTrue(String.valueOf(guide), guide instanceof PaperGuidePadActivity);
        // The guide opens over the papers screen rather than replacing it.
        assertFalse(papers.isFinishing());
    }

    /**
     * Clears the started-activity queue, taps the entry and reads the intent it started.
     * startsWith allows query text after the page link.
     */
    private static void assertOpensPage(MainActivity main, int entry, String page) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(entry));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomH5Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith(page));
    }

    /** Starts the app's main screen with the switches on; the home and the start's pages show their variants. */
    private static MainActivity startsTheVariants(String dataSwitch) throws Exception {
        // settle returns whether the condition became true, so the test stops here if the
        // parameters never arrived from the variants server.
        assertTrue(AppRun.settle(5000, () -> OnlineParamUtil.getString("paper_term_setting", "off").startsWith("on")));
        MainTabsTest.registerUser();
        LocalUser user = AppStateManager.getInstance().getLocalUser();
        // Grade 7 is a junior grade, which the pager check below expects to show two collections.
        user.setGrade(7);
        AppStateManager.getInstance().setLocalUser(user);
        AppStateManager.getInstance().setShowMaterialGuide();
        AppStateManager.getInstance().setShowTeenageSelect();
        // The state flags above are set before MainActivity is built, so its startup reads them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The home's paper-set pager shows the junior grades' two recommended collections.
        ViewPager2 pager = main.findViewById(R.id.vp_paper_set);
        // The adapter is set only after the home's data loads, so the test waits before counting
        // the pages.
        assertTrue(AppRun.settle(8000, () -> pager.getAdapter() != null));
        assertEquals(2, pager.getAdapter().getItemCount());
        assertFalse(main.isFinishing());

        // A parent (identity 11) is shown the server's labels for the study group.
        EventBus.getDefault().post(new UpdateCharacterStatusMessage("11"));
        // With a null condition, settle just lets 500 ms of work run before the latest dialog is
        // read.
        AppRun.settle(500, null);
        Dialog parents = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(parents), parents instanceof ParentsDialog && parents.isShowing());
        assertTrue(AppRun.texts(parents.getWindow().getDecorView()).contains("易错知识点分析"));
        parents.dismiss();

        // The daily question and the practice data open the servers' pages.
        assertLoads(1001, ON.get("basic_dailytest_switch").split("@")[1]);
        // Uses the key passed in, so each screen size checks its own data page.
        assertLoads(1002, ON.get(dataSwitch).split("@")[1]);
        return main;
    }

    private static void assertLoads(int type, String page) {
        // The "type" extra selects which page CustomH5Activity loads: 1001 for the daily question
        // and 1002 for the practice data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomH5Activity.class).putExtra("type", type);
        Activity h5 = Robolectric.buildActivity(CustomH5Activity.class, intent).setup().get();
        WebView web = h5.findViewById(R.id.wb_test);
        // The result of settle is ignored here; a URL that is still null fails the assertTrue
        // below, with the URL as the message.
        AppRun.settle(3000, () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url != null && url.startsWith(page));
    }
}
