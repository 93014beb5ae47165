/*
 * Vertical grid RecyclerView of image items that accepts only an ImageFileAdapter and adds two
 * item animations: gatherTo pulls every attached ImageItemView toward a point, and scatterFrom
 * pushes them out from it. The animating flag guards gatherTo so only one gather is built at a
 * time, and GatherAnimListener receives the grid and the chosen item. Item indices are adapter
 * positions offset by the column count. Calls that forward to the adapter need setAdapter to have
 * run first.
 */
package com.seltalin.imagefile;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class ImageRecyclerView extends RecyclerView {

    private ImageFileAdapter adapter = null;

    /**
     * Column count, also used as the position offset in getItemIndex.
     */
    private int spanCount = 0;
    boolean animating = false;
    boolean firstImageLoaded = false;
    private OnScrollListener scrollListener = null;


    public ImageRecyclerView(Context context,int numColumns) {
        super(context);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), numColumns, GridLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
        spanCount = numColumns;
    }

    public int getImageSize() {
        // Returns 0 until an ImageFileAdapter is set.
        return adapter == null ? 0 : adapter.getImageSize();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Any other adapter type is ignored, and the previous adapter stays in place.
        if (adapter instanceof ImageFileAdapter) {
            super.setAdapter(adapter);

            this.adapter = (ImageFileAdapter) adapter;
        }
    }

    public void setOnlyLoadFirstImageImmediate(boolean onlyFirst) {
        // Needs an ImageFileAdapter set beforehand, because adapter is null until then.
        adapter.setOnlyFirstImmediate(onlyFirst);

    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Only stores the listener for getOnScrollListener and does not register it with the view.
        // Use addScrollListener to actually receive scroll events.
        scrollListener = listener;
    }

    public OnScrollListener getOnScrollListener() {
        return scrollListener;
    }

    public void addScrollListener(OnScrollListener listener) {
        super.setOnScrollListener(listener);
    }

    public Animator gatherTo(int x, int y, final ImageItemView item) {
        // A second call while a gather is running returns null instead of a new animator.
        if (!animating) {
            animating = true;
            int viewCount = getChildCount();
            AnimatorSet animatorSet = new AnimatorSet();
            AnimatorSet itemAnim;
            // Only children attached at call time take part, so items scrolled off screen are not
            // animated.
            for(int i = 0;i<viewCount; i++) {
                View child = getChildAt(i);
                if (child instanceof ImageItemView) {
                    itemAnim = new AnimatorSet();
                    if (item == child) {
                        // Offsets are the target minus getX/getY. For example, a child at x 400
                        // with target 100 animates translationX from 0 to -300.
                        itemAnim.playTogether(ObjectAnimator.ofFloat(child, "translationX", 0, x - child.getX()),
                                ObjectAnimator.ofFloat(child, "translationY", 0, y - child.getY()));
                        itemAnim.setDuration(300);
                    } else {
                        AnimatorSet gather = new AnimatorSet();
                        gather.playTogether(ObjectAnimator.ofFloat(child, "translationX", 0, x - child.getX()),
                                ObjectAnimator.ofFloat(child, "translationY", 0, y - child.getY()));
                        gather.setDuration(300);
                        itemAnim.playSequentially(gather);
                    }

                    // Each call adds this item's set, so all items run together in the outer set.
                    animatorSet.playTogether(itemAnim);

                }
            }
            animatorSet.addListener(new GatherAnimListener(this,item));
            return animatorSet;
        } else {
            return null;

        }
    }

    /**
     * Unlike gatherTo, this method neither checks nor sets animating.
     */
    public Animator scatterFrom(int x, int y, ImageItemView item) {
        int viewCount = getChildCount();
        AnimatorSet animatorSet = new AnimatorSet();
        View child;
        for(int i = 0;i<viewCount; i++) {
            child = getChildAt(i);
            if (child instanceof ImageItemView) {
                ImageItemView itemView = (ImageItemView) child;
                if (itemView != item) {
                    // Children are placed at the point before the animator starts, so they don't
                    // flash at their grid spots first.
                    itemView.setTranslationX(x - child.getLeft());
                    itemView.setTranslationY(y - child.getTop());

                    animatorSet.playTogether(ObjectAnimator.ofFloat(itemView, "translationX", x - child.getLeft(), 0),
                            ObjectAnimator.ofFloat(itemView, "translationY", y - child.getTop(), 0));
                }

            }
        }

        // Applies 300 ms to every child animator in the set.
        animatorSet.setDuration(300);
        return animatorSet;
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isFirstImageLoaded() {
        return firstImageLoaded;
    }

    /**
     * Searches only attached children, so it returns null for an index that is not currently laid
     * out.
     */
    public ImageItemView getItemAt(int index) {
        ImageItemView itemView;
        View child;
        int itemCount = getChildCount();
        for (int i = 0; i < itemCount; i++) {
            child = getChildAt(i);
            if (child instanceof ImageItemView) {
                itemView = (ImageItemView) child;
                if (getItemIndex(itemView) == index) {
                    return itemView;
                }
            }
        }
        return null;
    }

    private int getItemIndex(ImageItemView itemView) {
        // Subtracts the column count from the position. With 3 columns, adapter position 5 maps to
        // index 2, and the first row's positions map to negative indices.
        return getLayoutManager().getPosition(itemView) - spanCount;
    }

    public ImageFileAdapter getMyAdapter() {
        return adapter;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void updateImages(ArrayList<String> paths) {
        // Defaults to refreshing caption views as well.
        updateImages(paths,true);
    }

    public void updateImages(ArrayList<String> paths, boolean updateCaptionView) {
        adapter.setImages(paths,updateCaptionView);
    }




}
