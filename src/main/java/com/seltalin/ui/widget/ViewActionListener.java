/*
 * Single-method callback that is handed the view an action concerns.
 */
package com.seltalin.ui.widget;

import android.view.View;

public interface ViewActionListener {
	public void onViewAction(View view);
}
