package com.solreno.testpaper.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.model.RegisterModel;
import com.solreno.testpaper.ui.testpaper.activity.FamousSchoolPaperActivity;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.adapter.PapersAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.HashMap;
import java.util.List;

/** The paper tab of the main screen: the paper sets the server has for the user's grade. */
@RunWith(RobolectricTestRunner.class)
public class PaperTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /** A fresh account of grade 7, registered and stored as the register and info screens do. */
    static LocalUser register(String area) {
        return register(area, 2);
    }

    /** The same, with the subject the user picked. */
    static LocalUser register(String area, int subject) {
        String phone = "136" + String.format("%08d", System.nanoTime() % 100000000L);
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("password", "e10adc3949ba59abbe56e057f20f883e");
        map.put("registerType", "0");
        LocalUser[] out = new LocalUser[1];
        new RegisterModel().register(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> entity) {
                LocalUser user = entity.getData();
                user.setGrade(7);
                user.setArea(area);
                user.setCurrentSubject(subject);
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
        AppRun.settle(5000, () -> out[0] != null);
        return out[0];
    }

    @Test
    public void paperTabShowsTheGradesPaperSetsAndOpensOne() throws Exception {
        register(null);
        // The first-run prompt for the user's identity has been answered.
        AppStateManager.getInstance().setShowTeenageSelect();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView sets = main.findViewById(R.id.rv_papers);
        AppRun.settle(6000, () -> sets.getChildCount() == 3);

        // Grade 7 is junior school (1002): four sets, three to a row, then the footer.
        assertTrue(sets.getAdapter() instanceof PapersAdapter);
        assertEquals(3, sets.getAdapter().getItemCount());
        List<String> texts = AppRun.texts(sets);
        assertEquals(List.of("9份", "9份", "9份", "7份", "查看初中学段\n所有试卷合集", "试卷合集全部加载完毕"), texts);

        sets.getChildAt(0).findViewById(R.id.iv_book_one).performClick();
        Activity detail = AppRun.follow();
        assertTrue(detail instanceof PapersDetailActivity);
        RecyclerView papers = detail.findViewById(R.id.rv_paper);
        AppRun.settle(5000, () -> papers.getAdapter() != null && papers.getAdapter().getItemCount() >= 9);
        List<String> shown = AppRun.texts(detail.getWindow().getDecorView());
        System.out.println(shown);
        assertTrue(shown.contains("七年级期末冲刺卷"));
        assertTrue(shown.contains("共9份试卷"));
        assertTrue(shown.contains("2022年北京七年级数学上学期期中试卷"));
    }

    /**
     * A user of 北京: the tab's school marquee runs the area's schools, and the tab still answers
     * taps. The marquee adds its rows again and again, so frames follow the clock here, as on a
     * device (with frames moving the clock by themselves the looper never idles).
     */
    @Test
    public void beijingUsersPaperTabShowsTheAreasSchoolsAndAnswersTaps() throws Exception {
        ShadowChoreographer.setPaused(true);
        register("北京");
        AppStateManager.getInstance().setShowTeenageSelect();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> schools = List.of("北京四中", "人大附中", "北京市教研室", "北京名校联盟");
        assertTrue(AppRun.settle(6000, () -> main.findViewById(R.id.mv_marquee) != null && main.findViewById(R.id.mv_marquee).isShown()
                && AppRun.texts(main.findViewById(R.id.mv_marquee)).containsAll(schools)));
        View marquee = main.findViewById(R.id.mv_marquee);

        main.findViewById(R.id.view_top_school).performClick();
        Activity famous = AppRun.follow();
        assertTrue(String.valueOf(famous), famous instanceof FamousSchoolPaperActivity);
        AppRun.settle(3000, null);
        assertTrue(AppRun.texts(marquee).containsAll(schools));
    }
}
