package com.solreno.testpaper.video;

import static com.solreno.testpaper.video.VideoRun.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.greenModel.MediaContentModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.model.LoginModel;
import com.solreno.testpaper.ui.login.model.RegisterModel;
import com.solreno.testpaper.ui.testpaper.model.UpdateGradeModel;
import com.solreno.testpaper.ui.video.MediaPlayActivity;
import com.solreno.testpaper.ui.video.VideoPlayEngActivity;
import com.solreno.testpaper.ui.video.fragment.VideoFragment;
import com.solreno.testpaper.ui.video.message.VideoCatalogSuccessEvent;
import com.solreno.testpaper.ui.vip.activity.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Micro-lesson pages served as media lists: senior subjects and junior English. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MediaTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /** Closes the screens a test opened, so that they no longer answer the app's events. */
    @After
    public void closeScreens() {
        VideoRun.closeScreens();
    }

    /**
     * A tenth-grader's math page lists the server's topics; unpaid, only the first topic video
     * plays (as a trial), the next one leads to the membership page.
     */
    @Test
    public void seniorMathTopicsWithOneTrial() throws Exception {
        View math = openVideoTab(10, 0);
        List<String> texts = AppRun.texts(math);
        assertTrue(texts.toString(), texts.contains("必修第一册") && texts.contains("人教版"));
        View list = math.findViewById(R.id.rv_video_show);
        layOut(list);
        String rows = AppRun.texts(list).toString();
        assertTrue(rows, rows.contains("专题1高中数学 专题1") && rows.contains("专题3高中数学 专题3"));
        list.requestLayout();
        AppRun.settle(300, null);
        List<View> videos = new ArrayList<>();
        find(list, R.id.cs_video, videos);

        AppRun.tap(math.getRootView(), videos.get(0));
        Activity player = next();
        assertTrue(String.valueOf(player), player instanceof MediaPlayActivity);
        shadowOf(findVideo(player.getWindow().getDecorView())).getOnPreparedListener().onPrepared(null);
        AppRun.settle(1500, null);
        assertTrue(AppRun.texts(player.getWindow().getDecorView()).contains("试听课程中，会员无限学习"));
        assertEquals("http://video.example/Act-ss-mp4-sd/m00037.mp4", shadowOf(findVideo(player.getWindow().getDecorView())).getVideoURIString());

        // The second topic, scrolled into the list as a user scrolls it.
        ((RecyclerView) list).scrollToPosition(1);
        AppRun.settle(300, null);
        videos.clear();
        find(list, R.id.cs_video, videos);
        videos.removeIf(v -> !AppRun.texts(v).toString().contains("专题2"));
        AppRun.tap(math.getRootView(), videos.get(0));
        Activity next = next();
        assertTrue(String.valueOf(next), next instanceof VipActivity);
    }

    /** Junior English lists its units' videos; they play for members only (membership set by the test). */
    @Test
    public void juniorEnglishVideosAreForMembers() throws Exception {
        View english = openVideoTab(7, 7);
        View list = english.findViewById(R.id.rv_video_show);
        layOut(list);
        String rows = AppRun.texts(list).toString();
        assertTrue(rows, rows.contains("英语 第1单元 视频1") && rows.contains("英语 第2单元 视频2"));
        list.requestLayout();
        AppRun.settle(300, null);
        List<View> videos = new ArrayList<>();
        find(list, R.id.cs_video, videos);
        AppRun.tap(english.getRootView(), videos.get(0));
        Activity next = next();
        assertTrue(String.valueOf(next), next instanceof VipActivity);

        LocalUser user = AppStateManager.getInstance().getLocalUser();
        user.setVideoVip(true);
        AppStateManager.getInstance().updateUser(user);
        AppRun.tap(english.getRootView(), videos.get(0));
        Activity player = next();
        assertTrue(String.valueOf(player), player instanceof VideoPlayEngActivity);
        AppRun.settle(1000, null);
        assertEquals("http://video.host.example/Act-ss-mp4-sd/v00029.mp4", shadowOf(findVideo(player.getWindow().getDecorView())).getVideoURIString());
    }

    /** After a catalogue refresh without the subject's topics, the page shows its error view, not loading. */
    @Test
    public void seniorPageWithoutTopicsShowsError() throws Exception {
        View math = openVideoTab(10, 0);
        MediaContentModel.updateMediaCatalogue(OPENED.get(0).get(), new ArrayList<>());
        // The next opening of the tab fetches the catalogue again.
        AppStateManager.getInstance().setHighVideoVersion(0);
        EventBus.getDefault().post(new VideoCatalogSuccessEvent("1003"));
        AppRun.settle(1000, null);
        assertTrue(AppRun.texts(math).toString(), AppRun.texts(math).contains("网络不给力，请稍后再试"));
    }

    /** Opens the video tab for a new user of the grade and the subject page at the index, once its list has loaded. */
    private static View openVideoTab(int grade, int page) throws Exception {
        signIn(grade);
        MainActivity main = start(MainActivity.class, null);
        AppRun.settle(1500, null);
        ((BottomNavigationViewEx) main.findViewById(R.id.bnve)).setSelectedItemId(R.id.tab_video);
        VideoFragment video = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFragment) video = (VideoFragment) f;
        }
        assertNotNull(video);
        VideoFragment tab = video;
        AppRun.settle(8000, () -> page(tab, page) != null);
        ((TabLayout) tab.getView().findViewById(R.id.tl_subject)).getTabAt(page).select();
        // The subjects may be rebuilt once more when the user's data arrives late: wait for the page in place.
        BooleanSupplier listed = () -> page(tab, page) != null && page(tab, page).getView() != null
                && page(tab, page).getView().findViewById(R.id.rv_video_show).isShown()
                && ((RecyclerView) page(tab, page).getView().findViewById(R.id.rv_video_show)).getAdapter().getItemCount() > 0;
        AppRun.settle(8000, listed);
        AppRun.settle(1500, null);
        AppRun.settle(8000, listed);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return page(tab, page).getView();
    }

}
