package com.dorridex.mytour.Forum;

import android.view.View;

import com.dorridex.mytour.Utils.DateDialog;

class PostFormSubmitListener implements View.OnClickListener {
    final TourPostAdapter owner;
    final PostFormViews form;

    PostFormSubmitListener(TourPostAdapter owner, PostFormViews form) {
        this.owner = owner;
        this.form = form;
    }

    /**
     * Each click builds a fresh DateDialog for the owning post and hands it the form's day time field.
     */
    @Override
    public void onClick(View v) {
        DateDialog dateDialog = new DateDialog(this.owner.post, null);
        dateDialog.show3(form.titleInput);
    }
}
