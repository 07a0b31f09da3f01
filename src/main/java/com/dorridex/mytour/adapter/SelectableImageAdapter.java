/*
 * Backs a grid of images the user picks from. It draws each ImageItem's thumbnail through
 * ImageLoader2 and marks those whose isSelected flag is set. getView reuses cells through a
 * SelectableImageViewHolder kept as each cell's tag. Selection state lives in the items
 * themselves, so redrawing the grid reflects any change made to them.
 */
package com.dorridex.mytour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.ImageLoader2;
import com.dorridex.mytour.model.ImageItem;

import java.util.List;

public class SelectableImageAdapter extends BaseAdapter {

	private Context context;
	private List<ImageItem> items;

	public SelectableImageAdapter(Context context, List<ImageItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectableImageViewHolder holder;
		if (convertView == null) {
			// New cells are inflated without a parent and have their three children looked up
			// once.
			convertView = View.inflate(context, R.layout.adapter_item_selectable_image, null);
			holder = new SelectableImageViewHolder();
			holder.photoView = (ImageView) convertView.findViewById(R.id.item_image);
			holder.selectedMarkView = (ImageView) convertView.findViewById(R.id.selected_mark);
			holder.frameView = (TextView) convertView.findViewById(R.id.frame_view);
			convertView.setTag(holder);
		} else {
			holder = (SelectableImageViewHolder) convertView.getTag();
		}
		ImageItem item = items.get(position);
		ImageLoader2.getInstance(context).displayImage(holder.photoView, item.thumbnailPath, item.sourcePath);
		// Both branches set the mark, its visibility and the frame background, so a recycled cell
		// never keeps the previous image's selection look.
		if (item.isSelected) {
			holder.selectedMarkView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pic_selected));
			holder.selectedMarkView.setVisibility(View.VISIBLE);
			holder.frameView.setBackgroundResource(R.drawable.bg_item_image_frame_selected);
		} else {
			holder.selectedMarkView.setImageDrawable(null);
			holder.selectedMarkView.setVisibility(View.GONE);
			holder.frameView.setBackgroundResource(R.color.transparent);
		}
		return convertView;
	}
}
