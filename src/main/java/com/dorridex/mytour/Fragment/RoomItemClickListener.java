/*
 * Opens RoomDetail for a tapped row in RoomFragment's list with the post's tid and the section
 * value "4".
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Forum.RoomDetail;

class RoomItemClickListener implements AdapterView.OnItemClickListener
{
    final RoomFragment fragment;

    RoomItemClickListener(RoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(fragment.getContext(), RoomDetail.class);
        // position - 1 indexes posts, so list position 1 opens the post at index 0.
        intent.putExtra("tid", fragment.posts.get(position - 1).getTid());
        intent.putExtra("sid", "4");
        fragment.startActivity(intent);
    }
}
