/*
 * Maps MediaOther objects to the MEDIA_OTHER table through greenDAO. Every column except the
 * primary key is nullable, including the Integer subjectId. So each bindValues overload binds a
 * field only when it is non-null, and each reader null-checks every column. Bind indexes are the
 * Properties ordinals plus one, and cursor columns are offset plus the ordinal. The id SQLite
 * assigns on insert is copied back into the entity.
 */
package com.solreno.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solreno.testpaper.ui.video.bean.MediaOther;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MEDIA_OTHER".
*/
public class MediaOtherDao extends AbstractDao<MediaOther, Long> {

    public static final String TABLENAME = "MEDIA_OTHER";

    /**
     * Properties of entity MediaOther.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer rather than int, so subjectId can be absent; its column has no NOT NULL
         * constraint.
         */
        public final static Property SubjectId = new Property(1, Integer.class, "subjectId", false, "SUBJECT_ID");
        public final static Property Number = new Property(2, String.class, "number", false, "NUMBER");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Tag = new Property(4, String.class, "tag", false, "TAG");
        public final static Property Version = new Property(5, String.class, "version", false, "VERSION");
    }

    public MediaOtherDao(DaoConfig config) {
        super(config);
    }
    
    public MediaOtherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, the SQLite rowid, so inserting with a null id makes SQLite
        // pick one. No column here is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIA_OTHER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SUBJECT_ID\" INTEGER," + // 1: subjectId
                "\"NUMBER\" TEXT," + // 2: number
                "\"TITLE\" TEXT," + // 3: title
                "\"TAG\" TEXT," + // 4: tag
                "\"VERSION\" TEXT);"); // 5: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA_OTHER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaOther entity) {
        // Clears leftover parameters from the reused statement, so that skipped null fields end up
        // NULL rather than holding the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            // The Integer is unboxed and widened to long; for example, subjectId 7 is stored as
            // INTEGER 7.
            stmt.bindLong(2, subjectId);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(6, version);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaOther entity) {
        // Identical mapping to the DatabaseStatement overload; any column change has to be made in
        // both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(2, subjectId);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(6, version);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MediaOther readEntity(Cursor cursor, int offset) {
        // Each column, subjectId included, is checked with isNull first, so a NULL subjectId reads
        // back as null rather than as a number.
        MediaOther entity = new MediaOther( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // subjectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // number
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // version
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MediaOther entity, int offset) {
        // Setter-based counterpart of the constructor path, using the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubjectId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MediaOther entity, long rowId) {
        // Writes the row id SQLite returned into the entity and also returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MediaOther entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MediaOther entity) {
        // Expects a non-null entity; returns false while the id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True goes with the in-place readEntity overload.
        return true;
    }
    
}
