/*
 * Opens the forum post detail screen for a tapped row in PostFragment's list, passing the post's
 * tid, its image URLs and fixed section and type values.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Forum.TieDetail;

import java.util.ArrayList;

class PostItemClickListener implements AdapterView.OnItemClickListener
{
    final PostFragment fragment;

    PostItemClickListener(PostFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions are taken as one above dataList indexes: position 1 records and reads index 0.
        fragment.position = position - 1;

        Intent intent = new Intent(fragment.getContext(), TieDetail.class);
        intent.putExtra("tid", fragment.dataList.get(position - 1).getTid());
        intent.putExtra("sid", "1");
        intent.putExtra("types", 2);
        intent.putExtra("type", "topic");
        intent.putStringArrayListExtra("image", (ArrayList) fragment.dataList.get(position - 1).getImg_url());
        fragment.startActivity(intent);
    }
}
