/*
 * Robolectric tests of the coin screen against the shared stub server: the daily sign-in reward,
 * the streak's day labels, one-off task rewards, and exchanging coins for prizes. Each test logs
 * in through MemberRun, drives CoinActivity or MainActivity with taps, and waits with
 * AppRun.settle for the server's answers to reach AppStateManager's user. The coins the server
 * holds and the user's local coin count are separate. earn raises only the server's balance and
 * fetchUser reads the server's record, so the tests use both to show that claims and exchanges
 * follow the server. logOut resets the login after each test because the preferences persist.
 */
package com.solreno.testpaper.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.mine.activity.CoinActivity;
import com.solreno.testpaper.ui.mine.constant.CoinTaskIdConstant;
import com.solreno.testpaper.ui.mine.model.CoinModel;
import com.solreno.testpaper.ui.mine.model.RewardModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Coins and tasks: daily sign-in from the profile tab, task rewards, prizes for coins. */
@RunWith(RobolectricTestRunner.class)
public class CoinTaskTest {


    @BeforeClass
    public static void startServer() throws Exception {
        // Starts or reuses the shared stub server before any test logs in.
        AppRun.server();
    }

    /** AppStateManager keeps its preferences across tests: the next test starts logged out. */
    @After
    public void logOut() {
        AppStateManager.getInstance().setLoginStatus(false);
    }


    private static CoinActivity openCoins() {
        // The task lists are filled only after the server answers, so the method waits until the
        // one-off list has rows. It still returns on a timeout, and the caller's later lookups
        // then fail.
        CoinActivity coins = Robolectric.buildActivity(CoinActivity.class).setup().get();
        AppRun.settle(5000, () -> coins.findViewById(R.id.rv_disposable_task) != null
                && ((RecyclerView) coins.findViewById(R.id.rv_disposable_task)).getChildCount() > 0);
        return coins;
    }

    /** The row of a list whose texts include the given text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row that RecyclerView has not laid out is
        // reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists every text in the list, which shows what was actually shown.
        throw new AssertionError(text + " not in " + AppRun.texts(list));
    }

    /** Each row of the list shows its icon (a picture found by name). */
    private static void assertIcons(RecyclerView list, int iconId) {
        // An empty list fails here instead of passing the loop below without checking anything.
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView icon = list.getChildAt(i).findViewById(iconId);
            assertNotNull(AppRun.texts(list.getChildAt(i)).toString(), icon.getDrawable());
            // A drawable alone is not enough; the icon must also have a laid-out size greater than
            // zero.
            assertTrue(icon.getWidth() > 0 && icon.getHeight() > 0);
        }
    }

    /** Coins the server holds for the user, claimed through the app's coin model. */
    private static void earn(int taskId) {
        HashMap<String, String> map = new HashMap<>();
        // The same request map the app sends: the logged-in phone number and the task id as a
        // string.
        map.put("phoneNumber", AppStateManager.getInstance().getLocalUser().getPhoneNumber());
        map.put("taskId", String.valueOf(taskId));
        // A one-element array lets the anonymous callback set the flag from inside. onFail and
        // onMessage leave it false, so a failure shows up as the assertion after the wait.
        boolean[] done = new boolean[1];
        new CoinModel().awardCoinTask(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                done[0] = true;
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onMessage(int code, String message) {
            }
        }, map);
        // The callback sets only the flag; the local user's coin count is not changed by this
        // call.
        AppRun.settle(5000, () -> done[0]);
        assertTrue("task " + taskId + " claimed", done[0]);
    }

    @Test
    public void signInFromProfileTab() throws Exception {
        MemberRun.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity signs the day in by itself at startup; the test waits up to 20 s for the
        // local user to show it.
        AppRun.settle(20000, () -> AppStateManager.getInstance().getLocalUser().isSigned());
        ((BottomNavigationView) main.findViewById(R.id.bnve)).setSelectedItemId(R.id.tab_mine);
        AppRun.settle(1500, null);
        // The main screen signs the day in; the profile tab shows it.
        TextView signText = main.findViewById(R.id.tv_sign_reward);
        // A fresh login has a streak of one day, so the profile tab shows one continuous day.
        assertEquals("已签到 连续1天", signText.getText().toString());
        tap(main, R.id.cl_sign);
        CoinActivity coins = AppRun.follow();
        assertNotNull(coins);
        AppRun.settle(3000, null);
        TextView reward = coins.findViewById(R.id.tv_daily_reward);
        assertEquals("领取奖励", reward.getText().toString());
        AppRun.tap(coins.getWindow().getDecorView(), reward);
        // getText returns a CharSequence, so contentEquals compares it without conversion.
        AppRun.settle(5000, () -> "已领取".contentEquals(reward.getText()));
        assertEquals("已领取", reward.getText().toString());
        assertEquals("领取成功!", ShadowToast.getTextOfLatestToast());
        // Day one of a streak is worth one coin.
        assertEquals(1, AppStateManager.getInstance().getLocalUser().getCoin());
        assertTrue(AppStateManager.getInstance().getLocalUser().isSignAwarded());

        // Later the same day the server's record keeps the reward claimed.
        AppStateManager.getInstance().getLocalUser().setSignAwarded(false);
        AppStateManager.getInstance().setLocalUser(fetchUser());
        CoinActivity again = Robolectric.buildActivity(CoinActivity.class).setup().get();
        // A new CoinActivity is built so it reads the refreshed user, and no second coin is paid.
        assertEquals("已领取", ((TextView) again.findViewById(R.id.tv_daily_reward)).getText().toString());
        assertEquals(1, AppStateManager.getInstance().getLocalUser().getCoin());
    }

    @Test
    public void firstWeekStreakShowsEachDaysReward() throws Exception {
        MemberRun.login();
        LocalUser user = AppStateManager.getInstance().getLocalUser();
        // A seven-day streak is stored through updateUser before the screen opens, so the screen
        // labels the week's days from it.
        user.setContinueDay(7);
        AppStateManager.getInstance().updateUser(user);
        CoinActivity coins = openCoins();
        assertEquals("1天", ((TextView) coins.findViewById(R.id.tv_day1)).getText().toString());
        assertEquals("+1", ((TextView) coins.findViewById(R.id.tv_reward1)).getText().toString());
        // The fourth day's reward differs from the first day's: +5 against +1.
        assertEquals("+5", ((TextView) coins.findViewById(R.id.tv_reward4)).getText().toString());
    }

    /** The user as the server holds it, through the app's reward model. */
    private static LocalUser fetchUser() {
        // Same request as earn, plus the device id. The callback stores the returned user, and a
        // null user after the wait fails the assertion.
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", AppStateManager.getInstance().getLocalUser().getPhoneNumber());
        map.put("deviceId", DeviceManager.getInstance().getDeviceId());
        LocalUser[] user = new LocalUser[1];
        new RewardModel().updateUser(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> entity) {
                user[0] = entity.getData();
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onMessage(int code, String message) {
            }
        }, map);
        AppRun.settle(5000, () -> user[0] != null);
        assertNotNull(user[0]);
        return user[0];
    }

    @Test
    public void doneTaskPaysOnceAndStaysClaimed() throws Exception {
        MemberRun.login();
        // What EditFolderDialog records when the user makes a folder.
        AppStateManager.getInstance().setDisposableTask(CoinTaskIdConstant.CREATE_FOLDER);
        CoinActivity coins = openCoins();
        RecyclerView tasks = coins.findViewById(R.id.rv_disposable_task);
        // Both the daily list and the one-off list must show an icon on every row.
        assertIcons(coins.findViewById(R.id.rv_daily_task), R.id.iv_task_icon);
        assertIcons(tasks, R.id.iv_task_icon);
        View folderRow = row(tasks, "建立自定义文件夹");
        // The recorded folder task shows its claim button.
        assertEquals(View.VISIBLE, folderRow.findViewById(R.id.tv_receive_reward).getVisibility());
        // A task not done yet offers only "去完成".
        assertEquals(View.GONE, row(tasks, "分享试卷").findViewById(R.id.tv_receive_reward).getVisibility());
        AppRun.tap(coins.getWindow().getDecorView(), folderRow.findViewById(R.id.tv_receive_reward));
        // Claiming the folder task raises the local count from 0 to 10.
        AppRun.settle(5000, () -> AppStateManager.getInstance().getLocalUser().getCoin() == 10);
        assertEquals(10, AppStateManager.getInstance().getLocalUser().getCoin());
        // The extra wait lets the list rebind, so the row is looked up again after the claim.
        AppRun.settle(500, null);
        assertTrue(AppRun.texts(row(tasks, "建立自定义文件夹")).contains("已领取"));

        // Opened again, the server's record shows the task claimed.
        CoinActivity again = openCoins();
        View rowAgain = row(again.findViewById(R.id.rv_disposable_task), "建立自定义文件夹");
        assertTrue(AppRun.texts(rowAgain).contains("已领取"));
        assertEquals(View.GONE, rowAgain.findViewById(R.id.tv_receive_reward).getVisibility());
    }

    @Test
    public void prizeNeedsEnoughCoins() throws Exception {
        MemberRun.login();
        CoinActivity coins = openCoins();
        // Switches the coin screen to its prize list.
        tap(coins, R.id.tv_reward_centre);
        RecyclerView prizes = coins.findViewById(R.id.rv_reward);
        assertIcons(prizes, R.id.iv_reward_icon);
        // Short on the phone: no dialog, no request.
        AppRun.tap(coins.getWindow().getDecorView(), row(prizes, "刷题宝兑换券1张").findViewById(R.id.cl_root));
        assertEquals("您的能量币不足，再努努力", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // 30 coins on the server buy the coupon.
        earn(CoinTaskIdConstant.CREATE_FOLDER);
        earn(CoinTaskIdConstant.SHARE_FRIEND);
        LocalUser user = AppStateManager.getInstance().getLocalUser();
        user.setCoin(30);
        AppStateManager.getInstance().updateUser(user);
        AppRun.tap(coins.getWindow().getDecorView(), row(prizes, "刷题宝兑换券1张").findViewById(R.id.cl_root));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(confirm.getWindow().getDecorView()).contains("将消耗30枚能量币"));
        assertNotNull(((ImageView) confirm.findViewById(R.id.iv_icon)).getDrawable());
        tap(confirm, R.id.tv_right);
        // Confirming spends the 30 coins: the free export count goes from 0 to 1 and the coin
        // count from 30 to 0.
        AppRun.settle(5000, () -> AppStateManager.getInstance().getLocalUser().getFreeExportCount() == 1);
        assertEquals(1, AppStateManager.getInstance().getLocalUser().getFreeExportCount());
        assertEquals(0, AppStateManager.getInstance().getLocalUser().getCoin());

        // The phone believes in 400 coins the server does not hold: 60005, nothing changes.
        user = AppStateManager.getInstance().getLocalUser();
        // After the coupon exchange the server holds no coins, so this local 400 is refused. The
        // local coin count and VIP state must stay as they were.
        user.setCoin(400);
        AppStateManager.getInstance().updateUser(user);
        AppRun.tap(coins.getWindow().getDecorView(), row(prizes, "刷题会员1天").findViewById(R.id.cl_root));
        Dialog buy = ShadowDialog.getLatestDialog();
        tap(buy, R.id.tv_right);
        AppRun.settle(5000, () -> "能量币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("能量币不足", ShadowToast.getTextOfLatestToast());
        assertEquals(400, AppStateManager.getInstance().getLocalUser().getCoin());
        assertFalse(AppStateManager.getInstance().getLocalUser().isVip());
    }

    /** Taps the view of the id in the activity's window, as the user does. */
    private static void tap(Activity activity, int id) {
        // Taps through the activity's decor view, so the touch goes through the window the way a
        // real tap does.
        AppRun.tap(activity.getWindow().getDecorView(), activity.findViewById(id));
    }

    /** Taps the view of the id in the dialog, as the user does. */
    private static void tap(Dialog dialog, int id) {
        // Same as the activity overload, but through the dialog's own window, since a dialog's
        // views are not in the activity's window.
        AppRun.tap(dialog.getWindow().getDecorView(), dialog.findViewById(id));
    }
}
