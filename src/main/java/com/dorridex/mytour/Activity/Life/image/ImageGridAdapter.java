/*
 * Supplies grid cells for a list of relative image paths. Each path is loaded with Glide from
 * ApiUrls.siteHost plus the path and center-cropped. The cell layout depends on the total count:
 * one image, two or four, or any other count. That is the same split NoScrollGridView1 uses to
 * choose 1, 2 or 3 columns.
 */
package com.dorridex.mytour.Activity.Life.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.R;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.widget.MyApplication;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private List<String> urls;
    private LayoutInflater inflater;

    public ImageGridAdapter(List<String> urls,Context context) {
        this.urls = urls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return urls == null ? 0 : urls.size();
    }
    public String getUrl(int position) {
        return urls.get(position);
    }
    @Override
    public Object getItem(int position) {
        return getUrl(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridImageViewHolder holder;
        // The layout is chosen only when a cell is created, so a recycled view keeps the layout it
        // was inflated with.
        if (convertView == null) {
            holder = new GridImageViewHolder();
            if (getCount() ==1){
                convertView = inflater.inflate(R.layout.item_image_gridview, parent,false);
            }else if (getCount() == 2 || getCount() == 4){
                convertView = inflater.inflate(R.layout.item_image2_gridview, parent,false);
            }else {
                convertView = inflater.inflate(R.layout.item_grid_image, parent,false);
            }
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (GridImageViewHolder) convertView.getTag();
        }
        String url = getUrl(position);
        // Every load uses the application context, and the view holder keeps the findViewById
        // lookup out of recycled calls.
        Glide.with(MyApplication.getAppContext()).load(ApiUrls.siteHost+url).centerCrop().into(holder.imageView);
        return convertView;
    }
}
