/*
 * Maps Video objects to the VIDEO table for AbstractDao. bindValues writes eight fields to
 * parameters 1 to 8, and readEntity reads them back from cursor columns offset + 0 to offset + 7.
 * The table declares no primary key, so the key type is Void: readKey, getKey and
 * updateKeyAfterInsert return null, and hasKey returns false. Rows therefore cannot be found or
 * told apart by key, and two identical videos are stored as two rows.
 */
package com.solreno.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solreno.testpaper.ui.video.bean.Video;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO".
*/
public class VideoDao extends AbstractDao<Video, Void> {

    public static final String TABLENAME = "VIDEO";

    /**
     * Properties of entity Video.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * subjectId is an ordinary nullable column here; every property passes false for the
         * primary-key flag.
         */
        public final static Property SubjectId = new Property(0, Integer.class, "subjectId", false, "SUBJECT_ID");
        public final static Property Number = new Property(1, String.class, "number", false, "NUMBER");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property FirstTitle = new Property(3, String.class, "firstTitle", false, "FIRST_TITLE");
        public final static Property SecondTitle = new Property(4, String.class, "secondTitle", false, "SECOND_TITLE");
        /**
         * The three int properties at ordinals 5 to 7 map to NOT NULL columns and are read without
         * an isNull check.
         */
        public final static Property FirstCount = new Property(5, int.class, "firstCount", false, "FIRST_COUNT");
        public final static Property SecondCount = new Property(6, int.class, "secondCount", false, "SECOND_COUNT");
        public final static Property Difficulty = new Property(7, int.class, "difficulty", false, "DIFFICULTY");
    }

    public VideoDao(DaoConfig config) {
        super(config);
    }
    
    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is PRIMARY KEY or UNIQUE, so SQLite keeps only its hidden rowid, which this
        // class never reads; the last three columns are NOT NULL to match the int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO\" (" +
                "\"SUBJECT_ID\" INTEGER," + // 0: subjectId
                "\"NUMBER\" TEXT," + // 1: number
                "\"TITLE\" TEXT," + // 2: title
                "\"FIRST_TITLE\" TEXT," + // 3: firstTitle
                "\"SECOND_TITLE\" TEXT," + // 4: secondTitle
                "\"FIRST_COUNT\" INTEGER NOT NULL ," + // 5: firstCount
                "\"SECOND_COUNT\" INTEGER NOT NULL ," + // 6: secondCount
                "\"DIFFICULTY\" INTEGER NOT NULL );"); // 7: difficulty
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Video entity) {
        // Clears the previous entity's bindings so that the nullable fields skipped below are
        // written as NULL; parameters 6 to 8 are rebound on every call.
        stmt.clearBindings();
 
        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            // The Integer widens to long; a null subjectId leaves SUBJECT_ID NULL.
            stmt.bindLong(1, subjectId);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(2, number);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String firstTitle = entity.getFirstTitle();
        if (firstTitle != null) {
            stmt.bindString(4, firstTitle);
        }
 
        String secondTitle = entity.getSecondTitle();
        if (secondTitle != null) {
            stmt.bindString(5, secondTitle);
        }
        // The counts and difficulty are primitives and are bound without a check, which satisfies
        // the NOT NULL constraints.
        stmt.bindLong(6, entity.getFirstCount());
        stmt.bindLong(7, entity.getSecondCount());
        stmt.bindLong(8, entity.getDifficulty());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Video entity) {
        // Same bindings as the DatabaseStatement overload for a raw SQLiteStatement; the two must
        // change together.
        stmt.clearBindings();
 
        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(1, subjectId);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(2, number);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String firstTitle = entity.getFirstTitle();
        if (firstTitle != null) {
            stmt.bindString(4, firstTitle);
        }
 
        String secondTitle = entity.getSecondTitle();
        if (secondTitle != null) {
            stmt.bindString(5, secondTitle);
        }
        stmt.bindLong(6, entity.getFirstCount());
        stmt.bindLong(7, entity.getSecondCount());
        stmt.bindLong(8, entity.getDifficulty());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read, whatever the offset.
        return null;
    }    

    @Override
    public Video readEntity(Cursor cursor, int offset) {
        // Columns offset + 0 to offset + 4 may be NULL and are checked, while offset + 5 to offset
        // + 7 are NOT NULL ints read directly. Example: with offset 0, difficulty comes from
        // column 7.
        Video entity = new Video( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // subjectId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // number
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // secondTitle
            cursor.getInt(offset + 5), // firstCount
            cursor.getInt(offset + 6), // secondCount
            cursor.getInt(offset + 7) // difficulty
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Video entity, int offset) {
        // Overwrites every field of an existing instance, reading the columns in the same order as
        // the constructor form.
        entity.setSubjectId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSecondTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFirstCount(cursor.getInt(offset + 5));
        entity.setSecondCount(cursor.getInt(offset + 6));
        entity.setDifficulty(cursor.getInt(offset + 7));
     }
    
    /**
     * The row id from the insert is dropped, because the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(Video entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Video entity) {
        // Returns null for every entity, so there is no key to cache or look the entity up by.
        return null;
    }

    @Override
    public boolean hasKey(Video entity) {
        // A fixed false: no Video counts as having a key, whatever its fields hold.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
