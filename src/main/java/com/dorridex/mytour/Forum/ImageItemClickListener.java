/*
 * Grid tap handler for one day's pictures: a tap on a picture opens the zoom viewer, and a tap on
 * the cell just past the last picture opens the add-picture popup.
 */
package com.dorridex.mytour.Forum;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorridex.mytour.Activity.ImageZoomsActivity;

import java.io.Serializable;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final TourPost post;
    final int position;
    final Context context;
    final GridView gridView;

    ImageItemClickListener(TourPost paramTourPost, int paramInt, Context paramContext, GridView paramGridView) {
        this.post = paramTourPost;
        this.position = paramInt;
        this.context = paramContext;
        this.gridView = paramGridView;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        TourPost.selectedDay = this.position;
        // A position equal to the day's image count is the cell after the last picture; with 3
        // pictures, positions 0 to 2 open the viewer and 3 opens the popup.
        if (paramInt == this.post.getImageCount(this.position)) {
            new ImagePickerPopup(this.post, this.context, this.gridView, this.position);
            return;
        }
        Intent localIntent = new Intent(this.context, ImageZoomsActivity.class);
        // The viewer gets every day's lists plus this day's index and the tapped position, not
        // just this day's list.
        localIntent.putExtra("image_list", (Serializable) TourPost.dayImages);
        localIntent.putExtra("index", this.position);
        localIntent.putExtra("current_img_position", paramInt);
        this.post.startActivity(localIntent);
    }
}
