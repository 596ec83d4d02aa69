/*
 * Maps Folder objects to rows of the FOLDER table through greenDAO. createTable and dropTable
 * manage the schema, the two bindValues overloads write an entity into an insert or update
 * statement, and the readEntity overloads turn a cursor row back into an entity. Column order is
 * fixed by the Properties ordinals: the bind index is the ordinal plus one, and the cursor column
 * is offset plus the ordinal. After an insert, the new row id is written back into the entity as
 * its key.
 */
package com.solreno.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solreno.testpaper.ui.folder.bean.Folder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FOLDER".
*/
public class FolderDao extends AbstractDao<Folder, Long> {

    public static final String TABLENAME = "FOLDER";

    /**
     * Properties of entity Folder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 must match the column order in createTable and the cursor positions read
         * in readEntity; reordering one without the others shifts every column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
        public final static Property Sort = new Property(4, int.class, "sort", false, "SORT");
        public final static Property Editable = new Property(5, boolean.class, "editable", false, "EDITABLE");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
    }

    public FolderDao(DaoConfig config) {
        super(config);
    }
    
    public FolderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Id, name, icon and userId may be NULL, while count, sort and editable are NOT NULL
        // because their fields are primitives and are always bound. INTEGER PRIMARY KEY makes _id
        // the SQLite rowid, so a row inserted with a NULL id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLDER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ICON\" TEXT," + // 2: icon
                "\"COUNT\" INTEGER NOT NULL ," + // 3: count
                "\"SORT\" INTEGER NOT NULL ," + // 4: sort
                "\"EDITABLE\" INTEGER NOT NULL ," + // 5: editable
                "\"USER_ID\" TEXT);"); // 6: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Folder entity) {
        // Statements are reused, so clearing first resets every parameter to NULL. A null field
        // below is simply skipped and stays NULL instead of keeping the previous entity's value;
        // for example, a null name reads back as null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
        stmt.bindLong(4, entity.getCount());
        stmt.bindLong(5, entity.getSort());
        // Booleans are stored as 1 or 0.
        stmt.bindLong(6, entity.isEditable() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Folder entity) {
        // Same binding as the DatabaseStatement overload; both must change together when a column
        // is added or moved.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
        stmt.bindLong(4, entity.getCount());
        stmt.bindLong(5, entity.getSort());
        stmt.bindLong(6, entity.isEditable() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Folder readEntity(Cursor cursor, int offset) {
        // Arguments follow column offsets 0 to 6. Nullable columns are checked with isNull first,
        // so NULL becomes a Java null rather than whatever getLong or getString returns. Editable
        // reads any nonzero value as true.
        Folder entity = new Folder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.getInt(offset + 3), // count
            cursor.getInt(offset + 4), // sort
            cursor.getShort(offset + 5) != 0, // editable
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Folder entity, int offset) {
        // Writes each column through the setters with the same mapping as the constructor path
        // above, so both readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
        entity.setSort(cursor.getInt(offset + 4));
        entity.setEditable(cursor.getShort(offset + 5) != 0);
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Folder entity, long rowId) {
        // rowId is the id SQLite assigned; storing it in the entity makes a later update or delete
        // target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Folder entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Folder entity) {
        // Unlike getKey, this expects a non-null entity; it returns false until an id is set, for
        // example by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True goes with the setter-based readEntity overload above.
        return true;
    }
    
}
