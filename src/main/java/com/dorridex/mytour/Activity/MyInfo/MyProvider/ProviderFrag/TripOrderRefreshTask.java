/*
 * Sleeps about one second in the background, then on the UI thread ends PLOrderIngT's
 * pull-to-refresh animation and redraws the list, whether or not the page request has finished.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.os.AsyncTask;
import android.widget.ListView;

class TripOrderRefreshTask extends AsyncTask<Void,Void,Void>{
    final PLOrderIngT owner;
    TripOrderRefreshTask(PLOrderIngT fragment){ owner = fragment;}
    @Override
    protected Void doInBackground(Void... arg0) {
        try{
            Thread.sleep(1000);
        }catch(InterruptedException e){}
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        owner.listView.onRefreshComplete();
        owner.adapter.notifyDataSetChanged();
        ListView listView = owner.listView.getRefreshableView();
        // Selecting the first visible position holds the scroll position across the redraw.
        int selection = listView.getFirstVisiblePosition();
        listView.setSelection(selection);
    }
}
