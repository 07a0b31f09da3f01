/*
 * Handles taps on an image grid: the cell after the last image opens the photo picker popup, and
 * any other cell opens ImageZoomActivity at that image.
 */
package com.dorridex.mytour.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.Serializable;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final BaseActivity activity;
    final Context context;
    final GridView gridView;

    GridItemClickListener(BaseActivity baseActivity, Context context, GridView gridView) {
        this.activity = baseActivity;
        this.context = context;
        this.gridView = gridView;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // With 3 images, positions 0 to 2 open the zoom view and position 3 opens the picker.
        if (i == this.activity.getDataSize()) {
            new PhotoPickPopupWindow(this.activity, this.context, this.gridView);
        } else {
            Intent intent = new Intent(this.context, ImageZoomActivity.class);
            // The shared static addImageList is sent whole, with the tapped index as the starting
            // image.
            intent.putExtra("image_list", (Serializable) BaseActivity.addImageList);
            intent.putExtra("type", 0);
            intent.putExtra("current_img_position", i);
            this.activity.startActivity(intent);
        }
    }
}
