/*
 * Album chooser: it loads the device's image folders through ImageBucketHelper and shows them in a
 * list backed by PhotoAlbumAdapter. Folders are loaded before the views are built, because the
 * adapter is created from the loaded list. Item taps and the cancel button go to listener classes
 * that receive this activity, and selectBucket marks a single folder as selected and refreshes the
 * list.
 */
package com.dorridex.mytour.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.ImageBucketHelper;
import com.dorridex.mytour.adapter.PhotoAlbumAdapter;
import com.dorridex.mytour.model.ImageFolder;

import java.util.ArrayList;
import java.util.List;

public class ImageBucketChooseActivity extends Activity {

    private ImageBucketHelper bucketHelper;

    private ListView bucketList;

    List<ImageFolder> buckets = new ArrayList<ImageFolder>();

    private PhotoAlbumAdapter bucketAdapter;

    /**
     * Read from the "can_add_image_size" extra, defaulting to 9 when the extra is absent.
     */
    int maxSelectCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.plugin_camera_select_imageview_bucket);
        bucketHelper = new ImageBucketHelper(ImageBucketChooseActivity.this);
        loadBuckets();
        initViews();
    }

    private void loadBuckets() {
        // Passes false to getBucketList as the refresh flag.
        boolean refresh = false;
        buckets = bucketHelper.getBucketList(refresh);
        maxSelectCount = this.getIntent().getIntExtra("can_add_image_size", 9);
    }

    private void initViews() {
        bucketList = (ListView) findViewById(R.id.gridImageBucket);
        bucketAdapter = new PhotoAlbumAdapter(ImageBucketChooseActivity.this, buckets);
        bucketList.setAdapter(bucketAdapter);
        TextView title = (TextView) findViewById(R.id.tvPlubinTitle);
        title.setText("相册");
        bucketList.setOnItemClickListener(new ImageBucketItemClickListener(this));
        TextView btnCancel = (TextView) findViewById(R.id.btnPlubinLeft);
        btnCancel.setOnClickListener(new ImageBucketBackListener(this));
    }

    /**
     * Sets selected on the folder at index and clears it on all others. For example, with 3
     * folders and index 1 the flags become false, true, false. An index outside 0..size-1 leaves
     * every folder unselected.
     */
    final void selectBucket(int index) {
        int size = buckets.size();
        for (int i = 0; i != size; i++) {
            if (i == index) {
                buckets.get(i).selected = true;
            }else{
                buckets.get(i).selected = false;
            }
        }
        // Without this call the list would keep drawing the old selection flags.
        bucketAdapter.notifyDataSetChanged();
    }


}
