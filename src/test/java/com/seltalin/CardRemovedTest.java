/*
 * Starts the app with no card mounted: the splash shows a warning dialog that Back does not close,
 * and only its OK finishes the activity.
 */
package com.seltalin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.seltalin.guide.SplashPage;

import org.junit.Test;

public class CardRemovedTest extends AppTestBase {

    @Override
    protected boolean mountCard() {
        return false;
    }

    @Test
    public void warningCannotBeCancelledAndItsButtonLeavesTheApp() throws Exception {
        launchLater();
        assertTrue(top() instanceof SplashPage);
        assertNotNull(dialog());

        // Back must leave both the dialog and the activity in place.
        back();
        assertNotNull(dialog());
        assertFalse(activity.isFinishing());

        clickInDialog(R.string.ok);
        assertTrue(activity.isFinishing());
    }
}
