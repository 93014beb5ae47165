/*
 * Validates a folder name typed into the add-folder dialog and creates that folder under the
 * adapter's current directory. Problems are shown on the input's warning line. On success it hands
 * the new absolute path to the page, which reloads the list and plays the success animation.
 */
package com.seltalin.folderselect;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.seltalin.R;
import com.seltalin.ui.widget.textview.TipsAnimEditText;

import java.io.File;
import java.util.List;

class AddFolderClickListener implements DialogInterface.OnClickListener {

	final FolderSelectPage page;
	private final TipsAnimEditText input;
	
	AddFolderClickListener(FolderSelectPage page, TipsAnimEditText input) {
		super();
		this.page = page;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final String content = input.getText();
		if(TextUtils.isEmpty(content)) {
			input.showWarning(R.string.lock_folder_add_dialog_empty_name_error_tips);
		} else {
			/* 检查文件夹是否已经存在 */
			List<String> folders = page.adapter.getItems();
			if(folders.contains(content)) {
				input.showWarning(R.string.lock_folder_add_dialog_exist_name_error_tips);
			} else {
				File f = new File(new File(page.adapter.getCurrentPath()), content);
				if(f.exists()) {
                    input.showWarning(R.string.lock_folder_add_dialog_exist_name_error_tips);
                } else {
					/* 创建文件夹 - 忽略父目录的
					 * 创建出错，这里简单的做一下错误判断 */
					if(f.mkdir()) {
						page.onFolderCreated(f.getAbsolutePath());
					} else {
						input.showWarning(R.string.lock_folder_add_dialog_exist_name_error_tips);
					}
				}
			}
		}
	}
	
}
