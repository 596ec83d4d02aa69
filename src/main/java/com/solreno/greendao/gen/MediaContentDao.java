/*
 * Maps MediaContent objects to the MEDIA_CONTENT table through greenDAO, binding fields into
 * statements and reading cursor rows back in Properties ordinal order. Four columns use names of
 * their own instead of the field names, and only difficulty is NOT NULL. The row id assigned on
 * insert is written back into the entity.
 */
package com.solreno.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solreno.testpaper.ui.video.bean.MediaContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MEDIA_CONTENT".
*/
public class MediaContentDao extends AbstractDao<MediaContent, Long> {

    public static final String TABLENAME = "MEDIA_CONTENT";

    /**
     * Properties of entity MediaContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Fields t, n, k and d are stored under the column names given in the last argument, not
         * under upper-cased field names. Queries should therefore use these Property objects
         * instead of building column names from the fields.
         */
        public final static Property T = new Property(1, String.class, "t", false, "title");
        public final static Property N = new Property(2, String.class, "n", false, "number");
        public final static Property K = new Property(3, String.class, "k", false, "videoKey");
        public final static Property D = new Property(4, String.class, "d", false, "duration");
        public final static Property Difficulty = new Property(5, int.class, "difficulty", false, "DIFFICULTY");
    }

    public MediaContentDao(DaoConfig config) {
        super(config);
    }
    
    public MediaContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Quoted column names keep their lowercase spelling. Difficulty is NOT NULL because it is
        // an int and always bound, while _id and the four text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIA_CONTENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"title\" TEXT," + // 1: t
                "\"number\" TEXT," + // 2: n
                "\"videoKey\" TEXT," + // 3: k
                "\"duration\" TEXT," + // 4: d
                "\"DIFFICULTY\" INTEGER NOT NULL );"); // 5: difficulty
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaContent entity) {
        // Clearing the bindings on the reused statement means any null text field below leaves its
        // parameter NULL instead of carrying over the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String t = entity.getT();
        if (t != null) {
            stmt.bindString(2, t);
        }
 
        String n = entity.getN();
        if (n != null) {
            stmt.bindString(3, n);
        }
 
        String k = entity.getK();
        if (k != null) {
            stmt.bindString(4, k);
        }
 
        String d = entity.getD();
        if (d != null) {
            stmt.bindString(5, d);
        }
        // Bound unconditionally to match the NOT NULL column; an int field left unset is stored as
        // 0.
        stmt.bindLong(6, entity.getDifficulty());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaContent entity) {
        // Mirrors the DatabaseStatement overload with the same indexes; keep both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String t = entity.getT();
        if (t != null) {
            stmt.bindString(2, t);
        }
 
        String n = entity.getN();
        if (n != null) {
            stmt.bindString(3, n);
        }
 
        String k = entity.getK();
        if (k != null) {
            stmt.bindString(4, k);
        }
 
        String d = entity.getD();
        if (d != null) {
            stmt.bindString(5, d);
        }
        stmt.bindLong(6, entity.getDifficulty());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MediaContent readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+5 in ordinal order. Each text column is null-checked so
        // that NULL becomes a Java null, while difficulty is read directly.
        MediaContent entity = new MediaContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // t
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // n
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // k
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // d
            cursor.getInt(offset + 5) // difficulty
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MediaContent entity, int offset) {
        // Same column mapping as the constructor path, applied through setters to an existing
        // entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setT(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setN(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setK(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setD(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDifficulty(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MediaContent entity, long rowId) {
        // Stores the rowId SQLite assigned as the entity's id, so later updates and deletes find
        // this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MediaContent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MediaContent entity) {
        // Requires a non-null entity, unlike getKey; returns true once an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True goes with the setter-based readEntity overload.
        return true;
    }
    
}
