/*
 * Click handler that holds the adapter but does nothing; setting it still makes the view
 * clickable.
 */
package com.dorridex.mytour.Forum;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final TourPostAdapter adapter;

    EmptyClickListener(TourPostAdapter paramTourPostAdapter) {
        this.adapter = paramTourPostAdapter;
    }

    public void onClick(View paramView) {
    }
}
