/*
 * Singleton player that adds, on top of the bound MusicService, a draggable floating window
 * holding a ReciteListen view; instance, window, view and activity are all static. initialize
 * stores the activity, creates the instance and, when float permission is granted, builds the view
 * and window without showing them. showFloatWindow displays the window, the two hide methods
 * cancel it while recording why, and removeFloatWindow recycles the window, releases the view and
 * drops the singleton. The setters forward listening data to the view and do nothing while it is
 * absent.
 */
package com.solreno.testpaper.ui.recite.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;

import com.hjq.window.EasyWindow;
import com.hjq.window.draggable.SpringBackDraggable;
import com.solreno.testpaper.ui.recite.bean.ExchangeData;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;
import com.solreno.testpaper.ui.recite.view.ReciteListen;
import com.solreno.testpaper.ui.video.bean.QuestionApp;

import java.util.List;

/**
 * 播放管理
 */

public class MusicPlayerManager extends BaseMusicPlayer {
    @SuppressLint("StaticFieldLeak")
    private static Activity activity;
    @SuppressLint("StaticFieldLeak")
    private static EasyWindow easyWindow;
    @SuppressLint("StaticFieldLeak")
    private static ReciteListen reciteListen;
    /***1 开启 2 关闭 3返回关闭 */
    int isShow;


    public MusicPlayerManager(Activity context) {
        super(context);
    }

    /**
     * Without float permission neither view nor window is created, so later show calls and
     * forwarders do nothing.
     */
    public static void showAppFloat(Activity attachActivity) {
        boolean floatPermission = ReciteUtils.floatPermissionGet(attachActivity);
        if (floatPermission) {
            if (reciteListen == null) {
                reciteListen = new ReciteListen(attachActivity);
            }
            showGlobalWindow(attachActivity);
        }
    }

    public static void showGlobalWindow(Activity attachActivity) {
        // Built once and attached to the Application rather than the activity; later calls with
        // another activity keep the first window. It is configured here but only shown by
        // showFloatWindow.
        if (easyWindow == null) {
            SpringBackDraggable springBackDraggable = new SpringBackDraggable(0);
            springBackDraggable.setAllowMoveToScreenNotch(false);


            easyWindow = EasyWindow.with(attachActivity.getApplication())
                    .setContentView(reciteListen)
                    .setGravity(Gravity.END | Gravity.BOTTOM)
                    .setYOffset(200)
                    .setDraggable(springBackDraggable);
        }
    }

    public int getTimingType() {
        // Returns 0 when initialize has not run or the service is not yet bound.
        if (activity != null && musicService != null) {
            return musicService.getTimingType();
        }
        return 0;
    }


    private static MusicPlayerManager instance;

    public static void initialize(Activity context) {
        // Replaced on every call even when the instance already exists, and showAppFloat runs each
        // time too.
        activity = context;
        if (instance == null) {
            synchronized (MusicPlayerManager.class) {
                if (instance == null) {
                    instance = new MusicPlayerManager(activity);
                }
            }
        }
        showAppFloat(activity);
    }

    public int isShow() {
        return isShow;
    }

    public static MusicPlayerManager getInstance() {
        // Returns null until initialize has set an activity; after removeFloatWindow it builds a
        // fresh instance, but the window stays gone until showAppFloat runs again.
        if (activity != null && instance == null) {
            synchronized (MusicPlayerManager.class) {
                if (instance == null) {
                    instance = new MusicPlayerManager(activity);
                }
            }
        }
        return instance;
    }

    public void showFloatWindow() {
        if (easyWindow != null) {
            easyWindow.show();
            // isShow becomes 1 only when the view exists as well as the window.
            if (reciteListen != null) {
                reciteListen.show();
                isShow = 1;
            }
        }
    }

    public boolean getIsShow() {
        // Reads the live window state instead of isShow.
        return easyWindow != null && easyWindow.isShowing();
    }

    public void hideFloatWindow() {
        if (easyWindow != null) {
            easyWindow.cancel();
            isShow = 2;
        }
    }

    public void hideFloatWindowBack() {
        if (easyWindow != null) {
            easyWindow.cancel();
            // Same as hideFloatWindow except isShow records 3, telling a close on back apart from
            // a plain hide.
            isShow = 3;
        }
    }

    public int getPlaySomeId() {
        // Each play-info getter returns 0 or an empty string unless the instance, window and view
        // all exist.
        if (instance != null && easyWindow != null && reciteListen != null) {
            return reciteListen.getSomeId();
        }
        return 0;
    }

    public String getPlaySomeTit() {
        if (instance != null && easyWindow != null && reciteListen != null) {
            return reciteListen.getSectionTit();
        }
        return "";
    }

    public String getPlayBookCover() {
        if (instance != null && easyWindow != null && reciteListen != null) {
            return reciteListen.getBookCover();
        }
        return "";
    }


    public void removeFloatWindow() {
        // The service binding is not released here; only the window, view and state are reset.
        instance = null;
        if (easyWindow != null) {
            easyWindow.recycle();
        }
        easyWindow = null;
        if (reciteListen != null) {
            reciteListen.release();
        }
        reciteListen = null;
        isShow = 0;

    }

    public void setListenViewChinese(RecitePaperSubject recitePaperSubject) {
        if (reciteListen != null) {
            reciteListen.setListenViewChinese(recitePaperSubject);
        }
    }

    public void setSubjectId(int subjectId) {
        if (reciteListen != null) {
            reciteListen.setSubjectId(subjectId);
        }
    }

    public void setListenViewThematic(int type, ReciteCatalogueThematic reciteCatalogueThematic) {
        if (reciteListen != null) {
            reciteListen.setListenViewThematic(type, reciteCatalogueThematic);
        }
    }

    public void setTiming(int timing) {
        if (reciteListen != null) {
            reciteListen.setTiming(timing);
        }
    }


    public void setProgress(int progress) {
        if (reciteListen != null) {
            reciteListen.setProgress(progress);
        }
    }


    public void setLoop(boolean isLoop) {
        if (reciteListen != null) {
            reciteListen.setLoop(isLoop);
        }
    }

    public void setListenViewCatalogueBook(int subjectId, ReciteCatalogueBook reciteCatalogueBook) {
        if (reciteListen != null) {
            reciteListen.setListenViewCatalogueBook(subjectId, reciteCatalogueBook);
        }
    }

    public void setExchangeData(ExchangeData exchangeData) {
        if (reciteListen != null) {
            reciteListen.setExchangeData(exchangeData);
        }
    }

    public void setListenData(int type, List<String> audioList, List<QuestionApp> questionApps, List<Integer> pointIds, int grade, String semesterID) {
        if (reciteListen != null) {
            reciteListen.setListenData(type, audioList, questionApps, pointIds, grade, semesterID);
        }
    }
}
