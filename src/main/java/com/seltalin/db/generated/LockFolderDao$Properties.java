package com.seltalin.db.generated;

import de.greenrobot.dao.Property;

/**
 * Ordinal, Java type, field name, primary-key flag and column name for each LockFolder column.
 * Ordinals must match the cursor offsets and bind order in LockFolderDao.
 */
public class LockFolderDao$Properties {

    /**
     * id is the only property marked as primary key, mapped to the "_id" column.
     */
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    /**
     * Query builders use these constants, e.g. folderName.eq(name) in
     * LockFolderManager.queryByName.
     */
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
