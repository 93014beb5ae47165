/*
 * Plain mutable holder pairing a view with a position and an id.
 */
package com.seltalin.ui.widget;

import android.view.View;

class ItemHolder {
    public View view;
    public int position;
    public long id;
}
