/*
 * Handles the two actions of the lock result dialog. Its tip action opens a LockFailPage over the
 * failed paths, and its confirm action opens a LockFilePage over the folder's current images.
 * LockResultRunnable creates it with the controller, page, failed set and folder.
 */
package com.seltalin.folder;

import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;
import com.seltalin.main.page.PageBase;
import com.seltalin.ui.widget.dialog.ProgressResultCallback;
import com.seltalin.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class FailFilesDialogListener implements ProgressResultCallback {
	final FolderLockController owner;
	/**
	 * May be null or empty. In that case the tip action does nothing and the loading dialog stays
	 * open.
	 */
	private Set<String> mSelectedFails = null;
	private LockFolder mFolder = null;
	private PageBase page = null;
	
	public FailFilesDialogListener(FolderLockController lockController, PageBase page,
			Set<String> selectedFails, LockFolder folder) {
		owner = lockController;
		this.page = page;
		this.mSelectedFails = selectedFails;
		this.mFolder = folder;
	}
	
	@Override
	public void onTipClicked() {
		if (CommonUtils.isNotEmpty(mSelectedFails)) {
			// The event is recorded only when there are failures to show, before the page opens.
			com.baidu.mobstat.d.a(page.getContext(), "10004", "AFTER_LOCK_FAIL_CLICK_CHECK_FAIL_FILES_LABLE");
			//创建选择失败文件的页面
			LockFailPage lockFailsPage = new LockFailPage(mFolder, page.getContext(), new ArrayList<String>(mSelectedFails));
			// The failed set is copied into a new list, so the fail page can remove entries
			// without changing this set.
			page.startPage(lockFailsPage, null);
			// The loading dialog is dismissed only after the fail page has been started.
			owner.loadingDialog.dismiss();
		}
	}

	@Override
	public void onCheckConfirmed() {
		//查看成功锁定的文件.
		List<LockImageFile> imagesInFolder = LockManager.getInstance().getImagesInFolder(mFolder);
		LockFilePage lockFilesPage = new LockFilePage(page.getContext(), null, mFolder, imagesInFolder);
		page.startPage(lockFilesPage, null);
	}
}
