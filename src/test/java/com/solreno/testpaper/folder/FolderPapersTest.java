/*
 * Drives folder features against the AppRun server on a phone-sized screen. Each test registers a
 * new user, and most gather papers with findPapers through SearchPaperModel. Those papers go into
 * folders through AddPaperDialog, created by folderWith, so every folder starts from papers the
 * server returns. openFolder reaches FolderPaperListActivity from the review tab of MainActivity,
 * and checks then read the list rows, the count text, toasts and the latest dialog. rows, touch
 * and row lay out lists and touch views the same way as in ErrorBookTest.
 */
package com.solreno.testpaper.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.folder.activity.FolderPaperListActivity;
import com.solreno.testpaper.ui.folder.activity.SearchPaperActivity;
import com.solreno.testpaper.ui.folder.bean.SearchResultByCondition;
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.folder.model.SearchPaperModel;
import com.solreno.testpaper.ui.login.presenter.FillUserInfoPresenter;
import com.solreno.testpaper.ui.login.presenter.RegisterPresenter;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.vip.dialog.SinglePaperPurchaseDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Papers in folders: adding from a paper screen, the folder's paper list, search, filter, removal, moving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FolderPapersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; all tests share it.
        AppRun.server();
    }

    private static void logIn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The same scheme as ErrorBookTest with prefix 138: three digits, then eight digits from
        // the microsecond clock, zero-padded.
        String phone = "138" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
        new RegisterPresenter(host).registerByPassword(phone, "pass1234");
        assertTrue(AppRun.settle(8000, () -> AppStateManager.getInstance().isLoginStatus()
                && phone.equals(AppStateManager.getInstance().getLocalUser().getPhoneNumber())));
    }

    /** Papers as the global paper search hands them to the paper screens. */
    private static List<Paper> findPapers(String content) {
        List<Paper> found = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", AppStateManager.getInstance().getLocalUser().getPhoneNumber());
        params.put("userId", AppStateManager.getInstance().getLocalUser().getUserId());
        // 1002 is the category gradeToCategory gives for grades 7 to 9, so the search runs within
        // that stage.
        params.put("currentCategory", "1002");
        params.put("content", content);
        params.put("subjectIds", "");
        params.put("pageSize", "20");
        // Asks for page 0 of up to 20 papers. The setPage values size a separate part of the
        // result, which is not read here.
        params.put("pageNumber", "0");
        params.put("setPageSize", "6");
        params.put("setPageNumber", "0");
        params.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("signature", "");
        // The callback fills found. onFail and onMessage do nothing, so a failed search shows only
        // as the wait below running out with found still empty.
        new SearchPaperModel().searchPaper(new ApiCallBack<BaseEntity<SearchResultByCondition>>() {
            @Override
            public void onSucc(BaseEntity<SearchResultByCondition> entity) {
                found.addAll(entity.getData().getPaperList());
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onMessage(int code, String msg) {
            }
        }, params);
        // Up to 8000 ms for at least one paper. An empty result fails the test here.
        assertTrue(AppRun.settle(8000, () -> !found.isEmpty()));
        return found;
    }

    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> texts = AppRun.texts(list);
        // Laid out again in its place at the next frame, so that a touch finds the screen's layout.
        list.requestLayout();
        return texts;
    }

    /** Touches the view at its middle, as the user does. */
    private static void touch(View view) {
        // A frame passes first, as before a finger comes: a dialog just shown is laid out.
        AppRun.settle(100, null);
        AppRun.tap(view.getRootView(), view);
    }

    private static View row(RecyclerView list, String text) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The paper screen's "add to folder" opens AddPaperDialog with the shown paper and no source folder. */
    @Test
    public void addPaperIntoNewFolder() throws Exception {
        logIn();
        Paper paper = findPapers("七年级数学").get(0);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<Paper> papers = new ArrayList<>();
        papers.add(paper);
        new AddPaperDialog(screen, papers, "").show();
        Dialog add = ShadowDialog.getLatestDialog();
        RecyclerView folders = add.findViewById(R.id.rv_file_clip);
        // Waits for the folder list to load, which shows 我的试卷 before any folder is created.
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains("我的试卷")));
        touch(add.findViewById(R.id.tv_create_folder));
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_folder_name)).setText("数学卷");
        touch(create.findViewById(R.id.tv_commit));
        // Committing the name brings up a new add dialog in place of the create dialog, so the
        // wait is for the latest dialog to change.
        assertTrue(AppRun.settle(8000, () -> ShadowDialog.getLatestDialog() != create));
        Dialog again = ShadowDialog.getLatestDialog();
        RecyclerView folders2 = again.findViewById(R.id.rv_file_clip);
        assertTrue(AppRun.settle(8000, () -> rows(folders2).contains("数学卷")));
        // The new folder is chosen by touching its row, and tv_sure then adds the paper to it.
        touch(row(folders2, "数学卷").findViewById(R.id.cl_root));
        touch(again.findViewById(R.id.tv_sure));
        assertTrue(AppRun.settle(8000, () -> !again.isShowing()));
        assertEquals("已添加至数学卷文件夹", ShadowToast.getTextOfLatestToast());

        FolderPaperListActivity list = openFolder("数学卷");
        // 共1份 is looked up among every text in the window, not in a particular view.
        assertTrue(AppRun.texts(list.getWindow().getDecorView()).contains("共1份"));
        RecyclerView shown = list.findViewById(R.id.rv_paper);
        assertTrue(AppRun.settle(8000, () -> rows(shown).contains(paper.getTitle())));
    }

    /** Creates a folder holding the papers through the add-to-folder dialog, as a paper screen does. */
    private static void folderWith(String name, List<Paper> papers) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // new ArrayList copies the list, so the dialog gets a mutable list even when the caller
        // passes List.of.
        new AddPaperDialog(screen, new ArrayList<>(papers), "").show();
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_create_folder));
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_folder_name)).setText(name);
        touch(create.findViewById(R.id.tv_commit));
        assertTrue(AppRun.settle(8000, () -> ShadowDialog.getLatestDialog() != create));
        Dialog add = ShadowDialog.getLatestDialog();
        RecyclerView folders = add.findViewById(R.id.rv_file_clip);
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains(name)));
        touch(row(folders, name).findViewById(R.id.cl_root));
        touch(add.findViewById(R.id.tv_sure));
        // Unlike addPaperIntoNewFolder, this skips waiting for the first folder list and checking
        // the toast, and ends once the dialog closes.
        assertTrue(AppRun.settle(8000, () -> !add.isShowing()));
    }

    /** Opens a folder from the review tab, as the user does. */
    private static FolderPaperListActivity openFolder(String name) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1000, null);
        touch(main.findViewById(R.id.tab_error));
        RecyclerView folders = main.findViewById(R.id.rv_folder);
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains(name)));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what the main screen started on its own (the identity choice)
        }
        touch(row(folders, name).findViewById(R.id.cl_root));
        // The folder row starts FolderPaperListActivity, which must exist for the helper to
        // return.
        FolderPaperListActivity list = AppRun.follow();
        assertNotNull(list);
        return list;
    }

    private static List<String> titles(FolderPaperListActivity list) {
        // Returns every text in the paper list's rows, not only the titles.
        return rows(list.findViewById(R.id.rv_paper));
    }

    @Test
    public void searchAndFilterPapersInFolder() throws Exception {
        logIn();
        // Every 七年级 paper the search returns goes into one folder.
        List<Paper> papers = findPapers("七年级");
        folderWith("七年级卷", papers);
        FolderPaperListActivity list = openFolder("七年级卷");
        String maths = "2022年北京七年级数学上学期期中试卷";
        String english = "2024年江苏七年级英语上学期月考试卷";
        assertTrue(AppRun.settle(8000, () -> titles(list).containsAll(List.of(maths, english))));

        touch(list.findViewById(R.id.iv_search));
        // Searching with an empty box gives this toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) list.findViewById(R.id.et_search)).setText("期中");
        touch(list.findViewById(R.id.iv_search));
        // 期中 must keep the maths paper and drop the English one.
        assertTrue(AppRun.settle(8000, () -> titles(list).contains(maths) && !titles(list).contains(english)));

        ((EditText) list.findViewById(R.id.et_search)).setText("物理");
        touch(list.findViewById(R.id.iv_search));
        // A search with no match shows us_view with its empty-result text.
        assertTrue(AppRun.settle(8000, () -> list.findViewById(R.id.us_view).isShown()
                && AppRun.texts(list.findViewById(R.id.us_view)).contains("在您的文件夹中搜索不到相关内容")));
        ((EditText) list.findViewById(R.id.et_search)).setText("");

        touch(list.findViewById(R.id.tv_screen));
        Dialog screen = ShadowDialog.getLatestDialog();
        RecyclerView subjects = screen.findViewById(R.id.rv_subject);
        // The subject is chosen by touching its name text in the filter dialog's list.
        touch(row(subjects, "英语").findViewById(R.id.tv_name));
        TextView sure = screen.findViewById(R.id.tv_sure);
        // The folder holds five year-7 English papers.
        assertTrue(AppRun.settle(8000, () -> "查看5份试卷".equals(sure.getText().toString())));
        // The button that shows the count (确定 until a count comes) takes the touch on its text.
        touch(sure);
        assertTrue(AppRun.settle(8000, () -> titles(list).contains(english) && !titles(list).contains(maths)));
    }

    /** Scrolling to the end of a search result longer than a page adds none of the folder's other papers. */
    @Test
    public void searchResultsEndWithoutTheFoldersOtherPapers() throws Exception {
        logIn();
        // The folder gets the 八年级, 九年级 and 七年级 results together, 35 papers per the count below.
        List<Paper> papers = new ArrayList<>(findPapers("八年级"));
        papers.addAll(findPapers("九年级"));
        papers.addAll(findPapers("七年级"));
        folderWith("三个年级", papers);
        FolderPaperListActivity list = openFolder("三个年级");
        RecyclerView shown = list.findViewById(R.id.rv_paper);
        assertTrue(AppRun.settle(8000, () -> !titles(list).isEmpty()));
        // 30 of the 35 papers are 试卷: the first 20 and the footer are shown.
        ((EditText) list.findViewById(R.id.et_search)).setText("试卷");
        touch(list.findViewById(R.id.iv_search));
        // 21 is the 20 papers of the first page plus the footer row.
        assertTrue(AppRun.settle(8000, () -> shown.isShown() && shown.getAdapter().getItemCount() == 21));
        shown.smoothScrollToPosition(20);
        AppRun.settle(2000, null);
        // The count is unchanged after scrolling to the footer.
        assertEquals(21, shown.getAdapter().getItemCount());
    }

    @Test
    public void reviewTabSearchFindsOnlyThePapersInTheUsersFolders() throws Exception {
        logIn();
        Paper kept = findPapers("2023年上海七年级数学").get(0);
        folderWith("上海卷", List.of(kept));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1000, null);
        touch(main.findViewById(R.id.tab_error));
        touch(main.findViewById(R.id.tv_search));
        Activity search = AppRun.follow();
        assertEquals(SearchPaperActivity.class, search.getClass());
        RecyclerView results = search.findViewById(R.id.rv_search_data);

        ((EditText) search.findViewById(R.id.et_search)).setText("上海");
        touch(search.findViewById(R.id.iv_search));
        // Up to 8000 ms for the results list to be shown and to hold the kept paper.
        assertTrue(AppRun.settle(8000, () -> results.isShown() && rows(results).contains(kept.getTitle())));
        // Exactly one result: the kept paper alone.
        assertEquals(1, results.getAdapter().getItemCount());

        // A paper of the stage that is in none of the user's folders.
        ((EditText) search.findViewById(R.id.et_search)).setText("2023年上海七年级语文");
        touch(search.findViewById(R.id.iv_search));
        // The results list is hidden and the empty-result text is shown in the window.
        assertTrue(AppRun.settle(8000, () -> !results.isShown()
                && AppRun.texts(search.getWindow().getDecorView()).contains("在您的文件夹中搜索不到相关内容")));
    }

    @Test
    public void removeAndMovePapers() throws Exception {
        logIn();
        List<Paper> maths = findPapers("七年级数学");
        // The test uses all three papers by index, so the search must return exactly three.
        assertEquals(3, maths.size());
        // 卷B is created first, with one 七年级语文 paper, so it already exists as a move target.
        folderWith("卷B", findPapers("七年级语文").subList(0, 1));
        folderWith("卷A", maths);
        FolderPaperListActivity list = openFolder("卷A");
        RecyclerView shown = list.findViewById(R.id.rv_paper);
        assertTrue(AppRun.settle(8000, () -> rows(shown).contains(maths.get(0).getTitle())));
        TextView count = list.findViewById(R.id.tv_paper_num);
        assertEquals("共3份", count.getText().toString());

        touch(row(shown, maths.get(0).getTitle()).findViewById(R.id.iv_check));
        TextView remove = list.findViewById(R.id.tv_delete);
        // Checking one paper puts a count of 1 on the remove button.
        assertEquals("移出(1)", remove.getText().toString());
        touch(remove);
        assertTrue(AppRun.settle(8000, () -> !rows(shown).contains(maths.get(0).getTitle())));
        // The count text drops from 共3份 to 共2份 along with the row.
        assertEquals("共2份", count.getText().toString());

        touch(row(shown, maths.get(1).getTitle()).findViewById(R.id.iv_check));
        touch(list.findViewById(R.id.tv_move));
        Dialog move = ShadowDialog.getLatestDialog();
        assertEquals("转移试卷至", ((TextView) move.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView targets = move.findViewById(R.id.rv_file_clip);
        assertTrue(AppRun.settle(8000, () -> rows(targets).contains("卷B")));
        // The move dialog must offer 卷B and must not offer 卷A, the folder the papers are in.
        assertFalse(rows(targets).contains("卷A"));
        touch(row(targets, "卷B").findViewById(R.id.cl_root));
        touch(move.findViewById(R.id.tv_sure));
        assertTrue(AppRun.settle(8000, () -> "成功转移到卷B文件夹".equals(ShadowToast.getTextOfLatestToast())));
        // titlesOf keeps the maths titles still shown, in the order of maths, so after one removal
        // and one move only the third remains.
        assertEquals(List.of(maths.get(2).getTitle()), titlesOf(rows(shown), maths));
        assertEquals("共1份", count.getText().toString());

        FolderPaperListActivity other = openFolder("卷B");
        RecyclerView otherShown = other.findViewById(R.id.rv_paper);
        assertTrue(AppRun.settle(8000, () -> rows(otherShown).contains(maths.get(1).getTitle())));
        // 卷B must show the moved paper and must not show the removed one.
        assertFalse(rows(otherShown).contains(maths.get(0).getTitle()));
    }

    @Test
    public void featuredFolderListsTheGradesVipPapers() throws Exception {
        logIn();
        String phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        new FillUserInfoPresenter(Robolectric.buildActivity(Activity.class).setup().get()).uploadInfo(phone, "小红", "", "7", "广东");
        // Grade 7 must be saved before 考霸精选 is opened.
        assertTrue(AppRun.settle(8000, () -> Integer.valueOf(7).equals(AppStateManager.getInstance().getLocalUser().getGrade())));
        FolderPaperListActivity list = openFolder("考霸精选");
        // The featured folder offers adding its papers to the user's folders, not removing them.
        assertEquals("添加至文件夹", ((TextView) list.findViewById(R.id.tv_move)).getText().toString());
        // tv_delete must not be visible.
        assertFalse(list.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
        RecyclerView shown = list.findViewById(R.id.rv_paper);
        assertTrue(AppRun.settle(8000, () -> rows(shown).containsAll(List.of(
                "2024年江苏七年级数学上学期月考试卷", "2022年全国七年级语文上学期单元测试试卷", "2023年北京七年级英语上学期期中试卷"))));
        // 2022年北京七年级数学上学期期中试卷, which searchAndFilterPapersInFolder finds among 七年级 papers, is not
        // in this folder.
        assertFalse(rows(shown).contains("2022年北京七年级数学上学期期中试卷"));
    }

    @Test
    public void exportOfUnexchangedPaperAsksForExchange() throws Exception {
        logIn();
        List<Paper> maths = findPapers("七年级数学");
        folderWith("导出卷", maths.subList(0, 1));
        FolderPaperListActivity list = openFolder("导出卷");
        RecyclerView shown = list.findViewById(R.id.rv_paper);
        assertTrue(AppRun.settle(8000, () -> rows(shown).contains(maths.get(0).getTitle())));
        touch(row(shown, maths.get(0).getTitle()).findViewById(R.id.iv_check));
        touch(list.findViewById(R.id.tv_print));
        // An unpaid user with no coupons is offered the exchange of the paper, not its export.
        Dialog asked = ShadowDialog.getLatestDialog();
        // The latest dialog right after the touch must be the single-paper purchase dialog.
        assertTrue(asked instanceof SinglePaperPurchaseDialog);
        List<String> said = AppRun.texts(asked.getWindow().getDecorView());
        // said.toString() prints every text of the dialog if the check fails. The texts must
        // include the paper's title, 需要1张兑换券 and 0张.
        assertTrue(said.toString(), said.containsAll(List.of(maths.get(0).getTitle(), "需要1张兑换券", "0张")));
    }

    /**
     * Keeps the titles of papers found among the texts, one entry per paper and in the order of
     * papers.
     */
    private static List<String> titlesOf(List<String> texts, List<Paper> papers) {
        List<String> out = new ArrayList<>();
        for (Paper p : papers) {
            if (texts.contains(p.getTitle())) {
                out.add(p.getTitle());
            }
        }
        return out;
    }
}
