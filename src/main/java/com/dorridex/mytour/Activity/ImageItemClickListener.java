/*
 * Opens ImagePagerActivity when an adapter item is clicked. It passes the full URL list and the
 * clicked position so the pager can open on that image.
 */
package com.dorridex.mytour.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Activity.Life.image.ImagePagerActivity;

import java.util.ArrayList;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final BaseActivity activity;
    final Context context;
    final ArrayList imageUrls;

    ImageItemClickListener(BaseActivity activity,Context context, ArrayList imageUrls){
        this.activity = activity;
        this.context = context;
        this.imageUrls = imageUrls;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Intent intent = new Intent(context, ImagePagerActivity.class);

        intent.putStringArrayListExtra("image_urls", imageUrls);
        // position is the adapter index, so it matches an entry in imageUrls only if the adapter
        // lists the images in the same order.
        intent.putExtra("image_index", position);

        // The intent is started from the stored activity, while the context passed in is used only
        // to build the intent.
        activity.startActivity(intent);

    }
}
