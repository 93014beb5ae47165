/*
 * Feeds a RecyclerView image grid. The first columnCount positions are blank placeholders as tall
 * as the title bar, and each later position p shows image p - columnCount. Item width comes from
 * the screen width, the column count and the spacing, and images are requested at half that width.
 * Digits-only paths are shown as drawable resources; other paths load through the item view with
 * captionProvider, which also creates and binds captions.
 */
package com.seltalin.imagefile;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seltalin.R;
import com.seltalin.main.AppContext;
import com.seltalin.utils.DisplayUtils;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImageFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_TITLE = 0;
    private static final int VIEW_TYPE_CONTENT = 1;
    /**
     * Computed once at class load from the screen height; for example, 1920 px gives 96 px.
     */
    static final int FAST_SCROLL_THRESHOLD = DisplayUtils.getScreenHeight() / 20;

    int imageSize = 0;
    private int itemWidth = 0; // height = width here
    private int itemSpace = 0;
    private int columnCount = 0;

    private ArrayList<String> imagePaths = null;
    ItemClickCallback clickHandler = null;
    ImageLoadingAdapter captionProvider = null;
    /**
     * Checked on every bind. When false, bound items are cleared instead of loaded.
     */
    private AtomicBoolean loadEnabled = null;

    /**
     * When true, only image position 0 loads at bind time and the rest are posted with a 700 ms
     * delay.
     */
    private boolean onlyFirstImmediate = false;
    ImageRecyclerView recyclerView = null;
    private Context context = null;
    private int placeHolderColor = AppContext.getInstance().getResources().getColor(R.color.image_file_item_place_holder_bkg);
    boolean released = false;
    private boolean skipPlaceHolder = false;

    /**
     * Constructor for a grid bound to an ImageRecyclerView: it registers a ScrollListener and
     * keeps the reference that refreshVisibleItems walks.
     */
    public ImageFileAdapter(int columnCount, ImageRecyclerView recyclerView, ArrayList<String> imagePaths,
                            ImageLoadingAdapter captionProvider, ItemClickCallback clickHandler) {
        this.columnCount = columnCount;
        this.recyclerView = recyclerView;

        this.context = recyclerView.getContext();

        recyclerView.addScrollListener(new ScrollListener(this));

        this.loadEnabled = new AtomicBoolean(true);

        this.imagePaths = imagePaths;
        // A null list becomes an empty one, so the count methods never see null.
        if (this.imagePaths == null)
            this.imagePaths = new ArrayList<>();

        this.captionProvider = captionProvider;
        this.clickHandler = clickHandler;

        computeSizes();
    }

    /**
     * Built from a Context alone: no ScrollListener is registered and recyclerView stays null.
     */
    public ImageFileAdapter(int columnCount, Context context, ArrayList<String> imagePaths,
                            ImageLoadingAdapter captionProvider, ItemClickCallback clickHandler) {
        this.columnCount = columnCount;

        this.context = context;

        this.loadEnabled = new AtomicBoolean(true);

        this.imagePaths = imagePaths;
        if (this.imagePaths == null)
            this.imagePaths = new ArrayList<>();

        this.captionProvider = captionProvider;
        this.clickHandler = clickHandler;

        computeSizes();
    }

    public void setOnlyFirstImmediate(boolean onlyFirstImmediate) {
        this.onlyFirstImmediate = onlyFirstImmediate;
    }

    public void setLoadEnabled(boolean loadEnabled) {
        this.loadEnabled.set(loadEnabled);
    }

    /**
     * Without force the list is only stored and no notify is sent, so the caller must refresh the
     * views itself.
     */
    public void setImages(ArrayList<String> images, boolean force) {
        this.imagePaths = images;
        if (this.imagePaths == null)
            this.imagePaths = new ArrayList<>();

        if (force) {
            computeSizes();
            notifyDataSetChanged();
        }
    }

    /**
     * Walks only the attached children and loads each ImageItemView not marked loaded, such as
     * items cleared while loading was disabled.
     */
    final void refreshVisibleItems() {
        int count = recyclerView.getChildCount();
        View v;
        for(int i = 0; i < count; i ++) {
            v = recyclerView.getChildAt(i);
            if (v instanceof ImageItemView) {
                if (!((ImageItemView) v).isImageLoaded()) {
                    ((ImageItemView) v).loadImage(imageSize, captionProvider);
                }
            }
        }
    }

    public int getImageSize() {
        return imageSize;
    }

    private void computeSizes() {
        itemSpace = context.getResources().getDimensionPixelSize(R.dimen.image_file_item_space);
        // Each column gap is two itemSpace wide: one item's right margin plus the next item's left
        // margin. Example: a 1080 px screen with itemSpace 4 and 3 columns gives (1080 - 16) / 3 =
        // 354 by integer division, so imageSize is 177.
        itemWidth = (DisplayUtils.getScreenWidth() - itemSpace * 2 * (columnCount - 1)) / columnCount;
        imageSize = itemWidth / 2;
    }

    @Override
    public int getItemCount() {
        // One extra row of columnCount placeholders sits above the images; for example, 10 images
        // in 3 columns gives 13 positions.
        return getImageCount() + columnCount;
    }

    @Override
    public int getItemViewType(int position) {
        return position < columnCount && position >= 0 ? VIEW_TYPE_TITLE : VIEW_TYPE_CONTENT;
    }

    private void bindContentItem(ItemViewHolder holder, int position) {
        final ImageItemView item = holder.item;
        item.setOnClickListener(new ItemClickListener(this, item, position));

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        lp.topMargin = itemSpace * 2;
        // Outer edges get no side margin and inner edges get itemSpace, so neighbours are 2 *
        // itemSpace apart, matching computeSizes. With a single column no side margins are set.
        if (columnCount > 1) {
            if(position % columnCount == columnCount - 1) { // last column
                lp.rightMargin = 0;
                lp.leftMargin = itemSpace;
            } else if(position % columnCount == 0) { // first column
                lp.rightMargin = itemSpace;
                lp.leftMargin = 0;
            } else {
                lp.rightMargin = itemSpace;
                lp.leftMargin = itemSpace;
            }
        }

        int itemCount = getImageCount();
        // gapCount is the number of images in the last row. With 7 images in 3 columns it is 1, so
        // only position 6 passes position > 6 - 1. With 6 images it is 3, so positions 3 to 5 get
        // the bottom margin.
        int gapCount = itemCount % columnCount == 0 ? columnCount : itemCount % columnCount;
        if (position > (itemCount - 1) - gapCount) {
            // last row
            lp.bottomMargin = itemSpace * 2;
        }
        item.setLayoutParams(lp);
        item.imageView.getLayoutParams().width = itemWidth;
        item.imageView.getLayoutParams().height = itemWidth;

        if (imagePaths != null) {
            String path = imagePaths.get(position);
            // A digits-only path is taken as a drawable resource id instead of a file path.
            if (TextUtils.isDigitsOnly(path)) {
                showResourceImage(item, Integer.valueOf(path));
            } else {
                loadImage(item, path, position);
            }
        }

        if (captionProvider != null)
            captionProvider.bindView(item, item.caption, item.path, position);
    }

    private int getImageCount() {
        return imagePaths.size();
    }

    private void bindTitleItem(PlaceholderViewHolder holder) {
        View v = holder.itemView;
        v.setBackgroundColor(placeHolderColor);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(itemWidth, v.getContext().getResources().getDimensionPixelSize(R.dimen.title_bar_view_height));
        v.setLayoutParams(lp);
    }

    public void release() {
        released = true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Content positions are shifted by columnCount, so bindContentItem works with image
        // indexes starting at 0.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_CONTENT:
                bindContentItem((ItemViewHolder) holder, position - columnCount);
                break;
            case VIEW_TYPE_TITLE:
            default:
                bindTitleItem((PlaceholderViewHolder) holder);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Content views get a caption view when captionProvider exists. Placeholders are bare
        // Views that bindTitleItem sizes and colours.
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case VIEW_TYPE_CONTENT:
                ImageItemView iv = new ImageItemView(parent.getContext());
                if (captionProvider != null) {
                    iv.setCaptionView(captionProvider.createView());
                }
                vh = new ItemViewHolder(this, iv);
                break;
            case VIEW_TYPE_TITLE:
            default:
                View placeholder = new View(parent.getContext());
                vh = new PlaceholderViewHolder(this, placeholder);
                break;
        }

        return vh;
    }

    private void showResourceImage(ImageItemView item, int resId) {
        // The random background is applied once per view while the view lacks one, unless
        // skipPlaceHolder is set.
        if (!item.hasRandomBackground()) {
            if (!skipPlaceHolder)
                item.applyRandomBackground();
        }
        item.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        item.imageView.setImageResource(resId);
    }

    private void loadImage(final ImageItemView item, String path, int position) {
        // File items drop any random background left over from a resource binding on a recycled
        // view.
        item.imageView.setBackgroundDrawable(null);
        item.setHasRandomBackground(false);
        item.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        final String oldPath = item.path;
        item.path = path;
        if (loadEnabled.get()) {

            // A recycled view still showing the same path with a drawable is left as it is. A new
            // path or a missing drawable triggers a load.
            if (!path.equals(oldPath) || item.imageView.getDrawable() == null) {
                // the view was taken from the pool, and here we'll have to check if the view if refreshed
                // or changed. else no need to reload the view
                if ((onlyFirstImmediate && position == 0) || !onlyFirstImmediate) {
                    item.loadImage(imageSize, captionProvider);
                } else {
                    item.postDelayed(new ItemDelayedCallback(this, item), 700);
                }
            }
        } else {
            // Clears the view and marks it unloaded, so a later refreshVisibleItems picks it up.
            item.imageView.setImageDrawable(null);
            item.setIsImageLoaded(false);
        }
    }
}
