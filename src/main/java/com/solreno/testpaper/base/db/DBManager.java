package com.solreno.testpaper.base.db;

import android.content.Context;

import com.solreno.greendao.gen.DaoMaster;
import com.solreno.greendao.gen.DaoSession;
import com.solreno.testpaper.App;

/**
 * Holds the one greenDAO session of the app's database. The file lives where GreenDaoContext
 * puts it, and MyOpenHelper migrates it on a schema upgrade.
 */
public class DBManager {

    private static final String DB_NAME = "testpaper.db";

    private static DaoSession daoSession;

    private DBManager() {
    }

    /**
     * Opens the database on first use; later calls return the same session.
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            Context dbContext = App.appContext != null ? new GreenDaoContext() : context.getApplicationContext();
            MyOpenHelper helper = new MyOpenHelper(dbContext, DB_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
