/*
 * Implements every LockDataListener callback as a no-op, so a subclass can override only the
 * events it handles.
 */
package com.seltalin.folder;

import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;

import java.util.List;

public class LockDataListenerAdapter implements LockDataListener {
	@Override
	public void onFolderAdded(LockFolder folder) {
	}

	@Override
	public void onFolderRemoved(LockFolder folder) {
	}

	@Override
	public void onImageDeleted(int position, LockImageFile image) {
	}

	@Override
	public void onImagesChanged(List<LockImageFile> images) {
	}

	@Override
	public void onDataChanged() {
	}

}
