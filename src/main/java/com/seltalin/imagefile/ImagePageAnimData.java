package com.seltalin.imagefile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The on-screen rectangle of a grid item (its centre and size) and its position, from which a
 * viewer zooms in and back. Written in the order ImagePageAnimDataCreator reads it.
 */
public class ImagePageAnimData implements Parcelable {
    public static final ImagePageAnimDataCreator CREATOR = new ImagePageAnimDataCreator();

    public final int centerX;
    public final int centerY;
    public final int width;
    public final int height;
    public final int index;

    public ImagePageAnimData(int centerX, int centerY, int width, int height, int index) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(centerX);
        dest.writeInt(centerY);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(index);
    }
}
