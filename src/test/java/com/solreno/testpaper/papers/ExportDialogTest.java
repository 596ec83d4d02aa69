/*
 * Checks two export dialogs on a phone-size screen with a signed-in account and PapersActivity as
 * host. CreateFileDialog is worked by touches: picking the Word format changes the create button's
 * label, and creating closes the dialog and opens the send dialog. SendFileDialog is opened first
 * for one paper, so that its file gets made. It is then opened for that paper and a second one, to
 * show that "created" appears only after both files exist.
 */
package com.solreno.testpaper.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.activity.PapersActivity;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.dialog.CreateFileDialog;
import com.solreno.testpaper.ui.testpaper.dialog.SendFileDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

import java.util.List;

/** The export dialog of a chosen paper: its file formats and its create button take touches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ExportDialogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    @Test
    public void wordChosenByATouchThenCreatedForSending() throws Exception {
        PaperTabTest.register(null);
        Activity host = Robolectric.buildActivity(PapersActivity.class).setup().get();
        // Lets the host screen finish loading before a dialog is put over it.
        AppRun.settle(1000, null);
        // A paper of the stand-in (source 1: an original paper, not a composed one).
        Paper paper = new Paper();
        paper.setPaperId(1001L);
        paper.setTitle("2022年北京七年级数学上学期期中试卷");
        paper.setSource(1);
        // List.of gives an unmodifiable list of the single paper.
        CreateFileDialog dialog = new CreateFileDialog(host, List.of(paper), false);
        dialog.show();
        AppRun.settle(300, null);
        // Every tap and lookup goes through the dialog window's decor view, because the dialog's
        // views are not in the host activity's window.
        View content = dialog.getWindow().getDecorView();
        TextView create = content.findViewById(R.id.tv_create);
        // Before any touch, PDF is the chosen format, as the button's label shows.
        assertEquals("生成PDF", create.getText().toString());

        AppRun.tap(content, content.findViewById(R.id.fl_word));
        assertTrue(content.findViewById(R.id.fl_word).isSelected());
        assertEquals("生成WORD", create.getText().toString());
        // Created: the send dialog offers its ways, 微信 chosen first.
        AppRun.tap(content, content.findViewById(R.id.cl_create_file));
        assertFalse(dialog.isShowing());
        // The latest shown dialog is the send dialog opened by the create tap.
        View send = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(((TextView) send.findViewById(R.id.tv_wechat)).getText().toString().equals("微信")
                && send.findViewById(R.id.tv_wechat).isSelected());
    }

    /** Two papers, one of them made before: the send dialog tells "created" only once both files are there. */
    @Test
    public void sendDialogWaitsForEveryPapersFile() throws Exception {
        PaperTabTest.register(null);
        Activity host = Robolectric.buildActivity(PapersActivity.class).setup().get();
        AppRun.settle(1000, null);
        Paper made = new Paper();
        made.setPaperId(1001L);
        made.setTitle("2022年北京七年级数学上学期期中试卷");
        made.setSource(1);
        Paper other = new Paper();
        other.setPaperId(1002L);
        other.setTitle("2023年上海七年级数学下学期期末试卷");
        other.setSource(1);
        PaperFileFormat pdf = new PaperFileFormat(true, 0, 0, 0);
        // The first dialog gets only paper 1001, so paper 1001's file exists once its created text
        // shows.
        SendFileDialog first = new SendFileDialog(host, List.of(made), pdf);
        first.show();
        View firstCreated = first.findViewById(R.id.tv_created);
        // The method reference is the wait condition, and the wait ends as soon as the view is
        // shown.
        AppRun.settle(5000, firstCreated::isShown);
        assertTrue(firstCreated.isShown());
        // Dismissed so that only the second dialog is showing while the views are checked.
        first.dismiss();

        SendFileDialog both = new SendFileDialog(host, List.of(made, other), pdf);
        both.show();
        View created = both.findViewById(R.id.tv_created);
        // Checked right after show: paper 1002 has no file yet, so the text must still be hidden,
        // although paper 1001's file is already there.
        assertFalse(created.isShown());
        AppRun.settle(5000, created::isShown);
        assertTrue(created.isShown());
    }
}
