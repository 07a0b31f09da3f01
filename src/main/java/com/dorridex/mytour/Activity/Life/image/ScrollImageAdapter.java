/*
 * Adapter over relative image paths that also listens to its list's scrolling. Every cell uses
 * item_grid_image and loads ApiUrls.siteHost plus the path with center crop. Views are reused
 * through ScrollImageViewHolder stored in each view's tag. It has to be registered both as the
 * adapter and as the scroll listener for the pausing to take effect.
 */
package com.dorridex.mytour.Activity.Life.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.R;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.widget.MyApplication;

import java.util.List;

public class ScrollImageAdapter extends BaseAdapter implements AbsListView.OnScrollListener{

    public ScrollImageAdapter(List<String> urls,Context context){
        this.urls = urls;
        inflater = LayoutInflater.from(context);
    }
    private List<String> urls;
    private LayoutInflater inflater;
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Glide is paused during a fling and resumed when the list is idle or touch-scrolled, so
        // cells flung past are not fetched. These calls act on the application-level request
        // manager, so they also pause and resume other loads made with the application context.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                Glide.with(MyApplication.getAppContext()).resumeRequests();
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(MyApplication.getAppContext()).resumeRequests();
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                Glide.with(MyApplication.getAppContext()).pauseRequests();
                break;
        }
    }
    /**
     * Scroll positions are not used; only state changes matter.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    @Override
    public int getCount() {
        // A null list counts as empty.
        return urls == null ? 0 : urls.size();
    }
    public String  getUrl(int position) {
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
        ScrollImageViewHolder holder;
        // A new cell is inflated only when there is no recycled view; otherwise its holder comes
        // back from the tag.
        if (convertView == null) {
            holder = new ScrollImageViewHolder();
            convertView = inflater.inflate(R.layout.item_grid_image, parent,false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ScrollImageViewHolder) convertView.getTag();
         }
        String url = getUrl(position);
        // The load goes through the same application-level manager that onScrollStateChanged
        // pauses and resumes.
        Glide.with(MyApplication.getAppContext()).load(ApiUrls.siteHost+url).centerCrop().into(holder.imageView);
        return convertView;
    }
}
