/*
 * Runs when the add dialog's success animation ends. It scrolls the list toward the new folder's
 * row, then schedules HighlightRunnable.
 */
package com.seltalin.folderselect;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ScrollAnimatorListener extends AnimatorListenerAdapter {
	
	final FolderSelectPage page;
	
	private final String path;
	
	ScrollAnimatorListener(FolderSelectPage page, String path) {
		super();
		this.page = page;
		this.path = path;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		/* 收起来后滚动到目标位置 
		 * 将该元素尽量放置在页面中间 */
		final int indexOfChild = page.adapter
				.getItems().indexOf(path);
		// The target is the new row plus half the attached children, clamped to the last row. For
		// example, row 5 with 8 children shown among 20 items targets min(19, 9) = 9.
		page.folderList.scrollToPosition(Math.min(
				page.adapter.getItems().size() - 1, 
				page.folderList.getChildCount() / 2 + 
				indexOfChild));
		/* 让目录闪一下，提示刚刚创建了目录 */
		page.postDelayed(new HighlightRunnable(this, indexOfChild), 600);
		
		super.onAnimationEnd(animation);
	}
	
}
