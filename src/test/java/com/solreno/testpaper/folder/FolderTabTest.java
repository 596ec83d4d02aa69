package com.solreno.testpaper.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.folder.activity.FolderPaperListActivity;
import com.solreno.testpaper.ui.login.presenter.RegisterPresenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The review tab's folders: list, create (a duplicate name is refused), rename, delete. */
@RunWith(RobolectricTestRunner.class)
public class FolderTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /** Registers a fresh user through the app's register presenter, which stores the user. */
    private static void logIn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String phone = "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
        new RegisterPresenter(host).registerByPassword(phone, "pass1234");
        assertTrue(AppRun.settle(8000, () -> AppStateManager.getInstance().isLoginStatus()
                && phone.equals(AppStateManager.getInstance().getLocalUser().getPhoneNumber())));
    }

    /** The texts of a list's rows, laid out at a full height (the tab leaves the list no room). */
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

    private static MainActivity folderTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1000, null);
        main.findViewById(R.id.tab_error).performClick();
        RecyclerView folders = main.findViewById(R.id.rv_folder);
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains("我的试卷")));
        return main;
    }

    /** Types a name into the open folder dialog and commits it. */
    private static Dialog commitName(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.et_folder_name);
        field.setText(name);
        dialog.findViewById(R.id.tv_commit).performClick();
        return dialog;
    }

    @Test
    public void createFolderAndRefuseDuplicateName() throws Exception {
        logIn();
        MainActivity main = folderTab();
        RecyclerView folders = main.findViewById(R.id.rv_folder);
        List<String> shown = rows(folders);
        assertTrue(shown.toString(), shown.containsAll(List.of("我的试卷", "收藏试卷", "我的错题", "收藏题目", "考霸精选")));

        main.findViewById(R.id.iv_create_folder).performClick();
        Dialog create = commitName("期中复习");
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains("期中复习")));
        assertFalse(create.isShowing());
        assertEquals("添加文件夹成功", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.iv_create_folder).performClick();
        Dialog again = commitName("期中复习");
        assertTrue(AppRun.settle(8000, () -> "已存在该名字的文件夹！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(again.isShowing());
        assertEquals(1, Collections.frequency(rows(folders), "期中复习"));

        // A blank name never reaches the server.
        commitName("");
        assertEquals("文件夹名字为空!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renameAndDeleteFolderFromItsPaperList() throws Exception {
        logIn();
        MainActivity main = folderTab();
        RecyclerView folders = main.findViewById(R.id.rv_folder);
        main.findViewById(R.id.iv_create_folder).performClick();
        commitName("错题卷");
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains("错题卷")));

        row(folders, "错题卷").findViewById(R.id.cl_root).performClick();
        FolderPaperListActivity papers = AppRun.follow();
        assertTrue(AppRun.texts(papers.getWindow().getDecorView()).contains("错题卷"));

        // A name another folder already has is refused by the server, and its message is shown.
        papers.findViewById(R.id.iv_setting).performClick();
        Dialog clash = commitName("我的试卷");
        assertTrue(AppRun.settle(8000, () -> "文件夹名称已存在".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(clash.isShowing());
        clash.dismiss();
        assertTrue(AppRun.texts(papers.getWindow().getDecorView()).contains("错题卷"));

        papers.findViewById(R.id.iv_setting).performClick();
        commitName("月考卷");
        assertTrue(AppRun.settle(8000, () -> "修改文件夹成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppRun.texts(papers.getWindow().getDecorView()).contains("月考卷"));
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains("月考卷") && !rows(folders).contains("错题卷")));

        papers.findViewById(R.id.iv_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_folder).performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(delete.getWindow().getDecorView()).contains("月考卷"));
        delete.findViewById(R.id.tv_delete).performClick();
        assertTrue(AppRun.settle(8000, papers::isFinishing));
        assertTrue(AppRun.settle(8000, () -> !rows(folders).contains("月考卷")));
    }

    /** The folder names in the order the grid shows them. */
    private static List<String> names(RecyclerView list) {
        rows(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            out.add(((TextView) row.findViewById(R.id.tv_paper_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void longPressAndMoveReordersFoldersAndKeepsTheOrder() throws Exception {
        logIn();
        RecyclerView folders = folderTab().findViewById(R.id.rv_folder);
        assertEquals(List.of("我的试卷", "收藏试卷"), names(folders).subList(0, 2));

        // Held on 我的试卷, then moved right past 收藏试卷 (one column) and let go.
        View first = row(folders, "我的试卷");
        float x = first.getLeft() + first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        folders.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int step = 1; step <= 4; step++) {
            folders.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + step * first.getWidth() * 0.28f, y, 0));
        }
        folders.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x + first.getWidth() * 1.12f, y, 0));
        AppRun.settle(1000, null);
        assertEquals(List.of("收藏试卷", "我的试卷"), names(folders).subList(0, 2));

        // The order is kept: the tab opened anew shows it too.
        RecyclerView again = folderTab().findViewById(R.id.rv_folder);
        assertEquals(List.of("收藏试卷", "我的试卷"), names(again).subList(0, 2));
    }
}
