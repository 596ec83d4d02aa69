package com.solreno.testpaper.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.login.AccountActivity;
import com.solreno.testpaper.ui.login.fragment.RegisterFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Registering, logging in and resetting a password on the account screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Verification codes the stand-in printed, by phone number. */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static PrintStream out;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public synchronized void write(int b) {
                out.write(b);
                if (b != '\n') {
                    line.write(b);
                    return;
                }
                Matcher m = Pattern.compile("verification code for (\\d+): (\\d+)").matcher(line.toString(StandardCharsets.UTF_8));
                if (m.find()) {
                    codes.put(m.group(1), m.group(2));
                }
                line.reset();
            }
        }, true));
    }

    @AfterClass
    public static void restoreOut() {
        System.setOut(out);
    }

    private static String phone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    private static void params() {
        AppRun.settle(5000, () -> OnlineParamUtil.getString("province_setting", null) != null);
    }

    /** Clicks the visible text view showing the text, as the user taps it. */
    private static void click(android.view.View root, String text) {
        android.view.View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + ": " + AppRun.texts(root));
        v.performClick();
    }

    private static android.view.View find(android.view.View v, String text) {
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void registerWithCode() throws Exception {
        params();
        String phone = phone();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ((EditText) account.findViewById(R.id.et_phone_number)).setText(phone);
        account.findViewById(R.id.ll_user_agreement).performClick();
        account.findViewById(R.id.bt_login).performClick();
        AppRun.settle(5000, () -> account.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof RegisterFragment);
        System.out.println("SCREEN " + AppRun.texts(account.getWindow().getDecorView()));
        account.findViewById(R.id.tv_get_code).performClick();
        AppRun.settle(5000, () -> codes.containsKey(phone));
        ((EditText) account.findViewById(R.id.et_code)).setText(codes.get(phone));
        ((EditText) account.findViewById(R.id.et_phone_password)).setText("abc12345");
        account.findViewById(R.id.bt_login).performClick();
        AppRun.settle(5000, () -> AppStateManager.getInstance().isLoginStatus());
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        Activity fill = AppRun.follow();
        System.out.println("NEXT " + fill + " " + AppRun.texts(fill.getWindow().getDecorView()));
        AppRun.settle(300, null);
        click(fill.getWindow().getDecorView(), "七年级");
        click(fill.getWindow().getDecorView(), "广东");
        fill.findViewById(R.id.bt_start).performClick();
        AppRun.settle(5000, () -> fill.isFinishing());
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        Activity character = AppRun.follow();
        System.out.println("NEXT " + character + " " + AppRun.texts(character.getWindow().getDecorView()));
        AppRun.settle(1500, null);
        System.out.println("NEXT " + character + " " + AppRun.texts(character.getWindow().getDecorView()));
        click(character.getWindow().getDecorView(), "数学");
        AppRun.settle(3000, () -> ((android.view.ViewGroup) character.findViewById(R.id.tl_material)).getChildCount() > 0);
        System.out.println("NEXT " + character + " " + AppRun.texts(character.getWindow().getDecorView()));
        ((android.view.ViewGroup) character.findViewById(R.id.tl_material)).getChildAt(0).performClick();
        AppRun.settle(5000, () -> character.isFinishing());
        System.out.println("USER " + com.alibaba.fastjson.JSON.toJSONString(AppStateManager.getInstance().getLocalUser()));
        assertEquals(phone, AppStateManager.getInstance().getLocalUser().getPhoneNumber());
        assertTrue(account.isFinishing());
    }
}
