/*
 * Checks startup routing and counting: a first start goes through a five-page guide and the splash
 * to the folder grid, later starts go through the splash and raise the open count in AppSettings,
 * the launcher shortcut broadcast is sent only once over two starts, an unopenable database gives
 * a boot failure note whose button retries, and back on the grid finishes the activity.
 */
package com.seltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.seltalin.guide.GuidePage;
import com.seltalin.guide.SplashPage;
import com.seltalin.imagefile.ImageFileListPage;
import com.seltalin.settings2.AppSettings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartGoesFromTheGuideThroughTheSplashToTheFolderGrid() throws Exception {
        launch();
        assertTrue(top() instanceof GuidePage);
        ViewPager pager = (ViewPager) top().findViewById(R.id.guide_page_view_pager);
        assertEquals(5, pager.getAdapter().getCount());

        // Item 4 is the last guide page, the one with the enter button.
        pager.setCurrentItem(4);
        idle(1000);
        click(findText(top(), string(R.string.guide_page_enter_btn)));
        assertTrue(top() instanceof SplashPage);

        idle(6000);
        assertTrue(top() instanceof ImageFileListPage);
        assertEquals(1, AppSettings.getInstance().getOpenAppTimes());
    }

    @Test
    public void laterStartCountsItAndCreatesTheShortcutOnce() throws Exception {
        launchLater();
        assertTrue(top() instanceof ImageFileListPage);
        // launchLater's start counts as the second open.
        assertEquals(2, AppSettings.getInstance().getOpenAppTimes());

        back();
        assertTrue(activity.isFinishing());
        launch();
        assertTrue(top() instanceof SplashPage);
        idle(6000);
        assertTrue(top() instanceof ImageFileListPage);
        assertEquals(3, AppSettings.getInstance().getOpenAppTimes());

        // Covers broadcasts from both starts in this test, so 1 means the second start did not
        // repeat the shortcut.
        List<Intent> shortcuts = shadowOf(activity.getApplication()).getBroadcastIntents();
        long created = shortcuts.stream().filter(
                i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
        assertEquals(1, created);
    }

    @Test
    public void aFailedBootShowsANoteWhoseButtonRetriesIt() throws Exception {
        // A folder where the database file belongs: the database cannot be opened.
        File blocker = new File(RuntimeEnvironment.getApplication().getDatabasePath("imageLock.db"),
                "blocker");
        // mkdirs makes the database path a directory, with a child so it is not empty.
        blocker.mkdirs();
        launchLater();
        assertTrue(top() instanceof SplashPage);
        assertTrue(dialogText().contains(string(R.string.splash_page_boot_fail_dialog_msg)));
        shot("boot-fail");

        // The child goes first, as File.delete fails on a directory that is not empty.
        blocker.delete();
        blocker.getParentFile().delete();
        // With the path free again, the note's button retries the boot and reaches the grid.
        clickInDialog(R.string.ok);
        idle(3000);
        assertTrue(top() instanceof ImageFileListPage);
    }

    @Test
    public void backOnTheFolderGridLeavesTheApp() throws Exception {
        launchLater();
        back();
        assertTrue(activity.isFinishing());
    }
}
