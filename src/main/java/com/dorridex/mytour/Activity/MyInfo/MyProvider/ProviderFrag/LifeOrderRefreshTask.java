/*
 * Waits about one second off the UI thread, then on the UI thread stops PROrderFinishL's
 * pull-to-refresh animation and redraws the list, whether or not the order request has returned.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.os.AsyncTask;
import android.widget.ListView;

class LifeOrderRefreshTask extends AsyncTask<Void,Void,Void>{
    final PROrderFinishL owner;
    LifeOrderRefreshTask(PROrderFinishL fragment){ owner = fragment;}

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
        // Selecting the first visible position again keeps the scroll where it was after the
        // redraw.
        int selection = listView.getFirstVisiblePosition();
        listView.setSelection(selection);
    }
}
