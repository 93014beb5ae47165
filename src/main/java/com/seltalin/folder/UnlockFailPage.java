/*
 * Lists images that failed to unlock, using the file page with a red title. Its viewer is built
 * from selectableItems, and deletions and change notices remove images from that list before the
 * base class handles them.
 */
package com.seltalin.folder;

import android.content.Context;

import com.seltalin.R;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;
import com.seltalin.imagefile.ImageItemView;
import com.seltalin.imagefile.ImagePageAnimData;
import com.seltalin.imagefile.ImageViewerPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 解锁失败图片列表
 */
public class UnlockFailPage extends LockFilePage
{

    public UnlockFailPage(Context context, LockFolder folder, ArrayList<LockImageFile> images)
    {
        super(context, null, folder, images);

        pageParam.pageId = 8;
        titleText.setText(R.string.unlock_fail_page_title);
        titleText.setTextColor(getResources().getColor(R.color.red_warning));
    }

    @Override
    protected ImageViewerPage createViewerPage(int currentSelection, ImagePageAnimData animData, ImageItemView itemView)
    {
        // The viewer receives selectableItems and the tapped item, so it can animate from that
        // item.
        return new UnlockFailImagePage(this, getContext(), folder, selectableItems, currentSelection, animData, itemView);
    }

    @Override
    public void onImageDeleted(int index, LockImageFile image)
    {
        // Removing the image here keeps the list passed to new viewers in step with the deletion.
        selectableItems.remove(image);
        super.onImageDeleted(index, image);
    }

    @Override
    public void onImagesChanged(List<LockImageFile> removed)
    {
        // Every removed image is also dropped from selectableItems.
        selectableItems.removeAll(removed);
        super.onImagesChanged(removed);
    }

}
