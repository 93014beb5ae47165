/*
 * Parcelable creator that rebuilds ImagePageAnimData from five ints read in sequence and makes
 * arrays of it. Both interface methods just delegate.
 */
package com.seltalin.imagefile;

import android.os.Parcel;
import android.os.Parcelable;

class ImagePageAnimDataCreator implements Parcelable.Creator<ImagePageAnimData>{
    @Override
    public ImagePageAnimData createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public ImagePageAnimData[] newArray(int size) {
        return newAnimDataArray(size);
    }

    public ImagePageAnimData readFromParcel(Parcel source) {
        // The reads must follow the order in which the five ints were written, since each is
        // passed to the constructor by position.
        return new ImagePageAnimData (source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt());
    }

    public ImagePageAnimData[] newAnimDataArray(int size) {
        return new ImagePageAnimData[size];
    }
}
