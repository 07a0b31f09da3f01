/*
 * List adapter with one row per entry of TourPost.days, each row an editable form showing that
 * day's time, address and detail above an image grid. Every touch listener and text watcher
 * attached in getView is built with the row index, so input in a row is tied to its day.
 * TourPost's currentDay and static keyboardState decide which field of which row takes focus when
 * rows are built again.
 */
package com.dorridex.mytour.Forum;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.dorridex.mytour.Bean.Forum.TourPostBean;
import com.dorridex.mytour.R;

public class TourPostAdapter extends BaseAdapter {
    final TourPost post;
    private LayoutInflater inflater;

    public TourPostAdapter(TourPost paramTourPost) {
        this.post = paramTourPost;
        this.inflater = ((LayoutInflater) this.post.getSystemService("layout_inflater"));
    }

    public int getCount() {
        return this.post.days.size();
    }

    public Object getItem(int paramInt) {
        return this.post.days.get(paramInt);
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // Each call inflates a new row and ignores paramView, so the listeners and watchers below
        // are attached to fresh views only once and never pile up on a recycled row.
        PostFormViews view = new PostFormViews(this);
        paramView = this.inflater.inflate(R.layout.xk_dialog_publish_daliy, paramViewGroup, false);
        view.titleInput = ((EditText) paramView.findViewById(R.id.titleInput));
        view.contentInput = ((EditText) paramView.findViewById(R.id.contentInput));
        view.tagInput = ((EditText) paramView.findViewById(R.id.tagInput));
        view.imageGrid = ((GridView) paramView.findViewById(R.id.imagesGrid));
        view.linkInput = ((EditText) paramView.findViewById(R.id.linkInput));
        view.imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        post.bindImageGrid(view.imageGrid, this.post, paramInt);

        view.linkInput.setOnClickListener(new EmptyClickListener(this));

        // titleInput shows the day's time, contentInput its address and tagInput its detail.
        view.titleInput.setText(((TourPostBean) this.post.days.get(paramInt)).getTime());
        view.contentInput.setText(((TourPostBean) this.post.days.get(paramInt)).getAddress());
        view.tagInput.setText(((TourPostBean) this.post.days.get(paramInt)).getDetail());
        view.contentInput.clearFocus();
        view.tagInput.clearFocus();
        view.contentInput.setOnTouchListener(new TabOneTouchListener(this, paramInt));

        view.tagInput.setOnTouchListener(new TabTwoTouchListener(this, paramInt));

        view.titleInput.setOnClickListener(new PostFormSubmitListener(this, view));

        view.titleInput.addTextChangedListener(new TitleTextWatcher(this, paramInt, view));

        view.contentInput.addTextChangedListener(new ContentTextWatcher(this, paramInt, view));

        view.tagInput.addTextChangedListener(new TagTextWatcher(this, paramInt, view));
        // keyboardState 1 focuses the content field and 2 the tag field, only in the row whose
        // index equals currentDay; any other value leaves focus alone.
        if ((TourPost.keyboardState == 1) && (this.post.currentDay == paramInt))
            view.contentInput.requestFocus();
        if ((TourPost.keyboardState == 2) && (this.post.currentDay == paramInt))
            view.tagInput.requestFocus();
        return paramView;
    }
}
