/*
 * Copies the title field of one form into the time of one day of adapter.post after every edit.
 * The day index is fixed when the watcher is built, so it must stay a valid index into post.days.
 * Each edit overwrites the stored time with the whole field text.
 */
package com.dorridex.mytour.Forum;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the time of this row's day in post.days as it is typed.
 */
class TitleTextWatcher implements TextWatcher {
    final TourPostAdapter adapter;
    final int day;
    final PostFormViews form;

    TitleTextWatcher(TourPostAdapter adapter, int day, PostFormViews form) {
        this.adapter = adapter;
        this.day = day;
        this.form = form;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        this.adapter.post.days.get(this.day).setTime(this.form.titleInput.getText().toString());
    }
}
