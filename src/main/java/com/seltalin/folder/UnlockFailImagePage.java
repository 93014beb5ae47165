/*
 * Image viewer opened from UnlockFailPage. Once laid out and ready, it starts the owner's open
 * animation from the tapped item. Deletions are also removed from its own list.
 */
package com.seltalin.folder;

import android.content.Context;

import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;
import com.seltalin.imagefile.ImageItemView;
import com.seltalin.imagefile.ImagePageAnimData;

import java.util.List;

class UnlockFailImagePage extends LockedImagePage
{

    final UnlockFailPage owner;
    private final ImageItemView imageView;

    UnlockFailImagePage(UnlockFailPage owner, Context context, LockFolder folder, List images,
                        int position, ImagePageAnimData animData, ImageItemView imageView)
    {
        super(context, folder, images, position, animData);
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        // The open animation waits until the tapped item is not animating and canTransition()
        // allows it. After starting it, the item's caption animation is switched off.
        if (!imageView.isAnimating() && canTransition())
        {
            owner.openViewerWithAnim(imageView, this);
            imageView.setForbidCaptionAnim(true);
        }
    }

    @Override
    public void onImageDeleted(int index, LockImageFile image)
    {
        // The image is removed from this viewer's list before the base class handles the deletion.
        images.remove(image);
        super.onImageDeleted(index, image);
    }

}
