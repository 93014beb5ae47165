/*
 * Runs the dialogs around locking and unlocking images for a host page. Locking and unlocking each
 * show a loading dialog, hide the main drawer and hand the work to LockManager, along with a
 * callback object that keeps a reference back to this controller. The callbacks reach the page and
 * the dialogs through the package-private fields. dismissDialogs closes whichever dialogs have
 * been created, so a host can call it when it pauses.
 */
package com.seltalin.folder;

import com.baidu.mobstat.d;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;
import com.seltalin.main.page.PageBase;
import com.seltalin.main.page.PageNavigator;
import com.seltalin.ui.widget.dialog.ContentDialog;
import com.seltalin.ui.widget.dialog.ProgressDialog;
import com.seltalin.utils.DialogUtils;

import java.util.List;

/**
 * 文件加密控制器
 */
public class FolderLockController {

	/**
	 * 等待对话框
	 */
	ProgressDialog loadingDialog = null;
	
	/**
	 * 宿主页面
	 */
	PageBase page = null;
	
	/**
	 * 密码输入对话框
	 */
	ContentDialog passwordDialog = null;
	
	/**
	 * 密码处理等待对话框
	 */
	ProgressDialog waitDialog = null;
	
	/**
	 * 构造方法
	 * @param page 宿主页面
	 */
	public FolderLockController(PageBase page){
		this.page = page;
	}
	
	/**
	 * 给文件加密
	 * @param folder 文件夹
	 * @param photoPaths 原文件路径集合
	 */
	public void lockFolder(LockFolder folder , List<String> photoPaths){
		// The dialog is stored before the async call so dismissDialogs can close it later.
		loadingDialog = DialogUtils.createLoadingDialog(page.getContext(), null);
		loadingDialog.show();
		
		// Called with the context and code "10001" before the lock starts;
		// FolderLockResultListener makes the matching call with "10002" or "10003" when it
		// finishes.
		d.a(page.getContext(), "10001", null);

		PageNavigator.getInstance().hideMainDrawer();
		LockManager.getInstance().lockImages(folder, photoPaths, new FolderLockResultListener(this, folder));
	}
	
	/**
	 * 关闭等待和密码对话框
	 */
	public void dismissDialogs(){
		// Each dialog stays null until its operation has run once, hence the separate checks.
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
		if(passwordDialog != null){
			passwordDialog.dismiss();
		}
		
		if(waitDialog != null){
			waitDialog.dismiss();
		}
	}
	
	/**
	 * 显示密码对话框
	 * @param title 对话框标题
	 * @param content 内容
	 */
	public void showPasswordDialog(final String title,final String content){
		showPasswordDialog(title, content,null);
	}
	
	/**
	 * 显示密码对话框
	 * @param title 对话框标题
	 * @param content 显示内容
	 * @param callback 回调
	 */
	public void showPasswordDialog(final String title,final String content, final PasswordVerifyCallback callback){
		createPasswordDialog(title, content, callback);
	}

	/**
	 * A null callback falls back to UnlockDialogCallback for this controller; the show and dismiss
	 * listeners are attached before show() so the show event is not missed.
	 */
	private void createPasswordDialog(final String title,final String content,final PasswordVerifyCallback callback){
		passwordDialog = new PasswordDialog(
				true,
				title,
				content,
				page.getContext(),
				callback != null ? callback : new UnlockDialogCallback(this));
		
		passwordDialog.setOnShowListener(new DialogShowStatListener(this));
		passwordDialog.setOnDismissListener(new DialogDismissStatListener(this));
		
		passwordDialog.show();
	}

	public void unlockImages(final String targetDir,
			final List<LockImageFile> images, final LockFolder lastFolder) {
		
		// Both unlockImages and unlockImage overwrite waitDialog, so only the latest is
		// dismissed by dismissDialogs.
		waitDialog = DialogUtils.createLoadingDialog(page.getContext(), null);
		waitDialog.show();
		
		PageNavigator.getInstance().hideMainDrawer();
		LockManager.getInstance().unlockImagesAsync(
				true,
				targetDir,
				lastFolder,
				images,
				new UnlockCallback(this, lastFolder));
	}
	
	/**
	 * Single-file counterpart of unlockImages: same wait dialog and drawer handling, but
	 * LockManager unlocks one path and reports through UnlockCompletionCallback.
	 */
	public void unlockImage(String targetDir, final String path) {
		waitDialog = DialogUtils.createLoadingDialog(page.getContext(), null);
		waitDialog.show();
		
		PageNavigator.getInstance().hideMainDrawer();
		LockManager.getInstance().unlockSingleImage(
				targetDir,
				path,
				new UnlockCompletionCallback(this));
	}
}
