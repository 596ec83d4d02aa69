package com.solreno.testpaper.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.model.RegisterModel;
import com.solreno.testpaper.ui.padUi.activity.PaperShowDetailPadActivity;
import com.solreno.testpaper.ui.padUi.fragment.PaperListPadFragment;
import com.solreno.testpaper.ui.testpaper.activity.FamousSchoolPaperActivity;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.adapter.PapersAdapter;
import com.solreno.testpaper.ui.testpaper.fragment.PaperListFragment;

import com.google.gson.JsonObject;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

/** The paper tab of the main screen: the paper sets the server has for the user's grade. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PaperTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /** A fresh account of grade 7, registered and stored as the register and info screens do. */
    static LocalUser register(String area) {
        return register(area, 2);
    }

    /** The same, with the subject the user picked. */
    static LocalUser register(String area, int subject) {
        String phone = "136" + String.format("%08d", System.nanoTime() % 100000000L);
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("password", "e10adc3949ba59abbe56e057f20f883e");
        map.put("registerType", "0");
        LocalUser[] out = new LocalUser[1];
        new RegisterModel().register(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> entity) {
                LocalUser user = entity.getData();
                user.setGrade(7);
                user.setArea(area);
                user.setCurrentSubject(subject);
                user.setCurrentVersionId(11);
                user.setCurrentVersionName("人教版");
                AppStateManager.getInstance().setLocalUser(user);
                out[0] = user;
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onMessage(int code, String msg) {
            }
        }, map);
        AppRun.settle(5000, () -> out[0] != null);
        return out[0];
    }

    @Test
    public void paperTabShowsTheGradesPaperSetsAndOpensOne() throws Exception {
        register(null);
        // The first-run prompt for the user's identity has been answered, and the tour taken.
        AppStateManager.getInstance().setShowTeenageSelect();
        AppStateManager.getInstance().setShowMaterialGuide();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView sets = main.findViewById(R.id.rv_papers);
        AppRun.settle(6000, () -> sets.getChildCount() == 3);

        // Grade 7 is junior school (1002): four sets, three to a row, then the footer.
        assertTrue(sets.getAdapter() instanceof PapersAdapter);
        assertEquals(3, sets.getAdapter().getItemCount());
        List<String> texts = AppRun.texts(sets);
        assertEquals(List.of("9份", "9份", "9份", "7份", "查看初中学段\n所有试卷合集", "试卷合集全部加载完毕"), texts);

        AppRun.tap(main.getWindow().getDecorView(), sets.getChildAt(0).findViewById(R.id.iv_book_one));
        Activity detail = AppRun.follow();
        assertTrue(detail instanceof PapersDetailActivity);
        RecyclerView papers = detail.findViewById(R.id.rv_paper);
        AppRun.settle(5000, () -> papers.getAdapter() != null && papers.getAdapter().getItemCount() >= 9);
        List<String> shown = AppRun.texts(detail.getWindow().getDecorView());
        System.out.println(shown);
        assertTrue(shown.contains("七年级期末冲刺卷"));
        assertTrue(shown.contains("共9份试卷"));
        assertTrue(shown.contains("2022年北京七年级数学上学期期中试卷"));

        // The question-bank tags of the stage sit side by side in one row, each with its icon; a
        // touch on one, at its icon, opens the question bank on that tag's papers.
        RecyclerView tags = main.findViewById(R.id.rv_paper_tag);
        assertEquals(List.of("期中\n试题", "期末\n试题", "教材\n同步", "名校\n月考", "专题\n复习"), AppRun.texts(tags));
        for (int i = 0; i < tags.getChildCount(); i++) {
            View tag = tags.getChildAt(i);
            ImageView icon = tag.findViewById(R.id.iv_icon);
            assertTrue(i + " " + icon.getDrawable(), icon.getDrawable() != null && icon.getWidth() > 0 && icon.getHeight() > 0);
            assertTrue(i + " " + tag.getLeft(), tag.getTop() == 0 && (i == 0 || tag.getLeft() >= tags.getChildAt(i - 1).getRight()) && tag.getRight() <= tags.getWidth());
        }
        AppRun.tap(main.getWindow().getDecorView(), tags.getChildAt(1).findViewById(R.id.iv_icon));
        Fragment[] list = new Fragment[1];
        assertTrue(AppRun.settle(8000, () -> (list[0] = tagList(main.getSupportFragmentManager().getFragments(), "期末试题")) != null
                && list[0].getUserVisibleHint() && list[0].getView() != null && rows(list[0]).size() > 0));
        assertEquals(List.of("2023年上海七年级数学下学期期末试卷"), rows(list[0]));
    }

    /** The tablet home's question-bank tags: a touch on a tag's icon opens the paper page on that tag's papers. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void padTagTouchedAtItsIconListsItsPapers() throws Exception {
        register(null);
        AppStateManager.getInstance().setShowTeenageSelect();
        AppStateManager.getInstance().setShowMaterialGuide();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tags = main.findViewById(R.id.rv_paper_type);
        AppRun.settle(6000, () -> AppRun.texts(tags).contains("名校月考"));
        List<String> titles = AppRun.texts(tags);
        View tag = tags.getChildAt(titles.indexOf("名校月考"));
        assertTrue(titles + " " + tags.getChildAt(1).getLeft(), tag.getTop() == 0 && tags.getChildAt(1).getLeft() >= tags.getChildAt(0).getRight());
        AppRun.tap(main.getWindow().getDecorView(), tag.findViewById(R.id.iv_icon));
        Activity page = AppRun.follow();
        assertTrue(String.valueOf(page), page instanceof PaperShowDetailPadActivity);
        ViewPager pager = page.findViewById(R.id.vp_paper);
        Fragment[] list = new Fragment[1];
        assertTrue(AppRun.settle(8000, () -> (list[0] = tagList(((PaperShowDetailPadActivity) page).getSupportFragmentManager().getFragments(), "名校月考")) != null
                && list[0].getView() != null && pager.getCurrentItem() == list[0].getArguments().getInt("index") && rows(list[0]).size() > 0));
        assertEquals(List.of("2024年江苏七年级数学上学期月考试卷"), rows(list[0]));
    }

    /**
     * The paper tab's textbook-sync entry opens the question bank on its 教材同步 tab, listing the
     * sync papers of the book chosen for the user; choosing another book lists that book's papers.
     */
    @Test
    public void syncEntryListsThePapersOfTheChosenBook() throws Exception {
        register(null);
        AppStateManager.getInstance().setShowTeenageSelect();
        AppStateManager.getInstance().setShowMaterialGuide();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(3000, null);
        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.cl_sync_material));
        Fragment[] sync = new Fragment[1];
        AppRun.settle(8000, () -> (sync[0] = tagList(main.getSupportFragmentManager().getFragments(), "教材同步")) != null
                && sync[0].getView() != null && rows(sync[0]).size() > 0);
        assertTrue(String.valueOf(sync[0]), sync[0] != null && sync[0].getUserVisibleHint());
        View list = sync[0].getView();
        // The book of the user's grade and term (七年级上册 or 七年级下册), with its sync papers.
        String book = ((TextView) list.findViewById(R.id.tv_book)).getText().toString();
        List<String> first = rows(sync[0]);
        assertTrue(first + " " + book, !first.isEmpty() && first.stream().allMatch(t -> t.contains("数学" + book)));

        AppRun.tap(main.getWindow().getDecorView(), list.findViewById(R.id.tv_book));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.settle(5000, () -> textView(dialog, "北师大版") != null);
        AppRun.tap(dialog, textView(dialog, "北师大版"));
        AppRun.tap(dialog, textView(dialog, "八年级上册"));
        AppRun.tap(dialog, dialog.findViewById(R.id.tv_sure));
        AppRun.settle(5000, () -> rows(sync[0]).size() > 0 && rows(sync[0]).get(0).startsWith("北师大版"));
        assertEquals(List.of("北师大版数学八年级上册 第1章第1节同步练习", "北师大版数学八年级上册 第1章第2节同步练习",
                "北师大版数学八年级上册 第2章第1节同步练习", "北师大版数学八年级上册 第2章第2节同步练习"), rows(sync[0]));
    }

    /** The question bank's list of the tag, among the fragments and their children. */
    private static Fragment tagList(List<Fragment> fragments, String tag) {
        for (Fragment f : fragments) {
            if ((f instanceof PaperListFragment || f instanceof PaperListPadFragment) && f.getArguments() != null && tag.equals(f.getArguments().getString("type"))) return f;
            Fragment found = f.isAdded() ? tagList(f.getChildFragmentManager().getFragments(), tag) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The paper titles the list shows, laid out on a tall screen; the screen lays out again. */
    private static List<String> rows(Fragment list) {
        RecyclerView papers = list.getView().findViewById(R.id.rv_paper_content);
        if (papers.getVisibility() != View.VISIBLE) return List.of();
        papers.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        papers.layout(0, 0, 320, 2000);
        List<String> shown = AppRun.texts(papers);
        papers.requestLayout();
        return shown;
    }

    /** The text view under a view that shows the text, or null. */
    private static TextView textView(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A user of 北京: the tab's school marquee runs the area's schools, and a touch on it opens the
     * famous schools' screen. The marquee adds its rows again and again: the app's start runs
     * frames with the clock, as on a device (with frames moving the clock by themselves the looper
     * never idles).
     */
    @Test
    public void beijingUsersPaperTabShowsTheAreasSchoolsAndAnswersTaps() throws Exception {
        AppRun.openApp();
        register("北京");
        AppStateManager.getInstance().setShowTeenageSelect();
        AppStateManager.getInstance().setShowMaterialGuide();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> schools = List.of("北京四中", "人大附中", "北京市教研室", "北京名校联盟");
        assertTrue(AppRun.settle(6000, () -> main.findViewById(R.id.mv_marquee) != null && main.findViewById(R.id.mv_marquee).isShown()
                && AppRun.texts(main.findViewById(R.id.mv_marquee)).containsAll(schools) && main.findViewById(R.id.mv_marquee).getHeight() > 0));
        View marquee = main.findViewById(R.id.mv_marquee);

        AppRun.tap(main.getWindow().getDecorView(), marquee);
        Activity famous = AppRun.follow();
        assertTrue(String.valueOf(famous), famous instanceof FamousSchoolPaperActivity);
        AppRun.settle(3000, null);
        assertTrue(AppRun.texts(marquee).containsAll(schools));
    }

    /**
     * The home's paper-set pager (basic_booktype_setting names the collections it pages): the app
     * starts with the server's value and shows the grade's two collections as pages.
     */
    @Test
    public void paperSetPagerVariantStarts() throws Exception {
        Field field = AppRun.server().getClass().getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(AppRun.server());
        field = store.getClass().getDeclaredField("params");
        field.setAccessible(true);
        JsonObject params = (JsonObject) field.get(store);
        String before = params.get("basic_booktype_setting").getAsString();
        params.addProperty("basic_booktype_setting", "off#期末复习,名校精选#期末复习,名校精选");
        try {
            register(null);
            AppStateManager.getInstance().setShowTeenageSelect();
            AppStateManager.getInstance().setShowMaterialGuide();
            // The app's start fetches the parameters (App.onCreate), as at the next start.
            OnlineParamUtil.init(RuntimeEnvironment.getApplication());
            assertTrue(AppRun.settle(5000, () -> OnlineParamUtil.getString("basic_booktype_setting", "").startsWith("off#")));
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewPager2 pager = main.findViewById(R.id.vp_paper_set);
            assertTrue(AppRun.settle(5000, () -> pager.getAdapter() != null && pager.isShown()));
            assertEquals(2, pager.getAdapter().getItemCount());
            View page = ((RecyclerView) pager.getChildAt(0)).getChildAt(0);
            assertTrue(page.getHeight() > 0 && AppRun.texts(page).size() > 0);
        } finally {
            params.addProperty("basic_booktype_setting", before);
        }
    }
}
