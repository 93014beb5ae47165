/*
 * Feeds the folder list from a flat list of strings whose entries also decide the row types: a
 * spacer marker, then the current path as the back row, then either the subfolders or an empty
 * marker. getItemViewType classifies each string and onCreateViewHolder builds the matching view.
 * onBindViewHolder fills that view and attaches click listeners that call the page's callback.
 */
package com.seltalin.folderselect;

import android.view.View;
import android.view.ViewGroup;

import com.seltalin.R;
import com.seltalin.ui.EmptyLayout;
import com.seltalin.utils.CommonUtils;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Marker strings that getItemViewType compares by equality; they are never shown as text.
	 */
	private static final String PLACE_DATA = "place_data";
	private static final String EMPTY_DATA = "empty_data";
	
	/* 0:EMPTY; 1:FOLDER; 2:BACK; 3:PLACE */
	private static final int TYPE_EMPTY_VIEW = 0;
	private static final int TYPE_FOLDER_VIEW = 1;
	private static final int TYPE_BACK_VIEW = 2;
	private static final int TYPE_PLACE_VIEW = 3;
	
	/**
	 * Package-visible so click listeners can read the entry at a clicked position; getItems hands
	 * out this same list, not a copy.
	 */
	List<String> items = null;
	FolderSelectCallback listener = null;
	
	private String currentPath = null;
	
	public FolderAdapter(FolderSelectCallback listener) {
		super();
		this.listener = listener;
		items = new ArrayList<String>();
	}
	
	/**
	 * Rebuilds the rows from scratch. For "/s/A" with folders x and y the list is [place_data,
	 * "/s/A", x, y], which is 4 rows. With no folders it is [place_data, "/s/A", empty_data],
	 * which is 3 rows. currentPath is stored before notifying so that getItemViewType can
	 * recognise the back row.
	 */
	public void setData(String currentPath, List<String> folders) {
		items.clear();
		this.currentPath = currentPath;
		if(!CommonUtils.isNotEmpty(folders)) {
			items.add(PLACE_DATA);
			items.add(currentPath);
			items.add(EMPTY_DATA);
		} else {
			items.add(PLACE_DATA);
			items.add(currentPath);
			items.addAll(folders);
		}
		notifyDataSetChanged();
	}
	
	public String getCurrentPath() {
		return currentPath;
	}
	
	public List<String> getItems() {
		return items;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int type) {
		switch(type) {
		case TYPE_EMPTY_VIEW:
			EmptyLayout empty = new EmptyLayout(false, viewGroup.getContext());
			empty.setLayoutParams(new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
			return new EmptyTipsViewHolder(FolderAdapter.this, empty);
		case TYPE_PLACE_VIEW:
			View place = new View(viewGroup.getContext());
			return new PlaceViewHolder(FolderAdapter.this, place);
		// Folder rows and back rows both use FolderItemView; bindFolderViewHolder tells them apart
		// by view type.
		default:
			return new FolderViewHolder(this, new FolderItemView(viewGroup.getContext()));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch(getItemViewType(position)) {
		case TYPE_EMPTY_VIEW:
			bindEmptyViewHolder((EmptyTipsViewHolder)holder, position);
			break;
		case TYPE_FOLDER_VIEW:
		case TYPE_BACK_VIEW:
			bindFolderViewHolder((FolderViewHolder)holder, position);
			break;
		case TYPE_PLACE_VIEW:
			bindPlaceViewHolder((PlaceViewHolder)holder);
			break;
		}
	}
	
	private void bindPlaceViewHolder(PlaceViewHolder h) {
		View place = h.itemView;
		place.setBackgroundResource(R.color.select_folder_item_place_bkg);
		// The spacer row takes the title bar height as its own height, across the full width.
		final int height = place.getContext().getResources()
				.getDimensionPixelSize(R.dimen.title_bar_view_height);
		place.setLayoutParams(new RecyclerView.LayoutParams(
				RecyclerView.LayoutParams.MATCH_PARENT, height));
	}
	
	private void bindEmptyViewHolder(EmptyTipsViewHolder holder, int position) {
		EmptyLayout empty = (EmptyLayout)holder.itemView;
		empty.setTips(R.string.select_folder_page_empty_tips);
		empty.stopAnimation();
	}
	
	private void bindFolderViewHolder(FolderViewHolder holder,
			int position) {
		FolderItemView itemView = (FolderItemView)holder.itemView;
		switch(getItemViewType(position)) {
		case TYPE_FOLDER_VIEW:
			itemView.setData(R.drawable.select_folder_icon,
						new File(items.get(position)).getName());
			// The listener keeps the position from bind time and reads the entry at that position
			// again when the row is clicked.
			itemView.setOnClickListener(new FolderClickListener(this, position));
			break;
		case TYPE_BACK_VIEW:
			itemView.setData(R.drawable.select_folder_back_icon,
					itemView.getResources().getString(R.string.select_folder_page_back));
			itemView.setOnClickListener(new BackClickListener(this));
			break;
		}
	}

	@Override
	public int getItemViewType(int position) {
		final String data = items.get(position);
		// Any string that equals neither marker nor the current path is treated as a real folder
		// row.
		if(data.equals(EMPTY_DATA)) {
			/* Empty Data Indicator */
			return TYPE_EMPTY_VIEW;
		} else if(data.equals(currentPath)) {
			return TYPE_BACK_VIEW;
		} else if(data.equals(PLACE_DATA)) {
			return TYPE_PLACE_VIEW;
		} else {
			/* 实际的文件夹 */
			return TYPE_FOLDER_VIEW;
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
	
}
