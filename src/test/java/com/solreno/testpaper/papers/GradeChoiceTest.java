/*
 * Checks that choosing a grade from a paper-screen dialog changes both the stored local user and
 * the account on the server. Each test registers an account, opens PapersActivity as host, shows a
 * grade dialog, and taps "八年级" in its junior list. withText finds that label in the dialog's view
 * tree. accountOnServer reads the account back through the welcome model, both to check the result
 * and to set up a new account that has no grade. AppRun.settle waits for the local grade or for
 * the dialog to close before the assertions run.
 */
package com.solreno.testpaper.papers;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.testpaper.activity.PapersActivity;
import com.solreno.testpaper.ui.testpaper.dialog.ChooseGradeDialog;
import com.solreno.testpaper.ui.testpaper.dialog.PaperSetScreenDialog;
import com.solreno.testpaper.ui.welcome.model.WelcomeModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** Choosing another grade from the paper screens: the account's grade changes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GradeChoiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /**
     * A depth-first search that returns the first TextView, in child order, whose text equals the
     * given text exactly. Subclasses such as Button also match. It returns null when nothing
     * matches. Example: for a group holding a TextView "七年级" and then a layout with a TextView
     * "八年级", the first child gives null and the layout's search returns the second TextView.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chooseAnotherGrade() throws Exception {
        LocalUser user = PaperTabTest.register(null);
        Activity host = Robolectric.buildActivity(PapersActivity.class).setup().get();
        AppRun.settle(2000, null);
        // As the paper-type dialog opens it: saved locally and changed on the account.
        ChooseGradeDialog dialog = new ChooseGradeDialog(host, true, true);
        dialog.show();
        View content = dialog.getWindow().getDecorView();
        AppRun.settle(500, null);
        AppRun.tap(content, withText(content.findViewById(R.id.rv_junior), "八年级"));
        // Waits on the local grade, which changes once the tap has been handled.
        AppRun.settle(5000, () -> AppStateManager.getInstance().getLocalGrade() == 8);

        assertEquals(8, AppStateManager.getInstance().getLocalGrade());
        assertEquals(Integer.valueOf(8), AppStateManager.getInstance().getLocalUser().getGrade());
        assertEquals("八年级", AppStateManager.getInstance().getLocalPapersetCategory());
        // The account on the server has the new grade too.
        assertEquals(Integer.valueOf(8), accountOnServer(user.getPhoneNumber()).getGrade());
    }

    /** A new account, which the server gives no grade yet, chooses its first one. */
    @Test
    public void accountWithoutGradeChoosesOne() throws Exception {
        LocalUser user = PaperTabTest.register(null);
        // Copies the server's grade into the stored user, so the local state matches a new account
        // that has no grade yet.
        user.setGrade(accountOnServer(user.getPhoneNumber()).getGrade());
        AppStateManager.getInstance().setLocalUser(user);
        Activity host = Robolectric.buildActivity(PapersActivity.class).setup().get();
        AppRun.settle(2000, null);
        ChooseGradeDialog dialog = new ChooseGradeDialog(host, true, true);
        dialog.show();
        View content = dialog.getWindow().getDecorView();
        AppRun.settle(500, null);
        AppRun.tap(content, withText(content.findViewById(R.id.rv_junior), "八年级"));
        AppRun.settle(5000, () -> AppStateManager.getInstance().getLocalGrade() == 8);

        assertEquals(Integer.valueOf(8), AppStateManager.getInstance().getLocalUser().getGrade());
    }

    /** The same new account chooses its grade in the paper-set grade filter. */
    @Test
    public void accountWithoutGradeChoosesOneInPaperSetFilter() throws Exception {
        LocalUser user = PaperTabTest.register(null);
        user.setGrade(accountOnServer(user.getPhoneNumber()).getGrade());
        AppStateManager.getInstance().setLocalUser(user);
        Activity host = Robolectric.buildActivity(PapersActivity.class).setup().get();
        AppRun.settle(2000, null);
        // The filter dialog opens with "七年级" chosen, so tapping "八年级" is a real change.
        PaperSetScreenDialog dialog = new PaperSetScreenDialog(host, "七年级", true);
        dialog.show();
        View content = dialog.getWindow().getDecorView();
        AppRun.settle(500, null);
        AppRun.tap(content, withText(content.findViewById(R.id.rv_junior), "八年级"));
        // In this dialog the tap closes it, so the wait is for the close and not for the local
        // grade.
        AppRun.settle(5000, () -> !dialog.isShowing());

        assertEquals(Integer.valueOf(8), AppStateManager.getInstance().getLocalUser().getGrade());
        assertEquals("八年级", AppStateManager.getInstance().getLocalPapersetCategory());
    }

    /**
     * Asks the welcome model's updateUser for the account of the given phone, with an empty device
     * id. onFail and onMessage record nothing, so the method returns null when no answer comes
     * within the wait.
     */
    private static LocalUser accountOnServer(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("deviceId", "");
        LocalUser[] out = new LocalUser[1];
        new WelcomeModel().updateUser(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> entity) {
                out[0] = entity.getData();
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
}
