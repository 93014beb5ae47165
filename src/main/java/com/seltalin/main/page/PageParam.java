/*
 * Per-page settings: animation types, optional custom animators, page id, main-bar visibility and
 * whether statistics are sent. createAnimator builds the page's own slide or fade, which
 * PageNavigator plays on enter and exit. createTransition builds the companion animation played on
 * the page underneath. The create factory fills in page and both types, and the other fields keep
 * their defaults unless set.
 */
package com.seltalin.main.page;

import android.view.View;

import com.seltalin.utils.AnimUtils;
import com.seltalin.utils.DisplayUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class PageParam {
    public PageBase page = null;
    /**
     * The defaults slide the page in from the right (0) and out to the right (2).
     */
    public int showAnimType = 0;
    public int hideAnimType = 2;
    public Animator showAnimator = null;
    public Animator hideAnimator = null;
    /**
     * -2 maps to INVALID_ID in PageIdNames.
     */
    public int pageId = -2;
    public boolean mainBarVisible = true;
    public boolean statEnabled = true;

    public Animator getShowAnimator() {
        // A custom animator wins; otherwise a new animator is built from the type on every call.
        // Types outside 0 to 5, such as -1, give null, so the page appears or closes without its
        // own animation.
        return showAnimator != null ? showAnimator : createAnimator(showAnimType, page);
    }

    public Animator getHideAnimator() {
        return hideAnimator != null ? hideAnimator : createAnimator(hideAnimType, page);
    }

    private Animator createAnimator(int animationType, View view) {
        Animator animator = null;
        switch (animationType) {
        case 0: // right to left
            animator = AnimUtils.translateAnim(DisplayUtils.getScreenWidth(), 0, 0, 0, 300, view);
            break;
        case 1: // bottom to top
            // The vertical types use screen height minus status-bar height as the offset.
            animator = AnimUtils.translateAnim(0, 0, DisplayUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight(), 0, 300, view);
            break;
        case 2: // left to right
            animator = AnimUtils.translateAnim(0, DisplayUtils.getScreenWidth(), 0, 0, 300, view);
            break;
        case 3: // top to bottom
            animator = AnimUtils.translateAnim(0, 0, 0, DisplayUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight(), 300, view);
            break;
        case 4: // fade in
            animator = AnimUtils.fadeAnim(0, 1, 300, view);
            break;
        case 5: // fade out
            animator = AnimUtils.fadeAnim(1, 0, 300, view);
            break;
        default:
            break;
        }
        return animator;
    }

    public static AnimatorSet createTransition(int animationType, PageBase oldPage,
                                               AnimatorListenerAdapter listener) {
        AnimatorSet trans = null;
        AnimatorSet enter = null;
        Animator scale = null;
        // A tenth of the screen height; for example, 1920 px gives 192 px, the distance the
        // covered page's container moves down.
        int dis = (DisplayUtils.getScreenHeight() / 10);

        // Only types 1 and 3 build a transition; every other type returns null and callers go
        // straight on. The listener is passed to AnimUtils.scaleAnim with the scale step only.
        switch (animationType) {
            case 1: // bottom to top
                enter = new AnimatorSet();
                // First phase: the mask fades from 0 to 0.7 alpha while the container scales, and
                // MaskShowListener makes the mask visible when this phase starts; second phase:
                // the container moves down by dis.
                scale = AnimUtils.scaleAnim(true, 100, oldPage.pageContainer, listener);
                ObjectAnimator fadeShow = ObjectAnimator.ofFloat(oldPage.maskView, "alpha", 0f, 0.7f)
                        .setDuration(100);
                enter.playTogether(fadeShow, scale);
                enter.addListener(new MaskShowListener(oldPage));

                ObjectAnimator translate = ObjectAnimator.ofFloat(oldPage.pageContainer,
                        "translationY", 0, dis).setDuration(300);

                trans = new AnimatorSet();
                trans.playSequentially(enter, translate);
            break;
            case 0:
                break;
            case 2:
                break;
            case 3: // top to bottom
                // The container is preset to 0.9 scale. It then moves back up from dis while the
                // mask fades from 0.7 to 0 (MaskHideListener hides the mask after that part), and
                // finally the scale step runs.
                oldPage.pageContainer.setScaleX(0.9f);
                oldPage.pageContainer.setScaleY(0.9f);
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(oldPage.pageContainer,
                        "translationY", dis, 0);
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(oldPage.maskView, "alpha", 0.7f,
                        0f);
                animatorSet.playTogether(translateAnimator, fadeOut);
                animatorSet.setDuration(300);
                animatorSet.addListener(new MaskHideListener(oldPage));
                scale = AnimUtils.scaleAnim(false, 300, oldPage.pageContainer, listener);
                trans = new AnimatorSet();
                trans.playSequentially(animatorSet, scale);
            break;
            case 4:
                break;
            case 5:
                break;
            case -1: // no transition
            default:
                break;
        }
        return trans;
    }

    public static PageParam create(PageBase page, int showAnimType, int hideAnimType) {
        // Does not set page.pageParam; the caller must assign the returned object to the page.
        PageParam param = new PageParam();
        param.page = page;
        param.showAnimType = showAnimType;
        param.hideAnimType = hideAnimType;
        return param;
    }
}
