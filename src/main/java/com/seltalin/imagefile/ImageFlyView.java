/*
 * Hosts the image grid and animates a tapped item flying to a point. It draws the item into a
 * bitmap, shows that bitmap in an overlay ImageView at the item's place, and moves it while the
 * grid gathers or scatters its children. The overlay is reused across flies and taken out of the
 * layout when each animation ends. Callers start the returned animator.
 */
package com.seltalin.imagefile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class ImageFlyView extends FrameLayout {

    private ImageRecyclerView recycler = null;
    ImageView flyImage = null;

    public ImageFlyView(Context context, int numColumns) {
        super(context);

        recycler = new ImageRecyclerView(context, numColumns);
        addView(recycler);

    }

    public ImageRecyclerView getImageRecyclerView() {
        return recycler;
    }

    /**
     * The caller's listener is attached in addition to the overlay-removal listener.
     */
    public Animator flyTo(int x, int y, ImageItemView item, Animator.AnimatorListener listener)
    {
        Animator fly = buildFly(x, y, false, item);
        if (listener != null) {
            fly.addListener(listener);
        }
        return fly;
    }


    private Animator buildFly(int x, int y, boolean reverse, ImageItemView item)
    {
        if (flyImage == null) {
            flyImage = new ImageView(getContext());
        }
        // The overlay is detached after each fly, so it is added back here, sized to the item.
        if (flyImage.getParent() == null) {
            addView(flyImage, new FrameLayout.LayoutParams(item.getWidth(), item.getHeight()));
        }
        // The item must be laid out first, because a zero width or height makes createBitmap
        // throw.
        Bitmap b = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        item.draw(c);
        flyImage.setImageBitmap(b);

        ((FrameLayout.LayoutParams) flyImage.getLayoutParams()).leftMargin = item.getLeft();
        ((FrameLayout.LayoutParams) flyImage.getLayoutParams()).topMargin = item.getTop();

        Animator gridAnim;
        if (reverse) {
            gridAnim = recycler.scatterFrom(x, y, item);
        } else {
            gridAnim = recycler.gatherTo(x, y, item);
        }



        AnimatorSet animatorSet = new AnimatorSet();
        // The overlay moves from its margin position by the offset to the target. For example, an
        // item at left 200 with x 50 shifts by -150 over 300 ms.
        animatorSet.playTogether(gridAnim,
                ObjectAnimator.ofFloat(flyImage, "translationX", 0, x - item.getLeft()).setDuration(300),
                ObjectAnimator.ofFloat(flyImage, "translationY", 0, y - item.getTop()).setDuration(300));

        animatorSet.addListener(new FlyViewRemoveListener(this));
        return animatorSet;
    }

    /**
     * Uses the same snapshot and overlay move, but the grid scatters out from the point instead of
     * gathering.
     */
    public Animator flyBack(int x, int y, ImageItemView item) {
        return buildFly(x,y,true,item);
    }


}
