package com.solreno.testpaper.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.mine.dialog.SharePaperDataDialog;
import com.solreno.testpaper.ui.mine.dialog.ShareTypeDialog;
import com.solreno.testpaper.ui.padUi.activity.PaperShowDetailPadActivity;
import com.solreno.testpaper.ui.padUi.fragment.PaperListPadFragment;
import com.solreno.testpaper.ui.vip.dialog.SinglePaperPurchaseDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The tablet paper page: the paper chosen in its list shows in the pane at its right. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class PaperPaneTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /**
     * The pane takes the window's height beside the list; a paper touched in the list shows in
     * it, and its share, print, to-print and add-to-folder controls take touches. The shared
     * picture carries the QR code that co_share_qrcode names.
     */
    @Test
    public void paperChosenInTheListShowsInThePaneAndItsControlsWork() throws Exception {
        PaperTabTest.register(null);
        onlineParam("co_share_qrcode", "http://127.0.0.1:" + AppRun.server().port() + "/img/share/qrcode.png");
        // Opened as the home's question-bank entry opens it.
        Activity page = Robolectric.buildActivity(PaperShowDetailPadActivity.class, new Intent()).setup().get();
        View root = page.getWindow().getDecorView();
        RecyclerView types = page.findViewById(R.id.tl_paper_type);
        ViewGroup pane = page.findViewById(R.id.fl_pad);
        assertTrue(AppRun.settle(10000, () -> tab(types, "期末试题") != null && paperRow(papers(page), 0) != null));
        assertEquals(root.getHeight(), pane.getHeight());
        assertTrue(page.findViewById(R.id.vp_paper).getHeight() > root.getHeight() / 2);

        // A paper type touched in the list of types shows its first paper in the pane.
        AppRun.tap(root, tab(types, "期末试题"));
        assertTrue(AppRun.settle(10000, () -> title(paperRow(papers(page), 0)) != null));
        String endOfTerm = title(paperRow(papers(page), 0));
        TextView shown = pane.findViewById(R.id.tv_title);
        assertTrue(AppRun.settle(5000, () -> endOfTerm.equals(shown.getText().toString())));
        // Swiped back to the first type, its paper shows once touched in the list of papers.
        ((ViewPager) page.findViewById(R.id.vp_paper)).setCurrentItem(0);
        assertTrue(AppRun.settle(5000, () -> title(paperRow(papers(page), 0)) != null));
        View row = paperRow(papers(page), 0);
        String title = title(row);
        assertNotEquals(endOfTerm, title);
        assertEquals(endOfTerm, shown.getText().toString());
        AppRun.tap(root, row.findViewById(R.id.cl_root));
        assertTrue(AppRun.settle(5000, () -> title.equals(shown.getText().toString())));

        AppRun.tap(root, pane.findViewById(R.id.tv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(share), share instanceof SharePaperDataDialog && share.isShowing());
        Field field = SharePaperDataDialog.class.getDeclaredField("shareView");
        field.setAccessible(true);
        View picture = (View) field.get(share);
        ImageView code = picture.findViewById(R.id.iv_code);
        assertTrue(AppRun.settle(5000, () -> code.getDrawable() != null));
        View shareContent = share.getWindow().getDecorView();
        AppRun.tap(shareContent, shareContent.findViewById(R.id.tv_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareTypeDialog);
        // The picture, made at the window's size, holds the QR code.
        Rect box = new Rect(0, 0, code.getWidth(), code.getHeight());
        ((ViewGroup) picture).offsetDescendantRectToMyCoords(code, box);
        assertTrue(box.toString(), !box.isEmpty() && box.bottom <= picture.getHeight() && box.right <= picture.getWidth());
        ShadowDialog.getLatestDialog().dismiss();

        // A new user's paper is printed once bought.
        AppRun.tap(root, pane.findViewById(R.id.ll_print));
        Dialog print = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(print), print instanceof SinglePaperPurchaseDialog && print.isShowing());
        print.dismiss();

        ImageView toPrint = pane.findViewById(R.id.iv_reading_print);
        Drawable unmarked = toPrint.getDrawable().getCurrent();
        assertFalse(toPrint.isSelected());
        AppRun.tap(root, pane.findViewById(R.id.ll_reading_print));
        assertTrue(toPrint.isSelected());
        assertNotEquals(unmarked, toPrint.getDrawable().getCurrent());
        assertEquals("加入待打印列表，可在我的页面查看待打印试卷", ShadowToast.getTextOfLatestToast());

        AppRun.tap(root, pane.findViewById(R.id.ll_add_folder));
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(add), add instanceof AddPaperDialog && add.isShowing());
    }

    /** The paper list of the paper type shown. */
    private static RecyclerView papers(Activity page) {
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (f instanceof PaperListPadFragment && f.isResumed() && f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_paper_content);
            }
        }
        return null;
    }

    /** The paper's title in its row, once the row shows it. */
    private static String title(View row) {
        String title = row == null ? "" : ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        return title.isEmpty() ? null : title;
    }

    /** The row of the paper type with that name. */
    private static View tab(RecyclerView types, String name) {
        for (int i = 0; i < types.getChildCount(); i++) {
            if (AppRun.texts(types.getChildAt(i)).contains(name)) {
                return types.getChildAt(i);
            }
        }
        return null;
    }

    /** The list's row of the paper at the index, its header left aside. */
    private static View paperRow(RecyclerView list, int index) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_title) != null && index-- == 0) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Sets one online parameter as if the server had sent it. */
    @SuppressWarnings("unchecked")
    private static void onlineParam(String key, String value) throws Exception {
        Field field = OnlineParamUtil.class.getDeclaredField("params");
        field.setAccessible(true);
        Map<String, String> changed = new HashMap<>((Map<String, String>) field.get(null));
        changed.put(key, value);
        field.set(null, changed);
    }
}
