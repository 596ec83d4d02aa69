/*
 * Drives the review tab of MainActivity against the server that AppRun starts once for the class,
 * on a phone-sized screen unless a test sets its own qualifiers. Most tests register a new user
 * through RegisterPresenter and fill in grade 7 with FillUserInfoPresenter. They then open the tab
 * and wait with AppRun.settle for the folder list or the analysis panel's numbers. Touches go
 * through AppRun.tap at a view's middle, and the screen a touch opens is taken with AppRun.follow,
 * so a WebView's last loaded URL or the latest dialog can be checked. The logged-in user is held
 * in the AppStateManager singleton, which all tests share.
 */
package com.solreno.testpaper.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.error.activity.ErrorExerciseActivity;
import com.solreno.testpaper.ui.folder.activity.ErrorQuestionActivity;
import com.solreno.testpaper.ui.login.AccountActivity;
import com.solreno.testpaper.ui.login.presenter.FillUserInfoPresenter;
import com.solreno.testpaper.ui.login.presenter.RegisterPresenter;
import com.solreno.testpaper.ui.video.dialog.AITeacherDialog;
import com.solreno.testpaper.ui.video.dialog.ErrorPointDialog;
import com.solreno.testpaper.ui.video.dialog.PointRankDialog;
import com.solreno.testpaper.ui.video.message.MorePointRankEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The review tab's error book: wrong-question and saved-question folders, the analysis panel, wrong-question practice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ErrorBookTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test, so every test in the class talks to the same server.
        AppRun.server();
    }

    /** Registers a fresh user and fills in grade 7, as a new user does after registering. */
    private static void logIn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Builds an 11-digit number: 137, then the microsecond clock modulo 10^8, zero-padded to 8
        // digits. For example, a clock of 123456789012 µs gives 13756789012. The number changes
        // from one call to the next.
        String phone = "137" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
        new RegisterPresenter(host).registerByPassword(phone, "pass1234");
        // Registration ends on a callback, so the wait lasts until the manager reports a login
        // with this very phone, not a user left by an earlier test.
        assertTrue(AppRun.settle(8000, () -> AppStateManager.getInstance().isLoginStatus()
                && phone.equals(AppStateManager.getInstance().getLocalUser().getPhoneNumber())));
        new FillUserInfoPresenter(host).uploadInfo(phone, "小明", "", "7", "广东");
        // The grade is an Integer and is compared through Integer.valueOf(7), so a grade still
        // null fails the check instead of throwing.
        assertTrue(AppRun.settle(8000, () -> Integer.valueOf(7).equals(AppStateManager.getInstance().getLocalUser().getGrade())));
    }

    private static List<String> rows(RecyclerView list) {
        // An exact 1080 by 6000 pixel size lets the list lay out far more rows than the phone
        // screen holds, so texts of rows below the fold are read too.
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
        // Lays the list out first, so its children match the adapter's current items before they
        // are searched.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Null when no laid-out row holds the text. A caller that then calls findViewById ends the
        // test with an exception.
        return null;
    }

    private static MainActivity reviewTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the main screen a second of run time before the tab is touched.
        AppRun.settle(1000, null);
        touch(main.findViewById(R.id.tab_error));
        RecyclerView folders = main.findViewById(R.id.rv_folder);
        // Seeing 我的错题 among the rows means the folder list has arrived. The wait allows up to 8000
        // ms.
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains("我的错题")));
        return main;
    }

    /** The given text views of each row of a list, row after row. */
    private static List<String> columns(RecyclerView list, int... ids) {
        rows(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Texts go out row by row and, within a row, in the order of the ids, so n rows and k
            // ids give n*k strings. A row lacking one of the ids ends the test with an exception.
            for (int id : ids) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The review tab once the analysis panel has the new user's practice records (physics: 5 wrong questions, 4 points). */
    private static MainActivity analysedReviewTab() {
        MainActivity main = reviewTab();
        // The subject name and both counts must all match in the same check before the wait ends.
        assertTrue(AppRun.settle(8000, () -> "初中物理".equals(text(main, R.id.tv_choose_subject))
                && "5".equals(text(main, R.id.tv_wrong_all_num)) && "4".equals(text(main, R.id.tv_wrong_point_num))));
        return main;
    }

    private static Uri loaded(WebView page) {
        // Robolectric keeps the last URL the WebView was told to load. A null means no URL was
        // loaded, and the assert fails.
        String url = shadowOf(page).getLastLoadedUrl();
        assertNotNull(url);
        return Uri.parse(url);
    }

    @Test
    public void errorAndSavedQuestionFoldersOpenTheUsersBook() throws Exception {
        logIn();
        // Read before the tab is opened so it can be matched against the userID query parameter of
        // the loaded page.
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        MainActivity main = reviewTab();
        RecyclerView folders = main.findViewById(R.id.rv_folder);

        touch(row(folders, "我的错题").findViewById(R.id.cl_root));
        // The folder opens ErrorQuestionActivity, whose wb_question page URL carries the query
        // read below.
        ErrorQuestionActivity errors = AppRun.follow();
        Uri page = loaded(errors.findViewById(R.id.wb_question));
        // The user id goes out over https.
        assertEquals("https", page.getScheme());
        assertEquals(userId, page.getQueryParameter("userID"));
        // 我的错题 loads with type 3, and 收藏题目 loads the same screen with type 2. The g and u values
        // are checked as given for this grade-7 user.
        assertEquals("3", page.getQueryParameter("type"));
        assertEquals("2", page.getQueryParameter("g"));
        assertEquals("0", page.getQueryParameter("u"));

        touch(row(folders, "收藏题目").findViewById(R.id.cl_root));
        ErrorQuestionActivity saved = AppRun.follow();
        // The saved-question folder gives its own ErrorQuestionActivity, whose URL is read twice:
        // once for type, once for scheme.
        assertEquals("2", loaded(saved.findViewById(R.id.wb_question)).getQueryParameter("type"));
        assertEquals("https", loaded(saved.findViewById(R.id.wb_question)).getScheme());
    }

    @Test
    public void backLeavesTheErrorList() throws Exception {
        logIn();
        MainActivity main = reviewTab();
        touch(row(main.findViewById(R.id.rv_folder), "我的错题").findViewById(R.id.cl_root));
        ErrorQuestionActivity errors = AppRun.follow();
        // A single ACTION_DOWN of the back key must be enough for the screen to be finishing.
        errors.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(errors.isFinishing());
    }

    /** A user who registered and has not chosen a grade yet opens 我的错题 at the default grade. */
    @Test
    public void userWithoutGradeOpensTheErrorBook() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String phone = "137" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
        new RegisterPresenter(host).registerByPassword(phone, "pass1234");
        assertTrue(AppRun.settle(8000, () -> AppStateManager.getInstance().isLoginStatus()
                && phone.equals(AppStateManager.getInstance().getLocalUser().getPhoneNumber())));
        MainActivity main = reviewTab();
        touch(row(main.findViewById(R.id.rv_folder), "我的错题").findViewById(R.id.cl_root));
        ErrorQuestionActivity errors = AppRun.follow();
        // Without a grade, the page gets the same g value, 2, as the grade-7 user in
        // errorAndSavedQuestionFoldersOpenTheUsersBook.
        assertEquals("2", loaded(errors.findViewById(R.id.wb_question)).getQueryParameter("g"));
    }

    @Test
    public void analysisPanelShowsPracticeRecordsAndOpensWrongQuestionPractice() throws Exception {
        logIn();
        // A new user starts with the practice records. Of year 7's subjects physics has the lowest
        // right rate (24 answers, 16 right), so the panel shows it: 5 questions and 4 knowledge
        // points answered wrong, ability 100 - 5 * 0.2 - 4 * 0.6 = 97.
        MainActivity main = analysedReviewTab();
        // The formula gives 96.6, which the panel shows as 97. The score is waited on separately
        // from the counts.
        assertTrue(AppRun.settle(3000, () -> "97".equals(text(main, R.id.tv_score_num))));
        // 16 right out of 24 is 66.7%, which shows as 67%.
        assertEquals(List.of("24", "16", "67%"), List.of(text(main, R.id.tv_all_num), text(main, R.id.tv_right_num), text(main, R.id.tv_right_percent)));

        touch(main.findViewById(R.id.ll_wrong_all_num));
        ErrorExerciseActivity practice = AppRun.follow();
        Uri page = loaded(practice.findViewById(R.id.wb_test));
        assertEquals("3", page.getQueryParameter("type"));
        assertEquals(AppStateManager.getInstance().getLocalUser().getUserId(), page.getQueryParameter("userID"));
        // The sd parameter carries the all-subject id of 初中物理, the subject the panel chose.
        assertEquals(String.valueOf(SubjectIdUtils.getAllSubjectId("初中物理")), page.getQueryParameter("sd"));
    }

    @Test
    public void analysisOpensThePointRankDialog() throws Exception {
        logIn();
        MainActivity main = analysedReviewTab();
        touch(main.findViewById(R.id.ll_analyse));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PointRankDialog);
        // The wrong rates follow from the counts: 3/3 = 100, 2/3 ≈ 67, 1/2 = 50 and 1/3 ≈ 33.
        // These rates fix the ranks 1 to 4 below.
        assertEquals("初中物理易错知识点排行", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Rank, point, questions practised, answered wrong, wrong rate: the app ranks by wrong rate.
        assertEquals(List.of(
                "1", "第1章 第1节 知识点1", "3", "3", "100",
                "2", "第1章 第2节 知识点1", "3", "2", "67",
                "3", "第2章 第1节 知识点1", "2", "1", "50",
                "4", "第1章 第2节 知识点2", "3", "1", "33"),
                columns(dialog.findViewById(R.id.rv_point_rank), R.id.tv_error_point_num, R.id.tv_error_tit, R.id.tv_error_all, R.id.tv_error_num, R.id.tv_error_percent));
    }

    @Test
    public void wrongPointsOpenTheErrorPointDialog() throws Exception {
        logIn();
        MainActivity main = analysedReviewTab();
        touch(main.findViewById(R.id.ll_wrong_point_num));
        // This dialog is awaited up to 8000 ms, not read straight after the touch.
        assertTrue(AppRun.settle(8000, () -> ShadowDialog.getLatestDialog() instanceof ErrorPointDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("错过5题", ((TextView) dialog.findViewById(R.id.tv_all_num)).getText().toString());
        // The server's first page: most questions answered wrong first, then most practised.
        List<String> points = List.of(
                "第1章 第1节 知识点1", "错过3题",
                "第1章 第2节 知识点1", "错过2题",
                "第1章 第2节 知识点2", "错过1题",
                "第2章 第1节 知识点1", "错过1题");
        // Two points have 1 wrong each. 第1章 第2节 知识点2 was practised 3 times and 第2章 第1节 知识点1 only
        // twice, so the first comes ahead.
        RecyclerView list = dialog.findViewById(R.id.rv_all_point);
        assertEquals(points, columns(list, R.id.tv_point_tit, R.id.tv_error_num));
        // Scrolling to the end asks for page 2, which holds nothing more.
        EventBus.getDefault().post(new MorePointRankEvent(2));
        AppRun.settle(2000, null);
        // After page 2 the list must be exactly as before, with nothing appended and nothing
        // repeated.
        assertEquals(points, columns(list, R.id.tv_point_tit, R.id.tv_error_num));

        // Below the points, 取消 and 去练习 stay on the phone's screen and take a touch.
        touch(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        touch(main.findViewById(R.id.ll_wrong_point_num));
        // The second touch shows a new dialog object, so the wait checks that it is not the closed
        // one and that it is showing.
        assertTrue(AppRun.settle(8000, () -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog again = ShadowDialog.getLatestDialog();
        touch(again.findViewById(R.id.tv_to_study));
        assertFalse(again.isShowing());
        // Touching 去练习 both closes the dialog and starts the practice screen taken here.
        ErrorExerciseActivity practice = AppRun.follow();
        Uri page = loaded(practice.findViewById(R.id.wb_test));
        assertEquals("3", page.getQueryParameter("type"));
        assertEquals(String.valueOf(SubjectIdUtils.getAllSubjectId("初中物理")), page.getQueryParameter("sd"));
    }

    /** The AI teacher, for the user's physics (ability 97), offers picked questions; touched, its message starts them. */
    @Test
    public void aiTeachersMessageStartsThePractice() throws Exception {
        logIn();
        MainActivity main = analysedReviewTab();
        // The AI teacher is touched only once the ability score has arrived.
        assertTrue(AppRun.settle(3000, () -> "97".equals(text(main, R.id.tv_score_num))));
        touch(main.findViewById(R.id.fl_ai_teacher));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message argument prints the dialog if the check fails.
        assertTrue(String.valueOf(dialog), dialog instanceof AITeacherDialog && dialog.isShowing());
        TextView message = dialog.findViewById(R.id.tv_ai_point_study);
        assertEquals("已经根据你的薄弱知识点，为你精选了几道题目", message.getText().toString());
        ImageView teacher = dialog.findViewById(R.id.iv_ai);
        // The image must have a drawable and a non-zero laid-out size.
        assertTrue(teacher.getDrawable() != null && teacher.getWidth() > 0 && teacher.getHeight() > 0);

        // Touching the message text must close the dialog and start an ErrorExerciseActivity.
        touch(message);
        assertFalse(dialog.isShowing());
        Activity practice = AppRun.follow();
        assertTrue(String.valueOf(practice), practice instanceof ErrorExerciseActivity);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void padReviewTabShowsTheRanksAndTheWrongPointsBySection() throws Exception {
        // This test alone runs on a 1280 by 800 dp landscape xlarge screen, which overrides the
        // class's phone qualifiers.
        logIn();
        MainActivity main = analysedReviewTab();
        // The analysis panel beside the folders: the point ranks, highest wrong rate first.
        assertTrue(AppRun.settle(8000, () -> columns(main.findViewById(R.id.rv_point_rank), R.id.tv_error_tit).size() == 4));
        assertEquals("第1章 第1节 知识点1", columns(main.findViewById(R.id.rv_point_rank), R.id.tv_error_tit).get(0));

        touch(main.findViewById(R.id.ll_wrong_point_num));
        // On this screen the wrong points open in the tab's own expandable list, rv_wong_point,
        // which must become visible and non-empty.
        assertTrue(AppRun.settle(8000, () -> main.findViewById(R.id.rv_wong_point).getVisibility() == View.VISIBLE
                && ((ExpandableListView) main.findViewById(R.id.rv_wong_point)).getCount() > 0));
        ExpandableListView groups = main.findViewById(R.id.rv_wong_point);
        groups.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // Laid out by hand at 1280 by 6000 so the group rows exist to be read. Each group's count
        // is the sum of its points' wrong counts: 3, then 2 + 1 = 3, then 1.
        groups.layout(0, 0, 1280, 6000);
        // Each section of the physics book with the questions answered wrong in it, and its points.
        assertEquals(List.of(
                "专题1", "第1章 第1节", "3", "知识点1", "错过3题",
                "专题2", "第1章 第2节", "3", "知识点1", "错过2题", "知识点2", "错过1题",
                "专题3", "第2章 第1节", "1", "知识点1", "错过1题"), AppRun.texts(groups));
    }

    @Test
    public void loggedOutUserIsAskedToLogIn() throws Exception {
        // Clearing the shared user makes this test run logged out, whatever an earlier test left
        // in the manager.
        AppStateManager.getInstance().setLocalUser(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1000, null);
        touch(main.findViewById(R.id.tab_error));
        RecyclerView folders = main.findViewById(R.id.rv_folder);
        // A logged-out user still gets the folder list, including 我的试卷.
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains("我的试卷")));
        assertEquals("未登录", ((TextView) main.findViewById(R.id.tv_choose_subject)).getText().toString());
        // The application shadow queues the activities started so far. The queue is emptied so
        // that the next one read is the one this touch starts.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // drops what the main screen started on its own
        }
        touch(row(folders, "我的试卷").findViewById(R.id.cl_root));
        Intent next = app.getNextStartedActivity();
        // Touching a folder while logged out starts AccountActivity.
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
    }
}
