/*
 * Callbacks that ImageFileManager sends to registered listeners when folders finish loading and
 * when images are removed or added.
 */
package com.seltalin.imagefile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public interface ImageFileListener {
    void onFoldersLoaded(LinkedHashMap<String, ArrayList<String>> folders);

    void onImageRemoved(String path);

    void onImagesRemoved(List<String> paths);

    void onImagesAdded(boolean newFolder, List<String> paths);
}
