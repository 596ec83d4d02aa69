/*
 * Tests of the paper explanation video player, run under Robolectric. Each test signs in a grade-7
 * user, fetches the paper's videos through TestPaperShowModel from the server AppRun starts, and
 * starts the phone or tablet player with the intent extras built in open. stopsAfterOneMinute
 * holds the shared scenario: it checks which video plays, seeks past sixty seconds, expects the
 * membership offer, and taps through to VipActivity. The server is started once for the class, and
 * closeScreens runs after each test so that opened activities stop answering events.
 */
package com.solreno.testpaper.video;

import static com.solreno.testpaper.video.VideoRun.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.ui.testpaper.model.TestPaperShowModel;
import com.solreno.testpaper.ui.video.PaperVideoPlayActivity;
import com.solreno.testpaper.ui.video.PaperVideoPlayPadActivity;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.vip.activity.VipActivity;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The player of a paper's explanation videos, opened as the paper screen opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PaperVideoPlayTest {

    /**
     * Runs once before any test; paperVideos needs this server to answer the model's request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /** Closes the screens a test opened, so that they no longer answer the app's events. */
    @After
    public void closeScreens() {
        VideoRun.closeScreens();
    }

    /** Unpaid: the chosen video of the paper plays, and stops at one minute with the membership offer. */
    @Test
    public void unpaidPaperVideoStopsAfterOneMinute() throws Exception {
        stopsAfterOneMinute(PaperVideoPlayActivity.class);
    }

    /** The same on a tablet, whose paper screen opens the tablet player. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void unpaidPaperVideoStopsAfterOneMinuteOnTablet() throws Exception {
        stopsAfterOneMinute(PaperVideoPlayPadActivity.class);
    }

    /**
     * Only the activity class differs, so the phone and tablet players are held to the same
     * one-minute limit for a user without membership.
     */
    private static void stopsAfterOneMinute(Class<? extends Activity> type) throws Exception {
        VideoRun.signIn(7);
        // Four ids joined by @ give four videos, and index 1 then picks the second, which is why
        // the expected URL ends in v00002.
        List<VideoContent> videos = paperVideos("1@2@3@4");
        assertEquals(4, videos.size());
        // Paper id 1019 is nonzero, so the player accepts it, unlike the 0 used in
        // paperWithoutIdIsNotPlayed.
        Activity player = open(type, videos, 1, 1019);
        assertEquals("http://video.example/Act-ss-mp4-sd/v00002.mp4", shadowOf(find(player.getWindow().getDecorView(), VideoView.class)).getVideoURIString());
        View finished = player.findViewById(R.id.cs_video_finished_view);
        VideoView video = find(player.getWindow().getDecorView(), VideoView.class);
        // The VideoView shadow does not prepare media by itself, so the test fires the prepared
        // listener to begin playback.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        AppRun.settle(1500, null);
        // Right after playback starts, the trial limit has not been reached, so the finished view
        // must still be hidden.
        assertTrue(finished.getVisibility() != View.VISIBLE);

        // Seeking to 61 seconds, one past the minute, crosses the trial limit; the settle gives
        // the player time to react before the checks.
        find(player.getWindow().getDecorView(), SuperPlayerView.class).seekTo(61);
        AppRun.settle(1500, null);
        assertEquals(View.VISIBLE, finished.getVisibility());
        assertEquals("升级大会员，\n学习全部课程", ((TextView) player.findViewById(R.id.tv_video_result_dialog)).getText().toString());
        AppRun.tap(player.getWindow().getDecorView(), player.findViewById(R.id.tv_up_vip));
        // The upgrade tap both finishes the player and starts VipActivity, which next() then
        // returns.
        assertTrue(player.isFinishing());
        Activity next = next();
        assertTrue(String.valueOf(next), next instanceof VipActivity);
    }

    /** A paper without an id (or without videos) cannot be played: the player says so and closes. */
    @Test
    public void paperWithoutIdIsNotPlayed() throws Exception {
        VideoRun.signIn(7);
        // Two videos are fetched, but paper id 0 is refused with the load-error toast.
        Activity player = open(PaperVideoPlayActivity.class, paperVideos("1@2"), 0, 0);
        assertEquals("数据加载异常，请检查网络链接重试", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
        // A valid id with an empty video list also closes the player; no toast is checked for this
        // case.
        player = open(PaperVideoPlayActivity.class, new ArrayList<>(), 0, 1019);
        assertTrue(player.isFinishing());
    }

    private static Activity open(Class<? extends Activity> type, List<VideoContent> videos, int index, int paperId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("currentIndex", index);
        intent.putExtra("VIDEO_TYPE", 888);
        // The cast compiles for any List, but at runtime the list's class must implement
        // Serializable, as ArrayList does.
        intent.putExtra("videoList", (Serializable) videos);
        intent.putExtra("paperSetId", 1);
        intent.putExtra("paperId", paperId);
        intent.putExtra("isToIndexVip", false);
        return start(type, intent);
    }

    /** The paper's videos, fetched by the paper screen's own model. */
    @SuppressWarnings("unchecked")
    private static List<VideoContent> paperVideos(String ids) {
        HashMap<String, String> p = new HashMap<>();
        p.put("contentIds", ids);
        // The model is handed the callback from call, and the value it delivers is read as a
        // BaseEntity whose data is the video list.
        Object out = call(cb -> new TestPaperShowModel().getVideoContent((ApiCallBack) cb, p));
        return ((BaseEntity<List<VideoContent>>) out).getData();
    }


    /**
     * Depth-first search: the view itself is tested first, then each child's subtree in child
     * order, so the first match found wins; null when nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
