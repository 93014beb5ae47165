/*
 * Singleton that keeps the stack of open pages and moves pages on and off the activity's gesture
 * container with animations. A push runs showPage, then the optional transition of the covered
 * page (finished by ShowAnimationListener), then enterPage, then finishShowPage, either directly
 * or through PageTransitionListener when the show animation ends. A pop runs popPage, finishPop
 * and onPopFinished, which passes the closed page's bundle to the page below. The transitioning
 * flag is set when a push or pop starts and cleared when it ends; while it is set, new pushes,
 * pops, Back presses and title-bar clicks are ignored. setActivity must run before any page can be
 * shown.
 */
package com.seltalin.main.page;

import android.os.Bundle;
import android.util.LruCache;
import android.view.View;

import com.seltalin.main.AppContext;
import com.seltalin.main.AppModule;
import com.seltalin.main.GestureViewContainer;
import com.seltalin.main.InitCallback;
import com.seltalin.main.MainActivity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

import java.util.Stack;

public class PageNavigator extends AppModule {
    private static PageNavigator instance = null;

    /**
     * Ordered bottom to top. It is package-visible so PageTransitionListener can read the top page
     * when an animation ends.
     */
    Stack<PageBase> pageStack;

    private MainActivity mainActivity = null;

    private GestureViewContainer gestureContainer = null;

    /**
     * Package-visible so TitleBarClickListener can drop clicks during a transition.
     */
    boolean transitioning = false;

    /**
     * Holds up to 3 entries; in this code only clearCache touches it.
     */
    private LruCache<Integer, PageBase> pageCache = null;

    private PageNavigator() {
        pageStack = new Stack<PageBase>();

        pageCache = new LruCache<Integer, PageBase>(3);
    }

    /**
     * Created on first call. release() clears the field, so the next call builds a fresh navigator
     * with an empty stack.
     */
    public static PageNavigator getInstance() {
        if (instance == null) {
            synchronized (PageNavigator.class) {
                if (instance == null) {
                    instance = new PageNavigator();
                }
            }
        }

        return instance;
    }

    public void setMainBarVisible(boolean show) {
        getMainActivity().setMainBarVisible(show);
    }

    public void hideMainDrawer() {
        getMainActivity().hideMainDrawer();
    }

    public void showMainDrawer() {
        getMainActivity().showMainDrawer();
    }

    public void toggleMainDrawer() {
        getMainActivity().toggleMainDrawer();
    }

    public boolean isMainDrawerShown() {
        return getMainActivity().isMainDrawerShown();
    }

    public boolean handleBackPressed() {
        // Returns false only when no transition is running and the stack is empty. Otherwise Back
        // is consumed: it is swallowed during a transition, passed to the top page, or used to pop
        // the top page.
        boolean handled = false;

        if (transitioning) {
            handled = true;
        }

        else if (!pageStack.isEmpty() && pageStack.peek().onBackPressed()) {
            handled = true;
        }

        else if (!pageStack.isEmpty()) {
            popPage(pageStack.peek());
            handled = true;
        }

        return handled;
    }

    public void resumeTopPage() {
        PageBase topPage = getTopPage();
        if (topPage != null) {
            topPage.onResume();
        }
    }

    public void setActivity(MainActivity activity) {
        this.mainActivity = activity;
        // Also caches the gesture container; until this runs, hasContainer() makes showPage ignore
        // every request.
        this.gestureContainer = this.mainActivity.getGestureViewContainer();
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public boolean isTopPage(PageBase page) {
        // Stack.peek throws on an empty stack; in this class it is called only while the page is
        // still on the stack.
        return pageStack.peek() == page;
    }

    public void showPage(final PageBase newPage, final Bundle bundle) {
        // Rejected requests return silently and leave the stack unchanged.
        if (!isPageValid(newPage) || !hasContainer() || transitioning) {
            return;
        }

        transitioning = true;

        TitleBarClickListener titleBarClickListener = new TitleBarClickListener(this, newPage);

        newPage.setOnTitileBarLeftBtnClickListener(titleBarClickListener);
        newPage.setOnTitileBarRightBtnClickListener(titleBarClickListener);

        // Push new page
        PageBase oldPage = null;
        // The new page is pushed before any animation, so getPreviousPage now returns the old top
        // and getTopPage already returns newPage during the transition.
        pageStack.add(newPage);
        oldPage = getPreviousPage();

        // The covered page's transition depends on the new page's showAnimType, and only types 1
        // and 3 build one. Its ShowAnimationListener calls enterPage when it ends; with no
        // transition, enterPage runs at once.
        if (oldPage != null) {
            AnimatorSet transAnimation = PageParam.createTransition(newPage.pageParam.showAnimType,
                    oldPage, new ShowAnimationListener(this, oldPage, newPage, bundle));
            if (transAnimation == null) {
                enterPage(oldPage, newPage, bundle);
            } else {
                transAnimation.start();
            }
        } else {
            enterPage(oldPage, newPage, bundle);
        }
    }

    final void enterPage(PageBase oldPage, PageBase newPage, Bundle bundle) {
        // A custom animator is used if one is set; otherwise showAnimType 0 to 5 builds one.
        // onCover and onPageEnter fire before the animation finishes in both branches, and
        // finishShowPage then runs either immediately or through PageTransitionListener ENTER when
        // the animator ends.
        Animator showAnimator = newPage.pageParam.getShowAnimator();
        gestureContainer.addPage(newPage, showAnimator);

        if (showAnimator == null) {
            notifyPageEnter(oldPage, newPage, bundle);
            finishShowPage(oldPage, newPage);
        } else {
            notifyPageEnter(oldPage, newPage, bundle);
            showAnimator.addListener(new PageTransitionListener(this,
                    PageTransitionListener.ENTER, oldPage));

        }
    }

    private void notifyPageEnter(PageBase prePage, PageBase newPage, Bundle bundle) {
        if (prePage != null) {
            prePage.onCover();
        }

        newPage.onPageEnter(prePage, bundle);
    }

    void finishShowPage(PageBase lastPage, PageBase newPage) {
        // The covered page is set GONE so it stops being laid out and drawn under the new page.
        // Clearing transitioning last ends the push.
        if (lastPage != null) {
            lastPage.setVisibility(View.GONE);
            lastPage.onHide();
        }

        newPage.onPageShown();
        transitioning = false;
    }

    private boolean isPageValid(PageBase page) {
        return page != null && page.pageParam != null;
    }

    private boolean hasContainer() {
        return gestureContainer != null;
    }

    public void removePage(PageBase page) {
        // Closes a page at once, with no animation and no transitioning check. It does not reveal
        // the page below or call its onResult, and it ignores null and pages not on the stack.
        if (page != null && pageStack.contains(page)) {
            page.onPause();
            pageStack.remove(page);
            gestureContainer.removeView(page);
            page.onPageClosed();
        }
    }

    public void clearPages() {
        // Removes pages from the top down; each pass shrinks the stack by one because the peeked
        // page is always on it.
        while (!pageStack.isEmpty()) {
            removePage(pageStack.peek());
        }
    }

    /**
     * Every page under the top is removed; the top page stays.
     */
    public void clearBackStack() {
        // Index 0 is the bottom, so the oldest page goes first; with 4 pages, three removals leave
        // only the top page.
        while (pageStack.size() > 1) {
            removePage(pageStack.get(0));
        }
    }

    /**
     * Leaves the app: the pages close without popping, so no page below is shown.
     */
    public void exitApp() {
        clearPages();
        AppContext.getInstance().onAllPagesClosed();
    }

    /**
     * prevPage is the page beneath the closed one. Its hide transition gets no listener, so it
     * runs alongside finishPop rather than before it.
     */
    public void popPage(PageBase page) {
        // Ignored if the page is not open or another transition is running.
        if (!pageStack.contains(page) || transitioning) {
            return;
        }

        transitioning = true;
        int index = pageStack.indexOf(page);
        // For the bottom page at index 0 there is no page below, and only finishPop runs.
        PageBase prevPage = index > 0 ? pageStack.get(index - 1) : null;

        if (prevPage != null) {
            // The closing page's hideAnimType selects the transition, and only 1 and 3 build one;
            // with the default hideAnimType 2, createTransition returns null and nothing extra
            // plays.
            AnimatorSet hideAnimator = PageParam.createTransition(page.pageParam.hideAnimType,
                    prevPage, null);
            if (hideAnimator != null) {
                hideAnimator.start();
            }
            finishPop(page, prevPage);
        } else {
            finishPop(page, prevPage);
        }
    }

    public void popTopPage() {
        PageBase topPage = getTopPage();
        if (topPage != null) {
            popPage(topPage);
        }
    }

    // pop page after animation
    private void finishPop(PageBase page, PageBase prevPage) {
        // When page is not the top, or no hide animator can be built (a custom one is unset and
        // the type is outside 0 to 5), the page closes at once; popping a middle page therefore
        // never animates.
        Animator hideAnimator = page.pageParam.getHideAnimator();
        if (!isTopPage(page) || hideAnimator == null) {
            restorePage(prevPage, page);
            onPopFinished(prevPage, page);
        } else {
            gestureContainer.playAnimator(hideAnimator);
            // Starting the animator before restorePage makes the page below visible behind the
            // exiting page while it moves away.
            restorePage(prevPage, page);
            // With more than one page, PageTransitionListener EXIT completes the pop when the
            // animator ends; the closing page must still be on top then, because the listener
            // takes its pages from the stack.
            if (pageStack.size() == 1) {
                // root page
                onPopFinished(prevPage, page);
            } else {
                hideAnimator.addListener(new PageTransitionListener(this, PageTransitionListener.EXIT, null));
            }
        }
    }

    public PageBase getPreviousPage() {
        // Second page from the top; null when fewer than two pages are open.
        return pageStack.size() > 1 ? pageStack.get(pageStack.size() - 2) : null;
    }

    private void restorePage(PageBase prevPage, PageBase currPage) {
        // The closing page is paused before it is removed.
        currPage.onPause();
        if (prevPage != null) {
            prevPage.setVisibility(View.VISIBLE);
        }
    }

    final void onPopFinished(PageBase prePage, PageBase page) {
        // Clearing transitioning before onResult lets the uncovered page push or pop pages from
        // inside onResult. AppContext is told when the last page has closed.
        pageStack.remove(page);
        gestureContainer.removeView(page);
        Bundle data = page.onPageClosed();

        transitioning = false;

        if (prePage != null) {
            prePage.onResult(data, page.pageParam.pageId);
        }

        if (pageStack.size() == 0) {
            AppContext.getInstance().onAllPagesClosed();
        }
    }

    @Override
    public void init(InitCallback initCallback) {
        initCallback.onSuccess();
    }

    @Override
    public void release() {
        // Drops only the static reference; this instance's stack is left untouched.
        instance = null;
    }

    public int getPageCount() {
        return pageStack.size();
    }

    public PageBase getTopPage() {
        return pageStack.size() == 0 ? null : pageStack.peek();
    }

    public void clearCache() {
        pageCache.evictAll();
    }
}
