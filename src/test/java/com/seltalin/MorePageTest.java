/*
 * Drives the settings page, the tips dialogs and the rate prompts through the UI as a user would.
 * Each test starts the app through AppTestBase, moves between pages by clicking title bar buttons
 * and list rows, then checks the top page, the dialogs shown and the stored settings. The private
 * helpers build on each other: openMorePage closes the grid's tips dialog before it uses the title
 * bar. openVault expects the grid's right button to open the password dialog.
 */
package com.seltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.libs.meterialDesign.views.CheckBoxL;
import com.seltalin.folder.LockFolderPage;
import com.seltalin.guide.GuidePage;
import com.seltalin.imagefile.ImageFileListPage;
import com.seltalin.settings.FeedbackPage;
import com.seltalin.settings.FindPasswordPage;
import com.seltalin.settings.MorePage;
import com.seltalin.settings2.AppSettings;
import com.seltalin.ui.widget.dialog.ProgressDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MorePageTest extends AppTestBase {

    @Test
    public void changePasswordWithNoneStoredShowsANote() throws Exception {
        openMorePage();
        clickRow(R.string.more_page_change_pw);
        // With no password stored, changing it shows only a note, and OK closes it.
        assertNotNull(findText(dialogView(),
                string(R.string.more_page_change_pw_empty_pwd_error_msg)));
        shot("no-password");
        clickInDialog(R.string.ok);
        assertNull(dialog());
    }

    @Test
    public void changePasswordVerifiesTheOldOneThenOnlyTheNewOneOpensTheVault() throws Exception {
        storePassword("1234");
        openMorePage();
        clickRow(R.string.more_page_change_pw);
        Dialog verify = dialog();
        // A wrong old password keeps the verify dialog open and leaves 1234 stored.
        type("9999");
        clickInDialog(R.string.ok);
        idle(2000);
        assertTrue(verify.isShowing());
        assertEquals("1234", AppSettings.getInstance().getLockPassword());
        // The right old password closes the verify dialog and opens one that asks for the new
        // password.
        type("1234");
        clickInDialog(R.string.ok);
        idle(3000);
        assertFalse(verify.isShowing());
        assertNotNull(findText(dialogView(), string(R.string.lock_dialog_password_set_hint)));
        shot("new-password");
        type("5678");
        // Two OKs are needed before the dialog closes and 5678 is stored.
        clickInDialog(R.string.ok);
        clickInDialog(R.string.ok);
        idle(3000);
        assertNull(dialog());
        assertEquals("5678", AppSettings.getInstance().getLockPassword());

        back();
        assertTrue(top() instanceof ImageFileListPage);
        // After the change, the old password no longer opens the vault: the grid stays on top with
        // its password dialog still up.
        openVault("1234", false);
        assertTrue(top() instanceof ImageFileListPage);
        assertNotNull(dialog());
        type("5678");
        clickInDialog(R.string.ok);
        idle(3000);
        assertTrue(top() instanceof LockFolderPage);
    }

    @Test
    public void moreRowsShowTheirPagesAndDialogs() throws Exception {
        MorePage more = openMorePage();
        shot("more");

        clickRow(R.string.more_page_find_pw);
        assertTrue(top() instanceof FindPasswordPage);
        // The find page's tips are formatted with the path of the preferences file, so that file
        // must already exist.
        File prefs = activity.getSharedPreferencesPath("public_setting");
        assertTrue(prefs.isFile());
        assertNotNull(findText(top(), string(R.string.find_pw_page_tips, prefs)));
        shot("find");
        back();
        assertTrue(top() == more);

        clickRow(R.string.more_page_guide);
        assertTrue(top() instanceof GuidePage);
        ((ViewPager) top().findViewById(R.id.guide_page_view_pager)).setCurrentItem(4);
        idle(1000);
        click(findText(top(), string(R.string.guide_page_enter_btn)));
        assertTrue(top() == more);

        clickRow(R.string.more_page_feedback);
        assertTrue(top() instanceof FeedbackPage);
        assertNotNull(findText(top(), string(R.string.feedback_page_contact_way, "100000001")));
        // The right button copies the shown contact number to the clipboard and toasts the copy.
        click(top().findViewById(R.id.title_bar_right_btn));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100000001", clipboard.getText().toString());
        assertEquals(string(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        shot("feedback");
        click(top().findViewById(R.id.title_bar_left_btn));
        assertTrue(top() == more);

        clickRow(R.string.more_page_rate);
        assertNotNull(findText(dialogView(), string(R.string.rate_dialog_msg)));
        shot("rate");
        clickInDialog(R.string.rate_ok_btn);
        assertNull(dialog());

        // The update row is found by its text, which carries the package's versionName. Its parent
        // is the clickable row, and the progress dialog it shows is gone within 500 ms.
        TextView update = findText(top(), string(R.string.more_page_check_update,
                activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName));
        ((View) update.getParent()).performClick();
        assertTrue(dialog() instanceof ProgressDialog);
        shot("update");
        idle(500);
        assertNull(dialog());
    }

    @Test
    public void everyTenthStartShowsTheRatePromptOnTheFolderGrid() throws Exception {
        // Nine starts are recorded, so this launch is the tenth, and the prompt is formatted with
        // 10.
        RuntimeEnvironment.getApplication().getSharedPreferences("public_setting", 0).edit()
                .putInt("key_open_app_times", 9).commit();
        launch();
        idle(6000);
        assertTrue(top() instanceof ImageFileListPage);
        closeTipsDialog(false);
        Dialog prompt = shownDialogWith(string(R.string.rate_msg, 10));
        assertNotNull(prompt);
        shot("rate-prompt");
        click(findText(prompt.getWindow().getDecorView(), string(R.string.rate_msg_ok)));
        assertFalse(prompt.isShowing());
        assertNotNull(findText(dialogView(), string(R.string.rate_dialog_msg)));
    }

    @Test
    public void dontShowAgainOfEachTipsDialogIsKeptForTheNextVisit() throws Exception {
        launchLater();
        // launchLater records one earlier start, so this second start shows no prompt.
        assertNull(shownDialogWith(string(R.string.rate_msg, 2)));
        shot("tips");
        closeTipsDialog(true);
        openVault("1234", true);
        assertTrue(top() instanceof LockFolderPage);
        shot("vault-tips");
        closeTipsDialog(true);
        // Backing out of the vault and then the grid finishes the activity.
        back();
        assertTrue(top() instanceof ImageFileListPage);
        assertNull(dialog());
        back();
        assertTrue(activity.isFinishing());

        // The same test launches again with the same preferences, so the ticked boxes keep both
        // tips dialogs from showing.
        launch();
        idle(6000);
        assertTrue(top() instanceof ImageFileListPage);
        assertNull(dialog());
        openVault("1234", false);
        assertTrue(top() instanceof LockFolderPage);
        assertNull(dialog());
    }

    // ---- helpers

    private MorePage openMorePage() throws Exception {
        launchLater();
        closeTipsDialog(false);
        click(top().findViewById(R.id.title_bar_left_btn));
        assertTrue(top() instanceof MorePage);
        return (MorePage) top();
    }

    /**
     * Finds whichever shown dialog has the "no longer" tip, not just the newest. It ticks the
     * dialog's checkbox when asked, presses OK and asserts that the dialog closed.
     */
    private void closeTipsDialog(boolean noLongerShow) throws InterruptedException {
        Dialog tips = shownDialogWith(string(R.string.no_longer_tip));
        assertNotNull(tips);
        if (noLongerShow) {
            click(view(tips.getWindow().getDecorView(), CheckBoxL.class));
        }
        click(findText(tips.getWindow().getDecorView(), string(R.string.ok)));
        assertFalse(tips.isShowing());
    }

    /**
     * The right title button opens the password dialog. firstTime adds the second OK that the
     * first opening asks for, and the 3 s wait lets the page change finish.
     */
    private void openVault(String password, boolean firstTime) throws Exception {
        click(top().findViewById(R.id.title_bar_right_btn));
        type(password);
        clickInDialog(R.string.ok);
        if (firstTime) {
            clickInDialog(R.string.ok);
        }
        idle(3000);
    }

    /**
     * The clickable row is the parent of its text, not the text view itself.
     */
    private void clickRow(int textId) throws InterruptedException {
        TextView text = findText(top(), string(textId));
        assertNotNull("no row " + string(textId), text);
        click((View) text.getParent());
    }

    /**
     * Several dialogs may be showing at once, so every dialog recorded as shown is checked.
     * Returns null when none still showing contains the text.
     */
    private Dialog shownDialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && findText(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }
}
