/*
 * Shows the locked images of one folder and lets the user select some and unlock them into a
 * chosen external-storage folder. The path list shown by the base class is rebuilt from
 * selectableItems after each change. selectedItems is kept in step with the base class's
 * selectedPaths, so an unlock receives the LockImageFile objects and not just paths. While the
 * page is entered it listens to LockManager, and each data callback rebuilds paths and posts a
 * refresh runnable. Closing the page unregisters the listener and clears the image cache on a
 * background thread.
 */
package com.seltalin.folder;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.seltalin.R;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;
import com.seltalin.folderselect.FolderSelectPage;
import com.seltalin.imagefile.AbstractImageFilePage;
import com.seltalin.imagefile.ImageFileListPage;
import com.seltalin.imagefile.ImageItemView;
import com.seltalin.imagefile.ImagePageAnimData;
import com.seltalin.imagefile.ImageViewerPage;
import com.seltalin.imagefile.LockedImageFolderPage;
import com.seltalin.main.page.PageBase;
import com.seltalin.utils.CommonUtils;
import com.libs.meterialDesign.MaterialCircleIconButton;

import java.util.ArrayList;
import java.util.List;

public class LockFilePage extends AbstractImageFilePage implements LockDataListener {
	/**
	 * Index-aligned with imagePaths, because extractNames maps it in order. select relies on this
	 * to turn a path position into an item.
	 */
	protected List<LockImageFile> selectableItems = null;
	protected LockFolder folder = null;
	/**
	 * Must stay in the same order as selectedPaths, because deselect removes by the index it finds
	 * in selectedPaths.
	 */
	private ArrayList<LockImageFile> selectedItems = null;
	private FolderLockController lockController = null;
	protected MaterialCircleIconButton addButton = null;
	
	public LockFilePage(Context ctx, ImagePageAnimData animData, LockFolder folder, List<LockImageFile> lockedImages) {
		super( ctx, animData,null);
		pageParam.pageId = 3;
		this.folder = folder;
		selectableItems = lockedImages;
		// The title is the folder's name.
		titleText.setText(folder.getDecryptedFolderName());
		// Items are identified by their encrypted file path, which is the key used for selection
		// and display.
		imagePaths = extractNames(lockedImages);
		this.lockButton.setIconId(R.drawable.title_bar_unlock_file);
		selectedItems = new ArrayList<LockImageFile>();
		titleBar.setBackgroundColor(LockManager.getInstance().getTitleBarColor());
		// The controller owns the unlock dialogs, so onPause can dismiss them.
		lockController = new FolderLockController(this);
		//添加按钮
		this.addButton = new MaterialCircleIconButton(ctx);
		addButton.setOnClickListener(new AddButtonClickListener(this));
		lockButton.setFloatBtnBkgColorId(getResources().getColor(R.color.lock_image_file_float_btn_bkg));
		((FrameLayout.LayoutParams)lockButton.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.lock_image_file_add_btn_bottom_margin);
		((FrameLayout.LayoutParams)selectBadge.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.lock_image_file_add_btn_number_bottom_margin);
				
		addButton.setIconId(R.drawable.title_bar_add);
		addButton.setFloatBtnBkgColorId(getResources().getColor(R.color.lock_image_file_add_btn_bkg));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT);
		lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.delete_float_btn_right_margin);
		lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.delete_float_btn_bottom_margin);
		pageContainer.addView(addButton, lp);
	}
	
	/**
	 * Returns a new list in the same order as the input. A null or empty input gives an empty list
	 * rather than null.
	 */
	private ArrayList<String> extractNames(List<LockImageFile> selectableItems) {
		ArrayList<String> list = new ArrayList<String>();
		if (CommonUtils.isNotEmpty(selectableItems)) {
			for (LockImageFile lockImageFile : selectableItems) {
				list.add(lockImageFile.getEncryptFilePath());
			}
		}
		return list;
	}

	@Override
	public void onPageEnter(PageBase pageBase,Bundle bundle) {
		super.onPageEnter(pageBase,bundle);
		// Registers for lock data changes while the page is entered. onPageClosed unregisters it.
		LockManager.getInstance().addListener(this);
	}
	
	final void showImagesToAdd() {
		// If the page below already lists locked folder images, this page is dismissed back to it
		// instead of stacking a new ImageFileListPage for the folder.
		if (pageNavigator.getPreviousPage() instanceof LockedImageFolderPage) {
			dismissPage(LockFilePage.this);
		} else {
			startPage(new ImageFileListPage(false, folder, getContext()), null);
		}
	}
	
	@Override
	public void onLockClick() {
		// Only acts with a selection. It opens a folder picker rooted at external storage before
		// running the base lock-click handling.
		if (CommonUtils.isNotEmpty(selectedPaths)) {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath();
			startPage(new FolderSelectPage(path, getContext()), null);
			super.onLockClick();
		}
	}
	
	@Override
	public void onResult(Bundle params, int requestCode) {
		// Request code 10 carries the chosen destination under bundle_select_path. An empty or
		// missing path unlocks nothing. Every code still reaches the base handler afterwards.
		switch (requestCode) {
		case 10:
			if (params != null) {
				final String selectPath = params.getString("bundle_select_path");
				if (!TextUtils.isEmpty(selectPath)) {
					unlockSelectedTo(selectPath);
				}//用户选择了文件夹.
			}
			break;
		default:
			break;
		}
		super.onResult(params, requestCode);
	}
	
	@Override
	public void prepare() {
		super.prepare();
		// The base selection is reset in prepare, so the parallel item list is cleared with it.
		selectedItems.clear();
	}
	
	@Override
	public void selectAll() {
		super.selectAll();
		selectedItems.clear();
		// Replaces the items rather than appending, so selecting all twice does not duplicate
		// entries.
		selectedItems.addAll(selectableItems);
	}
	
	@Override
	public boolean isSelected(String path) {
		return super.isSelected(path);
	}
	
	@Override
	public void select(String path) {
		super.select(path);
		// Maps the path to its item through its position. For example, with imagePaths [a, b, c],
		// select("b") finds index 1 and adds selectableItems.get(1). A path not in the list adds
		// no item.
		final int position = imagePaths.indexOf(path);
		if (position >= 0) {
			selectedItems.add(selectableItems.get(position));
		} 
	}
	
	@Override
	public void deselect(String path) {
		// The index is read before the base deselect removes the path, because after that call the
		// path can no longer be found.
		final int position = selectedPaths.indexOf(path);
		if (position >= 0) {
			selectedItems.remove(position);
		}
		super.deselect(path);
	}

	@Override
	public int getSelectSize() {
		return super.getSelectSize();
	}
	
	private void unlockSelectedTo(String selectPath) {
		// A copy is passed, so clearing or changing the selection during the unlock does not
		// change the list being processed.
		lockController.unlockImages(selectPath, new ArrayList<LockImageFile>(selectedItems), folder);
	}
	
	@Override
	public void onPause() {
		if (lockController != null) {
			// Dialogs are closed on pause so they do not stay attached to a page that is leaving.
			lockController.dismissDialogs();
		}
		super.onPause();
	}
	
	@Override
	public Bundle onPageClosed() {
		LockManager.getInstance().removeListener(this);
		
		// The cache is cleared on a new thread, and only when there are paths to evict.
		if (CommonUtils.isNotEmpty(imagePaths)) {
			new Thread(new ClearImageCacheRunnable(this)).start();
		}
		
		return super.onPageClosed();
	}
	
	@Override
	protected ImageViewerPage createViewerPage(int index, ImagePageAnimData animData, ImageItemView callback) {
		// The viewer receives selectableItems, the same list object this page uses.
		return new LockViewerPage(this, getContext(), folder, selectableItems, index, animData, callback);
	}

	@Override
	public void onImageDeleted(int position, LockImageFile imageFile) {
		// The deleted item is deselected first, then paths are rebuilt from selectableItems and
		// the list refresh is queued with post.
		deselect(imageFile.getEncryptFilePath());
		imagePaths = extractNames(selectableItems);
		postRefreshSelection();
	}

	@Override
	public void onImagesChanged(List<LockImageFile> result) {
		// Collects selections whose item is no longer in selectableItems and removes them after
		// the loop. Removing from selectedItems while iterating it would throw
		// ConcurrentModificationException. The matching path is dropped from selectedPaths in the
		// same pass.
		List<LockImageFile> unselected = new ArrayList<LockImageFile>();
		for (LockImageFile selectImage : selectedItems) {
			if (!selectableItems.contains(selectImage)) {
				unselected.add(selectImage);
				selectedPaths.remove(selectImage.getEncryptFilePath());
			}
		}
		selectedItems.removeAll(unselected);
		imagePaths = extractNames(selectableItems);
		postRefreshSelection();
	}
	
	/**
	 * The refresh updates checkboxes, the adapter's images and the title bar.
	 */
	private void postRefreshSelection() {
		post(new RefreshSelectionRunnable(this));
	}

	@Override
	public void onFolderAdded(LockFolder folder) {
		//不关注.
	}

	@Override
	public void onFolderRemoved(LockFolder folder) {
		//不关注.
	}

	@Override
	public void onDataChanged() {
		// Unlike the image callbacks, this refresh leaves the selection untouched and does not
		// update the title bar.
		imagePaths = extractNames(selectableItems);
		post(new RefreshAllRunnable(this));
	}
}
