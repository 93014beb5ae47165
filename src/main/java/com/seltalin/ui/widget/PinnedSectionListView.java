package com.seltalin.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose adapter is a PinnedSectionAdapter: the header of the section at the top stays
 * drawn over the list, and the next header pushes it up as it arrives.
 */
public class PinnedSectionListView extends ListView {

    OnScrollListener delegateOnScrollListener = null;

    private final DataSetObserver dataObserver = new PinnedSectionDataObserver(this);

    private ListAdapter observedAdapter = null;

    private View pinnedView = null;

    private int pinnedPosition = -1;

    private int pinnedOffset = 0;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(new PinnedSectionScrollListener(this));
    }

    /**
     * The listener hears every scroll event after the pinned header has been placed.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        delegateOnScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        clearPinnedSection();
        super.setAdapter(adapter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The pinned header is measured to the list's width, so it is rebuilt after the layout.
        post(new PinnedSectionRefreshTask(this));
    }

    /**
     * Drops the pinned header and pins again from the rows now shown.
     */
    void refreshPinnedSection() {
        clearPinnedSection();
        ListAdapter adapter = getAdapter();
        if (adapter != null && getChildCount() > 0) {
            int first = getFirstVisiblePosition();
            int section = findSectionPosition(first);
            if (section > -1) {
                ensurePinnedSection(section, first, getChildCount());
            }
        }
    }

    void clearPinnedSection() {
        if (pinnedView != null) {
            pinnedView = null;
            pinnedPosition = -1;
            pinnedOffset = 0;
            invalidate();
        }
    }

    /**
     * Pins the header at position section, building its view when the section changes, and moves
     * it up by the overlap of the next visible header.
     */
    void ensurePinnedSection(int section, int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        if (pinnedView == null || pinnedPosition != section) {
            View view = adapter.getView(section, null, this);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = section;
        }

        pinnedOffset = 0;
        int last = Math.min(firstVisibleItem + visibleItemCount, adapter.getCount());
        for (int position = firstVisibleItem + 1; position < last; position++) {
            if (isItemViewTypePinned(adapter, adapter.getItemViewType(position))) {
                View next = getChildAt(position - firstVisibleItem);
                int top = next == null ? Integer.MAX_VALUE : next.getTop() - getPaddingTop();
                if (top < pinnedView.getHeight()) {
                    pinnedOffset = top - pinnedView.getHeight();
                }
                break;
            }
        }
        invalidate();
    }

    /**
     * The nearest header at or above position, or -1 when there is none.
     */
    int findSectionPosition(int position) {
        ListAdapter adapter = getAdapter();
        for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
            if (isItemViewTypePinned(adapter, adapter.getItemViewType(i))) {
                return i;
            }
        }
        return -1;
    }

    static boolean isItemViewTypePinned(ListAdapter adapter, int viewType) {
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Header and footer rows have negative view types and are never pinned.
        return viewType >= 0 && adapter instanceof PinnedSectionAdapter
                && ((PinnedSectionAdapter) adapter).isItemViewTypePinned(viewType);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }
}
