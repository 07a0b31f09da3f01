/*
 * Full-screen pager over one day's group of images from the static TourPost.dayImages. The group
 * is chosen by the "index" extra and the start page by "current_img_position". The pager adapter
 * gets the inner list itself, so clearCurrentGroup and removeImageAt change the shared TourPost
 * data. Back, delete and page changes go to listener classes that receive this activity.
 */
package com.dorridex.mytour.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dorridex.mytour.Forum.TourPost;
import com.dorridex.mytour.R;
import com.dorridex.mytour.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageZoomsActivity extends Activity {

    ViewPager viewPager;
    ImageZoomsPagerAdapter pagerAdapter;

    int currentPosition;
    /**
     * Selects which inner list of imageGroups is shown and edited; it defaults to 0.
     */
    int groupIndex;
    List<List<ImageItem>> imageGroups = new ArrayList<List<ImageItem>>();

    private RelativeLayout rootLayout;

    private ViewPager.OnPageChangeListener pageChangeListener = new ImageZoomsPageListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.plugin_camera_image_zoom);

        rootLayout = (RelativeLayout) findViewById(R.id.rlImageZoomRoot);
        rootLayout.setBackgroundColor(0x70000000);

        // This must precede the adapter line, since groupIndex and imageGroups are set here.
        loadArguments();

        Button back = (Button) findViewById(R.id.btnViewPhotoBack);
        back.setOnClickListener(new ImageZoomsBackListener(this));

        Button delete = (Button) findViewById(R.id.btnViewPhotoDelet);
        delete.setOnClickListener(new ImageZoomsDeleteListener(this));

        viewPager = (ViewPager) findViewById(R.id.vpZoomImages);
        viewPager.setOnPageChangeListener(pageChangeListener);

        // groupIndex must exist in dayImages; List.get throws IndexOutOfBoundsException otherwise.
        pagerAdapter = new ImageZoomsPagerAdapter(ImageZoomsActivity.this, imageGroups.get(groupIndex));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
    }

    private void loadArguments() {
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("current_img_position", 0);
        groupIndex = intent.getIntExtra("index", 0);
        imageGroups = TourPost.dayImages;
    }

    /**
     * Empties only the selected day's list; the other groups are left as they are.
     */
    final void clearCurrentGroup() {
        imageGroups.get(groupIndex).clear();
    }

    final void removeImageAt(int index) {
        // The same bounds rule as the single-list viewer: index must be below the group's size.
        // With 4 images, index 3 is removed and index 4 is skipped.
        if (index + 1 <= imageGroups.get(groupIndex).size()) {
            imageGroups.get(groupIndex).remove(index);
        }
    }



}
