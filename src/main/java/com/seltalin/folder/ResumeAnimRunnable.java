/*
 * Finishes adding a folder once the success animation and its 600 ms delay are over. It dismisses
 * the add-folder dialog and then acts on grid item 0.
 */
package com.seltalin.folder;

import com.seltalin.imagefile.ImageItemView;

class ResumeAnimRunnable implements Runnable
{

    final ResumeAnimEndListener listener;

    ResumeAnimRunnable(ResumeAnimEndListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.page.addFolderDialog.dismiss();
        ImageItemView itemView = listener.page.folderView.getImageRecyclerView().getItemAt(0);
        // If item 0 is not in the grid, nothing more happens. Otherwise mode 0 treats it as a tap,
        // starting the tips or confirmation flow, and mode 1 plays its ripple.
        if (itemView != null)
        {
            switch (listener.page.mode)
            {
                case 0:
                    listener.page.onItemClick(itemView, 0);
                    break;
                case 1:
                    itemView.playRipple();
                    break;
            }
        }
    }
}
