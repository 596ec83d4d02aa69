/*
 * Maps PaperSet objects to the PAPER_SET table through greenDAO, using setId as the primary key
 * stored in _id. Most fields are boxed types whose columns accept NULL, so each bindValues
 * overload binds them only when non-null and each reader null-checks them. showVideo is the one
 * primitive field, and SHOW_VIDEO is the only NOT NULL column. Booleans are stored as 1 or 0. Bind
 * indexes are the ordinal plus one, cursor columns are offset plus the ordinal, and the rowid from
 * an insert is written back into setId.
 */
package com.solreno.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solreno.testpaper.ui.testpaper.bean.PaperSet;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PAPER_SET".
*/
public class PaperSetDao extends AbstractDao<PaperSet, Long> {

    public static final String TABLENAME = "PAPER_SET";

    /**
     * Properties of entity PaperSet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * setId, not a field named id, is the key. Its column is still _id, so key lookups go
         * through this property.
         */
        public final static Property SetId = new Property(0, Long.class, "setId", true, "_id");
        public final static Property Category = new Property(1, Integer.class, "category", false, "CATEGORY");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property PaperCount = new Property(3, Integer.class, "paperCount", false, "PAPER_COUNT");
        public final static Property CoverIcon = new Property(4, String.class, "coverIcon", false, "COVER_ICON");
        public final static Property Intro = new Property(5, String.class, "intro", false, "INTRO");
        public final static Property AddCount = new Property(6, Integer.class, "addCount", false, "ADD_COUNT");
        /**
         * The boxed Boolean lets added be unknown as well as true or false; showVideo below is a
         * primitive and cannot be null.
         */
        public final static Property Added = new Property(7, Boolean.class, "added", false, "ADDED");
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
        public final static Property Grades = new Property(9, String.class, "grades", false, "GRADES");
        public final static Property ShowVideo = new Property(10, boolean.class, "showVideo", false, "SHOW_VIDEO");
    }

    public PaperSetDao(DaoConfig config) {
        super(config);
    }
    
    public PaperSetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SHOW_VIDEO alone carries NOT NULL, matching its primitive field. CATEGORY, PAPER_COUNT,
        // ADD_COUNT and ADDED are INTEGER columns that may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PAPER_SET\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: setId
                "\"CATEGORY\" INTEGER," + // 1: category
                "\"TITLE\" TEXT," + // 2: title
                "\"PAPER_COUNT\" INTEGER," + // 3: paperCount
                "\"COVER_ICON\" TEXT," + // 4: coverIcon
                "\"INTRO\" TEXT," + // 5: intro
                "\"ADD_COUNT\" INTEGER," + // 6: addCount
                "\"ADDED\" INTEGER," + // 7: added
                "\"USER_ID\" TEXT," + // 8: userId
                "\"GRADES\" TEXT," + // 9: grades
                "\"SHOW_VIDEO\" INTEGER NOT NULL );"); // 10: showVideo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAPER_SET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaperSet entity) {
        // The statement is reused across entities, so clearing it keeps a skipped null field from
        // inheriting the previous entity's value; the field stays NULL instead.
        stmt.clearBindings();
 
        Long setId = entity.getSetId();
        if (setId != null) {
            stmt.bindLong(1, setId);
        }
 
        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(2, category);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        Integer paperCount = entity.getPaperCount();
        if (paperCount != null) {
            stmt.bindLong(4, paperCount);
        }
 
        String coverIcon = entity.getCoverIcon();
        if (coverIcon != null) {
            stmt.bindString(5, coverIcon);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(6, intro);
        }
 
        Integer addCount = entity.getAddCount();
        if (addCount != null) {
            stmt.bindLong(7, addCount);
        }
 
        Boolean added = entity.getAdded();
        if (added != null) {
            // Only a non-null Boolean is bound, as 1 or 0. A null leaves ADDED as NULL, so all
            // three states survive the round trip.
            stmt.bindLong(8, added ? 1L: 0L);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
 
        String grades = entity.getGrades();
        if (grades != null) {
            stmt.bindString(10, grades);
        }
        // Always bound because the column is NOT NULL: true stores 1 and false stores 0.
        stmt.bindLong(11, entity.getShowVideo() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaperSet entity) {
        // Same eleven bindings as the DatabaseStatement overload; both must change together.
        stmt.clearBindings();
 
        Long setId = entity.getSetId();
        if (setId != null) {
            stmt.bindLong(1, setId);
        }
 
        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(2, category);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        Integer paperCount = entity.getPaperCount();
        if (paperCount != null) {
            stmt.bindLong(4, paperCount);
        }
 
        String coverIcon = entity.getCoverIcon();
        if (coverIcon != null) {
            stmt.bindString(5, coverIcon);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(6, intro);
        }
 
        Integer addCount = entity.getAddCount();
        if (addCount != null) {
            stmt.bindLong(7, addCount);
        }
 
        Boolean added = entity.getAdded();
        if (added != null) {
            stmt.bindLong(8, added ? 1L: 0L);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
 
        String grades = entity.getGrades();
        if (grades != null) {
            stmt.bindString(10, grades);
        }
        stmt.bindLong(11, entity.getShowVideo() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PaperSet readEntity(Cursor cursor, int offset) {
        // Arguments follow column offsets 0 to 10. Any nonzero short counts as true, so a stored 1
        // gives true and 0 gives false. A NULL in ADDED gives null, while SHOW_VIDEO is read
        // without a null check because its column cannot hold NULL.
        PaperSet entity = new PaperSet( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // setId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // category
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // paperCount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverIcon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // intro
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // addCount
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // added
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // grades
            cursor.getShort(offset + 10) != 0 // showVideo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PaperSet entity, int offset) {
        // Fills an existing PaperSet through setters, with the same mapping as the constructor
        // path.
        entity.setSetId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPaperCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCoverIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIntro(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAdded(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGrades(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShowVideo(cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PaperSet entity, long rowId) {
        // The rowid SQLite assigned goes into setId, the key field, not into a field named id.
        entity.setSetId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PaperSet entity) {
        if(entity != null) {
            // Returns setId, which is null for an entity that has no key yet.
            return entity.getSetId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PaperSet entity) {
        // Unlike getKey, this dereferences entity, so it must not be null; returns true once setId
        // is set.
        return entity.getSetId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True goes with the setter-based readEntity overload above.
        return true;
    }
    
}
