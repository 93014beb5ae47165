/*
 * Drives the app's normal-image screens end to end under Robolectric: the folder grid, a folder's
 * image list and its selection, the full-screen viewer's gestures and chrome, and the viewer
 * menu's share, details and delete. Each test first writes small one-colour images with fixed
 * modification times through putTwoFolders, so the expected order (newest folder first, newest
 * image first) can be asserted at fixed indexes. Pages are reached by tapping grid cells through
 * open, and checks read the top page, its child views, the files on disk and the media store.
 * touch and drawFrames feed raw pointer events and drawn frames so that gestures and the ViewPager
 * animate as they would on a device.
 */
package com.seltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.libs.meterialDesign.MaterialCircleIconButton;
import com.libs.meterialDesign.views.CheckBoxL;
import com.seltalin.host.Host;
import com.seltalin.host.MediaStoreProvider;
import com.seltalin.imagefile.ImageFileItemView;
import com.seltalin.imagefile.ImageFileListPage;
import com.seltalin.imagefile.ImageItemView;
import com.seltalin.imagefile.ImageViewerPage;
import com.seltalin.imagefile.LockedImageFolderPage;
import com.seltalin.imagefile.TitleBarView;
import com.seltalin.imagefile.ZoomableImageView;
import com.seltalin.ui.widget.badge.BadgeView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class NormalImagesTest extends AppTestBase {
    /**
     * Set by putTwoFolders; a test that does not call it leaves both null.
     */
    private File beach;
    private File party;

    /** Beach (older: b1.jpg, b2.png, b3.jpg) and Party (newer: p1.png, p2.jpg), indexed. */
    private void putTwoFolders() throws Exception {
        beach = new File(Host.card(), "Beach");
        party = new File(Host.card(), "Party");
        // Times are base plus 10 to 50 seconds, so Party's newest image (p2, +50 s) is newer than
        // Beach's (b3, +30 s); Party is grid cell 0 and Beach cell 1, which open(1) relies on.
        image(new File(beach, "b1.jpg"), Color.BLUE, 10);
        image(new File(beach, "b2.png"), Color.CYAN, 20);
        image(new File(beach, "b3.jpg"), Color.GREEN, 30);
        image(new File(party, "p1.png"), Color.RED, 40);
        image(new File(party, "p2.jpg"), Color.MAGENTA, 50);
        // A single scan of the whole card after all writes, so the media store lists every image
        // before the app starts.
        Host.scan(Host.card());
    }

    /**
     * Writes a 64x48 image of one colour and stamps its modification time as a fixed base plus the
     * given seconds, so orderings do not depend on when the test runs; negative seconds give times
     * before the base.
     */
    private static void image(File file, int color, int seconds) throws Exception {
        Host.makeImage(file, 64, 48, color);
        // The 1000L makes the product a long; for example seconds 30 gives the base plus 30,000
        // ms.
        file.setLastModified(1_600_000_000_000L + seconds * 1000L);
    }

    /** A later start up to the folders grid, its first-visit tip closed. */
    private void launchToGrid() throws Exception {
        launchLater();
        assertTrue(top() instanceof ImageFileListPage);
        // The tip may or may not be up, so it is closed only when a dialog is showing.
        if (dialog() != null) {
            clickInDialog(R.string.ok);
        }
    }

    /**
     * Index in this list is treated as the grid position by every test.
     */
    private List<ImageItemView> cells() {
        return views(top(), ImageItemView.class);
    }

    /** Taps the grid cell; the page it opens. */
    private <T> T open(int cell, Class<T> page) throws Exception {
        click(cells().get(cell));
        assertTrue(page.isInstance(top()));
        return page.cast(top());
    }

    /** The MediaStore of a media scan still running: queries wait for the gate. */
    public static class SlowMediaStore extends MediaStoreProvider {
        /**
         * Count 1: one countDown releases every waiting query and every later one.
         */
        static final CountDownLatch gate = new CountDownLatch(1);

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                            String order) {
            try {
                // Waits at most 20 seconds; on timeout the query goes ahead, so a test that never
                // opens the gate is slowed rather than hung.
                gate.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // query cannot throw a checked exception, so an interrupt is rethrown unchecked.
                throw new IllegalStateException(e);
            }
            return super.query(uri, projection, selection, args, order);
        }
    }

    @Test
    public void folderGridLeavesLoadingWithNewestFolderFirstCoverNameAndCount() throws Exception {
        // Registers the blocking store under the "media" authority, so the app's media queries
        // wait and the loading tip stays visible until the test opens the gate.
        Robolectric.setupContentProvider(SlowMediaStore.class, "media");
        putTwoFolders();
        File burst = new File(Host.card(), "Burst");
        // Burst images get times from base minus 100 s to base minus 1 s, older than every Beach
        // and Party image, so Burst sorts last and burst99 (base minus 1 s) is its cover.
        for (int i = 0; i < 100; i++) {
            image(new File(burst, "burst" + i + ".jpg"), Color.YELLOW, i - 100);
        }
        // 100 images, one more than the count shows, so the caption is expected to read "99+".
        Host.scan(burst);

        launchToGrid();
        assertNotNull(findText(top(), string(R.string.file_loading_tips)));
        // Only now can the queries run; the idle lets the load finish and the grid fill.
        SlowMediaStore.gate.countDown();
        idle(1500);
        shot("grid");
        assertNull(findText(top(), string(R.string.file_loading_tips)));
        List<ImageItemView> cells = cells();
        assertEquals(3, cells.size());
        // Each row is title, count text and cover path, in newest-folder-first order.
        String[][] expected = {{"Party", "2", new File(party, "p2.jpg").getPath()},
                {"Beach", "3", new File(beach, "b3.jpg").getPath()},
                {"Burst", "99+", new File(burst, "burst99.jpg").getPath()}};
        for (int i = 0; i < 3; i++) {
            ImageFileItemView caption = (ImageFileItemView) cells.get(i).caption;
            assertEquals(expected[i][0], caption.titleView.getText().toString());
            assertEquals(expected[i][1], caption.countView.getText().toString());
            assertEquals(expected[i][2], cells.get(i).path);
            // A drawable on the cell shows the cover was actually loaded, not only its path set.
            assertNotNull(cells.get(i).imageView.getDrawable());
        }
    }

    @Test
    public void folderOpensItsImagesAndSelectionDrivesTheLockButtonAndBadge() throws Exception {
        putTwoFolders();
        launchToGrid();
        // Cell 1 is Beach, the older folder; its images list newest first, b3 then b2 then b1.
        LockedImageFolderPage folder = open(1, LockedImageFolderPage.class);
        assertEquals("Beach", ((TextView) folder.findViewById(R.id.title_bar_middle_title)).getText());
        List<ImageItemView> cells = cells();
        assertEquals(3, cells.size());
        assertEquals(new File(beach, "b3.jpg").getPath(), cells.get(0).path);

        click(view(cells.get(0), CheckBoxL.class));
        shot("folder-one");
        assertTrue(folder.isSelected(cells.get(0).path));
        // Selecting one image brings up exactly one round button, with a badge holding the
        // selection count.
        assertEquals(1, views(folder, MaterialCircleIconButton.class).size());
        BadgeView badge = view(folder, BadgeView.class);
        assertEquals("1", badge.getText().toString());

        // The title bar's right button selects all three, updating the count, the badge and every
        // check box.
        click(folder.findViewById(R.id.title_bar_right_btn));
        assertEquals(3, folder.getSelectSize());
        assertEquals("3", badge.getText().toString());
        assertEquals(3, views(folder, CheckBoxL.class).stream().filter(CheckBoxL::isCheck).count());

        // A second press clears the selection, which removes the round button again.
        click(folder.findViewById(R.id.title_bar_right_btn));
        assertEquals(0, folder.getSelectSize());
        assertTrue(views(folder, MaterialCircleIconButton.class).isEmpty());
        assertFalse(view(cells.get(0), CheckBoxL.class).isCheck());
    }

    /** One touch event to the window, pointers given as x, y pairs. */
    private void touch(long downTime, int action, float... xy) {
        // Pointers are taken as x, y pairs with ids 0, 1, ... in order; an odd trailing value is
        // ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Meta and button state 0, precision 1, device 0, edge flags 0, flags 0; only the action,
        // pointers and touchscreen source matter here.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count,
                props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        // Dispatching to the decor view routes the event to whichever page is on top, as real
        // input would.
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        // Advancing the paused main looper by 20 ms runs posted callbacks and moves the clock, so
        // consecutive events carry later event times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private void tap() {
        long down = SystemClock.uptimeMillis();
        // Down and up share one down time and are 20 ms apart, a quick tap near the middle of the
        // window.
        touch(down, MotionEvent.ACTION_DOWN, 360, 640);
        touch(down, MotionEvent.ACTION_UP, 360, 640);
    }

    /** The display: draws the window each frame (a ViewPager settles only while drawn). */
    private void drawFrames(long millis) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // One reusable bitmap the size of the window; the drawing itself is never inspected.
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                Bitmap.Config.ARGB_8888);
        // One draw every 16 ms; for 1000 ms that is 63 frames (t = 0 to 992).
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(new Canvas(frame));
        }
        idle(100);
    }

    private static float scaleOf(ZoomableImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // Matrix entry 0 is the x scale, read as the image's scale since the test never rotates
        // it.
        return values[0];
    }

    @Test
    public void viewerSwipesZoomsTogglesChromeSelectsAndZoomsBackIntoTheCell() throws Exception {
        putTwoFolders();
        launchToGrid();
        LockedImageFolderPage folder = open(1, LockedImageFolderPage.class);
        // Cell 1 of Beach is b2.png, so the viewer opens on pager item 1.
        ImageViewerPage viewer = open(1, ImageViewerPage.class);
        shot("viewer");
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertNotNull(findText(viewer, "b2.png"));
        assertNotNull(viewer.getCurrentShowImageView().getDrawable());
        ImageView backButton = view(viewer, MaterialCircleIconButton.class);
        assertEquals(255, backButton.getImageAlpha());
        // Checking in the viewer marks the image as selected in the folder page, so both share one
        // selection.
        click(view(viewer, CheckBoxL.class));
        assertTrue(folder.isSelected(new File(beach, "b2.png").getPath()));

        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, 600, 640);
        // Ten moves from x 550 down to 100, a right-to-left swipe to the next item, b1.jpg.
        for (int x = 550; x >= 100; x -= 50) {
            touch(down, MotionEvent.ACTION_MOVE, x, 640);
        }
        touch(down, MotionEvent.ACTION_UP, 100, 640);
        // The pager only settles while frames are drawn, so the swipe is followed by drawn frames.
        drawFrames(1000);
        assertEquals(2, viewer.viewPager.getCurrentItem());
        assertNotNull(findText(viewer, "b1.jpg"));
        assertFalse(view(viewer, CheckBoxL.class).isCheck());

        ZoomableImageView image = viewer.getCurrentShowImageView();
        float fitted = scaleOf(image);
        down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, 300, 640);
        // 1 << 8 puts pointer index 1 into the action's pointer-index bits, making the second
        // finger go down.
        touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 300, 640, 420, 640);
        // The fingers spread from 120 px apart to 160 and then 200, a ratio of about 1.67, enough
        // for the 1.5 times check below.
        for (int d = 20; d <= 40; d += 20) {
            touch(down, MotionEvent.ACTION_MOVE, 300 - d, 640, 420 + d, 640);
        }
        touch(down, MotionEvent.ACTION_POINTER_UP | (1 << 8), 260, 640, 460, 640);
        touch(down, MotionEvent.ACTION_UP, 260, 640);
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
        assertTrue(scaleOf(image) > fitted * 1.5f);
        // Still shorter than the view, the zoomed picture stays centred top to bottom when dragged.
        down = SystemClock.uptimeMillis();
        // A drag of 10 px right and 100 px down, mostly vertical, to test the vertical clamp.
        touch(down, MotionEvent.ACTION_DOWN, 360, 600);
        touch(down, MotionEvent.ACTION_MOVE, 370, 700);
        touch(down, MotionEvent.ACTION_UP, 370, 700);
        shot("viewer-zoomed");
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // values[5] is the top offset and values[4] the y scale; twice the top offset plus the
        // scaled height equals the view height only when the image is centred, within 2 px.
        assertEquals(image.getHeight(),
                2 * values[5] + values[4] * image.getDrawable().getIntrinsicHeight(), 2f);
        View titleBar = view(viewer, TitleBarView.class);
        // Two taps 100 ms apart in total make a double tap, which must restore FIT_CENTER and
        // leave the title bar where it was.
        tap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        tap();
        idle(500);
        assertEquals(ImageView.ScaleType.FIT_CENTER, image.getScaleType());
        assertEquals(0f, titleBar.getTranslationY(), 0.5f);

        // A single tap slides the title bar up by its own height and fades the back button to 0; a
        // second tap brings both back.
        tap();
        idle(1000);
        assertEquals(-titleBar.getHeight(), titleBar.getTranslationY(), 0.5f);
        assertEquals(0f, backButton.getAlpha(), 0.01f);
        tap();
        idle(1000);
        assertEquals(0f, titleBar.getTranslationY(), 0.5f);
        assertEquals(1f, backButton.getAlpha(), 0.01f);

        backButton.performClick();
        float smallest = 1;
        // Runs one main-looper task at a time, at most 500, until the viewer is detached, tracking
        // the image's smallest x scale during the closing animation.
        for (int i = 0; i < 500 && viewer.getParent() != null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            // Shoots only on the step where the scale first drops to 0.7 or below.
            if (smallest > 0.7f && image.getScaleX() <= 0.7f) {
                shot("viewer-closing");
            }
            smallest = Math.min(smallest, image.getScaleX());
        }
        assertTrue(smallest < 0.5f);
        idle(1000);
        assertSame(folder, top());
        // b2, selected in the viewer before the swipe, is still checked in cell 1 and is the only
        // selection, so the badge reads 1.
        assertTrue(view(cells().get(1), CheckBoxL.class).isCheck());
        assertEquals("1", view(folder, BadgeView.class).getText().toString());
    }

    @Test
    public void viewerMenuSharesShowsDetailsAndDeletes() throws Exception {
        putTwoFolders();
        launchToGrid();
        open(1, LockedImageFolderPage.class);
        ImageViewerPage viewer = open(1, ImageViewerPage.class);
        File b2 = new File(beach, "b2.png");

        // Menu index 0 is share, 1 details and 2 delete in image_viewer_more_array.
        more(viewer, R.array.image_viewer_more_array, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The type follows the file's png extension.
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(b2), send.getParcelableExtra(Intent.EXTRA_STREAM));

        more(viewer, R.array.image_viewer_more_array, 1);
        String details = dialogText();
        // Formatted with the default time zone, matching the local time the details dialog shows.
        String date = new SimpleDateFormat("yyyy-MM-dd H:mm", Locale.US).format(b2.lastModified());
        for (String line : new String[] {string(R.string.file_detail_path) + b2.getPath(),
                string(R.string.file_detail_kind) + "image/png",
                string(R.string.file_detail_storage_size) + "448.00B",
                string(R.string.file_detail_size) + "64x48",
                string(R.string.file_detail_time) + date}) {
            // The dialog text is the failure message, so a miss shows what was there.
            assertTrue(details, details.contains(line));
        }
        clickInDialog(R.string.ok);

        more(viewer, R.array.image_viewer_more_array, 2);
        assertNotNull(findText(dialogView(), string(R.string.delete_file_dialog_title)));
        clickInDialog(R.string.ok);
        // Delete removes both the file and its media store entry.
        assertFalse(b2.exists());
        assertFalse(inMediaStore(b2));
        assertSame(viewer, top());
        // The viewer stays open with the remaining two images, now showing b1.jpg.
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        assertNotNull(findText(viewer, "b1.jpg"));

        back();
        assertEquals(2, cells().size());
        // Beach is still cell 1, as Party stays newer, and its count drops to 2.
        back();
        assertEquals("2", ((ImageFileItemView) cells().get(1).caption).countView.getText().toString());
    }

    @Test
    public void deletingAFoldersLastImageClosesTheViewerAndDropsTheFolder() throws Exception {
        putTwoFolders();
        launchToGrid();
        // Cell 0 is Party; its cells are p2 then p1, so open(1) shows p1.png.
        open(0, LockedImageFolderPage.class);
        ImageViewerPage viewer = open(1, ImageViewerPage.class);
        more(viewer, R.array.image_viewer_more_array, 2);
        clickInDialog(R.string.ok);
        // After the first delete the viewer moves to the remaining image.
        assertNotNull(findText(viewer, "p2.jpg"));
        more(viewer, R.array.image_viewer_more_array, 2);
        clickInDialog(R.string.ok);
        // Deleting the last image closes the viewer back to an empty folder page.
        assertTrue(top() instanceof LockedImageFolderPage);
        assertTrue(cells().isEmpty());

        back();
        assertTrue(top() instanceof ImageFileListPage);
        List<ImageItemView> cells = cells();
        // The emptied Party folder is gone from the grid, leaving only Beach.
        assertEquals(1, cells.size());
        assertEquals("Beach", ((ImageFileItemView) cells.get(0).caption).titleView.getText().toString());
    }
}
