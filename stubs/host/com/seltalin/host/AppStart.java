// The app's start on the host (not a test of it): a device with a mounted card, optionally the
// images of -Dstart.images on it. The app's first start shows the guide (screenshot in
// target/screenshot-first-start.png); its enter button is tapped as a user would, and the app is
// left with back from the folders grid. Then MainActivity is launched again (or opened on
// -Dstart.path like a VIEW from another app), runs a few seconds, and target/screenshot.png is
// written (a dialog it shows drawn over the page).
//   mvn -q test -Dtest=AppStart -Dstart.images=/some/folder [-Dstart.path=/some/image.jpg]
package com.seltalin.host;

import android.content.Intent;
import android.net.Uri;

import android.support.v4.view.ViewPager;

import com.seltalin.R;
import com.seltalin.guide.GuidePage;
import com.seltalin.main.MainActivity;
import com.seltalin.main.page.PageNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.install();

        File images = file(System.getProperty("start.images"));
        File onCard = null;
        if (images != null && images.isDirectory()) {
            onCard = Host.putImages(images);
            System.out.println("start.images: " + images + " -> " + onCard);
        }

        Intent intent;
        File view = file(System.getProperty("start.path"));
        if (view != null) {
            // An image of start.images is opened where its copy on the card is.
            if (onCard != null && view.toPath().startsWith(images.toPath())) {
                view = onCard.toPath().resolve(images.toPath().relativize(view.toPath())).toFile();
            }
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(view), Host.mimeType(view));
            System.out.println("start.path: " + view);
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }

        MainActivity first = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Host.idle(Duration.ofSeconds(1));
        System.out.println("screenshot: " + Host.screenshot(first,
                new File("target/screenshot-first-start.png").getAbsoluteFile()));
        if (PageNavigator.getInstance().getTopPage() instanceof GuidePage) {
            ViewPager pager = (ViewPager) first.findViewById(R.id.guide_page_view_pager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            Host.idle(Duration.ofSeconds(1));
            Host.findText(pager, first.getString(R.string.guide_page_enter_btn)).performClick();
            Host.idle(Duration.ofSeconds(6));
        }
        first.onBackPressed();
        Host.idle(Duration.ofSeconds(1));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Host.idle(Duration.ofSeconds(6));

        File shot = Host.screenshot(activity, new File("target/screenshot.png").getAbsoluteFile());
        System.out.println("screenshot: " + shot);
    }

    /** The absolute file a system property names; null when unset, empty or an unresolved ${...}. */
    private static File file(String property) {
        if (property == null || property.trim().isEmpty() || property.startsWith("${")) {
            return null;
        }
        return new File(property.trim()).getAbsoluteFile();
    }
}
