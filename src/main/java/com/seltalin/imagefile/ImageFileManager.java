/*
 * Singleton app module that scans the media store for JPEG and PNG images, groups their paths by
 * parent folder and keeps the result in memory. folderImages maps each folder to its image paths.
 * folderCovers holds each folder's first path at the same index as that folder's key, and
 * addImages and deleteImageFile keep this pairing through indexOfFolder. Changes are passed to
 * registered ImageFileListener objects while the listener list is locked, and removed images are
 * dropped from the image loader's memory cache. init starts a full scan on a new thread.
 */
package com.seltalin.imagefile;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.seltalin.main.AppContext;
import com.seltalin.main.AppModule;
import com.seltalin.main.InitCallback;
import com.seltalin.utils.CommonUtils;
import com.seltalin.utils.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class ImageFileManager extends AppModule {
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ImageFileManager instance = null;
    /**
     * Null until the first loadFolders. After a scan, folders are ordered by their newest image,
     * and addImages moves a folder to the front.
     */
    private LinkedHashMap<String, ArrayList<String>> folderImages = null;
    /**
     * Cover path per folder, index-aligned with the key order of folderImages.
     */
    private ArrayList<String> folderCovers = null;
    private boolean loading = false;
    /**
     * Every method that reads or changes this list after construction synchronizes on the list
     * itself.
     */
    private ArrayList<ImageFileListener> listeners = null;

    private ImageFileManager() {
        super();
        this.listeners = new ArrayList<>();
    }

    public static ImageFileManager getInstance() {
        if (instance == null) {
            synchronized (ImageFileManager.class) {
                if (instance == null) {
                    instance = new ImageFileManager();
                }
            }
        }
        return instance;
    }

    /**
     * Ignores null and duplicates.
     */
    public void addListener(ImageFileListener listener) {
        if (listener != null) {
            synchronized (this.listeners) {
                if (!this.listeners.contains(listener)) {
                    this.listeners.add(listener);
                }
            }
        }
    }

    public void removeListener(ImageFileListener listener) {
        if (listener != null) {
            synchronized (this.listeners) {
                this.listeners.remove(listener);
            }
        }
    }

    /**
     * Skips null or empty maps, so listeners are not called for an empty result.
     */
    public void notifyFoldersLoaded(LinkedHashMap<String, ArrayList<String>> folders) {
        if (folders != null && !folders.isEmpty()) {
            synchronized (this.listeners) {
                for (ImageFileListener listener : this.listeners) {
                    listener.onFoldersLoaded(folders);
                }
            }
        }
    }

    /**
     * Drops the image's entries from the image loader's memory cache under its URI string before
     * notifying listeners.
     */
    public void notifyImageRemoved(String path) {
        if (!TextUtils.isEmpty(path)) {
            String uri = FileUtils.toUriString(path);
            MemoryCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getMemoryCache());
            synchronized (this.listeners) {
                for (ImageFileListener listener : this.listeners) {
                    listener.onImageRemoved(path);
                }
            }
        }
    }

    /**
     * Expects loadFolders to have run, since folderImages and folderCovers are used without a null
     * check. All paths count as belonging to the folder of the first path. They go to the front of
     * that folder's list, and the folder moves to the front of the map. Example: folders [A, B, C]
     * with B receiving x become [B, A, C], B's old cover at index 1 is removed and x is inserted
     * at 0.
     */
    public void addImages(List<String> paths) {
        if (CommonUtils.isNotEmpty(paths)) {
            String folderPath = new File(paths.get(0)).getParent();
            ArrayList<String> folderImageList = folderImages.get(folderPath);
            boolean isNewFolder = false;
            // Index taken before reordering, since the cover removal below needs the folder's old
            // position.
            int folderIndex = this.indexOfFolder(folderPath);
            if (!CommonUtils.isNotEmpty(folderImageList)) {
                folderImageList = new ArrayList<>();
                isNewFolder = true;
            } else {
                folderImages.remove(folderPath);
            }

            // The folder receiving new images moves to the front
            folderImageList.addAll(0, paths);
            // LinkedHashMap cannot insert at its head, so a map is built with this folder first
            // and copied back into the same folderImages object; references from getFolderImages
            // see the new order.
            LinkedHashMap<String, ArrayList<String>> newFolderImages = new LinkedHashMap<>();
            newFolderImages.put(folderPath, folderImageList);
            newFolderImages.putAll(folderImages);
            folderImages.clear();
            folderImages.putAll(newFolderImages);

            if (folderIndex >= 0) {
                folderCovers.remove(folderIndex);
            }

            // The new cover is the first added path, because the paths were inserted at the front.
            folderCovers.add(0, folderImageList.get(0));
            synchronized (this.listeners) {
                for (ImageFileListener listener : this.listeners) {
                    listener.onImagesAdded(isNewFolder, paths);
                }
            }
        }
    }

    /**
     * Only evicts cached bitmaps and notifies listeners; folderImages and folderCovers are not
     * changed and no file is deleted.
     */
    public void removeImages(List<String> paths) {
        if (CommonUtils.isNotEmpty(paths)) {
            for (final String path : paths) {
                String uri = FileUtils.toUriString(path);
                MemoryCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getMemoryCache());
            }

            synchronized (this.listeners) {
                for (ImageFileListener listener : this.listeners) {
                    listener.onImagesRemoved(paths);
                }
            }
        }
    }

    // Groups the JPEG and PNG images of the media store by folder; the first image of a folder is its cover
    public LinkedHashMap<String, ArrayList<String>> loadFolders(boolean forceRefresh) {
        LinkedHashMap<String, ArrayList<String>> folders = new LinkedHashMap<>();
        // Without forceRefresh the cached map is returned, the same object that addImages and
        // deleteImageFile later change.
        if (this.folderImages != null && !forceRefresh) {
            folders = this.folderImages;
        } else {
            this.loading = true;
            ArrayList<String> covers = new ArrayList<>();
            Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = AppContext.getInstance().getContext().getContentResolver();
            String selection = "mime_type=? or mime_type=?";
            String[] args = new String[]{"image/jpeg", "image/png"};
            // Newest first, so each folder's cover is its most recently modified image.
            String order = "date_modified DESC ";
            Cursor cursor = resolver.query(imagesUri, null, selection, args, order);
            // With no cursor an empty map is returned and the cached fields keep their old values.
            if (cursor == null) {
                return folders;
            }

            while (cursor.moveToNext()) {
                // _data is the media store's file path column.
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                if (!TextUtils.isEmpty(path)) {
                    String resolved = FileUtils.resolvePath(path);
                    if (!TextUtils.isEmpty(resolved)) {
                        File file = new File(resolved);
                        String folder = FileUtils.resolvePath(file.getParentFile().getAbsolutePath());
                        if (!TextUtils.isEmpty(folder)) {
                            ArrayList<String> images = folders.get(folder);
                            // The first image seen for a folder becomes its cover.
                            if (images == null) {
                                images = new ArrayList<>();
                                folders.put(folder, images);
                                covers.add(resolved);
                            }

                            images.add(resolved);
                        }
                    }
                }
            }

            cursor.close();
            this.loading = false;
            // The fields are replaced only after the whole scan; listeners are then called on the
            // thread that ran the scan.
            this.folderImages = folders;
            this.folderCovers = covers;
            this.notifyFoldersLoaded(this.folderImages);
        }

        return folders;
    }

    public ArrayList<String> getFolderCovers() {
        return this.folderCovers;
    }

    public LinkedHashMap<String, ArrayList<String>> getFolderImages() {
        return this.folderImages;
    }

    public synchronized boolean deleteImage(String path) {
        return this.deleteImageFile(true, path);
    }

    /**
     * Returns the folder's position in the map's key order, which is its index in folderCovers, or
     * -1 when absent.
     */
    private int indexOfFolder(String folder) {
        int index = -1;
        for (String key : this.folderImages.keySet()) {
            ++index;
            if (key.equals(folder)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Deletes the file and, only on success, removes it from the media store and the in-memory
     * lists. The parent folder must be a key in folderImages. An emptied folder loses both its map
     * entry and its cover; otherwise the cover becomes its new first image. Returns false and
     * changes nothing when File.delete fails.
     */
    public synchronized boolean deleteImageFile(boolean notify, String path) {
        File file = new File(path);
        if (file.delete()) {
            FileUtils.removeFromMediaStore(file);
            String folderKey = file.getParent();
            // Read before any removal so it still points at this folder's cover.
            int index = this.indexOfFolder(folderKey);

            ArrayList<String> folderList = folderImages.get(folderKey);
            folderList.remove(path);
            if (!CommonUtils.isNotEmpty(folderList)) {
                folderImages.remove(folderKey);
                folderCovers.remove(index);
            } else {
                folderCovers.set(index, folderList.get(0));
            }

            // With notify false, the cache entry stays and no listener is called.
            if (notify) {
                notifyImageRemoved(path);
            }

            return true;
        }

        return false;
    }

    /**
     * The scan runs on a new thread while onSuccess is called at once, so the module reports ready
     * before the folders are loaded.
     */
    @Override
    public void init(InitCallback callback) {
        new Thread(new ImageFileRefreshTask(this)).start();
        callback.onSuccess();
    }

    /**
     * The next getInstance builds a new manager with no folders loaded.
     */
    @Override
    public void release() {
        instance = null;
    }

    /**
     * Returns null when dir is not a directory or cannot be listed. Otherwise it returns the
     * absolute paths of the direct subdirectories, sorted case-insensitively, which is an empty
     * list when there are none.
     */
    public List<String> listSubFolders(String dir) {
        List<String> subFolders = null;
        File file = new File(dir);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                subFolders = new ArrayList<>();
                for (File subFile : files) {
                    if (subFile.isDirectory()) {
                        subFolders.add(subFile.getAbsolutePath());
                    }
                }

                Collections.sort(subFolders, new FolderNameComparator(this));
            }
        }

        return subFolders;
    }
}
