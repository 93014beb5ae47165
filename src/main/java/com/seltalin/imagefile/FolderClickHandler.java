/*
 * Opens a folder from the folder grid. The tapped item flies to just below the title bar while the
 * title bar fades out over 300 ms. The new folder page is started fully transparent, and
 * FolderRevealListener reveals it when the animation set ends.
 */
package com.seltalin.imagefile;

import android.view.View;

import com.seltalin.R;
import com.seltalin.utils.ViewUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

class FolderClickHandler implements ItemClickCallback {
    final ImageFileListPage page;

    FolderClickHandler(ImageFileListPage imageFileListPage) {
        this.page = imageFileListPage;
    }

    @Override
    public void onItemClick(final ImageItemView item, final int position) {
        int[] center = ViewUtils.getViewCenter(item);

        // position indexes imagePaths, which holds the folder keys in map order, so the page
        // receives that folder's image list.
        LockedImageFolderPage lockedImageFolderPage = new LockedFolderAnimPage(this, page.lockFolder, page.getContext(),
                new ImagePageAnimData(center[0], center[1], item.getWidth(), item.getHeight(), position),
                page.imageMap.get(page.imagePaths.get(position)));
        lockedImageFolderPage.setAlpha(0);
        page.startPage(lockedImageFolderPage, null);
        // Keeps the list visible so the flying item can be seen while it moves.
        page.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(page.titleBar, "alpha", 1f, 0f).setDuration(300)
        );

        // The target y is the title bar height plus two item spaces, the grid's first-row offset.
        // flyTo may return null, and then only the title fade plays.
        Animator animatorSet = page.imageRecyclerHolder.flyTo(0, page.getResources().getDimensionPixelSize(R.dimen.title_bar_view_height) +
                page.getResources().getDimensionPixelSize(R.dimen.image_file_item_space) * 2, item, null);
        if (animatorSet != null)
            set.playTogether(animatorSet);

        set.addListener(new FolderRevealListener(this, lockedImageFolderPage));
        set.start();
    }
}
