/*
 * Drives a logged-in user's own pages under Robolectric against the server that AppRun.server()
 * starts, and checks both what the screens show and, through a fresh LoginModel login, what the
 * server kept. Most tests first build their user with user(), which registers through the app's
 * models, optionally uploads a grade and stores the logged-in user in AppStateManager, so they
 * begin past the account screens. The @Before step waits for the online parameters and logs out,
 * so a test that never calls user() runs logged out. SMS codes printed during the run collect in
 * the shared codes map. Screens are driven with tap, click and find over the view tree, and
 * AppRun.settle waits for replies.
 */
package com.solreno.testpaper.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.activity.FillUserInfoActivity;
import com.solreno.testpaper.ui.login.model.FillUserInfoModel;
import com.solreno.testpaper.ui.login.model.LoginModel;
import com.solreno.testpaper.ui.login.model.LoginRegisterModel;
import com.solreno.testpaper.ui.login.model.RegisterModel;
import com.solreno.testpaper.ui.mine.activity.AboutUsActivity;
import com.solreno.testpaper.ui.mine.activity.CancelPrivateActivity;
import com.solreno.testpaper.ui.mine.activity.ChangePasswordActivity;
import com.solreno.testpaper.ui.mine.activity.SelectCharacterActivity;
import com.solreno.testpaper.ui.mine.activity.SelectMaterialActivity;
import com.solreno.testpaper.ui.mine.activity.SettingActivity;
import com.solreno.testpaper.ui.mine.activity.UserInfoActivity;
import com.solreno.testpaper.ui.mine.activity.VipExchangeActivity;
import com.solreno.testpaper.ui.mine.dialog.AddWeChatDialog;
import com.solreno.testpaper.ui.mine.dialog.AppWallTipsDialog;
import com.solreno.testpaper.ui.mine.dialog.ReportComplaintsDialog;
import com.solreno.testpaper.ui.mine.dialog.RewardAppDialog;
import com.solreno.testpaper.ui.mine.dialog.SelectAvatarDialog;
import com.solreno.testpaper.ui.mine.dialog.SelectIdentityDialog;
import com.solreno.testpaper.ui.mine.dialog.ShareAppDialog;
import com.solreno.testpaper.ui.mine.dialog.ToOtherAppDialog;
import com.solreno.testpaper.ui.padUi.activity.VipExchangePadActivity;
import com.solreno.testpaper.ui.testpaper.dialog.ChooseGradeDialog;
import com.solreno.testpaper.ui.testpaper.dialog.UpdateGradeDialog;
import com.solreno.testpaper.ui.vip.activity.VipActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A logged-in user's own pages: first profile page, subject choice, the profile tab (its entries,
 * app wall and avatar, at phone and tablet sizes), the textbook page, settings (log out, cancel the
 * account, withdraw consent, identity), password change and grade upgrade. Users are registered
 * through the account model the app uses.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Maps a phone number to the latest SMS code sent to it, filled through AppRun.readCodes.
     * Readers remove the entry, so a second code request for the same number waits for the new
     * code instead of reusing the old one.
     */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    /**
     * Seeded with the clock modulo 100000000 so each run starts at a different number, and
     * advanced once per user() call so no two users in a run share a number; the 138 prefix used
     * in user() keeps these apart from AccountTest's 139 numbers.
     */
    private static final AtomicLong numbers = new AtomicLong(System.currentTimeMillis() % 100000000L);
    /**
     * The stream handed back by AppRun.readCodes while it collects codes; restoreOut sets it as
     * System.out again.
     */
    private static PrintStream out;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once, before any test, so every model call and screen in the class has the server
        // to talk to.
        AppRun.server();
        // From here on, printed SMS codes land in codes; changePasswordWithSmsCode depends on this
        // to read the code a user would receive.
        out = AppRun.readCodes(codes);
    }

    @AfterClass
    public static void restoreOut() {
        // Puts back the System.out saved in startServer, so the code capture does not outlast this
        // class.
        System.setOut(out);
    }

    @Before
    public void params() {
        // Several tests read online parameters (the app wall tips, the complaints address), so
        // each test first waits up to 5000 ms for province_setting to be present as the sign that
        // the parameters have arrived.
        AppRun.settle(5000, () -> OnlineParamUtil.getString("province_setting", null) != null);
        // Every test starts logged out; appWallDialogClosesOnCancelWhenLoggedOut calls no user()
        // and relies on this.
        AppStateManager.getInstance().setLocalUser(null);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void firstProfilePageUploadsNicknameGradeArea() throws Exception {
        // A null grade leaves the user logged in without a grade, which is the state in which the
        // first profile page applies.
        String phone = user("pass1234", null);
        FillUserInfoActivity fill = Robolectric.buildActivity(FillUserInfoActivity.class).setup().get();
        // A short settle so the four lists are bound and laid out before their children are
        // counted.
        AppRun.settle(300, null);
        // On the tablet too, the grade lists and the area list show all their rows.
        for (int id : new int[]{R.id.rv_primary, R.id.rv_junior, R.id.rv_high, R.id.rv_area}) {
            RecyclerView list = fill.findViewById(id);
            // An equal count means every adapter row has a laid-out child at once, so no row has
            // been recycled away.
            assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
            // The last child's bottom within the list's height means the last row is not cut off.
            assertTrue(list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight());
        }
        // Without a grade the page refuses to go on.
        tap(fill, R.id.bt_start);
        // Asserted straight after the tap with no settle, so this refusal comes without waiting on
        // the server.
        assertEquals("请先选择年级", ShadowToast.getTextOfLatestToast());

        ((EditText) fill.findViewById(R.id.et_username)).setText("小明同学");
        // click looks up the exact visible text 八年级 and taps it; the grade is expected back as 8
        // below.
        click(fill, "八年级");
        click(fill, "广东");
        tap(fill, R.id.bt_start);
        // The page finishes once the upload's reply is handled, so the local user is read only
        // after that point.
        AppRun.settle(5000, fill::isFinishing);

        LocalUser local = AppStateManager.getInstance().getLocalUser();
        assertEquals("小明同学", local.getNickName());
        assertEquals(Integer.valueOf(8), local.getGrade());
        assertEquals("广东", local.getArea());
        // No subject chosen yet, so the subject page follows.
        assertTrue(AppRun.follow() instanceof SelectCharacterActivity);
        // A fresh password login returns the server's copy of the user, so the same three fields
        // are checked on the server and not only in AppStateManager.
        LocalUser server = login(phone, "pass1234");
        assertEquals("小明同学", server.getNickName());
        assertEquals(Integer.valueOf(8), server.getGrade());
        assertEquals("广东", server.getArea());
    }

    @Test
    public void nicknameRulesOnFirstProfilePage() throws Exception {
        // The grade stays null so the last assertion can tell a refused upload from an accepted
        // one.
        user("pass1234", null);
        FillUserInfoActivity fill = Robolectric.buildActivity(FillUserInfoActivity.class).setup().get();
        AppRun.settle(300, null);
        click(fill, "七年级");
        ((EditText) fill.findViewById(R.id.et_username)).setText("ab");
        tap(fill, R.id.bt_start);
        assertEquals("用户名须小于8个中文或13个英文字母或数字", ShadowToast.getTextOfLatestToast());
        ((EditText) fill.findViewById(R.id.et_username)).setText("这是一个非常非常长的名字");
        tap(fill, R.id.bt_start);
        assertEquals("用户名须小于8个中文或13个英文字母或数字", ShadowToast.getTextOfLatestToast());
        // Characters other than letters, digits, _ and Chinese are dropped as typed.
        ((EditText) fill.findViewById(R.id.et_username)).setText("");
        ((EditText) fill.findViewById(R.id.et_username)).append("a b!");
        // The whole appended chunk is refused, the letter a included, not only the space and the
        // exclamation mark, so the field stays empty.
        assertEquals("", ((EditText) fill.findViewById(R.id.et_username)).getText().toString());
        // Gives any reply that might have come back time to arrive before the page is checked as
        // still open.
        AppRun.settle(500, null);
        assertFalse(fill.isFinishing());
        // Nothing was uploaded: still no grade.
        assertNull(AppStateManager.getInstance().getLocalUser().getGrade());
    }

    @Test
    public void clearedNicknameIsNotUploaded() throws Exception {
        // As in the nickname test, no grade is uploaded, so a null grade at the end proves nothing
        // was sent.
        user("pass1234", null);
        FillUserInfoActivity fill = Robolectric.buildActivity(FillUserInfoActivity.class).setup().get();
        AppRun.settle(300, null);
        click(fill, "七年级");
        // Typing a name and then clearing it leaves the field empty the way a user's edits would,
        // which must be caught before any upload.
        type(fill, R.id.et_username, "小明同学");
        type(fill, R.id.et_username, "");
        tap(fill, R.id.bt_start);
        // The empty-name message comes instead of the length message, so an empty field is checked
        // on its own.
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        AppRun.settle(500, null);
        assertFalse(fill.isFinishing());
        assertNull(AppStateManager.getInstance().getLocalUser().getGrade());
    }

    @Test
    public void subjectPagePicksSubjectAndTextbook() throws Exception {
        // Grade 7 makes the subject page offer the junior subjects, seen below in the 初中英语
        // heading.
        String phone = user("pass1234", 7);
        SelectCharacterActivity page = Robolectric.buildActivity(SelectCharacterActivity.class).setup().get();
        // The stored identity (student) is chosen for the user; the junior subjects show.
        AppRun.settle(1500, () -> page.findViewById(R.id.fl_subjects_material).getVisibility() == View.VISIBLE);
        // Clicked only after the settle above has seen the subjects panel become visible.
        click(page, "英语");
        ViewGroup versions = page.findViewById(R.id.tl_material);
        // The version tabs come from the server after the subject tap, so they are read only once
        // at least one exists.
        AppRun.settle(5000, () -> versions.getChildCount() > 0);
        assertEquals("初中英语", ((TextView) page.findViewById(R.id.tv_select_subject)).getText().toString());
        // The first version's label is kept to compare with the version name stored after the
        // pick.
        String version = ((TextView) versions.getChildAt(0)).getText().toString();
        AppRun.tap(page.getWindow().getDecorView(), versions.getChildAt(0));
        // Picking a version ends the page; the main screen is the next one started.
        AppRun.settle(5000, page::isFinishing);

        assertTrue(AppRun.follow() instanceof MainActivity);
        LocalUser local = AppStateManager.getInstance().getLocalUser();
        assertEquals(Integer.valueOf(3), local.getCurrentSubject());
        assertEquals(version, local.getCurrentVersionName());
        // The status is filled in by the page although the test taps no identity.
        assertEquals(Integer.valueOf(10), local.getStatus());
        // The subject code is checked again on the server's copy of the user.
        assertEquals(Integer.valueOf(3), login(phone, "pass1234").getCurrentSubject());
    }

    @Test
    public void profileTabShowsUserAndSignsIn() throws Exception {
        // Grade 9 is expected back as the label 九年级 on the tab.
        String phone = user("pass1234", 9);
        // The nickname the server gave the new user, read before the main screen can change
        // anything.
        String nick = AppStateManager.getInstance().getLocalUser().getNickName();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, "我的");
        // Both the usage line and the sign-in line load from the server; waiting on both prefixes
        // means both replies are in before any text is compared.
        AppRun.settle(5000, () -> text(main, R.id.tv_paper_use_info).startsWith("已使用")
                && text(main, R.id.tv_sign_reward).startsWith("已签到"));
        assertEquals(nick, text(main, R.id.tv_username));
        assertEquals("九年级", text(main, R.id.tv_grade));
        // A fresh user has used no papers yet.
        assertEquals("已使用0份试卷", text(main, R.id.tv_paper_use_info));
        assertFalse(text(main, R.id.tv_total_paper).isEmpty());
        // Opening the app signs the user in for the day: the tab shows the streak and the server
        // keeps the day signed.
        assertEquals("已签到 连续1天", text(main, R.id.tv_sign_reward));
        // The server's copy of the user reports today as signed.
        assertTrue(login(phone, "pass1234").isSigned());
    }

    @Test
    public void logOutFromSettings() throws Exception {
        String phone = user("pass1234", 7);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings page shows the number registered by user().
        assertEquals(phone, text(setting, R.id.tv_phone_number));
        assertEquals("学生", text(setting, R.id.tv_identity_content));

        tap(setting, R.id.tv_log_out);
        // confirm checks the dialog's title before pressing confirm, so the wrong dialog fails the
        // test; logout is then asserted with no settle.
        confirm("是否确认退出当前账户");
        assertFalse(AppStateManager.getInstance().isLoginStatus());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void cancelAccountDeletesItOnServer() throws Exception {
        String phone = user("pass1234", 7);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The cancel entry opens the same kind of confirm dialog as log out, with its own title.
        tap(setting, R.id.cl_cancel_account);
        confirm("是否确认注销当前账户");
        // The page finishes only after the server answers the cancellation.
        AppRun.settle(5000, setting::isFinishing);
        assertEquals("注销账号成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppStateManager.getInstance().isLoginStatus());
        // The number is unknown again: the account screen would offer registration (40000).
        assertEquals(40000, checkRegistration(phone));
    }

    @Test
    public void withdrawingPrivacyConsentLogsOut() throws Exception {
        // Grade 7 gives a complete user whose login state the withdrawal can end.
        user("pass1234", 7);
        // Consent is set first so the page can be seen turning it off.
        AppStateManager.getInstance().setIsAgreement(true);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.cl_cancel_private);
        Activity cancel = AppRun.follow();
        assertTrue(cancel instanceof CancelPrivateActivity);
        // The button acts only once the user agrees.
        tap(cancel, R.id.tv_button);
        assertTrue(AppStateManager.getInstance().isLoginStatus());
        // Ticks the agreement; the same button then logs out.
        tap(cancel, R.id.tv_agree);
        tap(cancel, R.id.tv_button);
        assertFalse(AppStateManager.getInstance().isLoginStatus());
        // Withdrawal clears the stored consent as well as the login.
        assertFalse(AppStateManager.getInstance().isAgreement());
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void changePasswordWithOldPassword() throws Exception {
        String phone = user("pass1234", 7);
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // A wrong old password with a valid new one, so only the old password can be the reason
        // for refusal.
        type(change, R.id.et_old_password, "wrong999");
        type(change, R.id.et_phone_password, "next5678");
        tap(change, R.id.bt_change);
        // user() reset the toasts, so any toast here is the server's answer to this change.
        AppRun.settle(5000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        // Only the old password is corrected; the new password typed before stays in its field.
        type(change, R.id.et_old_password, "pass1234");
        tap(change, R.id.bt_change);
        AppRun.settle(5000, change::isFinishing);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
        // login throws on any reply that is not an entity, so a non-null user means the new
        // password is accepted.
        assertNotNull(login(phone, "next5678"));
    }

    @Test
    public void changePasswordWithSmsCode() throws Exception {
        String phone = user("pass1234", 7);
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Switches the page to changing by SMS code.
        tap(change, R.id.bt_code_change);
        // In code mode the separate new-password field is hidden.
        assertEquals(View.GONE, change.findViewById(R.id.et_phone_password).getVisibility());
        tap(change, R.id.tv_get_code);
        // The app has taken the server's reply too, so its toast is not the last one shown later.
        AppRun.settle(5000, () -> codes.containsKey(phone) && "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // In this mode the first field holds the new password.
        type(change, R.id.et_old_password, "code5678");
        // Removing the code consumes it, as code() does in AccountTest.
        type(change, R.id.et_code, codes.remove(phone));
        tap(change, R.id.bt_change);
        AppRun.settle(5000, change::isFinishing);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
        assertNotNull(login(phone, "code5678"));
    }

    @Test
    public void userInfoPageEditsNicknameAndGrade() throws Exception {
        String phone = user("pass1234", 7);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, "我的");
        // Tapping the name on the 我的 tab opens the user info page.
        tap(main, R.id.tv_username);
        Activity info = AppRun.follow();
        assertTrue(info instanceof UserInfoActivity);
        // Lets the page fill its fields from the stored user before the nickname is read.
        AppRun.settle(300, null);
        assertEquals(AppStateManager.getInstance().getLocalUser().getNickName(), text(info, R.id.et_username));

        type(info, R.id.et_username, "新名字abc");
        // 高一 is expected back from the server as grade 10.
        click(info, "高一");
        tap(info, R.id.bt_change);
        AppRun.settle(5000, info::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        LocalUser server = login(phone, "pass1234");
        assertEquals("新名字abc", server.getNickName());
        assertEquals(Integer.valueOf(10), server.getGrade());
        // The main screen is still alive; after a short settle its tab shows the edited name and
        // grade.
        AppRun.settle(500, null);
        assertEquals("新名字abc", text(main, R.id.tv_username));
        assertEquals("高一", text(main, R.id.tv_grade));
    }

    @Test
    public void identityChangedFromSettings() throws Exception {
        String phone = user("pass1234", 7);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.cl_identity);
        // The identity entry shows a dialog instead of starting a page, so it is taken as the
        // latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SelectIdentityDialog);
        // The current identity (student) is marked.
        assertTrue(dialog.findViewById(R.id.cl_student).isSelected());
        // Picking teacher closes the dialog once the change is handled.
        tap(dialog, R.id.cl_teacher);
        AppRun.settle(5000, () -> !dialog.isShowing());
        // The new identity is stored as status 12 locally and, checked at the end, on the server.
        assertEquals(Integer.valueOf(12), AppStateManager.getInstance().getLocalUser().getStatus());
        assertEquals("老师", text(setting, R.id.tv_identity_content));
        assertEquals(Integer.valueOf(12), login(phone, "pass1234").getStatus());
    }

    @Test
    public void gradeUpgradeDialog() throws Exception {
        String phone = user("pass1234", 8);
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The dialog is built directly on a SettingActivity host, so it can be tested without the
        // screen that normally shows it.
        UpdateGradeDialog dialog = new UpdateGradeDialog(host);
        dialog.show();
        AppRun.settle(300, null);
        // The dialog reads the stored grade 8 and proposes the next grade up, 9.
        assertEquals("当前年级 八年级", ((TextView) dialog.findViewById(R.id.tv_current_grade)).getText().toString());
        assertEquals("建议升级 九年级", ((TextView) dialog.findViewById(R.id.tv_update_grade)).getText().toString());
        tap(dialog, R.id.tv_update);
        AppRun.settle(5000, () -> !dialog.isShowing());
        // The success toast comes after the server's answer, which the settle waits for by the
        // dialog closing.
        assertEquals("更新年级成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(9), AppStateManager.getInstance().getLocalUser().getGrade());
        LocalUser server = login(phone, "pass1234");
        assertEquals(Integer.valueOf(9), server.getGrade());
        // The server records the upgrade year as the current year of the test's clock.
        assertEquals(LocalDate.now().getYear(), server.getUpgradeCurrentYear());

        // A senior-3 user cannot go up: the server refuses and the grade stays.
        user("pass1234", 12);
        // user() has replaced the local user with a new one at grade 12, so this dialog acts on
        // that user.
        UpdateGradeDialog last = new UpdateGradeDialog(host);
        last.show();
        AppRun.settle(300, null);
        tap(last, R.id.tv_update);
        AppRun.settle(5000, () -> !last.isShowing());
        assertEquals("更新年级失败，年级不正确", ShadowToast.getTextOfLatestToast());
        // The refused upgrade leaves the local grade at 12.
        assertEquals(Integer.valueOf(12), AppStateManager.getInstance().getLocalUser().getGrade());
    }

    @Test
    public void chooseGradeDialogChangesUserGrade() throws Exception {
        String phone = user("pass1234", 8);
        // The stored grade is set separately from the user's grade, and both are checked to move
        // to 11.
        AppStateManager.getInstance().setLocalGrade(8);
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ChooseGradeDialog dialog = new ChooseGradeDialog(host, true, true);
        dialog.show();
        AppRun.settle(300, null);
        // find searches the dialog's own window, since the grade rows are not in the activity's
        // views.
        View item = find(dialog.getWindow().getDecorView(), "高二");
        assertNotNull(item);
        AppRun.tap(dialog.getWindow().getDecorView(), item);
        // Waits for any toast, the answer to the grade change.
        AppRun.settle(5000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("更新年级成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(11), AppStateManager.getInstance().getLocalUser().getGrade());
        assertEquals(11, AppStateManager.getInstance().getLocalGrade());
        assertEquals(Integer.valueOf(11), login(phone, "pass1234").getGrade());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void profileEntriesOpenTheirScreensAtPhoneSize() throws Exception {
        user("pass1234", 8);
        MainActivity main = profileTab();
        // Heights above zero show the name and grade rows are laid out at this phone size.
        assertTrue(main.findViewById(R.id.tv_username).getHeight() > 0);
        assertTrue(main.findViewById(R.id.tv_grade).getHeight() > 0);

        // A LinkedHashMap keeps the entries in tap order; a null class marks the entry that opens
        // nothing and only shows a toast.
        Map<String, Class<?>> opens = new LinkedHashMap<>();
        opens.put("分享好友", ShareAppDialog.class);
        opens.put("加入学习组", AddWeChatDialog.class);
        opens.put("激活会员码", VipExchangeActivity.class);
        opens.put("五星好评", RewardAppDialog.class);
        opens.put("客服反馈", null);
        opens.put("关于我们", AboutUsActivity.class);
        opens.put("举报投诉", ReportComplaintsDialog.class);
        opens.put("设置", SettingActivity.class);
        // As on a device, a page the manifest does not declare cannot be opened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Map.Entry<String, Class<?>> entry : opens.entrySet()) {
            AppRun.tap(main.getWindow().getDecorView(), find(main.findViewById(R.id.rv_feature), entry.getKey()));
            // Both the started activity and the latest dialog are read after each tap, and only
            // the one matching the entry's kind is checked.
            Activity next = AppRun.follow();
            // The latest dialog may still be one dismissed in an earlier round, which is why it is
            // consulted only for dialog entries.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (entry.getValue() == null) {
                // The stand-in of the feedback service says it is not here.
                assertEquals("意见反馈暂不可用", ShadowToast.getTextOfLatestToast());
            } else if (Activity.class.isAssignableFrom(entry.getValue())) {
                assertEquals(entry.getKey(), entry.getValue(), next.getClass());
            } else {
                assertTrue(entry.getKey(), entry.getValue().isInstance(dialog) && dialog.isShowing());
                // Dismissed so the next entry's tap reaches the tab and not this dialog.
                dialog.dismiss();
            }
            // The about page additionally has to show the app's version text.
            if (next instanceof AboutUsActivity) {
                AppRun.settle(300, null);
                assertTrue(AppRun.texts(next.getWindow().getDecorView()).contains("v1.0.0"));
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void membershipEntryOpensVipScreenAtPhoneSize() throws Exception {
        user("pass1234", 8);
        MainActivity main = profileTab();
        // The tab shows no row that nothing uses.
        List<String> texts = AppRun.texts((View) main.findViewById(R.id.layout_vip).getParent());
        assertFalse(texts.toString(), texts.contains("练习数据") || texts.contains("教材") || texts.contains("切换系列"));
        tap(main, R.id.layout_vip);
        // Only the started intent is checked; the membership screen is not built.
        assertEquals(VipActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void membershipEntryOpensVipScreenAtTabletSize() throws Exception {
        user("pass1234", 8);
        MainActivity main = profileTab();
        tap(main, R.id.layout_vip);
        // At tablet size the same entry starts the same screen.
        assertEquals(VipActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void addGroupDialogTellsOnlyMembersTheyAreMembers() throws Exception {
        user("pass1234", 8);
        MainActivity main = profileTab();
        AppRun.tap(main.getWindow().getDecorView(), find(main.findViewById(R.id.rv_feature), "加入学习组"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AddWeChatDialog);
        List<String> texts = AppRun.texts(dialog.getWindow().getDecorView());
        // A non-member sees no line mentioning membership.
        assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.contains("会员")));
        dialog.dismiss();

        // A member (the stand-in makes none; the phone's copy of the user says so) is told.
        LocalUser member = AppStateManager.getInstance().getLocalUser();
        // Only the local copy of the user becomes a member; updateUser stores it so the next
        // dialog reads it.
        member.setVip(true);
        AppStateManager.getInstance().updateUser(member);
        AppRun.tap(main.getWindow().getDecorView(), find(main.findViewById(R.id.rv_feature), "加入学习组"));
        View screen = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The second dialog, opened as a member, shows the member line.
        assertTrue(AppRun.texts(screen).contains("您已是刷题宝全科会员用户，添加专属老师微信领取资料"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @SuppressWarnings("unchecked")
    public void reportComplaintsShowsAndCopiesTheAddress() throws Exception {
        user("pass1234", 8);
        MainActivity main = profileTab();
        AppRun.tap(main.getWindow().getDecorView(), find(main.findViewById(R.id.rv_feature), "举报投诉"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReportComplaintsDialog && dialog.isShowing());
        // The dialog shows the address behind a label prefix.
        assertEquals("邮箱地址：complaints@paper-help.example", ((TextView) dialog.findViewById(R.id.tv_email)).getText().toString());
        tap(dialog, R.id.tv_copy);
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the address alone, without the label.
        assertEquals("complaints@paper-help.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The settings page lists it too.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.cl_report_complaints).getVisibility());

        // Without the address among the online parameters, the dialog says so and closes.
        Field field = OnlineParamUtil.class.getDeclaredField("params");
        field.setAccessible(true);
        Map<String, String> before = (Map<String, String>) field.get(null);
        Map<String, String> changed = new HashMap<>(before);
        changed.remove("complaints_location_switch");
        field.set(null, changed);
        try {
            AppRun.tap(main.getWindow().getDecorView(), find(main.findViewById(R.id.rv_feature), "举报投诉"));
            Dialog empty = ShadowDialog.getLatestDialog();
            AppRun.settle(300, null);
            assertEquals("未获取到邮箱地址，请稍后再试", ShadowToast.getTextOfLatestToast());
            // With no address, the dialog closes itself after the toast.
            assertFalse(empty.isShowing());
        } finally {
            // Restored in finally even when an assertion fails, so the changed map does not
            // outlive this check.
            field.set(null, before);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void reviewDialogButtonsSayWhatTheyDo() throws Exception {
        user("pass1234", 8);
        MainActivity main = profileTab();
        View feature = main.findViewById(R.id.rv_feature);
        AppRun.tap(main.getWindow().getDecorView(), find(feature, "五星好评"));
        Dialog review = ShadowDialog.getLatestDialog();
        // Exactly these two texts, in this order, are the dialog's visible texts.
        assertEquals(Arrays.asList("以后再说", "去应用市场好评"), AppRun.texts(review.getWindow().getDecorView()));
        tap(review, R.id.tv_left);
        assertFalse(review.isShowing());
        // The left button only closes the dialog and starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AppRun.tap(main.getWindow().getDecorView(), find(feature, "五星好评"));
        tap(ShadowDialog.getLatestDialog(), R.id.tv_right);
        // The right button opens the store page for the app's own package name.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void tabletRetailCodeOpensTabletExchangePage() throws Exception {
        user("pass1234", 8);
        MainActivity main = profileTab();
        assertTrue(main.findViewById(R.id.tv_username).getHeight() > 0);
        AppRun.tap(main.getWindow().getDecorView(), find(main.findViewById(R.id.rv_feature), "激活会员码"));
        assertEquals(VipExchangePadActivity.class, AppRun.follow().getClass());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void appWallShowsSisterAppsOfTheServer() throws Exception {
        user("pass1234", 8);
        MainActivity main = profileTab();
        // A grade-8 user gets the junior series on the app wall.
        assertEquals("初中考霸系列", text(main, R.id.tv_series_name));
        // The junior series, less its app that is not online and the one of other channels.
        View wall = main.findViewById(R.id.rv_app_wall);
        // Exactly three apps show, in this order.
        assertEquals(Arrays.asList("初中数学", "初中英语", "初中语文"), AppRun.texts(wall));
        // The parameter splits on @: for a@b@c the banner shows a, a line break and b, and the
        // tips dialog's title is c.
        String[] tips = OnlineParamUtil.getString("co_bonus_popuptext1_setting", "").split("@");
        assertEquals(tips[0] + "\n" + tips[1], text(main, R.id.tv_app_wall_ad));

        AppRun.tap(main.getWindow().getDecorView(), find(wall, "初中英语"));
        Dialog app = ShadowDialog.getLatestDialog();
        assertTrue(app instanceof ToOtherAppDialog);
        // The dialog names the tapped app by its full name, not the short wall label.
        assertEquals("考霸初中英语", ((TextView) app.findViewById(R.id.tv_app_name)).getText().toString());
        // Not installed here: the button opens the app's store page.
        tap(app, R.id.tv_right);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The store page of the tapped app, not of this app.
        assertEquals("market://details?id=com.gaoha.english", store.getDataString());

        tap(main, R.id.rl_app_wall_ad);
        Dialog tipsDialog = ShadowDialog.getLatestDialog();
        assertTrue(tipsDialog instanceof AppWallTipsDialog);
        // The third part of the split parameter becomes the tips dialog's title.
        assertEquals(tips[2], ((TextView) tipsDialog.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Logged out, the app wall's dialogs still close on 取消 and on 我知道了. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void appWallDialogClosesOnCancelWhenLoggedOut() throws Exception {
        // No user() call here, so the tab opens logged out from the @Before step.
        MainActivity main = profileTab();
        AppRun.tap(main.getWindow().getDecorView(), find(main.findViewById(R.id.rv_app_wall), "初中英语"));
        Dialog app = ShadowDialog.getLatestDialog();
        // The left button of the app dialog closes it.
        tap(app, R.id.tv_left);
        assertFalse(app.isShowing());
        tap(main, R.id.rl_app_wall_ad);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof AppWallTipsDialog);
        // The tips dialog closes on 我知道了 as well.
        tap(tips, R.id.tv_know);
        assertFalse(tips.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pickedAvatarShowsOnProfile() throws Exception {
        String phone = user("pass1234", 7);
        MainActivity main = profileTab();
        // Tapping the avatar on the tab opens the same user info page as the name does.
        tap(main, R.id.iv_user_heading);
        Activity info = AppRun.follow();
        assertTrue(info instanceof UserInfoActivity);
        // Lets the info page fill from the stored user before the avatar is tapped.
        AppRun.settle(300, null);
        tap(info, R.id.iv_default_portrait);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof SelectAvatarDialog);
        ViewGroup avatars = picker.findViewById(R.id.rv_avatar);
        // The child at index 2, the third avatar, is picked; its name comes back from the server
        // as avatar_img_3.
        AppRun.tap(picker.getWindow().getDecorView(), avatars.getChildAt(2).findViewById(R.id.iv_avatar));
        // A pick closes the picker by itself.
        assertFalse(picker.isShowing());
        // The avatar reaches the server only when the info page's change button is pressed.
        tap(info, R.id.bt_change);
        AppRun.settle(5000, info::isFinishing);
        assertEquals("avatar_img_3", login(phone, "pass1234").getAvatar());
        AppRun.settle(500, null);
        ImageView heading = main.findViewById(R.id.iv_user_heading);
        // The tab's drawable is traced to its resource id, so the avatar shown is the one saved.
        assertEquals(R.mipmap.avatar_img_3, shadowOf(heading.getDrawable()).getCreatedFromResId());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void loggingOutTakesTheAvatarOffTheProfile() throws Exception {
        user("pass1234", 7);
        // The avatar is set on the local user only; updateUser stores it so the tab draws it.
        LocalUser user = AppStateManager.getInstance().getLocalUser();
        user.setAvatar("avatar_img_3");
        AppStateManager.getInstance().updateUser(user);
        MainActivity main = profileTab();
        ImageView heading = main.findViewById(R.id.iv_user_heading);
        assertEquals(R.mipmap.avatar_img_3, shadowOf(heading.getDrawable()).getCreatedFromResId());
        // Settings is opened while the main screen stays alive, so the logout has to reach the
        // open tab.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.tv_log_out);
        confirm("是否确认退出当前账户");
        AppRun.settle(500, null);
        // The open tab falls back to the logged-out prompt and drops the avatar.
        assertEquals("点击登录", text(main, R.id.tv_username));
        assertNull(heading.getDrawable());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void textbookPageChangesTheVersionAtPhoneSize() throws Exception {
        user("pass1234", 8);
        // Opened as the video page opens it for the junior lessons.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMaterialActivity.class).putExtra("source", "1002");
        SelectMaterialActivity page = Robolectric.buildActivity(SelectMaterialActivity.class, intent).setup().get();
        View screen = page.getWindow().getDecorView();
        ViewGroup subjects = page.findViewById(R.id.rv_subject);
        // The subjects come from the server, so they are tapped only once at least one row exists.
        AppRun.settle(5000, () -> subjects.getChildCount() > 0);
        AppRun.tap(screen, find(subjects, "数学"));
        ViewGroup versions = page.findViewById(R.id.rv_material);
        // More than one version has to exist so that one other than the user's can be picked.
        AppRun.settle(5000, () -> versions.getChildCount() > 1);
        // The user's version is marked; another version and one of its books are picked.
        AppRun.tap(screen, find(versions, "北师大版"));
        AppRun.tap(screen, find(page.findViewById(R.id.rv_book), "八年级下册"));
        AppRun.tap(screen, page.findViewById(R.id.tv_change));
        // The subject row then shows the picked version and book together.
        assertTrue(AppRun.settle(5000, () -> find(subjects, "北师大版八年级下册") != null));

        // The server keeps it: the page opened again shows it.
        SelectMaterialActivity again = Robolectric.buildActivity(SelectMaterialActivity.class, intent).setup().get();
        // A fresh page loads from the server, so finding the same text proves the server kept the
        // change.
        ViewGroup list = again.findViewById(R.id.rv_subject);
        assertTrue(AppRun.settle(5000, () -> find(list, "北师大版八年级下册") != null));
    }

    // ---- helpers ----

    /**
     * Registers a fresh number with a password through RegisterModel, optionally uploads a grade
     * through FillUserInfoModel, and logs the user in as the login page does.
     */
    private static String user(String password, Integer grade) throws Exception {
        // %08d pads the counter to eight digits after the prefix: a counter of 12345 gives
        // 13800012345; the modulo keeps it within eight digits.
        String phone = "138" + String.format("%08d", numbers.incrementAndGet() % 100000000L);
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("deviceId", DeviceManager.getInstance().getDeviceId());
        // The password goes out hashed with MD5Utils.getMd5, the same way login() hashes it, so a
        // password given here logs in there.
        map.put("password", MD5Utils.getMd5(password));
        map.put("registerType", "0");
        map.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        // Filled by callback with the entity on success or with a string on failure or message, so
        // settle can stop on any answer.
        AtomicReference<Object> done = new AtomicReference<>();
        new RegisterModel().register(callback(done), map);
        // A failed registration is not checked here; it surfaces later as the AssertionError
        // thrown by login.
        AppRun.settle(5000, () -> done.get() != null);
        // With a null grade nothing is uploaded and the user stays without a grade.
        if (grade != null) {
            HashMap<String, String> info = new HashMap<>();
            info.put("phoneNumber", phone);
            info.put("grade", String.valueOf(grade));
            AtomicReference<Object> uploaded = new AtomicReference<>();
            new FillUserInfoModel().uploadInfo(callback(uploaded), info);
            AppRun.settle(5000, () -> uploaded.get() != null);
        }
        // The server's copy of the user becomes the logged-in local user, as after the login page.
        AppStateManager.getInstance().setLocalUser(login(phone, password));
        // Clears intents and toasts left over from setup, so the test sees only what its own
        // actions cause.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowToast.reset();
        return phone;
    }

    /** The user as the server now holds it (a password login through LoginModel). */
    private static LocalUser login(String phone, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("password", MD5Utils.getMd5(password));
        map.put("loginType", "0");
        map.put("deviceId", DeviceManager.getInstance().getDeviceId());
        map.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        AtomicReference<Object> done = new AtomicReference<>();
        new LoginModel().login(callback(done), map);
        AppRun.settle(5000, () -> done.get() != null);
        // Null when no answer came within 5000 ms, which also fails the check below.
        Object result = done.get();
        if (!(result instanceof BaseEntity)) {
            // A string result means onFail or onMessage ran, for example "1 x" for code 1 with
            // message x.
            throw new AssertionError("login failed: " + result);
        }
        return (LocalUser) ((BaseEntity<?>) result).getData();
    }

    /**
     * Returns the server's code for the number's registration check;
     * cancelAccountDeletesItOnServer expects 40000 for an unknown number.
     */
    private static int checkRegistration(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        AtomicReference<Object> done = new AtomicReference<>();
        new LoginRegisterModel().checkRegister(callback(done), map);
        AppRun.settle(5000, () -> done.get() != null);
        // The cast expects the answer to come as an entity through onSucc, whether or not the
        // number is registered.
        return ((BaseEntity<?>) done.get()).getCode();
    }

    /** Puts the entity, or the failure, into the reference. */
    private static <T> ApiCallBack<T> callback(AtomicReference<Object> done) {
        // One callback shape for every model call in this class: only which of the three methods
        // ran decides what done holds.
        return new ApiCallBack<T>() {
            @Override
            public void onSucc(T data) {
                // On success the entity itself is stored, which login and checkRegistration then
                // cast.
                done.set(data);
            }

            @Override
            public void onFail() {
                // A fixed string, never null, so a waiting settle also ends on failure.
                done.set("fail");
            }

            @Override
            public void onMessage(int code, String msg) {
                // Code and message joined with a space, which shows up in login's failure message.
                done.set(code + " " + msg);
            }
        };
    }

    private static void confirm(String title) {
        // The confirm dialog is taken as the latest dialog, so it must be the last one shown
        // before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is checked first so that tapping confirm on the wrong dialog fails the test.
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        tap(dialog, R.id.tv_confirm);
    }

    /**
     * Expects the id to be a TextView, an EditText included; any other view fails the cast.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, which runs the field's text watchers as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the visible text showing the text, as the user does. */
    private static void click(Activity activity, String text) {
        // Searches the whole window for the first visible view showing exactly this text.
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            // The failure lists every text on the screen, so the test output shows what was there
            // instead.
            throw new AssertionError("no view shows " + text + ": " + AppRun.texts(activity.getWindow().getDecorView()));
        }
        AppRun.tap(activity.getWindow().getDecorView(), view);
    }

    /**
     * Opens the main screen as the user who consented at the start, and taps its 我的 tab.
     */
    private static MainActivity profileTab() {
        // Consent is set before the screen opens, so it starts as it would for a user who already
        // agreed.
        AppStateManager.getInstance().setIsAgreement(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the 我的 tab by its visible label, as a user does.
        AppRun.tap(main.getWindow().getDecorView(), find(main.getWindow().getDecorView(), "我的"));
        // Waits until the usage line has loaded its text.
        AppRun.settle(3000, () -> text(main, R.id.tv_paper_use_info).startsWith("已使用"));
        // The subject page that the main screen asks for first is left aside.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }


    /**
     * Depth-first search for the first TextView whose whole text equals the given one; returns
     * null when none matches.
     */
    private static View find(View view, String text) {
        // An invisible or gone view hides its whole subtree, since its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched in order, so the earliest match in layout order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view of the id in the activity's window, as the user does. */
    private static void tap(Activity activity, int id) {
        // Taps the view of the given id through AppRun.tap over the activity's window.
        AppRun.tap(activity.getWindow().getDecorView(), activity.findViewById(id));
    }

    /** Taps the view of the id in the dialog, as the user does. */
    private static void tap(Dialog dialog, int id) {
        // Finds the id in the dialog's own window, since dialog views are not in the activity's
        // tree.
        AppRun.tap(dialog.getWindow().getDecorView(), dialog.findViewById(id));
    }
}
