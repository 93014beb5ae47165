package com.seltalin.ui.widget;

import android.widget.ListAdapter;

/**
 * 对于需要分段列表，Adapter必须实现该接口；否则viewType无法识别，分段异常
 */
public interface PinnedSectionAdapter extends ListAdapter {

	/**
	 * 如果要固定标题需要实现此方法
	 */
	boolean isItemViewTypePinned(int viewType);
}
