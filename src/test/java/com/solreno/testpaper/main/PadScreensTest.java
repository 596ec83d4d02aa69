package com.solreno.testpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.mine.activity.UserInfoActivity;
import com.solreno.testpaper.ui.padUi.activity.MediaPlayPadActivity;
import com.solreno.testpaper.ui.recite.activity.ReciteShowPadActivity;
import com.solreno.testpaper.ui.vip.activity.VipActivity;
import com.solreno.testpaper.ui.padUi.activity.FamousSchoolPaperPadActivity;
import com.solreno.testpaper.ui.padUi.activity.LocalStudioPaperPadActivity;
import com.solreno.testpaper.ui.padUi.activity.PaperShowDetailPadActivity;
import com.solreno.testpaper.ui.padUi.activity.VideoPlayPadActivity;
import com.solreno.testpaper.ui.padUi.fragment.FolderPadFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The tablet pages open their own tablet screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class PadScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /**
     * The school marquee adds its rows again and again; frames must not move the clock by
     * themselves, or the looper never idles.
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void padHomeEntriesOpenTheirScreensByTouch() throws Exception {
        MainTabsTest.registerUser();
        LocalUser user = AppStateManager.getInstance().getLocalUser();
        user.setGrade(7);
        // A user with an area gets the home's layout with the local papers (local_switch on).
        user.setArea("北京");
        AppStateManager.getInstance().setLocalUser(user);
        // The tour was taken on an earlier start.
        AppStateManager.getInstance().setShowMaterialGuide();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(3000, null);

        // The listening bar floats over the home's top; the rest is reached by scrolling the home.
        assertOpens(main, R.id.cl_listen, ReciteShowPadActivity.class);
        assertOpens(main, R.id.rl_recite_home_local, ReciteShowPadActivity.class);
        assertOpens(main, R.id.view_top_school, FamousSchoolPaperPadActivity.class);
        assertOpens(main, R.id.ll_studio, LocalStudioPaperPadActivity.class);
        assertOpens(main, R.id.iv_famous_school_local, VipActivity.class);
        assertOpens(main, R.id.ll_to_question, PaperShowDetailPadActivity.class);
        // The left quick entry leads to the review tab.
        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.iv_entrance_group_local));
        assertEquals(FolderPadFragment.class, MainTabsTest.shown(main).getClass());

        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.tab_video));
        AppRun.settle(20000, () -> MainTabsTest.shown(main).getView().findViewById(R.id.list_video_show).getVisibility() == View.VISIBLE);
        // The trial button slides in once the user scrolls the lessons up.
        RecyclerView lessons = MainTabsTest.shown(main).getView().findViewById(R.id.list_video_show);
        lessons.scrollBy(0, 100);
        AppRun.settle(1000, null);
        assertOpens(main, R.id.cl_free_video, VideoPlayPadActivity.class);
    }

    /**
     * A user with no current version, whose subject (科学) has no junior textbooks, gets the paper
     * tab; a callback's exception, which crashes a device, is caught here.
     */
    @Test
    public void padHomeLoadsWithoutVersionOrTextbooks() throws Exception {
        MainTabsTest.registerUser();
        LocalUser user = AppStateManager.getInstance().getLocalUser();
        user.setGrade(7);
        user.setCurrentVersionId(null);
        user.setCurrentSubject(10);
        AppStateManager.getInstance().setLocalUser(user);
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppRun.settle(8000, () -> !errors.isEmpty());
            assertTrue(MainTabsTest.shown(main).getView().isShown());
            assertEquals("[]", errors.toString());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /**
     * A grade whose papers in 北京 carry one tag hides the second and third paper sections; a
     * later grade with two, then three tags shows them again with its papers.
     */
    @Test
    public void padPaperSectionsShowAgainWhenMoreTagsReturn() throws Exception {
        MainTabsTest.registerUser();
        LocalUser user = AppStateManager.getInstance().getLocalUser();
        user.setGrade(9);
        user.setArea("北京");
        // The tag query sends the user's textbook; without one it is not sent.
        user.setCurrentVersionName("人教版");
        AppStateManager.getInstance().setLocalUser(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(8000, () -> main.findViewById(R.id.cl_paper_two).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.cl_paper_two).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cl_paper_three).getVisibility());

        user.setGrade(7);
        AppStateManager.getInstance().setLocalUser(user);
        AppRun.settle(8000, () -> String.join("|", AppRun.texts(main.findViewById(R.id.rv_paper_two))).contains("七年级"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_paper_two).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cl_paper_three).getVisibility());

        user.setGrade(6);
        AppStateManager.getInstance().setLocalUser(user);
        AppRun.settle(8000, () -> String.join("|", AppRun.texts(main.findViewById(R.id.rv_paper_three))).contains("六年级"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_paper_three).getVisibility());
        assertTrue(String.join("|", AppRun.texts(main.findViewById(R.id.rv_paper_three))).contains("六年级英语"));
    }

    @Test
    public void padListenEntryOpensReciteHome() throws Exception {
        MainTabsTest.registerUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(3000, null);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.cl_listen));
        AppRun.settle(300, null);
        Activity next = AppRun.follow();
        assertNotNull("cl_listen opens nothing", next);
        assertEquals(ReciteShowPadActivity.class, next.getClass());
        // The server's popular recite paper and one of its thematic topics with points.
        String pattern = "(?s).*背诵试卷\\d.*背诵专题-.*专题\\d.*";
        AppRun.settle(10000, () -> String.join("|", AppRun.texts(next.getWindow().getDecorView())).matches(pattern));
        assertFalse(next.isFinishing());
        String shown = String.join("|", AppRun.texts(next.getWindow().getDecorView()));
        assertTrue(shown, shown.matches(pattern));
    }

    @Test
    public void padSeniorVideoTrialOpensMediaPlayerForTheFirstLessonOnly() throws Exception {
        MainTabsTest.registerUser();
        LocalUser user = AppStateManager.getInstance().getLocalUser();
        user.setGrade(10);
        AppStateManager.getInstance().setLocalUser(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(3000, null);
        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.tab_video));
        AppRun.settle(20000, () -> String.join("|", AppRun.texts(MainTabsTest.shown(main).getView().findViewById(R.id.list_video_show))).contains("高中数学 专题1"));
        RecyclerView list = MainTabsTest.shown(main).getView().findViewById(R.id.list_video_show);
        assertTrue(String.join("|", AppRun.texts(list)).contains("高中数学 专题1"));

        // The first lesson of the first topic is the unpaid user's trial.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.tap(main.getWindow().getDecorView(), views(list, R.id.cs_video).get(0));
        AppRun.settle(300, null);
        Activity player = AppRun.follow();
        assertNotNull("the first lesson opens nothing", player);
        assertEquals(MediaPlayPadActivity.class, player.getClass());
        assertEquals("m00037", player.getIntent().getStringExtra("mediaContentK"));
        AppRun.settle(1500, null);
        assertFalse(player.isFinishing());
        assertEquals("试听课程中，会员无限学习", ((TextView) player.findViewById(R.id.tv_tip_tit)).getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.tv_up_vip).getVisibility());
        player.finish();
        AppRun.settle(500, null);

        // The next topic's lesson sends the unpaid user to the member page.
        list.scrollToPosition(1);
        AppRun.settle(500, null);
        assertTrue(String.join("|", AppRun.texts(list)).contains("高中数学 专题2"));
        View second = null;
        for (View row : views(list, R.id.cs_video)) {
            if (second == null && String.join("|", AppRun.texts(row)).contains("高中数学 专题2")) {
                second = row;
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.tap(main.getWindow().getDecorView(), second);
        AppRun.settle(300, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());

        // Every senior subject tab has its own book and topics (the fourth one once had none).
        RecyclerView subjects = MainTabsTest.shown(main).getView().findViewById(R.id.tl_subject);
        assertEquals("[地理]", AppRun.texts(subjects.getChildAt(3)).toString());
        AppRun.tap(main.getWindow().getDecorView(), views(subjects.getChildAt(3), R.id.root).get(0));
        AppRun.settle(20000, () -> String.join("|", AppRun.texts(list)).contains("高中地理 专题"));
        assertTrue(String.join("|", AppRun.texts(list)).contains("高中地理 专题"));
    }

    @Test
    public void padProfileEditorChangesGradeAndAreaByTouch() throws Exception {
        MainTabsTest.registerUser();
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        AppRun.settle(500, null);
        View root = page.getWindow().getDecorView();
        AppRun.tap(root, shows(root, "八年级"));
        AppRun.tap(root, shows(root, "广东"));
        AppRun.tap(root, page.findViewById(R.id.bt_change));
        assertTrue(AppRun.settle(5000, page::isFinishing));
        LocalUser user = AppStateManager.getInstance().getLocalUser();
        assertEquals(Integer.valueOf(8), user.getGrade());
        assertEquals("广东", user.getArea());
    }

    /** The text view under the given view that shows this text. */
    private static View shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shows(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views with this id under the given view, in layout order. */
    private static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** Taps the view and opens the screen the app asks for, as the system would. */
    private static void assertOpens(MainActivity main, int view, Class<? extends Activity> screen) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(view));
        AppRun.settle(300, null);
        Activity next = AppRun.follow();
        assertNotNull(main.getResources().getResourceEntryName(view) + " opens nothing", next);
        assertEquals(screen, next.getClass());
        AppRun.settle(1500, null);
        assertFalse(next.isFinishing());
        next.finish();
    }
}
