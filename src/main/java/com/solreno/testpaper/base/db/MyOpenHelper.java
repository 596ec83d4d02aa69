/*
 * Opens the greenDAO database and handles schema upgrades. When the version changes, onUpgrade
 * first runs the parent's upgrade and then hands the listed DAO classes to MigrationHelper.
 * MigrationHelper uses the listener's callbacks to drop and recreate the tables through DaoMaster.
 */
package com.solreno.testpaper.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.solreno.greendao.gen.DaoMaster;
import com.solreno.greendao.gen.FolderDao;
import com.solreno.greendao.gen.MediaContentDao;
import com.solreno.greendao.gen.MediaOtherDao;
import com.solreno.greendao.gen.PaperDao;
import com.solreno.greendao.gen.PaperSetDao;
import com.solreno.greendao.gen.PaperSetStudyStateDao;
import com.solreno.greendao.gen.ReciteStudyHistoryDao;
import com.solreno.greendao.gen.VideoContentDao;
import com.solreno.greendao.gen.VideoDao;

import org.greenrobot.greendao.database.Database;

/**
 * 创建数据库和升级数据库框架
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {


    /**
     * The name is the database file name that the greenDAO helper opens; name and factory are
     * passed straight through.
     */
    public MyOpenHelper(Context context, String name,
                        SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // The listener lets MigrationHelper drop and recreate every table in the schema through
        // DaoMaster, but rows are carried across only for the nine DAO classes passed after it. A
        // new entity whose data must survive an upgrade has to appear in this list.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        },PaperDao.class, PaperSetDao.class, FolderDao.class, VideoDao.class, VideoContentDao.class,
                MediaOtherDao.class,MediaContentDao.class, ReciteStudyHistoryDao.class,PaperSetStudyStateDao.class);
    }


}
