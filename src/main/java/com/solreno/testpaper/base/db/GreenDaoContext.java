/*
 * Wraps the application context so that greenDAO opens its database files in the directory
 * reported by DBFileUtils, not the app's default database folder. getDatabasePath builds the full
 * file path. Both openOrCreateDatabase overrides open the file through that path, so every
 * database opened with this context lands in that directory.
 */
package com.solreno.testpaper.base.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.solreno.testpaper.App;
import com.solreno.testpaper.base.utils.DBFileUtils;

import java.io.File;

/**
 * GreenDao数据库存位置的封装类
 */
public class GreenDaoContext extends ContextWrapper {
    /**
     * Set from the same App.appContext that the constructor passes to super; it is used only to
     * ask DBFileUtils for the directory.
     */
    private Context mContext= App.appContext;
    public GreenDaoContext() {
        super(App.appContext);
    }

    /**
     * 重载获取数据库路径方法，数据库文件放在 DBFileUtils 指定的目录下
     */
    @Override
    public File getDatabasePath(String name) {
        String dbDir= DBFileUtils.getDBPath(mContext);
        File file = new File(dbDir);
        StringBuffer dbPath = new StringBuffer();
        // For directory d and name "a.db", the result is d, then the platform separator, then
        // "a.db".
        dbPath.append(file.getPath()).append(File.separator).append(name);
        return new File(dbPath.toString());
    }


    /**
     * 重载这个方法，用来打开指定目录下的数据库
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name,
                                               int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode argument is not passed on, because SQLiteDatabase.openOrCreateDatabase with a
        // File takes only the path and the factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }
    /**
     * 重载这个方法，用来打开指定目录下的数据库
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        // Opens the same way as the three-argument overload; mode and errorHandler are not passed
        // to SQLiteDatabase.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }


}
