package com.solreno.testpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.activity.PermissionSpecificationActivity;
import com.solreno.testpaper.ui.padUi.activity.PaperShowDetailPadActivity;
import com.solreno.testpaper.ui.recite.activity.ReciteShowActivity;
import com.solreno.testpaper.ui.recite.activity.ReciteShowPadActivity;
import com.solreno.testpaper.ui.testpaper.activity.CustomH5Activity;
import com.solreno.testpaper.ui.vip.dialog.CouponDialog;
import com.solreno.testpaper.ui.welcome.dialog.DownApkDialog;
import com.solreno.testpaper.ui.welcome.dialog.UpdateDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the stand-in's online parameters turn on at the start and on the home page. */
@RunWith(RobolectricTestRunner.class)
public class HomeGatesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    @Before
    public void freshState() throws Exception {
        // The state singleton would keep the preferences (splash time, shown guides) of an
        // earlier test's application.
        java.lang.reflect.Field state = AppStateManager.class.getDeclaredField("instance");
        state.setAccessible(true);
        state.set(null, null);
        // The parameters that the app fetched when it was last started are at hand.
        assertTrue(AppRun.settle(5000, () -> OnlineParamUtil.getString("co_splash_setting", null) != null));
    }

    /** The server's value of an online parameter, split as its readers split it. */
    private static String[] param(String key, String separator) throws Exception {
        return MainTabsTest.data("params.json", key).get(0).split(separator);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A new user registered, with the grade and subject chosen and the identity prompt answered. */
    private static void student() {
        MainTabsTest.registerUser();
        LocalUser user = AppStateManager.getInstance().getLocalUser();
        user.setGrade(7);
        user.setCurrentSubject(1);
        AppStateManager.getInstance().setLocalUser(user);
        AppStateManager.getInstance().setShowTeenageSelect();
    }

    /** The recitation home lists the server's popular recite papers. */
    private static void assertServerItems(Activity home) {
        boolean shown = AppRun.settle(20000, () -> String.join("|", AppRun.texts(home.getWindow().getDecorView())).matches("(?s).*背诵试卷\\d.*"));
        assertTrue(String.join("|", AppRun.texts(home.getWindow().getDecorView())), shown);
    }

    private static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(3000, null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    @Test
    public void splashCountsDownTheServersSecondsThenSkipGoesOn() throws Exception {
        Activity welcome = AppRun.launch();
        TextView skip = welcome.findViewById(R.id.tv_skip);
        String seconds = param("co_splash_setting", "@")[2];
        assertEquals("跳过 " + seconds + "s", skip.getText().toString());
        String next = "跳过 " + (Integer.parseInt(seconds) - 1) + "s";
        assertTrue(AppRun.settle(3000, () -> next.equals(skip.getText().toString())));
        // The server's splash picture is shown in place of the plain start page.
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.cl_splash).getVisibility());
        // Still counting down: the start waits on the splash until the user skips it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        AppRun.tap(welcome.getWindow().getDecorView(), skip);
        assertTrue(AppRun.follow() instanceof PermissionSpecificationActivity);
    }

    @Test
    public void homeAdOpensTheServersPageAndNoticeShowsTheServersText() throws Exception {
        Activity main = AppRun.openApp();
        assertTrue(main instanceof MainActivity);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_advertisement).getVisibility());
        // Signed up, the user taps the ad.
        MainTabsTest.registerUser();
        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.iv_advertisement_content));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(CustomH5Activity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith(param("co_indexad_switch", "@")[2] + "?"));

        // The question bank page carries the notice bar.
        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.tv_question_bank));
        View notice = main.findViewById(R.id.cl_notice);
        assertTrue(AppRun.settle(5000, () -> notice.isShown()));
        String[] parts = param("co_indexnotice_setting", "@");
        assertEquals(parts[2], text(main, R.id.tv_notice_title));
        assertEquals(parts[3], text(main, R.id.tv_notice_tips));
        assertEquals(parts[4], text(main, R.id.tv_notice_content));
    }

    /** The step's button lies wholly inside the window, once a frame has been drawn. */
    private static void assertOnScreen(ViewGroup decor, View step) {
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        AppRun.settle(300, null);
        int[] at = new int[2];
        step.getLocationInWindow(at);
        assertTrue(at[0] + "," + at[1], at[0] >= 0 && at[0] + step.getWidth() <= decor.getWidth() && at[1] >= 0 && at[1] + step.getHeight() <= decor.getHeight());
    }

    /** Once the step's line has grown, by the clock, it lies clear of the tip's right picture. */
    private static void assertLineClearOfPicture(ViewGroup decor, View step) {
        View line = ((View) step.getParent()).findViewById(R.id.line);
        View picture = ((View) step.getParent()).findViewById(R.id.iv_right);
        Transformation grown = new Transformation();
        assertTrue(AppRun.settle(5000, () -> !line.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), grown)));
        RectF drawn = new RectF(0, 0, line.getWidth(), line.getHeight());
        grown.getMatrix().mapRect(drawn);
        int[] at = new int[2];
        line.getLocationInWindow(at);
        drawn.offset(at[0], at[1]);
        picture.getLocationInWindow(at);
        RectF shown = new RectF(at[0], at[1], at[0] + picture.getWidth(), at[1] + picture.getHeight());
        assertTrue(shown.toString(), picture.isShown() && shown.top >= 0 && shown.bottom <= decor.getHeight());
        assertFalse(drawn + " over " + shown, RectF.intersects(drawn, shown));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tourLeadsFromTheTextbookAreaToTheQuestionBank() throws Exception {
        student();
        // A user who gave an area at sign-up: the tour's first step points at the area's textbook
        // card. Frames follow the clock (the area's school marquee runs endlessly).
        ShadowChoreographer.setPaused(true);
        LocalUser user = AppStateManager.getInstance().getLocalUser();
        user.setArea("北京");
        AppStateManager.getInstance().setLocalUser(user);
        MainActivity main = openMain();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        assertTrue(AppRun.settle(5000, () -> decor.findViewById(R.id.tv_next) != null));
        assertTrue(AppStateManager.getInstance().isShowMaterialGuide());
        assertTrue(main.findViewById(R.id.rl_sync_material_area).isShown());
        View first = decor.findViewById(R.id.tv_next);
        assertOnScreen(decor, first);
        AppRun.tap(decor, first);
        assertTrue(AppRun.settle(1500, () -> decor.findViewById(R.id.tv_next) != null));
        // The first step is gone and the question bank page is shown with the next step.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_paper)).getCurrentItem());
        View second = decor.findViewById(R.id.tv_next);
        assertTrue(second != first && second.isShown());
        // Once the page has slid in, the step's button is on the screen.
        assertOnScreen(decor, second);
        assertLineClearOfPicture(decor, second);
        AppRun.tap(decor, second);
        assertNull(decor.findViewById(R.id.tv_next));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void padTourStepLeadsOnByTouch() throws Exception {
        student();
        MainActivity main = openMain();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        assertTrue(AppRun.settle(5000, () -> decor.findViewById(R.id.tv_next) != null));
        AppRun.tap(decor, decor.findViewById(R.id.tv_next));
        // The tablet's next step is on the paper page, opened for the tour.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaperShowDetailPadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("guide", false));
        assertNull(decor.findViewById(R.id.tv_next));
        // Its step's button, touched at its middle, ends the tour and leaves the page.
        Activity paper = Robolectric.buildActivity(PaperShowDetailPadActivity.class, next).setup().get();
        View page = paper.getWindow().getDecorView();
        assertTrue(AppRun.settle(5000, () -> page.findViewById(R.id.tv_next) != null && page.findViewById(R.id.tv_next).isShown()));
        assertLineClearOfPicture((ViewGroup) page, page.findViewById(R.id.tv_next));
        AppRun.tap(page, page.findViewById(R.id.tv_next));
        assertTrue(paper.isFinishing());
    }

    @Test
    public void newUserIsOfferedTheCouponOnTheSecondStartOfTheDay() throws Exception {
        student();
        // The tour was taken on an earlier start.
        AppStateManager.getInstance().setShowMaterialGuide();
        openMain();
        assertFalse(ShadowDialog.getLatestDialog() instanceof CouponDialog);
        openMain();
        AppRun.settle(20000, () -> ShadowDialog.getLatestDialog() instanceof CouponDialog);
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(coupon), coupon instanceof CouponDialog && coupon.isShowing());
        List<String> texts = AppRun.texts(coupon.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("新人专属福利送给你"));
        assertTrue(texts.toString(), texts.contains(param("coupon_popup_setting", "@")[1]));
    }

    @Test
    public void phoneListenEntryOpensTheRecitationHome() throws Exception {
        student();
        // The tour, which covers the home, was taken on an earlier start.
        AppStateManager.getInstance().setShowMaterialGuide();
        MainActivity main = openMain();
        View entry = main.findViewById(R.id.rl_recite);
        assertEquals(View.VISIBLE, entry.getVisibility());
        String[] texts = param("index_listen_text_setting", ";");
        assertEquals(texts[0], text(main, R.id.tv_recite_subject));
        assertEquals(texts[1], text(main, R.id.tv_recite_section));
        AppRun.tap(main.getWindow().getDecorView(), entry);
        Activity home = AppRun.follow();
        assertTrue(String.valueOf(home), home instanceof ReciteShowActivity);
        assertEquals(texts[0], text(home, R.id.tv_recite_show_title));
        assertServerItems(home);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void padListenCardAndFloatingBarOpenTheRecitationHome() throws Exception {
        student();
        // The tour, which covers the home, was taken on an earlier start.
        AppStateManager.getInstance().setShowMaterialGuide();
        MainActivity main = openMain();
        String[] card = param("index_listen_text_setting_pad_v2", "@");
        String[] bar = param("listen_suspendentner_switch", "@");
        View listen = main.findViewById(R.id.cl_listen);
        assertEquals(View.VISIBLE, listen.getVisibility());
        assertEquals(bar[1], text(main, R.id.tv_listen_title1));
        assertEquals(bar[2], text(main, R.id.tv_subTitle));
        // The card of the home's layout (with or without the local papers) shows the server's texts.
        boolean local = main.findViewById(R.id.rl_recite_home_local).isShown();
        View entry = main.findViewById(local ? R.id.rl_recite_home_local : R.id.rl_recite_home);
        assertTrue(entry.isShown());
        assertEquals(card[0], text(main, local ? R.id.tv_recite_subject_pad_local : R.id.tv_recite_subject_pad));
        assertEquals(card[1], text(main, local ? R.id.tv_second_title_local : R.id.tv_second_title));
        AppRun.tap(main.getWindow().getDecorView(), entry);
        Activity home = AppRun.follow();
        assertTrue(String.valueOf(home), home instanceof ReciteShowPadActivity);
        assertEquals(card[0], text(home, R.id.tv_recite_show_head_pad));
        assertServerItems(home);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void forcedUpdateWhoseDownloadFailsSaysSo() throws Exception {
        // The forced update names a package that the server doesn't have.
        Field field = OnlineParamUtil.class.getDeclaredField("params");
        field.setAccessible(true);
        Map<String, String> before = (Map<String, String>) field.get(null);
        Map<String, String> changed = new HashMap<>(before);
        changed.put("update_emergency_switch", "on@official@2.0.0@http://download.example/apk/testpaper_2.0.0.apk");
        field.set(null, changed);
        try {
            AppRun.launch();
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(update), update instanceof UpdateDialog);
            AppRun.tap(update.getWindow().getDecorView(), update.findViewById(R.id.tv_force_update));
            Dialog download = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(download), download instanceof DownApkDialog);
            // The progress doesn't stay frozen: the user is told and the dialog closes.
            assertTrue(AppRun.settle(5000, () -> !download.isShowing()));
            assertEquals("下载失败，请检查网络链接", ShadowToast.getTextOfLatestToast());
        } finally {
            field.set(null, before);
        }
    }
}
