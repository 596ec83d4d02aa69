package com.solreno.testpaper.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The review tab's folders: list, create (a duplicate name is refused), rename, delete, reorder by a drag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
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

    /** The texts of a list's rows as the screen lays them out. */
    private static List<String> rows(RecyclerView list) {
        return AppRun.texts(list);
    }

    private static MainActivity folderTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1000, null);
        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.tab_error));
        RecyclerView folders = main.findViewById(R.id.rv_folder);
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains("我的试卷")));
        // The tab pager's slide has its time before a finger comes, so the next frame ends it.
        AppRun.settle(500, null);
        return main;
    }

    /** Types a name into the open folder dialog and commits it. */
    private static Dialog commitName(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.et_folder_name);
        field.setText(name);
        AppRun.tap(dialog.getWindow().getDecorView(), dialog.findViewById(R.id.tv_commit));
        return dialog;
    }

    /** The folder's view where the screen lays it out. */
    private static View folder(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.tv_paper_name)).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    /** Touches the folder at its middle, as the user does. */
    private static void tapFolder(Activity screen, RecyclerView list, String name) {
        AppRun.tap(screen.getWindow().getDecorView(), folder(list, name).findViewById(R.id.cl_root));
    }

    @Test
    public void createFolderAndRefuseDuplicateName() throws Exception {
        logIn();
        MainActivity main = folderTab();
        RecyclerView folders = main.findViewById(R.id.rv_folder);
        List<String> shown = rows(folders);
        assertTrue(shown.toString(), shown.containsAll(List.of("我的试卷", "收藏试卷", "我的错题", "收藏题目", "考霸精选")));

        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.iv_create_folder));
        Dialog create = commitName("期中复习");
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains("期中复习")));
        assertFalse(create.isShowing());
        assertEquals("添加文件夹成功", ShadowToast.getTextOfLatestToast());

        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.iv_create_folder));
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
        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.iv_create_folder));
        commitName("错题卷");
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains("错题卷")));

        tapFolder(main, folders, "错题卷");
        FolderPaperListActivity papers = AppRun.follow();
        assertTrue(AppRun.texts(papers.getWindow().getDecorView()).contains("错题卷"));

        // A name another folder already has is refused by the server, and its message is shown.
        AppRun.tap(papers.getWindow().getDecorView(), papers.findViewById(R.id.iv_setting));
        Dialog clash = commitName("我的试卷");
        assertTrue(AppRun.settle(8000, () -> "文件夹名称已存在".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(clash.isShowing());
        clash.dismiss();
        assertTrue(AppRun.texts(papers.getWindow().getDecorView()).contains("错题卷"));

        AppRun.tap(papers.getWindow().getDecorView(), papers.findViewById(R.id.iv_setting));
        commitName("月考卷");
        assertTrue(AppRun.settle(8000, () -> "修改文件夹成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppRun.texts(papers.getWindow().getDecorView()).contains("月考卷"));
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains("月考卷") && !rows(folders).contains("错题卷")));

        AppRun.tap(papers.getWindow().getDecorView(), papers.findViewById(R.id.iv_setting));
        Dialog edit = ShadowDialog.getLatestDialog();
        AppRun.tap(edit.getWindow().getDecorView(), edit.findViewById(R.id.tv_delete_folder));
        Dialog delete = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(delete.getWindow().getDecorView()).contains("月考卷"));
        AppRun.tap(delete.getWindow().getDecorView(), delete.findViewById(R.id.tv_delete));
        assertTrue(AppRun.settle(8000, papers::isFinishing));
        assertTrue(AppRun.settle(8000, () -> !rows(folders).contains("月考卷")));
    }

    /**
     * The icon touched in 新建文件夹's picker is marked there and shows on the new folder in the list, and the
     * rebound list still shows 我的试卷's and 收藏试卷's icons.
     */
    @Test
    public void iconChosenByTouchShowsOnTheNewFolder() throws Exception {
        makeFolderAndSeeIcons();
    }

    /** The same on a tablet. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void padIconChosenByTouchShowsOnTheNewFolder() throws Exception {
        makeFolderAndSeeIcons();
    }

    private static void makeFolderAndSeeIcons() throws Exception {
        logIn();
        MainActivity main = folderTab();
        RecyclerView folders = main.findViewById(R.id.rv_folder);
        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.iv_create_folder));
        Dialog create = ShadowDialog.getLatestDialog();
        RecyclerView icons = create.findViewById(R.id.rv_icon);
        assertEquals(14, icons.getAdapter().getItemCount());
        AppRun.tap(create.getWindow().getDecorView(), icons.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_icon));
        assertTrue(icons.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_icon).isSelected());
        assertFalse(icons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_icon).isSelected());
        commitName("单元复习");
        assertTrue(AppRun.settle(8000, () -> rows(folders).contains("单元复习")));
        ImageView icon = folder(folders, "单元复习").findViewById(R.id.iv_folder);
        assertEquals(R.mipmap.folder_ic_3, shadowOf(icon.getDrawable()).getCreatedFromResId());
        for (String name : List.of("我的试卷", "收藏试卷", "单元复习")) {
            ImageView shown = folder(folders, name).findViewById(R.id.iv_folder);
            assertTrue(name, shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0 && shown.getDrawable() != null);
        }
    }

    /** The folder names in the order the grid shows them: row by row, left to right. */
    private static List<String> names(RecyclerView list) {
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(list.getChildAt(i));
        }
        shown.sort(Comparator.comparingInt(View::getTop).thenComparingInt(View::getLeft));
        List<String> out = new ArrayList<>();
        for (View row : shown) {
            out.add(((TextView) row.findViewById(R.id.tv_paper_name)).getText().toString());
        }
        return out;
    }

    /** A finger held on one folder until the drag starts, moved in small steps past another's middle, let go. */
    private static void drag(Activity screen, View from, View to) {
        // Frames follow the clock, as on a device: ItemTouchHelper scrolls on every frame while the
        // folder is held at the list's edge.
        ShadowChoreographer.setPaused(true);
        View root = screen.getWindow().getDecorView();
        // A frame is drawn once the tab pager's slide has had its time, as the screen does, so the
        // pager has ended its scroll and leaves the touch to the grid.
        AppRun.settle(1000, null);
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        from.requestRectangleOnScreen(new Rect(0, 0, from.getWidth(), to.getBottom() - from.getTop()), true);
        AppRun.settle(100, null);
        int[] at = new int[2];
        int[] target = new int[2];
        from.getLocationInWindow(at);
        to.getLocationInWindow(target);
        float x = at[0] + from.getWidth() / 2f;
        float y = at[1] + from.getHeight() / 2f;
        // A little past the target's middle, as ItemTouchHelper swaps once the held folder passes it.
        float dx = (target[0] - at[0]) * 1.2f;
        float dy = (target[1] - at[1]) * 1.2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + dx * step / 10, y + dy * step / 10, 0));
            AppRun.settle(50, null);
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        AppRun.settle(1000, null);
    }

    /**
     * A folder dragged one row down (a target not next to it, as ItemTouchHelper hands it over in the
     * grid) keeps the order shown when the tab is opened anew, and a tap after the drag opens the
     * folder touched.
     */
    @Test
    public void folderDraggedOneRowDownKeepsTheOrderShownAndOpensOnTap() throws Exception {
        logIn();
        MainActivity main = folderTab();
        RecyclerView folders = main.findViewById(R.id.rv_folder);
        assertEquals(List.of("我的试卷", "收藏试卷", "我的错题", "收藏题目", "考霸精选"), names(folders));

        drag(main, folder(folders, "我的试卷"), folder(folders, "收藏题目"));
        List<String> moved = List.of("收藏试卷", "我的错题", "收藏题目", "我的试卷", "考霸精选");
        assertEquals(moved, names(folders));

        tapFolder(main, folders, "我的试卷");
        FolderPaperListActivity papers = AppRun.follow();
        assertNotNull(papers);
        assertTrue(AppRun.texts(papers.getWindow().getDecorView()).contains("我的试卷"));

        assertEquals(moved, names(folderTab().findViewById(R.id.rv_folder)));
    }

    /** The same on a tablet, where a folder's tap shows its papers in the pane beside the grid. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void padFolderDraggedOneRowDownKeepsTheOrderShownAndShowsTheTouchedFolder() throws Exception {
        logIn();
        MainActivity main = folderTab();
        RecyclerView folders = main.findViewById(R.id.rv_folder);
        assertEquals(List.of("我的试卷", "收藏试卷", "我的错题", "收藏题目", "考霸精选"), names(folders));

        drag(main, folder(folders, "我的试卷"), folder(folders, "收藏题目"));
        List<String> moved = List.of("收藏试卷", "我的错题", "收藏题目", "我的试卷", "考霸精选");
        assertEquals(moved, names(folders));

        tapFolder(main, folders, "我的试卷");
        TextView shown = main.findViewById(R.id.fl_pad).findViewById(R.id.tv_folder_name);
        assertNotNull(shown);
        assertEquals("我的试卷", shown.getText().toString());

        assertEquals(moved, names(folderTab().findViewById(R.id.rv_folder)));
    }
}
