/*
 * Robolectric tests drive the paper-set screens on a phone-sized screen and, in one test, a tablet
 * configuration, against the server that AppRun.server starts once per class. Each test registers
 * a user through PaperTabTest.register, builds an activity, touches views with AppRun.tap and
 * takes any activity a touch starts with AppRun.follow. Conditions are passed to AppRun.settle
 * before assertions read the texts that AppRun.texts gathers. mySets asks FolderModel directly for
 * the user's sets, so adding and removing a set is checked beyond the screen. textView finds a
 * view by its exact text.
 */
package com.solreno.testpaper.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.folder.model.FolderModel;
import com.solreno.testpaper.ui.padUi.activity.PaperSetMorePadActivity;
import com.solreno.testpaper.ui.testpaper.QuestionBankFragment;
import com.solreno.testpaper.ui.testpaper.activity.PapersActivity;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.activity.SearchPaperSetActivity;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** All paper sets of the user's stage, one set's page, and adding it to the user's sets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PaperSetsTest {

    /**
     * Runs once for the class, before the first test; each test then registers its own user
     * through PaperTabTest.register.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /** The set ids the folder page lists as the user's junior-school sets. */
    private static List<Long> mySets(LocalUser user) {
        // Only page 0 with twelve entries is asked for, so a user with more than twelve sets in
        // this category would show just the first twelve ids here.
        HashMap<String, String> map = new HashMap<>();
        map.put("category", "1002");
        map.put("userId", user.getUserId());
        map.put("pageNumber", "0");
        map.put("pageSize", "12");
        List<Long> ids = new ArrayList<>();
        // A one-element array because the anonymous callback can only capture effectively final
        // locals; the callback writes the flag and the settle condition reads it.
        boolean[] done = new boolean[1];
        // Each of the three callback paths sets done, so the wait ends on success, failure or a
        // server message alike; only onSucc adds ids, so the other two paths return an empty list.
        new FolderModel().queryPaperSet(new ApiCallBack<BaseEntity<PaperSetList>>() {
            @Override
            public void onSucc(BaseEntity<PaperSetList> entity) {
                for (PaperSet set : entity.getData().getList()) {
                    ids.add(set.getSetId());
                }
                done[0] = true;
            }

            @Override
            public void onFail() {
                done[0] = true;
            }

            @Override
            public void onMessage(int code, String msg) {
                done[0] = true;
            }
        }, map);
        // The ids are returned after settle returns, filled only if onSucc ran.
        AppRun.settle(5000, () -> done[0]);
        return ids;
    }

    @Test
    public void allSetsOfTheStageThenAddOneToMySetsAndTakeItOut() throws Exception {
        // The user is kept because mySets needs its user id for the folder query.
        LocalUser user = PaperTabTest.register(null);
        Activity papers = Robolectric.buildActivity(PapersActivity.class).setup().get();
        RecyclerView first = papers.findViewById(R.id.rv_first);
        // The list is read only once it has three children; the counts below depend on all rows
        // being bound.
        AppRun.settle(5000, () -> first.getChildCount() == 3);
        List<String> texts = AppRun.texts(papers.getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("初中精选", "共4本")));
        // Four counts across the rows: the first row's three books give the three 9份 counts, and
        // the fourth set, 7份, sits first in the second row, which is why the tap below goes to
        // child 1's iv_book_one.
        assertEquals(List.of("9份", "9份", "9份", "7份"), AppRun.texts(first));

        // The fourth set: 北京名校试卷.
        AppRun.tap(papers.getWindow().getDecorView(), first.getChildAt(1).findViewById(R.id.iv_book_one));
        // follow gives the activity the touch started, checked below to be the set's detail page.
        Activity detail = AppRun.follow();
        assertTrue(detail instanceof PapersDetailActivity);
        AppRun.settle(20000, () -> detail.findViewById(R.id.rv_paper).getVisibility() == View.VISIBLE);
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).contains("北京名校试卷"));
        // cl_added stays GONE while the set is not among the user's sets; it serves as the
        // on-screen sign of the add.
        View added = detail.findViewById(R.id.cl_added);
        assertEquals(View.GONE, added.getVisibility());

        // The same cl_operate touch adds the set; the second touch below takes it out again.
        AppRun.tap(detail.getWindow().getDecorView(), detail.findViewById(R.id.cl_operate));
        AppRun.settle(5000, () -> added.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, added.getVisibility());
        // The folder query confirms the server now lists exactly set id 4 for this user.
        assertEquals(List.of(4L), mySets(user));

        AppRun.tap(detail.getWindow().getDecorView(), detail.findViewById(R.id.cl_operate));
        AppRun.settle(5000, () -> added.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, added.getVisibility());
        // After the second touch the folder query returns no ids.
        assertEquals(List.of(), mySets(user));

        // The junior-school list is complete: the image at its foot brings in the senior sets.
        first.scrollToPosition(first.getAdapter().getItemCount() - 1);
        AppRun.settle(300, null);
        AppRun.tap(papers.getWindow().getDecorView(), papers.findViewById(R.id.iv_reset));
        RecyclerView second = papers.findViewById(R.id.rv_second);
        AppRun.settle(5000, () -> second.getChildCount() > 0);
        // The second list fills only after the foot image is touched, with two senior sets of 6
        // and 3 papers.
        assertEquals(List.of("6份", "3份"), AppRun.texts(second));
    }

    @Test
    public void searchInsideASet() throws Exception {
        PaperTabTest.register(null);
        Activity papers = Robolectric.buildActivity(PapersActivity.class).setup().get();
        RecyclerView first = papers.findViewById(R.id.rv_first);
        AppRun.settle(5000, () -> first.getChildCount() == 3);
        // The first set: 七年级期末冲刺卷, nine papers of three subjects.
        AppRun.tap(papers.getWindow().getDecorView(), first.getChildAt(0).findViewById(R.id.iv_book_one));
        Activity detail = AppRun.follow();
        // A short settle with no condition lets the detail page load before its search box is
        // written to.
        AppRun.settle(3000, null);
        ((EditText) detail.findViewById(R.id.et_search)).setText("英语");
        AppRun.tap(detail.getWindow().getDecorView(), detail.findViewById(R.id.iv_search));
        Activity search = AppRun.follow();
        assertTrue(search instanceof SearchPaperSetActivity);
        RecyclerView result = search.findViewById(R.id.rv_result);
        // At least three result rows are awaited, one per English paper the set holds.
        AppRun.settle(5000, () -> result.getChildCount() >= 3);
        List<String> texts = AppRun.texts(result);
        assertTrue(texts.containsAll(List.of("2024年江苏七年级英语上学期月考试卷", "2022年全国七年级英语下学期单元测试试卷",
                "2023年北京七年级英语上学期期中试卷")));
        // The results hold no 数学 or 语文 title, so the search keeps only titles matching the query.
        assertTrue(texts.stream().noneMatch(t -> t.contains("数学") || t.contains("语文")));
    }

    /** The set's filter: a subject chosen and confirmed with a touch on 确定 lists its papers. */
    @Test
    public void setFilterConfirmedByATouch() throws Exception {
        PaperTabTest.register(null);
        Activity papers = Robolectric.buildActivity(PapersActivity.class).setup().get();
        RecyclerView first = papers.findViewById(R.id.rv_first);
        AppRun.settle(5000, () -> first.getChildCount() == 3);
        // The first set: 七年级期末冲刺卷, nine papers of three subjects.
        AppRun.tap(papers.getWindow().getDecorView(), first.getChildAt(0).findViewById(R.id.iv_book_one));
        Activity detail = AppRun.follow();
        RecyclerView list = detail.findViewById(R.id.rv_paper);
        // At least nine items means the set's whole list has arrived before filtering starts.
        AppRun.settle(5000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 9);

        AppRun.tap(detail.getWindow().getDecorView(), detail.findViewById(R.id.tv_subject));
        // The subject filter opens as a dialog, taken as the latest one; the one-second settle
        // lets its subject list fill before textView searches it.
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.settle(1000, null);
        AppRun.tap(content, textView(content.findViewById(R.id.rv_subject), "英语"));
        TextView sure = content.findViewById(R.id.tv_sure);
        // The confirm button reads 查看3份试卷 once the count for 英语 comes back: three of the nine
        // papers.
        AppRun.settle(5000, () -> sure.getText().toString().startsWith("查看"));
        assertEquals("查看3份试卷", sure.getText().toString());
        AppRun.tap(content, content.findViewById(R.id.fl_sure));
        // Confirming replaces the list, so a count below nine marks the filtered list as shown.
        AppRun.settle(3000, () -> list.getAdapter().getItemCount() < 9);
        assertEquals(List.of("2024年江苏七年级英语上学期月考试卷", "2022年全国七年级英语下学期单元测试试卷",
                "2023年北京七年级英语上学期期中试卷"), AppRun.texts(list));
    }

    /** A set whose papers have videos: in 打印模式 a touch on a paper's box picks it and ticks the box. */
    @Test
    public void videoSetPaperPickedByItsBoxInPrintMode() throws Exception {
        PaperTabTest.register(null);
        Activity papers = Robolectric.buildActivity(PapersActivity.class).setup().get();
        RecyclerView first = papers.findViewById(R.id.rv_first);
        AppRun.settle(5000, () -> first.getChildCount() == 3);
        // The third set: 中考真题集, whose papers have videos.
        AppRun.tap(papers.getWindow().getDecorView(), first.getChildAt(0).findViewById(R.id.iv_book_three));
        Activity detail = AppRun.follow();
        View screen = detail.getWindow().getDecorView();
        RecyclerView list = detail.findViewById(R.id.rv_paper);
        AppRun.settle(5000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 9);
        // tv_print_model switches the list into print mode, where each row's iv_check box takes
        // touches.
        AppRun.tap(screen, detail.findViewById(R.id.tv_print_model));
        AppRun.settle(500, null);
        ImageView box = list.getChildAt(0).findViewById(R.id.iv_check);
        // getCurrent gives the state drawable now shown, so a change of state can be detected by
        // identity after the touch.
        Drawable unticked = box.getDrawable().getCurrent();
        AppRun.tap(screen, box);
        AppRun.settle(300, null);
        // The box is read again from the list's first child, in case the touch rebinds the row and
        // replaces its views.
        box = list.getChildAt(0).findViewById(R.id.iv_check);
        assertTrue(box.isSelected());
        assertNotSame(unticked, box.getDrawable().getCurrent());
        // cl_bottom shows once a paper is picked.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_bottom).getVisibility());
        // A null from follow shows the box touch picked the paper without opening it.
        assertNull(AppRun.follow());
    }

    /**
     * Tablet: a set opened from the all-sets page shows its list beside the paper pane; a search
     * inside the set lists its results, and the set's filter, confirmed with the list scrolled
     * down, lists the subject's papers from the top.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void tabletSetSearchedAndFiltered() throws Exception {
        PaperTabTest.register(null);
        Activity more = Robolectric.buildActivity(PaperSetMorePadActivity.class).setup().get();
        RecyclerView first = more.findViewById(R.id.rv_first);
        // Waits until the first child has a cl_root, the view the set is opened by on this screen.
        AppRun.settle(5000, () -> first.getChildCount() > 0 && first.getChildAt(0).findViewById(R.id.cl_root) != null);
        // The first set: 七年级期末冲刺卷, nine papers of three subjects.
        AppRun.tap(more.getWindow().getDecorView(), first.getChildAt(0).findViewById(R.id.cl_root));
        Activity detail = AppRun.follow();
        assertTrue(detail instanceof PapersDetailActivity);
        View screen = detail.getWindow().getDecorView();
        RecyclerView list = detail.findViewById(R.id.rv_paper);
        AppRun.settle(5000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 9);
        // The chosen paper's pane: right of the list, about the window's height.
        View pane = detail.findViewById(R.id.fl_pad);
        // Both positions are window coordinates; the pane must be taller than three quarters of
        // the screen and start at or right of the list's right edge, so a list at x 0 and 400 wide
        // needs the pane at x 400 or more.
        int[] paneAt = new int[2];
        int[] listAt = new int[2];
        pane.getLocationInWindow(paneAt);
        list.getLocationInWindow(listAt);
        assertTrue(pane.getHeight() > screen.getHeight() * 3 / 4 && paneAt[0] >= listAt[0] + list.getWidth());

        ((EditText) detail.findViewById(R.id.et_search)).setText("英语");
        AppRun.tap(screen, detail.findViewById(R.id.iv_search));
        Activity search = AppRun.follow();
        assertTrue(search instanceof SearchPaperSetActivity);
        RecyclerView result = search.findViewById(R.id.rv_result);
        AppRun.settle(5000, () -> result.getChildCount() >= 3);
        assertTrue(AppRun.texts(result).contains("2023年北京七年级英语上学期期中试卷"));

        // The list is scrolled to its end first so the later check can show that filtering returns
        // it to position 0.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.settle(500, null);
        AppRun.tap(screen, detail.findViewById(R.id.tv_subject));
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.settle(1000, null);
        AppRun.tap(content, textView(content.findViewById(R.id.rv_subject), "英语"));
        TextView sure = content.findViewById(R.id.tv_sure);
        AppRun.settle(5000, () -> sure.getText().toString().startsWith("查看"));
        AppRun.tap(content, content.findViewById(R.id.fl_sure));
        AppRun.settle(3000, () -> list.getAdapter().getItemCount() < 9);
        // findFirstVisibleItemPosition of 0 means the filtered list shows from its top despite the
        // earlier scroll.
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(List.of("2024年江苏七年级英语上学期月考试卷", "2022年全国七年级英语下学期单元测试试卷",
                "2023年北京七年级英语上学期期中试卷"), AppRun.texts(list));
    }

    /**
     * A primary-school user (三年级): the home lists the primary sets, one opens with its papers and
     * a paper of it opens; the question bank's 期中试题 lists the grade's paper.
     */
    @Test
    public void primaryUsersSetsAndTagListTheirPapers() throws Exception {
        LocalUser user = PaperTabTest.register(null);
        // Grade 3 and the version id are set on the same user object, which setLocalUser then
        // stores.
        user.setGrade(3);
        // 人教版, a primary 数学 textbook version.
        user.setCurrentVersionId(1021);
        AppStateManager.getInstance().setLocalUser(user);
        // Both flags are set before MainActivity is built, so its first screen starts with them.
        AppStateManager.getInstance().setShowTeenageSelect();
        AppStateManager.getInstance().setShowMaterialGuide();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        // A one-element array lets the settle lambda assign the found list as it checks it.
        RecyclerView[] sets = new RecyclerView[1];
        // The condition keeps looking rv_papers up, since it may not exist before the home
        // fragment's view is made.
        assertTrue(AppRun.settle(8000, () -> (sets[0] = main.findViewById(R.id.rv_papers)) != null && AppRun.texts(sets[0]).contains("查看小学学段\n所有试卷合集")));
        // Only the first three texts are compared: the three primary sets' counts, ahead of the
        // closing entry text.
        assertEquals(List.of("4份", "6份", "6份"), AppRun.texts(sets[0]).subList(0, 3));

        // The second set: 三四年级精选卷.
        AppRun.tap(screen, sets[0].getChildAt(0).findViewById(R.id.iv_book_two));
        Activity detail = AppRun.follow();
        RecyclerView list = detail.findViewById(R.id.rv_paper);
        AppRun.settle(5000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 6);
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).containsAll(List.of("三四年级精选卷", "共6份试卷", "2024年北京三年级数学上学期期中试卷")));
        AppRun.tap(detail.getWindow().getDecorView(), list.getChildAt(0).findViewById(R.id.cl_root));
        Activity paper = AppRun.follow();
        assertTrue(paper instanceof TestPaperShowActivity);
        // A text starting with 错过 on tv_error_num is taken as the sign the paper has loaded; up to
        // 20 seconds are allowed.
        assertTrue(AppRun.settle(20000, () -> ((TextView) paper.findViewById(R.id.tv_error_num)).getText().toString().startsWith("错过")));

        // A touch on the home's 期中试题 tag: the question bank lists the grade's 数学 paper.
        RecyclerView tags = main.findViewById(R.id.rv_paper_tag);
        // The question bank fragment is searched for among the child fragments of each top-level
        // fragment; get throws if none is found.
        Fragment bank = main.getSupportFragmentManager().getFragments().stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream()).filter(f -> f instanceof QuestionBankFragment).findFirst().get();
        AppRun.tap(screen, tags.getChildAt(0).findViewById(R.id.tv_content));
        // The bank must be the visible fragment and show the grade 3 数学 paper before the wait
        // ends.
        assertTrue(AppRun.settle(8000, () -> bank.getUserVisibleHint() && AppRun.texts(bank.getView()).contains("2024年北京三年级数学上学期期中试卷")));
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the given text, the
     * view itself first, then children in order; null when none matches.
     */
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
}
