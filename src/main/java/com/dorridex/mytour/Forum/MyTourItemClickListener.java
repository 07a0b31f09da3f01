/*
 * Turns a tap on a tour row into an activity result: the tapped tour's orderid and title go back
 * as extras and the list screen closes.
 */
package com.dorridex.mytour.Forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class  MyTourItemClickListener implements AdapterView.OnItemClickListener {
    final MyTourList tourList;
    MyTourItemClickListener(MyTourList tourList){this.tourList = tourList;}


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(tourList, TourPost.class);
        i.putExtra("orderid", this.tourList.tours.get(position).getOrderid());
        i.putExtra("title", this.tourList.tours.get(position).getTitle());
        // position indexes tourList.tours directly; the extras reach only a caller that started
        // this screen for a result.
        tourList.setResult(Activity.RESULT_OK, i);
        this.tourList.finish();
    }
}
