/*
 * Rebuilds a LockFolder from a Parcel for the Parcelable machinery. createFromParcel delegates to
 * readLockFolder, which reads the fields in one fixed order, and newArray hands out typed
 * LockFolder arrays.
 */
package com.seltalin.db.generated;

import android.os.Parcel;
import android.os.Parcelable;

class LockFolderCreator
		implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readLockFolder(source);
	}
	@Override
	public Object[] newArray(int size) {
		return newFolderArray(size);
	}

	public LockFolder readLockFolder(Parcel source) {
		Long recordId, createStamp;
		String folderName;
		Integer extInt1, extInt2, extInt3;
		String extString1, extString2, extString3;
		byte[] extData1, extData2;

		Integer extData1Length, extData2Length;

		// Reads must follow exactly the order in which the fields were written, and readValue
		// carries nulls through for the boxed fields.
		recordId = (Long) source.readValue(null);
		folderName = source.readString();
		createStamp = (Long) source.readValue(null);
		extInt1 = (Integer) source.readValue(null);
		extInt2 = (Integer) source.readValue(null);
		extInt3 = (Integer) source.readValue(null);
		extString1 = source.readString();
		extString2 = source.readString();
		extString3 = source.readString();

		// Both lengths come before both arrays, so the writer must use the same order. A null
		// length yields a null array, and no array bytes are read for it.
		extData1Length = (Integer) source.readValue(null);
		extData2Length = (Integer) source.readValue(null);

		if (extData1Length != null) {
			extData1 = new byte[extData1Length.intValue()];
			source.readByteArray(extData1);
		} else {
			extData1 = null;
		}
		if (extData2Length != null) {
			extData2 = new byte[extData2Length.intValue()];
			source.readByteArray(extData2);
		} else {
			extData2 = null;
		}

		return new LockFolder(recordId, folderName, createStamp, extInt1, extInt2, extInt3,
				extString1, extString2, extString3, extData1, extData2);
	}

	public LockFolder[] newFolderArray(int size) {
		return new LockFolder[size];
	}
};
