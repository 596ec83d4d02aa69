package com.solreno.testpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.solreno.testpaper.base.db.DBManager;
import com.solreno.testpaper.base.utils.DBFileUtils;
import com.solreno.testpaper.ui.main.message.AppIsFontMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * The application. It publishes the application context for the code that has none at hand,
 * loads the online parameters, opens the database and tracks whether any screen of the app is in
 * the foreground.
 */
public class App extends Application {

    public static Context context;

    public static Context appContext;

    public static App instance;

    /**
     * Number of activities currently started (between onStart and onStop).
     */
    private static int startedActivityCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        appContext = getApplicationContext();
        OnlineParamUtil.init(this);
        DBFileUtils.copyDb(this);
        DBManager.getDaoSession(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
                // The first started screen brings the app to the foreground.
                if (startedActivityCount == 1) {
                    EventBus.getDefault().post(new AppIsFontMessage(true));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
                // The last stopped screen sends the app to the background.
                if (startedActivityCount == 0) {
                    EventBus.getDefault().post(new AppIsFontMessage(false));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 0 when no screen of the app is visible.
     */
    public static int getAppCount() {
        return startedActivityCount;
    }
}
