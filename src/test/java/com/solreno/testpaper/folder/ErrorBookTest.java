package com.solreno.testpaper.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

/** The review tab's error book: wrong-question and saved-question folders, the analysis panel, wrong-question practice. */
@RunWith(RobolectricTestRunner.class)
public class ErrorBookTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /** Registers a fresh user and fills in grade 7, as a new user does after registering. */
    private static void logIn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String phone = "137" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
        new RegisterPresenter(host).registerByPassword(phone, "pass1234");
        assertTrue(AppRun.settle(8000, () -> AppStateManager.getInstance().isLoginStatus()
                && phone.equals(AppStateManager.getInstance().getLocalUser().getPhoneNumber())));
        new FillUserInfoPresenter(host).uploadInfo(phone, "小明", "", "7", "广东");
        assertTrue(AppRun.settle(8000, () -> Integer.valueOf(7).equals(AppStateManager.getInstance().getLocalUser().getGrade())));
    }

    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return AppRun.texts(list);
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

    private static MainActivity reviewTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1000, null);
        main.findViewById(R.id.tab_error).performClick();
        RecyclerView folders = main.findViewById(R.id.rv_folder);
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains("我的错题")));
        return main;
    }

    private static Uri loaded(WebView page) {
        String url = shadowOf(page).getLastLoadedUrl();
        assertNotNull(url);
        return Uri.parse(url);
    }

    @Test
    public void errorAndSavedQuestionFoldersOpenTheUsersBook() throws Exception {
        logIn();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        MainActivity main = reviewTab();
        RecyclerView folders = main.findViewById(R.id.rv_folder);

        row(folders, "我的错题").findViewById(R.id.cl_root).performClick();
        ErrorQuestionActivity errors = AppRun.follow();
        Uri page = loaded(errors.findViewById(R.id.wb_question));
        assertEquals(userId, page.getQueryParameter("userID"));
        assertEquals("3", page.getQueryParameter("type"));
        assertEquals("2", page.getQueryParameter("g"));
        assertEquals("0", page.getQueryParameter("u"));

        row(folders, "收藏题目").findViewById(R.id.cl_root).performClick();
        ErrorQuestionActivity saved = AppRun.follow();
        assertEquals("2", loaded(saved.findViewById(R.id.wb_question)).getQueryParameter("type"));
    }

    @Test
    public void analysisPanelAndWrongQuestionPractice() throws Exception {
        logIn();
        MainActivity main = reviewTab();
        TextView subject = main.findViewById(R.id.tv_choose_subject);
        TextView wrong = main.findViewById(R.id.tv_wrong_all_num);
        // A new user has answered nothing: year 7 falls back to junior maths with no wrong questions.
        assertTrue(AppRun.settle(8000, () -> "初中数学".equals(subject.getText().toString())
                && "0".equals(wrong.getText().toString())));
        assertEquals("待评估能力", ((TextView) main.findViewById(R.id.tv_score_text)).getText().toString());

        main.findViewById(R.id.ll_wrong_all_num).performClick();
        ErrorExerciseActivity practice = AppRun.follow();
        Uri page = loaded(practice.findViewById(R.id.wb_test));
        assertEquals("3", page.getQueryParameter("type"));
        assertEquals(AppStateManager.getInstance().getLocalUser().getUserId(), page.getQueryParameter("userID"));
        assertEquals(String.valueOf(SubjectIdUtils.getAllSubjectId("初中数学")), page.getQueryParameter("sd"));
    }

    @Test
    public void loggedOutUserIsAskedToLogIn() throws Exception {
        AppStateManager.getInstance().setLocalUser(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1000, null);
        main.findViewById(R.id.tab_error).performClick();
        RecyclerView folders = main.findViewById(R.id.rv_folder);
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains("我的试卷")));
        assertEquals("未登录", ((TextView) main.findViewById(R.id.tv_choose_subject)).getText().toString());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // drops what the main screen started on its own
        }
        row(folders, "我的试卷").findViewById(R.id.cl_root).performClick();
        Intent next = app.getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
    }
}
