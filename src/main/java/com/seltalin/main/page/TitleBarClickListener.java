/*
 * Routes title-bar button clicks to the page's onLeftButtonClicked or onRightButtonClicked;
 * PageNavigator.showPage installs one instance on both buttons.
 */
package com.seltalin.main.page;

import android.view.View;

class TitleBarClickListener implements View.OnClickListener {
    final PageNavigator navigator;
    private PageBase page;

    public TitleBarClickListener(PageNavigator navigator, PageBase page) {
        this.navigator = navigator;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Clicks during any push or pop are dropped. The right button also obeys the page's
        // rightBtnClickable flag.
        if (!navigator.transitioning) {
            if (page.getTitleBarLeftBtn() == v) {
                page.onLeftButtonClicked();
            } else if (page.getTitleBarRightBtn() == v) {
                if (page.isRightBtnClickable()) {
                    page.onRightButtonClicked();
                }
            }
        }
    }
}
