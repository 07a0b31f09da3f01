/*
 * Opens the detail screen for one topic row. It passes the row's tid, its image URLs and fixed sid
 * and type values as intent extras.
 */
package com.dorridex.mytour.Fragment.My;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Forum.TieDetail;

import java.util.ArrayList;

class TopicItemClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final int position;

    TopicItemClickListener(TopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent detailintent = new Intent(adapter.context3, TieDetail.class);
        detailintent.putExtra("tid", adapter.items3.get(position).getTid());
        detailintent.putExtra("sid", "1");
        detailintent.putExtra("types", 2);
        detailintent.putExtra("type", "topic");
        // The cast needs getImg_url to return an ArrayList, or it throws at click time.
        detailintent.putExtra("image", (ArrayList<String>)adapter.items3.get(position).getImg_url());
        adapter.context3.startActivity(detailintent);
    }
}
