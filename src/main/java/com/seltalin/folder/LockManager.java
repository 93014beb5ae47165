/*
 * Process-wide store of locked folders and their encrypted images, which also moves images into
 * and out of the locked state. It keeps two parallel cached lists loaded from the database,
 * folders and folderImages, where index i of one belongs to index i of the other. init clears the
 * temporary unlock directory and reloads the cache on a background thread. lockImages and
 * unlockImagesAsync start background batches that call lockImage or unlockImage once per item, and
 * these update the files, the database and the cached lists. Changes reach registered
 * LockDataListener objects through the notify methods, which call each listener while holding the
 * listener list's monitor.
 */
package com.seltalin.folder;

import android.text.TextUtils;

import com.seltalin.R;
import com.seltalin.db.manager.LockFolderManager;
import com.seltalin.db.manager.LockImageFileManager;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;
import com.seltalin.imagefile.ImageFileManager;
import com.seltalin.main.AppModule;
import com.seltalin.main.InitCallback;
import com.seltalin.main.AppContext;
import com.seltalin.utils.CommonUtils;
import com.seltalin.utils.EncryptUtils;
import com.seltalin.utils.FileUtils;
import com.seltalin.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class LockManager extends AppModule {
    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built manager; release sets it back to null.
     */
    private static volatile LockManager instance = null;

    /**
     * Registered observers, kept free of duplicates. The list is also the monitor that guards
     * registration and every notify loop.
     */
    private ArrayList<LockDataListener> listeners = null;

    /**
     * Cached folders, as the database query returned them plus any added at the front. Entry i
     * pairs with entry i of folderImages.
     */
    private List<LockFolder> folders = null;

    /**
     * One image list per folder, at the same index as in folders. reloadData gives a folder
     * without an image result an empty list rather than null.
     */
    private List<List<LockImageFile>> folderImages = null;

    /**
     * True while reloadData rebuilds the cache; addFolder and deleteFolder do nothing while it is
     * set.
     */
    private boolean loading = false;

    /**
     * Fair lock held across a whole reload, so concurrent reloads run one after another in arrival
     * order.
     */
    private ReentrantLock lock = null;

    private int selectedIndex = -1;

    private LockManager() {
        listeners = new ArrayList<LockDataListener>();
        lock = new ReentrantLock(true);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Created lazily. After release, the next call builds a new manager.
     */
    static public LockManager getInstance() {
        // The first check skips the monitor once the manager exists. The second check, inside the
        // monitor, stops two threads that both saw null from each creating a manager.
        if (instance == null) {
            synchronized (LockManager.class) {
                if (instance == null) {
                    instance = new LockManager();
                }
            }
        }
        return instance;
    }

    public int getTitleBarColor() {
        return AppContext.getInstance().getResources().getColor(R.color.title_bar_bkg);
    }

    /**
     * Null and already registered listeners are ignored.
     */
    public void addListener(LockDataListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    public void removeListener(LockDataListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    }

    public void notifyFolderAdded(LockFolder folder) {
        if (folder != null) {
            // Listeners run on the caller's thread while the listener monitor is held.
            synchronized (listeners) {
                for (LockDataListener listener : listeners) {
                    listener.onFolderAdded(folder);
                }
            }
        }
    }

    public void notifyFolderRemoved(LockFolder folder) {
        if (folder != null) {
            synchronized (listeners) {
                for (LockDataListener listener : listeners) {
                    listener.onFolderRemoved(folder);
                }
            }
        }
    }

    public void notifyImageDeleted(int position, LockImageFile image) {
        synchronized (listeners) {
            for (LockDataListener listener : listeners) {
                listener.onImageDeleted(position, image);
            }
        }
    }

    public void notifyImagesChanged(List<LockImageFile> images) {
        synchronized (listeners) {
            for (LockDataListener listener : listeners) {
                listener.onImagesChanged(images);
            }
        }
    }

    /**
     * Both cached lists must pass CommonUtils.isNotEmpty; when this is false, reloadData(false)
     * reloads.
     */
    private boolean isDataReady() {
        return CommonUtils.isNotEmpty(folders) && CommonUtils.isNotEmpty(folderImages);
    }

    /**
     * Rebuilds both caches from the database when they are not ready or when doClear is true. The
     * new lists are built in locals and assigned at the end, so the cached lists are never filled
     * in place.
     */
    void reloadData(boolean doClear) {
        if ((!isDataReady()) || (doClear)) {
            lock.lock();
            try {
                loading = true;

                List<List<LockImageFile>> allImages = new ArrayList<List<LockImageFile>>();
                List<LockFolder> loadedFolders = loadFolders();
                // A null query result leaves folders null and folderImages as an empty list.
                if (loadedFolders != null) {
                    for (LockFolder folder : loadedFolders) {
                        List<LockImageFile> images = getImagesByFolderId(folder.getId());
                        // A folder without an image result still gets an empty list, which keeps
                        // the two lists index-aligned.
                        if (images == null) {
                            images = new ArrayList<LockImageFile>();
                        }
                        allImages.add(images);
                    }
                }

                folderImages = allImages;
                folders = loadedFolders;
                loading = false;
                // Listeners hear of the reload on the reloading thread, while the lock is still
                // held.
                notifyDataChanged();
            } finally {
                lock.unlock();
            }
        }
    }

    public List<LockFolder> getFolders() {
        return folders;
    }

    public List<List<LockImageFile>> getFolderImages() {
        return folderImages;
    }

    /**
     * Finds the folder by list equality and returns the cached image list at the same index, the
     * live list itself, or null when the folder is not cached.
     */
    public List<LockImageFile> getImagesInFolder(LockFolder folder) {
        int index = folders.indexOf(folder);
        return index >= 0 ? folderImages.get(index) : null;
    }

    public void notifyDataChanged() {
        synchronized (listeners) {
            for (LockDataListener listener : listeners) {
                listener.onDataChanged();
            }
        }
    }

    /**
     * Starts nothing unless the folder is cached and paths has items. Otherwise one new thread
     * runs a LockPathsTask for the whole list.
     */
    public void lockImages(LockFolder folder, List<String> paths, LockPathsCallback callback) {
        if (folders.indexOf(folder) >= 0) {
            if (CommonUtils.isNotEmpty(paths)) {
                new Thread(new LockPathsTask(this, folder, paths, callback)).start();
            }
        }
    }

    /**
     * Runs UnlockImagesTask, which decrypts through unlockImage, so path is read as an encrypted
     * file. The new LockFolder is not in folders, and with canDelete false nothing is deleted or
     * removed from the cache.
     */
    public void unlockSingleImage(String targetDir, String path, UnlockImagesCallback callback) {
        List<LockImageFile> imgs = new ArrayList<LockImageFile>();
        LockImageFile image = new LockImageFile();
        image.setEncryptFilePath(path);
        imgs.add(image);
        unlockImagesAsync(false, targetDir, new LockFolder(), imgs, callback);
    }

    /**
     * An empty image list starts nothing, and the callback is then never called.
     */
    public void unlockImagesAsync(boolean canDelete, String targetDir, LockFolder folder,
            List<LockImageFile> images, UnlockImagesCallback callback) {
        if (CommonUtils.isNotEmpty(images)) {
            new Thread(new UnlockImagesTask(this, targetDir, canDelete, folder, images, callback))
                    .start();
        }
    }

    /**
     * Decrypts one image and returns the output path, or null on any failure. An empty targetDir
     * restores to the restore location. Otherwise the file is named inside targetDir. Files and
     * record are deleted only when canDelete is true.
     */
    String unlockImage(String targetDir, boolean canDelete, LockFolder folder, LockImageFile image) {
        String path = null;
        try {
            File sourceImage = new File(image.getEncryptFilePath());
            File outputDir = new File(targetDir);
            // Creates targetDir and any missing parents before a file is named inside it.
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }

            File outputImage = TextUtils.isEmpty(targetDir) ? 
                    FileUtils.createRestoreFile(sourceImage) :
                    FileUtils.createNamedFile(outputDir, sourceImage);

            // A null output file, or one that does not exist after creation, skips decryption, and
            // the method returns null.
            if (outputImage != null && outputImage.exists()) {
                if (EncryptUtils.decryptFile(sourceImage, outputImage)) {
                    FileUtils.addToMediaStore(outputImage);
                    // The image leaves the cached list even when canDelete is false; notify is
                    // false, so listeners are not told.
                    removeImage(canDelete, false, folder, image);
                    path = outputImage.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            // Any exception is logged and the method returns null, which UnlockImageCallable
            // counts as a failure.
            LogUtils.logException("unLockImage", e);
        }
        return path;
    }

    /**
     * Encrypts one file into the lock area and records it. It returns true only when the encrypted
     * file, the database record and the cache entry all exist. A folder not in the cache gives
     * false with nothing touched.
     */
    boolean lockImage(String path, LockFolder folder) {
        boolean result = false;
        try {
            int index = folders.indexOf(folder);
            if (index >= 0) {
                File originalFile = new File(path);

                // The encrypted original name serves both as the locked file's name and as the
                // record's name.
                String encryptedName = EncryptUtils.encryptString(originalFile.getName());

                File lockedFile = FileUtils.createLockFile(encryptedName);
                if (lockedFile != null && EncryptUtils.encryptFile(originalFile, lockedFile)) {
                    LockImageFile lockedImage = LockImageFileManager.getInstance().insertImageFile(
                            encryptedName, folder, lockedFile.getAbsolutePath());

                    if (lockedImage != null) {
                        ImageFileManager.getInstance().deleteImageFile(false, path);
                        // The newest image goes first in the folder's cached list. Lock tasks run
                        // on several threads at once, so the list changes under a lock.
                        synchronized (this) {
                            folderImages.get(index).add(0, lockedImage);
                        }
                        result = true;
                    } else {
                        // Without a record the encrypted copy is removed, so the original is left
                        // as the only copy.
                        lockedFile.delete();
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and give false, which LockPathCallable records in failedPaths.
            LogUtils.logException("LockImage", e);
        }
        return result;
    }

    public List<LockFolder> loadFolders() {
        return LockFolderManager.getInstance().queryAll();
    }

    /**
     * Refused while a reload is running. The name is stored encrypted, and the new folder goes to
     * index 0 of both lists with an empty image list before listeners hear of it.
     */
    public boolean addFolder(String name) {
        boolean result = false;
        if (!isLoading()) {
            String encodedName = EncryptUtils.encryptString(name);
            if (!TextUtils.isEmpty(encodedName)) {
                LockFolder folder = LockFolderManager.getInstance().insertFolder(encodedName);
                if (folder != null) {
                    // Both lists are created together when nothing has been loaded yet, which
                    // keeps them aligned.
                    if (folders == null) {
                        folders = new ArrayList<LockFolder>();
                        folderImages = new ArrayList<List<LockImageFile>>();
                    }
                    folders.add(0, folder);
                    folderImages.add(0, new ArrayList<LockImageFile>());
                    notifyFolderAdded(folder);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Compares encrypted forms, so this check relies on encryptString giving the same output for
     * the same name.
     */
    public boolean folderExists(String name) {
        return LockFolderManager.getInstance().isFolderNameExists(EncryptUtils.encryptString(name));
    }

    /**
     * Acts only when no reload is running and the cache is ready. Images are read fresh from the
     * database, not from the cache, and each one is deleted from disk and database. Listeners get
     * one onImagesChanged with that list before the folder record is deleted and dropped from both
     * cached lists.
     */
    public void deleteFolder(LockFolder folder) {
        if (folder != null) {
            if (!isLoading()) {
                if (isDataReady()) {
                    List<LockImageFile> images = LockImageFileManager.getInstance().queryByFolderId(
                            folder.getId());
                    if (CommonUtils.isNotEmpty(images)) {
                        for (LockImageFile image : images) {
                            removeImage(true, false, folder, image);
                        }
                    }

                    notifyImagesChanged(images);

                    LockFolderManager.getInstance().deleteFolder(folder);

                    int index = folders.indexOf(folder);
                    // A folder missing from the cache still loses its record and its images, but
                    // onFolderRemoved is not sent.
                    if (index >= 0) {
                        folders.remove(folder);
                        folderImages.remove(index);
                        notifyFolderRemoved(folder);
                    }
                }
            }

        }
    }

    /**
     * Deletes the files and the record, drops the cached entry and notifies listeners with the
     * folder's cache index, or -1 when the folder is not cached.
     */
    public void deleteImage(LockFolder folder, LockImageFile image) {
        removeImage(true, true, folder, image);
    }

    /**
     * deleteFile controls deletion from disk and database. The cached entry is removed whenever
     * the folder is cached, and notify sends onImageDeleted with the folder index, -1 for an
     * uncached folder.
     */
    private void removeImage(boolean deleteFile, boolean notify, LockFolder folder,
            LockImageFile image) {
        if (image != null) {
            if (deleteFile) {
                LockImageFileManager.getInstance().deleteImageFile(image);
                // Also deletes the file at the unlock path derived from the encrypted path.
                new File(FileUtils.getUnlockPath(image.getEncryptFilePath())).delete();
                new File(image.getEncryptFilePath()).delete();
            }

            int index = folders.indexOf(folder);
            if (index >= 0) {
                // Locks on the manager, as the insert in lockImage does, because lock and unlock
                // batches edit these lists from worker threads.
                synchronized (this) {
                    folderImages.get(index).remove(image);
                }
            }
            if (notify) {
                notifyImageDeleted(index, image);
            }
        }
    }

    public List<LockImageFile> getImagesByFolderId(long folderId) {
        return LockImageFileManager.getInstance().queryByFolderId(folderId);
    }

    /**
     * Deletes the files directly inside the unlock directory. A subdirectory that still has
     * contents stays, because File.delete fails on a non-empty directory.
     */
    public void clearCache() {
        // clear temp unlocked files
        File unlockDir = FileUtils.getUnlockDirectory();
        if (unlockDir.exists()) {
            File[] unlockedFiles = unlockDir.listFiles();
            for (File file : unlockedFiles) {
                file.delete();
            }
        }
    }

    @Override
    public void init(InitCallback callback) {
        // Returns at once; the clear and the reload run on a new thread, and the callback fires
        // from that thread.
        new Thread(new ManagerInitRunnable(this, callback)).start();
    }

    @Override
    public void release() {
        // Only drops the singleton reference. Listeners and caches stay with the old object for
        // any caller still holding it.
        instance = null;
    }
}
