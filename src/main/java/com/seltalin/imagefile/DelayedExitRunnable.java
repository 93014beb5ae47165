/*
 * Runs animateReturnToGrid on the page; dismissPage posts it 100 ms after scrolling the grid to
 * the top.
 */
package com.seltalin.imagefile;

class DelayedExitRunnable implements Runnable {
    final AbstractImageFilePage page;

    DelayedExitRunnable(AbstractImageFilePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        this.page.animateReturnToGrid();
    }
}
