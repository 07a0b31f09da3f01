/*
 * Opens TravelDetail for a tapped travel post, passing its tid with the fixed extras sid "2",
 * types 2 and type "topic", and records the row in clickedPosition. Row positions run one ahead of
 * posts, so position 1 reads element 0.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Bean.Forum.PostBean;
import com.dorridex.mytour.Forum.TravelDetail;

class TravelItemClickListener implements AdapterView.OnItemClickListener {
    final TravelFragment fragment;

    TravelItemClickListener(TravelFragment travelfragment) {
        super();
        fragment = travelfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        fragment.clickedPosition = i - 1;
        Intent intent = new Intent(fragment.getContext(), TravelDetail.class);
        intent.putExtra("tid", ((PostBean.ListBean) fragment.posts.get(i - 1)).getTid());
        intent.putExtra("sid", "2");
        intent.putExtra("types", 2);
        intent.putExtra("type", "topic");
        fragment.startActivity(intent);
    }
}
