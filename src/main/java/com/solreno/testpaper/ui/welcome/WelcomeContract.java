/*
 * Declares both sides of the launch-screen exchange: the presenter checks login and refreshes the
 * user, and the view navigates or records where to go.
 */
package com.solreno.testpaper.ui.welcome;

import com.solreno.testpaper.base.mvp.IBaseView;

public interface WelcomeContract {
    interface Presenter{
        void checkLogin(final boolean isShowSplash);
        void updateUser(final boolean isShowSplash);
    }

    interface View extends IBaseView {
        void toMain(boolean isNetokUpdateLocalUser);
        void toPermission();
        void setJumpType(int jumpType);
    }
}
