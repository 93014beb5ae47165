/*
 * Forwards every scroll callback to the list view's delegate listener, then uses the first visible
 * item to decide whether a section header should be pinned. When that item is itself of a pinned
 * view type, the pin is cleared while its row sits flush with the top padding, and otherwise that
 * item is pinned. For any other item, the section position the list view finds is pinned, or the
 * pin is cleared when the lookup returns a negative value.
 */
package com.seltalin.ui.widget;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {

    final PinnedSectionListView listView;

    PinnedSectionScrollListener(PinnedSectionListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, final int scrollState) {
        if (listView.delegateOnScrollListener != null) {
            listView.delegateOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The delegate is called before the pinning logic, so it still sees the event when the
        // adapter is null or nothing is visible.
        if (listView.delegateOnScrollListener != null) {
            listView.delegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        ListAdapter adapter = listView.getAdapter();

        if (adapter == null || visibleItemCount == 0) {
        	// nop, don't need to do anything
        	return;
        }

        if (PinnedSectionListView.isItemViewTypePinned(adapter, adapter.getItemViewType(firstVisibleItem))) { // 第一个可见项是分段标题
            View firstView = listView.getChildAt(0);
            // A header whose top equals the top padding is fully in place, so the pin is removed;
            // once it scrolls partly off, it is pinned with itself as both the section and the
            // first visible item.
            if (firstView.getTop() == listView.getPaddingTop()) {
                listView.clearPinnedSection();
            } else {
                listView.ensurePinnedSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        } else { // firstVisibleItem不是分割线，需要找到一个分割线和上个部分的分割线
            int section = listView.findSectionPosition(firstVisibleItem);
            // A negative result means no section was found for this item, so any existing pin is
            // removed.
            if (section > -1) {
                listView.ensurePinnedSection(section, firstVisibleItem, visibleItemCount);
            } else {
                listView.clearPinnedSection();
            }
        }
    }
}
