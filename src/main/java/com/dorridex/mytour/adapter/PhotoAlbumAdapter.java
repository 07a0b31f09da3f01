/*
 * Lists image folders as rows, one per ImageFolder, each showing a thumbnail, the folder name and
 * an image count. getView reuses rows through a TripViewHolder kept as the row's tag. It loads the
 * thumbnail from the folder's first image through ImageLoader2.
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
import com.dorridex.mytour.model.ImageFolder;

import java.util.List;

public class PhotoAlbumAdapter extends BaseAdapter {

	private Context context;
	private List<ImageFolder> items;

	public PhotoAlbumAdapter(Context context, List<ImageFolder> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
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
		TripViewHolder holder;
		// New rows are inflated and have their children looked up once; recycled rows take the
		// holder from their tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_item_photo_album, null);
			holder = new TripViewHolder();
			holder.thumbnailView = (ImageView) convertView.findViewById(R.id.photo_album_thumbnail);
			holder.titleView = (TextView) convertView.findViewById(R.id.trip_title);
			holder.countView = (TextView) convertView.findViewById(R.id.photo_album_count);
			convertView.setTag(holder);
		} else {
			holder = (TripViewHolder) convertView.getTag();
		}
		ImageFolder item = items.get(position);
		// A folder with null or no images clears the bitmap, so a recycled row does not keep
		// another folder's picture.
		if(item.images != null && item.images.size() > 0) {
			String thumbnailPath = item.images.get(0).thumbnailPath;
			String sourcePath = item.images.get(0).sourcePath;
			ImageLoader2.getInstance(context).displayImage(holder.thumbnailView, thumbnailPath, sourcePath);
		} else {
			holder.thumbnailView.setImageBitmap(null);
		}
		holder.titleView.setText(item.folderName);
		// The count is shown with the 张 suffix, so 12 becomes "12张".
		holder.countView.setText(item.count + "张");
		return convertView;
	}
}
