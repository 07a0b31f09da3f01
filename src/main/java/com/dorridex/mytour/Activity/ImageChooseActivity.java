/*
 * Reads the album's images, the selection cap and the title from the starting intent, then shows
 * the images in a selectable grid with a done counter. The back, done and item-click listeners all
 * receive this activity and work on its package-visible fields: imageItems, selectedImages,
 * maxSelectCount, doneText and imageAdapter.
 */
package com.dorridex.mytour.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dorridex.mytour.R;
import com.dorridex.mytour.adapter.SelectableImageAdapter;
import com.dorridex.mytour.model.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从一个相册里多选图片，最多 can_add_image_size 张；完成时以 "image_list" 返回所选图片。
 */
public class ImageChooseActivity extends Activity {

    List<ImageItem> imageItems = new ArrayList<ImageItem>();

    /**
     * A map that keeps insertion order, so selections stay in the order they were made.
     */
    Map<String, ImageItem> selectedImages = new LinkedHashMap<String, ImageItem>();

    int maxSelectCount;

    TextView doneText;

    BaseAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_choose);
        List<ImageItem> items = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
        // Without an image_list extra, the grid shows an empty list instead of failing.
        if (items != null) {
            imageItems = items;
        }
        // Defaults to 9 when the caller gives no cap.
        maxSelectCount = getIntent().getIntExtra("can_add_image_size", 9);
        initViews();
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.image_choose_title);
        title.setText(getIntent().getStringExtra("buck_name"));
        TextView backText = (TextView) findViewById(R.id.image_choose_back);
        backText.setOnClickListener(new ImageChooseBackListener(this));
        doneText = (TextView) findViewById(R.id.image_choose_done);
        // The counter starts at zero picks, for example 完成(0/9) with the default cap.
        doneText.setText("完成(0/" + maxSelectCount + ")");
        doneText.setOnClickListener(new ImageChooseDoneListener(this));
        GridView imageGrid = (GridView) findViewById(R.id.image_choose_grid);
        imageAdapter = new SelectableImageAdapter(this, imageItems);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new ImageChooseItemClickListener(this));
    }
}
