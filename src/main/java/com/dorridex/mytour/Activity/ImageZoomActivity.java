/*
 * Full-screen pager over the images in BaseActivity.addImageList, opened at the position given by
 * the intent. The list field points at that static list itself, so clearImages and removeImage
 * change what every other user of addImageList sees. Back, delete and page changes are handled by
 * listener classes that receive this activity.
 */
package com.dorridex.mytour.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dorridex.mytour.R;
import com.dorridex.mytour.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageZoomActivity extends Activity {

    ViewPager viewPager;
    ImageZoomPagerAdapter pagerAdapter;

    int currentPosition;
    List<ImageItem> images = new ArrayList<ImageItem>();

    private RelativeLayout rootLayout;

    private ViewPager.OnPageChangeListener pageChangeListener = new ImageZoomPageListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.plugin_camera_image_zoom);

        rootLayout = (RelativeLayout) findViewById(R.id.rlImageZoomRoot);
        // 0x70000000 is an ARGB colour: black with partial alpha, so the screen behind stays
        // faintly visible.
        rootLayout.setBackgroundColor(0x70000000);

        // This must run before the adapter is built, because the adapter takes the images list
        // filled here.
        loadArguments();

        Button back = (Button) findViewById(R.id.btnViewPhotoBack);
        back.setOnClickListener(new ImageZoomBackListener(this));

        Button delete = (Button) findViewById(R.id.btnViewPhotoDelet);
        delete.setOnClickListener(new ImageZoomDeleteListener(this));

        viewPager = (ViewPager) findViewById(R.id.vpZoomImages);
        viewPager.setOnPageChangeListener(pageChangeListener);

        pagerAdapter = new ImageZoomPagerAdapter(ImageZoomActivity.this, images);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
    }

    private void loadArguments() {
        Intent intent = getIntent();
        // Defaults to the first image when the extra is absent.
        currentPosition = intent.getIntExtra("current_img_position", 0);
        images = BaseActivity.addImageList;
    }

    final void clearImages() {
        images.clear();
    }

    final void removeImage(int position) {
        // The check position + 1 <= size means position < size. With 3 images, position 2 is
        // removed and position 3 is ignored.
        if (position + 1 <= images.size()) {
            images.remove(position);
        }
    }



}
