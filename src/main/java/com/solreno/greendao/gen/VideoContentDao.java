/*
 * Maps VideoContent objects to rows of the VIDEO_CONTENT SQLite table and back, as a greenDAO
 * AbstractDao with no primary key, which is why its key type is Void. bindValues writes fields to
 * 1-based statement positions, and readEntity reads them from 0-based cursor positions shifted by
 * offset. The Properties ordinals, the createTable column order, the bind positions and the cursor
 * indexes must stay aligned. Each key method returns null or false, so no id is written back after
 * an insert and no row is identified by key.
 */
package com.solreno.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solreno.testpaper.ui.video.bean.VideoContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_CONTENT".
*/
public class VideoContentDao extends AbstractDao<VideoContent, Void> {

    public static final String TABLENAME = "VIDEO_CONTENT";

    /**
     * Properties of entity VideoContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries both a Java property name and the column name used in SQL, and the
         * two differ here. For example, T refers to column title at ordinal 0.
         */
        public final static Property T = new Property(0, String.class, "t", false, "title");
        public final static Property N = new Property(1, String.class, "n", false, "number");
        public final static Property K = new Property(2, String.class, "k", false, "videoKey");
        public final static Property D = new Property(3, String.class, "d", false, "duration");
        public final static Property I = new Property(4, String.class, "i", false, "contentId");
        /**
         * The two Boolean properties live in INTEGER columns and are stored as 1 or 0.
         */
        public final static Property E = new Property(5, Boolean.class, "e", false, "exercise");
        public final static Property Ty = new Property(6, Boolean.class, "ty", false, "videoTry");
        public final static Property Tg = new Property(7, String.class, "tg", false, "tag");
        /**
         * Ordinal 8 is the last column, so it binds at position 9 and reads at offset + 8.
         */
        public final static Property Ct = new Property(8, Integer.class, "ct", false, "chapterType");
    }


    public VideoContentDao(DaoConfig config) {
        super(config);
    }
    
    public VideoContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS, so repeating it
        // on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY or NOT NULL, so every column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_CONTENT\" (" +
                "\"title\" TEXT," + // 0: t
                "\"number\" TEXT," + // 1: n
                "\"videoKey\" TEXT," + // 2: k
                "\"duration\" TEXT," + // 3: d
                "\"contentId\" TEXT," + // 4: i
                "\"exercise\" INTEGER," + // 5: e
                "\"videoTry\" INTEGER," + // 6: ty
                "\"tag\" TEXT," + // 7: tg
                "\"chapterType\" INTEGER);"); // 8: ct
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoContent entity) {
        // Clearing first means each field skipped because it is null is bound as NULL, instead of
        // keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        String title = entity.getT();
        if (title != null) {
            stmt.bindString(1, title);
        }
 
        String number = entity.getN();
        if (number != null) {
            stmt.bindString(2, number);
        }
 
        String videoKey = entity.getK();
        if (videoKey != null) {
            stmt.bindString(3, videoKey);
        }
 
        String duration = entity.getD();
        if (duration != null) {
            stmt.bindString(4, duration);
        }
 
        String contentId = entity.getI();
        if (contentId != null) {
            stmt.bindString(5, contentId);
        }
 
        Boolean exercise = entity.getE();
        if (exercise != null) {
            // true binds 1 and false binds 0, while null leaves the column NULL. All three states
            // survive a round trip through readEntity.
            stmt.bindLong(6, exercise ? 1L: 0L);
        }
 
        Boolean videoTry = entity.getTy();
        if (videoTry != null) {
            stmt.bindLong(7, videoTry ? 1L: 0L);
        }
 
        String tag = entity.getTg();
        if (tag != null) {
            stmt.bindString(8, tag);
        }
 
        Integer chapterType = entity.getCt();
        if (chapterType != null) {
            stmt.bindLong(9, chapterType);
        }
    }

    /**
     * Binds exactly what the DatabaseStatement overload binds, but to an Android SQLiteStatement.
     * The two overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoContent entity) {
        stmt.clearBindings();
 
        String title = entity.getT();
        if (title != null) {
            stmt.bindString(1, title);
        }
 
        String number = entity.getN();
        if (number != null) {
            stmt.bindString(2, number);
        }
 
        String videoKey = entity.getK();
        if (videoKey != null) {
            stmt.bindString(3, videoKey);
        }
 
        String duration = entity.getD();
        if (duration != null) {
            stmt.bindString(4, duration);
        }
 
        String contentId = entity.getI();
        if (contentId != null) {
            stmt.bindString(5, contentId);
        }
 
        Boolean exercise = entity.getE();
        if (exercise != null) {
            stmt.bindLong(6, exercise ? 1L: 0L);
        }
 
        Boolean videoTry = entity.getTy();
        if (videoTry != null) {
            stmt.bindLong(7, videoTry ? 1L: 0L);
        }
 
        String tag = entity.getTg();
        if (tag != null) {
            stmt.bindString(8, tag);
        }
 
        Integer chapterType = entity.getCt();
        if (chapterType != null) {
            // A null chapterType leaves position 9 NULL; otherwise the Integer is widened to long
            // for binding.
            stmt.bindLong(9, chapterType);
        }
    }

    /**
     * The table has no key column, so the row id returned by the insert is discarded and the
     * entity is left unchanged.
     */
    @Override
    protected final Void updateKeyAfterInsert(VideoContent entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(VideoContent entity) {
        // Always null, because there is no key to extract.
        return null;
    }

    @Override
    public boolean hasKey(VideoContent entity) {
        // Always false, so every entity is reported as keyless whatever its field values are.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public VideoContent readEntity(Cursor cursor, int offset) {
        // Booleans are read with getShort != 0, so any nonzero stored value reads as true. A
        // stored 1 gives true, 0 gives false, and NULL gives null.
        VideoContent entity = new VideoContent(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // t
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // n
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // k
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // d
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // i
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // e
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // ty
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tg
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // ct
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoContent entity, int offset) {
        // Refreshes an existing entity in place, using the same indexes and null rules as the
        // constructor-based readEntity.
        entity.setT(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setN(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setK(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setD(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setI(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setE(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setTy(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setTg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCt(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists to read, so null is returned for every row.
        return null;
    }    
}
