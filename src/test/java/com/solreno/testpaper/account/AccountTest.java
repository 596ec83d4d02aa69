package com.solreno.testpaper.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.AccountActivity;
import com.solreno.testpaper.ui.login.activity.FillUserInfoActivity;
import com.solreno.testpaper.ui.login.dialog.UserAgreementDialog;
import com.solreno.testpaper.ui.login.fragment.ForgetPasswordFragment;
import com.solreno.testpaper.ui.login.fragment.LoginFragment;
import com.solreno.testpaper.ui.login.fragment.LoginRegisterFragment;
import com.solreno.testpaper.ui.login.fragment.QuickLoginFragment;
import com.solreno.testpaper.ui.login.fragment.RegisterFragment;
import com.solreno.testpaper.ui.mine.activity.SelectCharacterActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The account screens against the stand-in server: checking a number, registering with an SMS
 * code, logging in with a password, resetting a forgotten password, one-key login falling back.
 * The SMS codes are read from what the stand-in prints, as a user reads the message.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final AtomicLong numbers = new AtomicLong(System.currentTimeMillis() % 100000000L);
    private static PrintStream out;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
        out = AppRun.readCodes(codes);
    }

    @AfterClass
    public static void restoreOut() {
        System.setOut(out);
    }

    @Before
    public void loggedOut() {
        AppRun.settle(5000, () -> OnlineParamUtil.getString("province_setting", null) != null);
        AppStateManager.getInstance().setLocalUser(null);
    }

    @Test
    public void newNumberRegistersWithSmsCode() throws Exception {
        String phone = phone();
        AccountActivity account = account();
        enterPhone(account, phone);
        RegisterFragment register = (RegisterFragment) current(account);
        assertEquals(phone, text(register, R.id.tv_phone_number));

        registerWithCode(account, phone, "abc12345");

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppStateManager.getInstance().isLoginStatus());
        assertEquals(phone, AppStateManager.getInstance().getLocalUser().getPhoneNumber());
        assertTrue(account.isFinishing());
        // No grade yet: the profile page comes next.
        assertTrue(AppRun.follow() instanceof FillUserInfoActivity);
    }

    @Test
    public void numberCheckAndRegistrationRules() throws Exception {
        AccountActivity account = account();
        // A malformed number never reaches the server.
        type(account, R.id.et_phone_number, "1380000");
        tap(account, R.id.bt_login);
        AppRun.settle(500, null);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(current(account) instanceof LoginRegisterFragment);

        // Without the agreement ticked the agreement dialog asks first.
        String phone = phone();
        type(account, R.id.et_phone_number, phone);
        tap(account, R.id.bt_login);
        AppRun.settle(500, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserAgreementDialog);
        assertTrue(current(account) instanceof LoginRegisterFragment);
        ShadowDialog.getLatestDialog().dismiss();

        // A wrong SMS code is refused and the user stays on the register page, logged out.
        enterPhone(account, phone);
        tap(account, R.id.tv_get_code);
        String sent = code(phone);
        type(account, R.id.et_code, wrong(sent));
        type(account, R.id.et_phone_password, "abc12345");
        tap(account, R.id.bt_login);
        AppRun.settle(5000, () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppStateManager.getInstance().isLoginStatus());
        assertTrue(current(account) instanceof RegisterFragment);

        // The code received, typed right (the button waits out its countdown), registers; once
        // registered, the same number is sent to the login page (41001), not to register.
        type(account, R.id.et_code, sent);
        tap(account, R.id.bt_login);
        AppRun.settle(5000, () -> AppStateManager.getInstance().isLoginStatus());
        AppStateManager.getInstance().setLocalUser(null);
        AccountActivity again = account();
        enterPhone(again, phone);
        assertTrue(current(again) instanceof LoginFragment);
        assertEquals(phone, text(current(again), R.id.tv_phone_number));
    }

    @Test
    public void registeredUserLogsInWithPassword() throws Exception {
        String phone = registered("pass1234");
        AccountActivity account = account();
        enterPhone(account, phone);
        LoginFragment login = (LoginFragment) current(account);
        // The user has a password and SMS login is on: the page opens on the code, with a switch.
        assertEquals("密码登录", text(login, R.id.bt_code_login));
        tap(account, R.id.bt_code_login);
        assertEquals(View.VISIBLE, account.findViewById(R.id.et_phone_password).getVisibility());

        type(account, R.id.et_phone_password, "pass1234");
        tap(account, R.id.bt_login);
        AppRun.settle(5000, () -> AppStateManager.getInstance().isLoginStatus());

        assertEquals(phone, AppStateManager.getInstance().getLocalUser().getPhoneNumber());
        assertTrue(account.isFinishing());
        assertTrue(AppRun.follow() instanceof FillUserInfoActivity);
    }

    @Test
    public void wrongPasswordOrCodeKeepsUserOnLoginPage() throws Exception {
        String phone = registered("pass1234");
        AccountActivity account = account();
        enterPhone(account, phone);
        tap(account, R.id.bt_code_login);
        type(account, R.id.et_phone_password, "pass9999");
        tap(account, R.id.bt_login);
        AppRun.settle(5000, () -> ShadowToast.getTextOfLatestToast() != null);
        // The server's "wrong password" (code 1) is shown as it is; nothing is stored.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppStateManager.getInstance().isLoginStatus());
        assertTrue(current(account) instanceof LoginFragment);
        assertFalse(account.isFinishing());

        // Back on the code: a code that was not issued is refused the same way.
        tap(account, R.id.bt_code_login);
        tap(account, R.id.tv_get_code);
        String sent = code(phone);
        AppRun.settle(5000, () -> "验证码已发送，请注意查收".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ShadowToast.reset();
        type(account, R.id.et_code, wrong(sent));
        tap(account, R.id.bt_login);
        AppRun.settle(5000, () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppStateManager.getInstance().isLoginStatus());
        assertTrue(current(account) instanceof LoginFragment);
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        String phone = registered("pass1234");
        AccountActivity account = account();
        enterPhone(account, phone);
        tap(account, R.id.tv_forget_password);
        AppRun.settle(500, () -> current(account) instanceof ForgetPasswordFragment);
        assertEquals(phone, text(current(account), R.id.tv_phone_number));

        tap(account, R.id.tv_get_code);
        type(account, R.id.et_code, code(phone));
        type(account, R.id.et_phone_password, "newpass99");
        tap(account, R.id.bt_change);
        AppRun.settle(5000, () -> current(account) instanceof LoginRegisterFragment);
        assertTrue(current(account) instanceof LoginRegisterFragment);

        // The new password logs in.
        enterPhone(account, phone);
        tap(account, R.id.bt_code_login);
        type(account, R.id.et_phone_password, "newpass99");
        tap(account, R.id.bt_login);
        AppRun.settle(5000, () -> AppStateManager.getInstance().isLoginStatus());
        assertEquals(phone, AppStateManager.getInstance().getLocalUser().getPhoneNumber());
    }

    @Test
    public void oneKeyLoginUnavailableFallsBackToPhoneLogin() throws Exception {
        AppStateManager.getInstance().setIsAgreement(true);
        Intent first = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("first_login", true);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, first).setup().get();
        AppRun.settle(500, null);
        // The carrier SDK reports it cannot start: no one-key button, the number field is the way.
        assertFalse(AppStateManager.getInstance().getSYInitStatus());
        assertEquals(View.GONE, account.findViewById(R.id.bt_quick_login).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.et_phone_number).getVisibility());

        // The one-key page's button: the authorization page cannot open, so the account screen
        // (phone login) is started instead.
        account.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new QuickLoginFragment()).commitNow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(account, R.id.bt_login);
        AppRun.settle(500, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppStateManager.getInstance().isLoginStatus());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void primaryPupilSignsUpOnPhone() throws Exception {
        signUpAtPrimaryGrade("三年级", "数学");
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void primaryPupilSignsUpOnTablet() throws Exception {
        signUpAtPrimaryGrade("六年级", "英语");
    }

    /**
     * Registers by touch, picks the primary grade, a subject and its second textbook version; the
     * home shows that version's book of the grade and the primary paper sets.
     */
    private static void signUpAtPrimaryGrade(String grade, String subject) throws Exception {
        String phone = phone();
        AccountActivity account = account();
        enterPhone(account, phone);
        registerWithCode(account, phone, "abc12345");
        FillUserInfoActivity fill = AppRun.follow();
        type(fill, R.id.et_username, "小学生");
        tap(fill, find(fill.getWindow().getDecorView(), grade));
        tap(fill, find(fill.getWindow().getDecorView(), "北京"));
        tap(fill, R.id.bt_start);
        AppRun.settle(5000, fill::isFinishing);

        SelectCharacterActivity character = AppRun.follow();
        // The new user's identity (student) is chosen for them: the cards fold away and the
        // subjects slide up, waited for until the panel stands still.
        View panel = character.findViewById(R.id.fl_subjects_material);
        float[] last = {0};
        AppRun.settle(3000, () -> {
            boolean still = panel.getTranslationY() != 0 && panel.getTranslationY() == last[0];
            last[0] = panel.getTranslationY();
            return still;
        });
        tap(character, find(character.findViewById(R.id.rv_subject), subject));
        ViewGroup versions = character.findViewById(R.id.tl_material);
        assertTrue(AppRun.settle(5000, () -> versions.getChildCount() > 1));
        String version = ((TextView) versions.getChildAt(1)).getText().toString();
        tap(character, versions.getChildAt(1));
        AppRun.settle(5000, character::isFinishing);

        // Frames follow the clock: the 北京 schools' marquee on the home runs endlessly.
        ShadowChoreographer.setPaused(true);
        MainActivity main = AppRun.follow();
        assertTrue(AppRun.settle(5000, () -> main.findViewById(R.id.tv_book_name) != null
                && ((TextView) main.findViewById(R.id.tv_book_name)).getText().toString().startsWith(grade)));
        assertEquals(version, ((TextView) main.findViewById(R.id.tv_version_name)).getText().toString());
        // 试卷合集 starts with a primary set: its cover and paper count.
        RecyclerView sets = main.findViewById(R.id.rv_papers);
        AppRun.settle(6000, () -> !AppRun.texts(sets).isEmpty() && AppRun.texts(sets).get(0).endsWith("份"));
        assertTrue(AppRun.texts(sets).toString(), AppRun.texts(sets).get(0).endsWith("份"));
    }

    /** A number no test used before. */
    private static String phone() {
        return "139" + String.format("%08d", numbers.incrementAndGet() % 100000000L);
    }

    /** The SMS code the stand-in sent to the number (each is read once). */
    private static String code(String phone) {
        // The app has taken the server's reply too, so its toast is not the last one shown later.
        AppRun.settle(5000, () -> codes.containsKey(phone) && "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        return codes.remove(phone);
    }

    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    private static AccountActivity account() {
        return Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    private static Fragment current(AccountActivity account) {
        return account.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the number on the first page, ticks the agreement and goes on. */
    private static void enterPhone(AccountActivity account, String phone) {
        if (!(current(account) instanceof LoginRegisterFragment)) {
            throw new AssertionError("not on the number page: " + current(account));
        }
        type(account, R.id.et_phone_number, phone);
        if (!account.findViewById(R.id.iv_check_box).isSelected()) {
            tap(account, R.id.ll_user_agreement);
        }
        tap(account, R.id.bt_login);
        AppRun.settle(5000, () -> !(current(account) instanceof LoginRegisterFragment));
    }

    /** On the register page: asks for the SMS code, enters it and a password, registers. */
    private static void registerWithCode(AccountActivity account, String phone, String password) {
        tap(account, R.id.tv_get_code);
        type(account, R.id.et_code, code(phone));
        type(account, R.id.et_phone_password, password);
        tap(account, R.id.bt_login);
        AppRun.settle(5000, () -> AppStateManager.getInstance().isLoginStatus());
    }

    /** A user registered through the account screens, then logged out. */
    private static String registered(String password) throws Exception {
        String phone = phone();
        AccountActivity account = account();
        enterPhone(account, phone);
        registerWithCode(account, phone, password);
        assertTrue(AppStateManager.getInstance().isLoginStatus());
        AppStateManager.getInstance().setLocalUser(null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowToast.reset();
        return phone;
    }

    /** Taps the view of the id in the activity's window, as the user does. */
    private static void tap(Activity activity, int id) {
        tap(activity, activity.findViewById(id));
    }

    private static void tap(Activity activity, View view) {
        AppRun.tap(activity.getWindow().getDecorView(), view);
    }

    /** The visible view under the view that shows the text. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
