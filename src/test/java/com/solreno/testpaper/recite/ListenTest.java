package com.solreno.testpaper.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.FileUtils;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.model.RegisterModel;
import com.solreno.testpaper.ui.mine.constant.CoinTaskIdConstant;
import com.solreno.testpaper.ui.mine.model.CoinModel;
import com.solreno.testpaper.ui.mine.model.RewardModel;
import com.solreno.testpaper.ui.recite.activity.ListenActivity;
import com.solreno.testpaper.ui.recite.activity.ReciteBookActivity;
import com.solreno.testpaper.ui.recite.activity.ReciteCataloguePadActivity;
import com.solreno.testpaper.ui.recite.activity.ReciteShowActivity;
import com.solreno.testpaper.ui.recite.activity.ReciteShowPadActivity;
import com.solreno.testpaper.ui.recite.activity.ReciteThematicActivity;
import com.solreno.testpaper.ui.recite.bean.QuestionAccount;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentBookStudy;
import com.solreno.testpaper.ui.recite.contract.ReciteShowContract;
import com.solreno.testpaper.ui.recite.bean.QuestionBankLogin;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.model.ReciteShowModel;
import com.solreno.testpaper.ui.recite.player.Mp3Player;
import com.solreno.testpaper.ui.recite.presenter.ReciteShowPresenter;
import com.solreno.testpaper.ui.recite.service.MusicService;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;
import com.solreno.testpaper.ui.recite.view.ExchangeDialog;
import com.solreno.testpaper.ui.recite.view.ReciteDownLoadDialog;
import com.solreno.testpaper.ui.recite.view.ReciteListen;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Consumer;

/** Listening: the recite home, the listen screen and its player, the speed/timer dialogs, the coupon gate. */
@RunWith(RobolectricTestRunner.class)
// A phone: every control is reached by a touch at its middle (AppRun.tap), as a user's finger.
@Config(shadows = ListenTest.SpeedMediaPlayer.class, qualifiers = "w360dp-h640dp")
public class ListenTest {

    /** The platform player keeps its playback speed, which the plain shadow leaves out. */
    @Implements(MediaPlayer.class)
    public static class SpeedMediaPlayer extends ShadowMediaPlayer {
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    private final List<DataSource> played = new ArrayList<>();
    private final List<MediaPlayer> players = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /** The player's statics would make later test classes bind a service they don't host. */
    @AfterClass
    public static void dropPlayer() throws Exception {
        for (String name : new String[] {"instance", "activity", "easyWindow", "reciteListen"}) {
            java.lang.reflect.Field field = MusicPlayerManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        java.lang.reflect.Field state = AppStateManager.class.getDeclaredField("instance");
        state.setAccessible(true);
        state.set(null, null);
    }

    @Before
    public void host() throws Exception {
        // The state singleton would keep the preferences of an earlier test's application.
        java.lang.reflect.Field state = AppStateManager.class.getDeclaredField("instance");
        state.setAccessible(true);
        state.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // The system's part: overlay and notification access granted, audio URLs "play" 30 s.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(30000, 10);
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The system binds MusicService for the app: the service runs and hands out its binder.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        Intent bind = new Intent(app, MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, MusicService.class), service.onBind(bind));
        // A player left over from another test belongs to an earlier application.
        if (MusicPlayerManager.getInstance() != null) {
            MusicPlayerManager.getInstance().removeFloatWindow();
        }
    }

    /** A fresh account, registered and stored as the register screen does, with grade 7 chosen. */
    private static LocalUser register() {
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("password", "e10adc3949ba59abbe56e057f20f883e");
        map.put("registerType", "0");
        LocalUser[] out = new LocalUser[1];
        new RegisterModel().register(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> entity) {
                // The grade and subject the user then picks on the info and subject screens.
                LocalUser user = entity.getData();
                user.setGrade(7);
                user.setCurrentSubject(1);
                user.setCurrentVersionId(11);
                user.setCurrentVersionName("人教版");
                AppStateManager.getInstance().setLocalUser(user);
                out[0] = user;
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onMessage(int code, String msg) {
            }
        }, map);
        assertTrue(AppRun.settle(5000, () -> out[0] != null));
        return out[0];
    }

    /**
     * A question-bank token fetched through the recite model with the app's own account, as the
     * home's first 2000 reply would; it keeps the home's parallel catalogue requests from racing
     * for a new token in tests that are not about the token.
     */
    private static void questionBankToken() {
        String[] token = new String[1];
        new ReciteShowModel().getQuestionBankToken(new ApiCallBack<BaseEntity<QuestionBankLogin>>() {
            @Override
            public void onSucc(BaseEntity<QuestionBankLogin> entity) {
                token[0] = entity.getData().getToken();
                AppStateManager.getInstance().setQuestionBankToken(token[0]);
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onMessage(int code, String msg) {
            }
        }, new QuestionAccount("YOUR_QUESTION_BANK_PASSWORD", "13800000000"));
        assertTrue(AppRun.settle(5000, () -> token[0] != null));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The main screen, whose player manager the listening screens use. */
    private static Activity openMain() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1000, null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the main page asked for on its own are not this job's
        }
        return main;
    }

    /** The recite home as the paper tab opens it, loaded until its current section shows. */
    private static ReciteShowActivity openHome(Activity from) {
        ReciteShowActivity home = Robolectric.buildActivity(ReciteShowActivity.class,
                new Intent(from, ReciteShowActivity.class)).setup().get();
        // The page's column shows once the current section's textbook has arrived.
        boolean loaded = AppRun.settle(20000, () -> home.findViewById(R.id.rl_current_recite).isShown());
        assertTrue(AppRun.texts(home.getWindow().getDecorView()).toString(), loaded);
        return home;
    }

    /** From the main screen through the recite home to the listen screen, which plays the section. */
    private ListenActivity openListen() throws Exception {
        questionBankToken();
        Activity main = openMain();
        ReciteShowActivity home = openHome(main);
        AppRun.tap(home.getWindow().getDecorView(), home.findViewById(R.id.rl_current_recite));
        AppRun.settle(300, null);
        ListenActivity listen = AppRun.follow();
        // The section's first clip played to its end and the next one followed.
        assertTrue(AppRun.settle(10000, () -> played.size() >= 2));
        return listen;
    }

    @Test
    public void homeShowsCurrentSectionAndPopularAudio() {
        register();
        questionBankToken();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        ReciteShowActivity home = openHome(main);

        // The first textbook (history, book 811) starts at its first section.
        assertEquals("第1节", text(home, R.id.tv_recite_current_tit));
        assertEquals("4个知识点", text(home, R.id.tv_recite_point_num));
        assertEquals("02:00", text(home, R.id.tv_recite_current_duration));
        // One popular entry per subject's textbook plus the poem paper and one thematic entry.
        AppRun.settle(20000, () -> ((RecyclerView) home.findViewById(R.id.rv_hot)).getAdapter() != null && ((RecyclerView) home.findViewById(R.id.rv_hot)).getAdapter().getItemCount() == 6);
        assertEquals(6, ((RecyclerView) home.findViewById(R.id.rv_hot)).getAdapter().getItemCount());
    }

    /** What the touch at the middle of the list's row (the given child) starts. */
    private static Intent tapRow(Activity activity, int listId, int child, int rowId) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // only what the tap starts counts
        }
        RecyclerView list = activity.findViewById(listId);
        assertTrue(AppRun.settle(10000, () -> list.getChildCount() > child));
        AppRun.tap(activity.getWindow().getDecorView(), list.getChildAt(child).findViewById(rowId));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("nothing opened by the row of " + activity.getResources().getResourceEntryName(rowId), next != null);
        return next;
    }

    /** The index of the gallery's child nearest its middle: the textbook shown. */
    private static int middle(RecyclerView gallery) {
        int middle = 0;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < gallery.getChildCount(); i++) {
            View child = gallery.getChildAt(i);
            int off = Math.abs(child.getLeft() + child.getRight() - gallery.getWidth())
                    + Math.abs(child.getTop() + child.getBottom() - gallery.getHeight());
            if (off < best) {
                best = off;
                middle = i;
            }
        }
        return middle;
    }

    /** Each kind of the home's rows opens its screen by touch. */
    @Test
    public void homeRowsOpenByTouch() throws Exception {
        register();
        questionBankToken();
        ReciteShowActivity home = openHome(openMain());

        // 大家都在听 and a topic card play at once; the topic's subject line lists its topics.
        Intent hot = tapRow(home, R.id.rv_hot, 0, R.id.cs_recite_hot);
        assertEquals(ListenActivity.class.getName(), hot.getComponent().getClassName());
        assertTrue(hot.getBooleanExtra("startPlay", false));
        Intent topic = tapRow(home, R.id.rv_recite_thematic, 0, R.id.cs_recite_thematic_show);
        assertEquals(ListenActivity.class.getName(), topic.getComponent().getClassName());
        assertTrue(topic.getBooleanExtra("isThematic", false));
        Intent topics = tapRow(home, R.id.rv_recite_thematic, 0, R.id.ll_into_thematic);
        assertEquals(ReciteThematicActivity.class.getName(), topics.getComponent().getClassName());
        // A recent section opens the listen screen on that section.
        Intent recent = tapRow(home, R.id.rv_recite_review, 0, R.id.cs_recite_review);
        assertEquals(ListenActivity.class.getName(), recent.getComponent().getClassName());
        assertEquals(text(home, R.id.tv_his_recite_tit), recent.getStringExtra("sectionTit"));
        // The textbook in the gallery's middle opens its catalogue.
        Intent book = tapRow(home, R.id.rv_book, middle(home.findViewById(R.id.rv_book)), R.id.cs_recite_show_book);
        assertEquals(ReciteBookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(12, book.getIntExtra("subject", 0));
    }

    /** A tablet: the home's rows open the catalogue player, whose speed and timer choices take touches. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void padHomeRowsAndPlayerDialogsTakeTouches() throws Exception {
        register();
        questionBankToken();
        Activity main = openMain();
        ReciteShowPadActivity home = Robolectric.buildActivity(ReciteShowPadActivity.class,
                new Intent(main, ReciteShowPadActivity.class)).setup().get();
        assertTrue(AppRun.settle(20000, () -> home.findViewById(R.id.ns_recite_show_left).isShown()));

        Intent topic = tapRow(home, R.id.rv_recite_thematic_pad, 0, R.id.cs_recite_thematic_show);
        assertTrue(topic.getBooleanExtra("isThematic", false));
        Intent recent = tapRow(home, R.id.rv_recite_review_pad, 0, R.id.cs_recite_review);
        assertEquals(ReciteCataloguePadActivity.class.getName(), recent.getComponent().getClassName());
        assertTrue(AppRun.settle(10000, () -> ((RecyclerView) home.findViewById(R.id.rv_recire_show_book_pad)).getChildCount() > 0));
        Intent book = tapRow(home, R.id.rv_recire_show_book_pad, middle(home.findViewById(R.id.rv_recire_show_book_pad)), R.id.cs_recite_show_book);
        assertEquals(ReciteCataloguePadActivity.class.getName(), book.getComponent().getClassName());
        Intent hot = tapRow(home, R.id.rv_hot_pad, 0, R.id.cs_recite_hot);
        assertEquals(ReciteCataloguePadActivity.class.getName(), hot.getComponent().getClassName());

        // The popular entry's catalogue plays it; the player's dialogs set speed and timer.
        Activity player = Robolectric.buildActivity(ReciteCataloguePadActivity.class, hot).setup().get();
        assertTrue(AppRun.settle(10000, () -> played.size() >= 1));
        AppRun.tap(player.getWindow().getDecorView(), player.findViewById(R.id.tv_pad_speed));
        tapInLatestDialog(R.id.rl_12);
        assertEquals("1.2倍速", text(player, R.id.tv_pad_speed));
        AppRun.tap(player.getWindow().getDecorView(), player.findViewById(R.id.tv_pad_timing));
        tapInLatestDialog(R.id.rl_timing_30);
        assertEquals("30分钟", text(player, R.id.tv_pad_timing));
    }

    /** A tablet: 地理's book, touched in the gallery, loads and its section plays at once. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void padGalleryOtherBookPlaysItsSection() throws Exception {
        register();
        questionBankToken();
        Activity main = openMain();
        ReciteShowPadActivity home = Robolectric.buildActivity(ReciteShowPadActivity.class,
                new Intent(main, ReciteShowPadActivity.class)).setup().get();
        assertTrue(AppRun.settle(20000, () -> home.findViewById(R.id.ns_recite_show_left).isShown()));
        RecyclerView gallery = home.findViewById(R.id.rv_recire_show_book_pad);
        List<Integer> subjects = ReciteUtils.getSubjectId();
        View cover = null;
        for (int i = 0; i < gallery.getChildCount(); i++) {
            if ((int) gallery.getChildAt(i).getTag() % subjects.size() == subjects.indexOf(13)) {
                cover = gallery.getChildAt(i);
            }
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // only what the touch starts counts
        }
        AppRun.tap(home.getWindow().getDecorView(), cover.findViewById(R.id.cs_recite_show_book));
        Intent[] next = new Intent[1];
        assertTrue(AppRun.settle(10000, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(ReciteCataloguePadActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(13, next[0].getIntExtra("subjectId", 0));
        assertTrue(next[0].getBooleanExtra("isStartPlay", false));
        Robolectric.buildActivity(ReciteCataloguePadActivity.class, next[0]).setup();
        assertTrue(AppRun.settle(10000, () -> played.size() >= 1));
    }

    @Test
    public void listenPlaysSectionThenUnpaidUserMeetsCouponGate() throws Exception {
        LocalUser user = register();
        // The stored user still counts one coupon the account no longer has on the server.
        user.setFreeExportCount(1);
        AppStateManager.getInstance().updateUser(user);
        ListenActivity listen = openListen();

        // History section 81111: its questions' clips in order, from the first.
        assertEquals(DataSource.toDataSource("http://assets.example/audio/25.mp3"), played.get(0));
        assertEquals(DataSource.toDataSource("http://assets.example/audio/26.mp3"), played.get(1));
        assertTrue(AppRun.texts(listen.getWindow().getDecorView()).contains("背诵点2/4"));

        // Past 30 % of a book section the non-member is stopped and offered the exchange.
        assertTrue(AppRun.settle(30000, () -> ShadowDialog.getLatestDialog() instanceof ExchangeDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(MusicPlayerManager.getInstance().getMediaPlayerPlay());
        Dialog exchange = ShadowDialog.getLatestDialog();
        List<String> texts = AppRun.texts(exchange.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("需要1张兑换券"));
        assertTrue(texts.contains("1张"));

        // The server holds no coupon for this user: 44000, nothing bought, the gate stays.
        AppRun.tap(exchange.getWindow().getDecorView(), exchange.findViewById(R.id.tv_exchange));
        assertTrue(AppRun.settle(5000, () -> "兑换券不足,购买失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(exchange.isShowing());
        assertEquals(1, (int) AppStateManager.getInstance().getLocalUser().getFreeExportCount());
        assertFalse(MusicPlayerManager.getInstance().getMediaPlayerPlay());
        // Its membership line leads to the membership page.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // only what the tap starts counts
        }
        AppRun.tap(exchange.getWindow().getDecorView(), exchange.findViewById(R.id.ll_exchange_right));
        assertEquals("com.solreno.testpaper.ui.vip.activity.VipActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(exchange.isShowing());
    }

    /** The view with the given id that holds a text view showing the text, or null. */
    private static View rowWithText(View root, int rowId, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (v != null && v.getId() != rowId) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) root).getChildAt(i), rowId, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void thematicCatalogueOpensListenOnChosenTopic() throws Exception {
        register();
        questionBankToken();
        Activity main = openMain();
        ReciteShowActivity home = openHome(main);
        AppRun.tap(home.getWindow().getDecorView(), home.findViewById(R.id.tv_thematic_more));
        Activity thematic = AppRun.follow();
        boolean shown = AppRun.settle(20000, () -> rowWithText(thematic.getWindow().getDecorView(), R.id.cs_recite_content, "历史专题1") != null);
        assertTrue(AppRun.texts(thematic.getWindow().getDecorView()).toString(), shown);
        AppRun.tap(thematic.getWindow().getDecorView(), rowWithText(thematic.getWindow().getDecorView(), R.id.cs_recite_content, "历史专题1"));
        AppRun.settle(300, null);
        ListenActivity listen = AppRun.follow();
        assertEquals(8001, listen.getIntent().getIntExtra("someId", 0));
        assertTrue(AppRun.settle(10000, () -> played.size() >= 1));
        // Topic 8001 gathers the history questions; their clips play from the first.
        assertEquals(DataSource.toDataSource("http://assets.example/audio/25.mp3"), played.get(0));
        // A topic is gated at 10 % and costs two coupons.
        assertTrue(AppRun.settle(10000, () -> ShadowDialog.getLatestDialog() instanceof ExchangeDialog));
        List<String> texts = AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("需要2张兑换券"));
        assertTrue(texts.contains("0张"));
        // Without coupons the only way on is buying: the dialog leads to the membership page.
        Dialog exchange = ShadowDialog.getLatestDialog();
        TextView buy = exchange.findViewById(R.id.tv_exchange);
        assertTrue(buy.getText().toString(), buy.getText().toString().startsWith("直接购买 ¥"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // only what the tap starts counts
        }
        AppRun.tap(exchange.getWindow().getDecorView(), buy);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.solreno.testpaper.ui.vip.activity.VipActivity", next.getComponent().getClassName());
        assertFalse(exchange.isShowing());
        assertFalse(MusicPlayerManager.getInstance().getMediaPlayerPlay());
    }

    @Test
    public void bookCatalogueRenewsExpiredTokenAndListenSwitchesSection() throws Exception {
        register();
        AppStateManager.getInstance().setQuestionBankToken("expired-token");
        Activity main = openMain();
        // As the recite home opens it for the history textbook the user tapped.
        Intent intent = new Intent(main, ReciteBookActivity.class);
        intent.putExtra("versionId", 81);
        intent.putExtra("versionName", "人教版");
        intent.putExtra("subject", 12);
        Activity book = Robolectric.buildActivity(ReciteBookActivity.class, intent).setup().get();
        // The catalogue lists its sections below the books: the user scrolls it to chapter 1's second.
        ExpandableListView sections = book.findViewById(R.id.ael_recite_book_content);
        AppRun.settle(20000, () -> sections.getCount() > 2);
        sections.setSelectedChild(0, 1, true);
        boolean shown = AppRun.settle(20000, () -> rowWithText(book.getWindow().getDecorView(), R.id.cs_recite_content, "第2节") != null);
        assertTrue(AppRun.texts(book.getWindow().getDecorView()).toString(), shown);
        // code 2000 made the screen fetch a new question-bank token and ask again.
        String token = AppStateManager.getInstance().getQuestionBankToken();
        assertNotEquals("expired-token", token);
        assertFalse(token.isEmpty());
        AppRun.tap(book.getWindow().getDecorView(), rowWithText(book.getWindow().getDecorView(), R.id.cs_recite_content, "第2节"));
        AppRun.settle(300, null);
        ListenActivity listen = AppRun.follow();
        assertEquals(81112, listen.getIntent().getIntExtra("someId", 0));
        assertTrue(AppRun.settle(10000, () -> played.size() >= 1));
        assertEquals(DataSource.toDataSource("http://assets.example/audio/25.mp3"), played.get(0));

        // The listen screen's catalogue: another section of the book replaces the one playing.
        AppRun.tap(listen.getWindow().getDecorView(), listen.findViewById(R.id.iv_catalogue));
        AppRun.settle(200, null);
        Dialog catalogue = ShadowDialog.getLatestDialog();
        View first = rowWithText(catalogue.getWindow().getDecorView(), R.id.cs_child_content, "第1节");
        assertTrue(AppRun.texts(catalogue.getWindow().getDecorView()).toString(), first != null);
        int before = played.size();
        AppRun.tap(catalogue.getWindow().getDecorView(), first);
        assertTrue(AppRun.settle(10000, () -> played.size() > before));
        ReciteCurrentBookStudy study = AppStateManager.getInstance().getReciteCurrentBookStudy(12);
        assertEquals(81111, (int) study.getSectionId());
        assertEquals("第1节", study.getSectionTitle());
    }

    /** The home's gallery: 地理's book, touched, loads; touched again, its catalogue opens, and a section plays its clips. */
    @Test
    public void galleryGeographyBookPlaysItsSection() throws Exception {
        register();
        questionBankToken();
        ReciteShowActivity home = openHome(openMain());
        RecyclerView gallery = home.findViewById(R.id.rv_book);
        List<Integer> subjects = ReciteUtils.getSubjectId();
        View cover = null;
        for (int i = 0; i < gallery.getChildCount(); i++) {
            if ((int) gallery.getChildAt(i).getTag() % subjects.size() == subjects.indexOf(13)) {
                cover = gallery.getChildAt(i);
            }
        }
        AppRun.tap(home.getWindow().getDecorView(), cover.findViewById(R.id.cs_recite_show_book));
        assertTrue(AppRun.settle(10000, () -> "4个知识点".equals(text(home, R.id.tv_recite_point_num))));
        int middle = middle(gallery);
        assertEquals(subjects.indexOf(13), (int) gallery.getChildAt(middle).getTag() % subjects.size());
        Intent intent = tapRow(home, R.id.rv_book, middle, R.id.cs_recite_show_book);
        assertEquals(13, intent.getIntExtra("subject", 0));
        Activity book = Robolectric.buildActivity(ReciteBookActivity.class, intent).setup().get();
        boolean shown = AppRun.settle(20000, () -> rowWithText(book.getWindow().getDecorView(), R.id.cs_recite_content, "第1节") != null);
        assertTrue(AppRun.texts(book.getWindow().getDecorView()).toString(), shown);
        View section = rowWithText(book.getWindow().getDecorView(), R.id.cs_recite_content, "第1节");
        assertTrue(AppRun.texts(section).toString(), AppRun.texts(section).containsAll(List.of("4个知识点", "02:00")));
        AppRun.tap(book.getWindow().getDecorView(), section);
        AppRun.settle(300, null);
        ListenActivity listen = AppRun.follow();
        assertEquals(91111, listen.getIntent().getIntExtra("someId", 0));
        // Section 91111's four clips of 30 s: the first two play in turn.
        assertTrue(AppRun.settle(10000, () -> played.size() >= 2));
        assertEquals(List.of(DataSource.toDataSource("http://assets.example/audio/49.mp3"),
                DataSource.toDataSource("http://assets.example/audio/50.mp3")), played.subList(0, 2));
        assertEquals("背诵点2/4", text(listen, R.id.tv_recite_point1));
        assertEquals("02:00", text(listen, R.id.tv_all_duration));
    }

    /** Coupons the server holds for the user: the coins of two tasks, spent on the coupon prize. */
    private static void earnCoupon(LocalUser user) {
        for (int task : new int[] {CoinTaskIdConstant.SHARE_FRIEND, CoinTaskIdConstant.FIVE_STARS}) {
            HashMap<String, String> map = new HashMap<>();
            map.put("phoneNumber", user.getPhoneNumber());
            map.put("taskId", String.valueOf(task));
            succeeds(callback -> new CoinModel().awardCoinTask(callback, map));
        }
        HashMap<String, String> prize = new HashMap<>();
        prize.put("phoneNumber", user.getPhoneNumber());
        prize.put("awardId", "kb.export.d1");
        succeeds(callback -> new RewardModel().awardCoinTask(callback, prize));
        user.setFreeExportCount(1);
        AppStateManager.getInstance().updateUser(user);
    }

    private static void succeeds(Consumer<ApiCallBack<BaseEntity<String>>> request) {
        String[] out = new String[1];
        request.accept(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                out[0] = "ok";
            }

            @Override
            public void onFail() {
                out[0] = "fail";
            }

            @Override
            public void onMessage(int code, String msg) {
                out[0] = code + " " + msg;
            }
        });
        assertTrue(AppRun.settle(5000, () -> out[0] != null));
        assertEquals("ok", out[0]);
    }

    /** A non-member unlocks the playing section with a coupon, then downloads its recitation PDF. */
    @Test
    public void unlockedSectionDownloadsItsPdf() throws Exception {
        earnCoupon(register());
        File folder = new File(FileUtils.getHomePath() + "/pdf/");
        FileUtils.deleteDirWithFile(folder);
        ListenActivity listen = openListen();

        AppRun.tap(listen.getWindow().getDecorView(), listen.findViewById(R.id.iv_download));
        Dialog exchange = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(exchange), exchange instanceof ExchangeDialog && exchange.isShowing());
        AppRun.tap(exchange.getWindow().getDecorView(), exchange.findViewById(R.id.tv_exchange));
        assertTrue(AppRun.settle(5000, () -> "购买成功".equals(ShadowToast.getTextOfLatestToast())));
        AppRun.settle(1000, null);

        // Bought: a touch on a question's text plays that question.
        RecyclerView questions = listen.findViewById(R.id.rv_recite_text_show);
        View row = questions.getChildAt(questions.getChildCount() - 1);
        int index = questions.getChildAdapterPosition(row);
        assertTrue(String.valueOf(index), index >= 2);
        AppRun.tap(listen.getWindow().getDecorView(), row.findViewById(R.id.rl_recite_content_show));
        assertEquals("背诵点" + (index + 1) + "/4", text(listen, R.id.tv_recite_point1));

        // History section 81111, bought: the file the server makes for it, then the share dialog.
        AppRun.tap(listen.getWindow().getDecorView(), listen.findViewById(R.id.iv_download));
        assertTrue(AppRun.settle(5000, () -> ShadowDialog.getLatestDialog() instanceof ReciteDownLoadDialog));
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("第1节"));
        File pdf = new File(folder, "第1节.pdf");
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content, content.startsWith("%PDF") && content.contains("(Paper 81111)"));
    }

    private static void tapInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppRun.tap(dialog.getWindow().getDecorView(), dialog.findViewById(id));
    }

    @Test
    public void speedAndTimerDialogsSetThePlayer() throws Exception {
        register();
        ListenActivity listen = openListen();

        AppRun.tap(listen.getWindow().getDecorView(), listen.findViewById(R.id.tv_speed));
        tapInLatestDialog(R.id.rl_15);
        AppRun.settle(200, null);
        assertEquals("1.5倍速", text(listen, R.id.tv_speed));
        assertEquals("15", AppStateManager.getInstance().getListenSpeed());
        SpeedMediaPlayer player = Shadow.extract(players.get(0));
        assertEquals(1.5f, player.getPlaybackParams().getSpeed(), 0.001f);

        AppRun.tap(listen.getWindow().getDecorView(), listen.findViewById(R.id.tv_timing));
        tapInLatestDialog(R.id.rl_timing_10);
        AppRun.settle(200, null);
        assertEquals("10分钟", text(listen, R.id.tv_timing));
        assertEquals(1, MusicPlayerManager.getInstance().getTimingType());
    }

    /** When the 10-minute timer runs out, the timer's label no longer names it. */
    @Test
    public void endedTimerShowsThePlainTimerLabel() throws Exception {
        register();
        ListenActivity listen = openListen();
        AppRun.tap(listen.getWindow().getDecorView(), listen.findViewById(R.id.tv_timing));
        tapInLatestDialog(R.id.rl_timing_10);
        AppRun.settle(200, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("定时", text(listen, R.id.tv_timing));
    }

    /**
     * The home sends its catalogue requests side by side: one that went out with the token
     * that a parallel login has since replaced is answered 2000, and is asked again with a new
     * token, not shown as a network error.
     */
    @Test
    public void catalogueAnsweredForAReplacedTokenIsAskedAgain() throws Exception {
        register();
        List<Boolean> retried = new ArrayList<>();
        ReciteShowPresenter presenter = new ReciteShowPresenter(Robolectric.buildActivity(Activity.class).setup().get());
        presenter.attach((ReciteShowContract.View) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ReciteShowContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showCatalogueThematic")) {
                        retried.add((Boolean) args[1]);
                    }
                    return null;
                }));
        // The home's first login for a token.
        presenter.getQuestionBankToken(true, 1, false);
        assertTrue(AppRun.settle(5000, () -> !AppStateManager.getInstance().getQuestionBankToken().isEmpty()));
        String current = AppStateManager.getInstance().getQuestionBankToken();
        // A request that went out with the token before, answered after the login.
        AppStateManager.getInstance().setQuestionBankToken("replaced-token");
        presenter.getCatalogueThematic(1);
        AppStateManager.getInstance().setQuestionBankToken(current);
        assertTrue(AppRun.settle(5000, () -> !retried.isEmpty()));
        assertEquals(List.of(true), retried);
    }

    /**
     * Leaving the listen screen, and then closing the floating player, ends each one's prompt
     * player's progress timer, whose thread would keep them.
     */
    @Test
    public void closedListenScreenAndFloatPlayerEndTheirTipTimers() throws Exception {
        register();
        questionBankToken();
        ReciteShowActivity home = openHome(openMain());
        AppRun.tap(home.getWindow().getDecorView(), home.findViewById(R.id.rl_current_recite));
        AppRun.settle(300, null);
        ActivityController<ListenActivity> listen = Robolectric.buildActivity(
                ListenActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertTrue(AppRun.settle(10000, () -> played.size() >= 2));
        listen.pause().stop().destroy();
        Timer screenTimer = tipTimer(ListenActivity.class, listen.get());
        // The closed screen handed its section on to the floating player.
        Timer floatTimer = tipTimer(ReciteListen.class, field(MusicPlayerManager.class, "reciteListen").get(null));
        MusicPlayerManager.getInstance().removeFloatWindow();

        // A cancelled timer takes no more tasks.
        for (Timer timer : new Timer[] {screenTimer, floatTimer}) {
            assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0));
        }
    }

    private static Timer tipTimer(Class<?> owner, Object ownerObject) throws Exception {
        return (Timer) field(Mp3Player.class, "mTimer").get(field(owner, "mp3Player").get(ownerObject));
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
