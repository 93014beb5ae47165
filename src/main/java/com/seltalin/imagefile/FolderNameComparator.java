/*
 * Orders folder paths alphabetically, ignoring case, with String.compareToIgnoreCase;
 * ImageFileManager.listSubFolders sorts with it.
 */
package com.seltalin.imagefile;

import java.util.Comparator;

class FolderNameComparator implements Comparator<String> {
    final ImageFileManager manager;

    FolderNameComparator(ImageFileManager mgr) {
        this.manager = mgr;
    }

    @Override
    public int compare(String left, String right) {
        return this.compareFolderNames(left, right);
    }

    /**
     * Throws NullPointerException when left is null.
     */
    public int compareFolderNames(String left, String right) {
        return left.compareToIgnoreCase(right);
    }
}
