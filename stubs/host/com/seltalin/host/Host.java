// Stand-in for the device around the app under Robolectric: a mounted card, the MediaStore
// provider, the "Crypto" security provider and the media scanner; plus sample images, letting the
// app run for a while, and a screenshot of what the display would show (the Activity's window with
// the newest dialog over it while it shows). Call install() inside each Robolectric test, before
// the app.
package com.seltalin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Security;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class Host {

    private Host() {
    }

    /** A device with a mounted card. */
    public static MediaStoreProvider install() {
        return install(true);
    }

    /** cardMounted false leaves the card "removed", as Robolectric reports it by default. */
    public static MediaStoreProvider install(boolean cardMounted) {
        // The card: a folder "sdcard" in the run's temporary folder (removed after the run).
        ShadowEnvironment.setExternalStorageDirectory(
                RuntimeEnvironment.getTempDirectory().createIfNotExists("sdcard"));
        if (cardMounted) {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        }
        if (Security.getProvider(CryptoProvider.NAME) == null) {
            Security.addProvider(new CryptoProvider());
        }
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** The card's root folder (Environment.getExternalStorageDirectory()). */
    public static File card() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Copies the folder sourceDir onto the card as card()/NAME (its subfolders kept as folders,
     * image files only, file times kept) and indexes the copies like the media scanner.
     * Returns the folder on the card.
     */
    public static File putImages(File sourceDir) throws IOException {
        File target = new File(card(), sourceDir.getName());
        copyImages(sourceDir, target);
        scan(target);
        return target;
    }

    private static void copyImages(File from, File to) throws IOException {
        File[] children = from.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            File copy = new File(to, child.getName());
            if (child.isDirectory()) {
                copyImages(child, copy);
            } else if (mimeType(child) != null) {
                to.mkdirs();
                Files.copy(child.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    /**
     * The media scanner: indexes the image file, or every image file under the folder, in the
     * MediaStore (a file already indexed is indexed anew). _data is the absolute path,
     * date_modified the file time in seconds, datetaken the file time in milliseconds (a scanner
     * without EXIF data falls back to the file time). Returns how many files it indexed.
     */
    public static int scan(File fileOrDir) {
        if (fileOrDir.isDirectory()) {
            int count = 0;
            File[] children = fileOrDir.listFiles();
            if (children != null) {
                Arrays.sort(children);
                for (File child : children) {
                    count += scan(child);
                }
            }
            return count;
        }
        String mime = mimeType(fileOrDir);
        if (mime == null || !fileOrDir.isFile()) {
            return 0;
        }
        String path = fileOrDir.getAbsolutePath();
        String name = fileOrDir.getName();
        long time = fileOrDir.lastModified();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.MIME_TYPE, mime);
        values.put(MediaStore.Images.Media.TITLE, name.substring(0, name.lastIndexOf('.')));
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DATE_TAKEN, time);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, time / 1000);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + " = ?", new String[] {path});
        if (resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) == null) {
            throw new IllegalStateException("MediaStore did not index " + path);
        }
        return 1;
    }

    /** image/jpeg for .jpg/.jpeg, image/png for .png, null for anything else. */
    public static String mimeType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        return null;
    }

    /**
     * Writes a real w x h image of the given color (with a white diagonal, so images differ in
     * more than color) as PNG for a .png name, else as JPEG. Needs @GraphicsMode(NATIVE).
     */
    public static File makeImage(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(Math.max(1, Math.min(width, height) / 20f));
        new Canvas(bitmap).drawLine(0, 0, width, height, paint);
        file.getAbsoluteFile().getParentFile().mkdirs();
        boolean png = "image/png".equals(mimeType(file));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        bitmap.recycle();
        return file;
    }

    /**
     * Lets the app run as a user waiting would: advances the main looper's clock in 100 ms
     * steps up to the given time, and between steps sleeps 50 ms of real time so the app's own
     * threads can work and post back to the main thread.
     */
    public static void idle(Duration time) throws InterruptedException {
        Duration step = Duration.ofMillis(100);
        for (Duration left = time; !left.isNegative() && !left.isZero(); left = left.minus(step)) {
            shadowOf(Looper.getMainLooper()).idleFor(step.compareTo(left) < 0 ? step : left);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view under root whose text is the string (a user reads it), or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown()
                && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Draws the Activity's window (laid out at the display size if it is not yet) to a PNG, and
     * over it the newest dialog while it shows, as the display would: dimmed behind as its window
     * asks, placed by its window's gravity and offsets. Disappearing views whose animation has
     * ended are dropped from both first (see dropEndedDisappearingChildren).
     */
    public static File screenshot(Activity activity, File png) throws IOException {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            decor.measure(
                    View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        dropEndedDisappearingChildren(decor);
        decor.draw(canvas);
        Dialog dialog = newestShowingDialog();
        if (dialog != null) {
            drawWindow(dialog.getWindow(), canvas);
        }
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        bitmap.recycle();
        return png;
    }

    /**
     * The dialog shown last that still shows: ShadowDialog.getLatestDialog() while it shows, else
     * the one under it that is still open (a prompt left when a later tip was closed); or null.
     */
    private static Dialog newestShowingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Draws a floating window (a dialog's) over the canvas of the screen: laid out as its window
     * asks if it is not yet, the screen dimmed behind it by FLAG_DIM_BEHIND, and placed by its
     * gravity and x/y offsets (centred where it names no gravity).
     */
    private static void drawWindow(Window window, Canvas screen) {
        View decor = window.getDecorView();
        WindowManager.LayoutParams attrs = window.getAttributes();
        int width = screen.getWidth();
        int height = screen.getHeight();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            decor.measure(measureSpec(attrs.width, width), measureSpec(attrs.height, height));
            decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        }
        dropEndedDisappearingChildren(decor);
        if ((attrs.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
            screen.drawColor(Color.argb(Math.round(attrs.dimAmount * 255), 0, 0, 0));
        }
        Rect frame = new Rect();
        Gravity.apply(attrs.gravity != Gravity.NO_GRAVITY ? attrs.gravity : Gravity.CENTER,
                decor.getWidth(), decor.getHeight(), new Rect(0, 0, width, height), attrs.x,
                attrs.y, frame, decor.getLayoutDirection());
        int saved = screen.save();
        screen.translate(frame.left, frame.top);
        decor.draw(screen);
        screen.restoreToCount(saved);
    }

    /** The measure spec of a window's width or height (MATCH_PARENT, WRAP_CONTENT or pixels). */
    private static int measureSpec(int size, int screen) {
        if (size == WindowManager.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        }
        if (size == WindowManager.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /**
     * Robolectric ends a view animation outside drawing and then clears it, so a view removed
     * from its parent by the animation's end listener stays a "disappearing" child, drawn ever
     * after; a device drops it as it draws the animation's last frame. Like
     * ViewGroup.clearDisappearingChildren(), but only for the children whose animation has ended
     * (none left, or one that has ended, and no layout transition running on them), this drops
     * them under root, at every depth.
     */
    private static void dropEndedDisappearingChildren(View root) {
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) root;
        List<View> disappearing = viewList(group, "mDisappearingChildren");
        if (disappearing != null) {
            List<View> transitioning = viewList(group, "mTransitioningViews");
            if (disappearing.removeIf(child -> (child.getAnimation() == null
                    || child.getAnimation().hasEnded())
                    && (transitioning == null || !transitioning.contains(child)))) {
                group.invalidate();
            }
            for (View child : disappearing) {
                dropEndedDisappearingChildren(child);
            }
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            dropEndedDisappearingChildren(group.getChildAt(i));
        }
    }

    /** A ViewGroup's private list of views (android.view.ViewGroup's own field), or null. */
    @SuppressWarnings("unchecked")
    private static List<View> viewList(ViewGroup group, String field) {
        try {
            Field list = ViewGroup.class.getDeclaredField(field);
            list.setAccessible(true);
            return (List<View>) list.get(group);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no ViewGroup." + field, e);
        }
    }
}
