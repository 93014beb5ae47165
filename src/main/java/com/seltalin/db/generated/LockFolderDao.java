/*
 * greenDAO mapping between LockFolder and the LOCK_FOLDER table. bindValues turns an entity into
 * statement parameters 1 to 11. readKey and both readEntity methods turn cursor columns, starting
 * at an offset, back into values. updateKeyAfterInsert copies the row id that SQLite assigns into
 * the entity. The AbstractDao base calls these for insert, load, update and delete, and the
 * managers use Properties to name columns in their where and orderDesc clauses.
 */
package com.seltalin.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LOCK_FOLDER".
*/
public class LockFolderDao extends AbstractDao<LockFolder, Long> {

    /**
     * Table backing LockFolder. Column positions 0 to 10 must agree across createTable,
     * bindValues, both readEntity methods and Properties.
     */
    public static final String TABLENAME = "LOCK_FOLDER";

    /**
     * Each Property's ordinal is its cursor column offset; the fourth argument marks id as the
     * primary key, and the last one is the SQL column name used in queries.
     */
    public static class Properties {

        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property folderName = new Property(1, String.class, "folderName", false, "FOLDER_NAME");
        public final static Property createStamp = new Property(2, Long.class, "createStamp", false, "CREATE_STAMP");
        public final static Property extInt1 = new Property(3, Integer.class, "extInt1", false, "EXT_INT1");
        public final static Property extInt2 = new Property(4, Integer.class, "extInt2", false, "EXT_INT2");
        public final static Property extInt3 = new Property(5, Integer.class, "extInt3", false, "EXT_INT3");
        public final static Property extString1 = new Property(6, String.class, "extString1", false, "EXT_STRING1");
        public final static Property extString2 = new Property(7, String.class, "extString2", false, "EXT_STRING2");
        public final static Property extString3 = new Property(8, String.class, "extString3", false, "EXT_STRING3");
        public final static Property extData1 = new Property(9, byte[].class, "extData1", false, "EXT_DATA1");
        public final static Property extData2 = new Property(10, byte[].class, "extData2", false, "EXT_DATA2");

    }

    public LockFolderDao(DaoConfig config, LockDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table changes
        // nothing; with false, SQLite reports an error because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert that leaves it unbound
        // gets a new id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'FOLDER_NAME' TEXT," + // 1: folderName
                "'CREATE_STAMP' INTEGER," + // 2: createStamp
                "'EXT_INT1' INTEGER," + // 3: extInt1
                "'EXT_INT2' INTEGER," + // 4: extInt2
                "'EXT_INT3' INTEGER," + // 5: extInt3
                "'EXT_STRING1' TEXT," + // 6: extString1
                "'EXT_STRING2' TEXT," + // 7: extString2
                "'EXT_STRING3' TEXT," + // 8: extString3
                "'EXT_DATA1' BLOB," + // 9: extData1
                "'EXT_DATA2' BLOB);"); // 10: extData2
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LockFolder entity) {
        // The statement can be reused across entities. A null field below is simply not bound, so
        // without this clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the Property ordinal: id binds at 1 and
            // extData2 at 11.
            stmt.bindLong(1, id);
        }
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(2, folderName);
        }
 
        Long createStamp = entity.getCreateStamp();
        if (createStamp != null) {
            stmt.bindLong(3, createStamp);
        }
 
        Integer extInt1 = entity.getExtInt1();
        if (extInt1 != null) {
            stmt.bindLong(4, extInt1);
        }
 
        Integer extInt2 = entity.getExtInt2();
        if (extInt2 != null) {
            stmt.bindLong(5, extInt2);
        }
 
        Integer extInt3 = entity.getExtInt3();
        if (extInt3 != null) {
            stmt.bindLong(6, extInt3);
        }
 
        String extString1 = entity.getExtString1();
        if (extString1 != null) {
            stmt.bindString(7, extString1);
        }
 
        String extString2 = entity.getExtString2();
        if (extString2 != null) {
            stmt.bindString(8, extString2);
        }
 
        String extString3 = entity.getExtString3();
        if (extString3 != null) {
            stmt.bindString(9, extString3);
        }
 
        byte[] extData1 = entity.getExtData1();
        if (extData1 != null) {
            stmt.bindBlob(10, extData1);
        }
 
        byte[] extData2 = entity.getExtData2();
        if (extData2 != null) {
            stmt.bindBlob(11, extData2);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read when this table's columns start partway through a wider row;
        // the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LockFolder readEntity(Cursor cursor, int offset) {
        // Each column feeds its constructor argument in order, and a NULL column becomes a null
        // field rather than 0 or an empty string.
        LockFolder entity = new LockFolder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // folderName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // createStamp
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // extInt1
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // extInt2
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // extInt3
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // extString1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extString2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extString3
            cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9), // extData1
            cursor.isNull(offset + 10) ? null : cursor.getBlob(offset + 10) // extData2
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LockFolder entity, int offset) {
        // Refreshes an existing object in place, using the same column mapping as the constructor
        // version above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFolderName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateStamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setExtInt1(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setExtInt2(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setExtInt3(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setExtString1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtString2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtString3(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtData1(cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9));
        entity.setExtData2(cursor.isNull(offset + 10) ? null : cursor.getBlob(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LockFolder entity, long rowId) {
        // Example: inserting a folder with a null id may give rowId 5. That value is copied into
        // the entity, so a later delete or update by key finds the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LockFolder entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows AbstractDao's update methods for this entity.
        return true;
    }
    
}
