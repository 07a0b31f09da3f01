/*
 * Backs a grid of picked images that ends in an add tile while fewer than nine images are held.
 * getCount reserves one extra cell for the tile and isAddPosition picks that cell out. getView
 * then draws either the tile's pic background or an item thumbnail through ImageLoader2.
 */
package com.dorridex.mytour.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.ImageLoader2;
import com.dorridex.mytour.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends BaseAdapter {

	private List<ImageItem> items = new ArrayList<ImageItem>();
	private Context context;

	public ImagePickerAdapter(Context context, List<ImageItem> items) {
		super();
		this.context = context;
		this.items = items;

	}

	@Override
	public int getCount() {
        // Nine items fill the grid and drop the add tile. For example, 4 items give 5 cells, 9
        // items give 9 cells, and a null list gives only the tile.
        return items == null ? 1 : (items.size() == 9 ? items.size() : items.size() + 1);
	}

	@Override
	public Object getItem(int position) {
		return items != null && items.size() == 9 ? items.get(position) : (items != null && position - 1 >= 0 && position <= items.size() ? items.get(position - 1) : null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A fresh row is inflated on every call and convertView is ignored, which is why the
	 * ViewHolder lint warning is suppressed.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = View.inflate(context, R.layout.activity_postdetail_image_item, null);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_image);
		if (isAddPosition(position)) {
			imageView.setBackgroundResource(R.drawable.pic);
		} else {
			ImageItem item = items.get(position);
			ImageLoader2.getInstance(context).displayImage(imageView, item.thumbnailPath, item.sourcePath);
		}
		return itemView;
	}

    private boolean isAddPosition(int position) {
        return position == (items == null ? 0 : items.size());
    }
}
