/*
 * Checks two rules of the main screen's bottom bar against the shared AppRun server. A guest sees
 * no video tab and a login prompt on the profile page. A user who has not agreed to the membership
 * terms is sent back to the folder tab on cancelling the terms dialog. Each test sets the login
 * and agreement state in AppStateManager before building its own MainActivity, so the screen is
 * created with that state.
 */
package com.solreno.testpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.folder.FolderFragment;
import com.solreno.testpaper.ui.mine.ProfileFragment;
import com.solreno.testpaper.ui.vip.VipFragment;
import com.solreno.testpaper.ui.vip.dialog.VipAgreementDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

/** Rules behind the main screen's tabs: who gets the video tab, and the membership terms gate. */
@RunWith(RobolectricTestRunner.class)
public class MainTabRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called so the shared server is in place before any test builds the screen; the returned
        // value is not kept.
        AppRun.server();
    }

    @Test
    public void guestHasNoVideoTabAndIsAskedToLogIn() throws Exception {
        // Logs out only when a user from an earlier test is still stored, so the screen is built
        // for a guest.
        if (AppStateManager.getInstance().isLoginStatus()) {
            AppStateManager.getInstance().setLocalUser(null);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1500, null);

        BottomNavigationView bar = main.findViewById(R.id.bnve);
        assertFalse(bar.getMenu().findItem(R.id.tab_video).isVisible());
        MainTabsTest.assertShows(main, R.id.tab_mine, ProfileFragment.class, Collections.singletonList("点击登录"));
    }

    @Test
    public void decliningMembershipTermsGoesBackToTheTabBefore() throws Exception {
        MainTabsTest.registerUser();
        // Cleared so the terms dialog is shown on the membership tab even if an earlier test
        // agreed.
        AppStateManager.getInstance().setIsAgreement(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1500, null);
        // Selecting the folder tab first gives the screen a tab to return to after the terms are
        // declined.
        MainTabsTest.assertShows(main, R.id.tab_error, FolderFragment.class, MainTabsTest.data("folders.json", "name"));

        AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.tab_vip));
        Fragment vip = MainTabsTest.shown(main);
        assertEquals(VipFragment.class, vip.getClass());
        AppRun.settle(1000, null);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The newest entry is taken, because ShadowDialog's list can still hold dialogs shown
        // before this tap.
        Dialog terms = dialogs.get(dialogs.size() - 1);
        assertTrue(terms instanceof VipAgreementDialog && terms.isShowing());
        AppRun.tap(terms.getWindow().getDecorView(), terms.findViewById(R.id.tv_cancel));
        AppRun.settle(500, null);

        assertEquals(FolderFragment.class, MainTabsTest.shown(main).getClass());
        assertTrue(((BottomNavigationView) main.findViewById(R.id.bnve)).getMenu().findItem(R.id.tab_error).isChecked());
        // Cancelling leaves the agreement unset.
        assertFalse(AppStateManager.getInstance().isAgreement());
        WebView web = vip.getView().findViewById(R.id.wb_vip);
        // The offer page is never opened; only the page's own script calls went to the web view.
        String url = shadowOf(web).getLastLoadedUrl();
        // A null URL means nothing was loaded; a javascript: URL only runs script in the current
        // page.
        assertTrue(url, url == null || url.startsWith("javascript:"));
    }
}
