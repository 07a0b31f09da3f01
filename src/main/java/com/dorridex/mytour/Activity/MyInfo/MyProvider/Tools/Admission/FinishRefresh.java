/*
 * Waits about one second on a background thread, then, on the UI thread, ends the fragment's
 * refresh animation, refreshes the adapter and reselects the first visible row so the list keeps
 * its place. Each pull gesture starts one.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.os.AsyncTask;
import android.widget.ListView;

class FinishRefresh extends AsyncTask<Void, Void, Void> {

    final AdmissionTicketFrag frag;

    FinishRefresh(AdmissionTicketFrag frag) {
        this.frag = frag;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        frag.listView.onRefreshComplete();
        frag.orderTripCAdapter.notifyDataSetChanged();
        ListView lv=frag. listView.getRefreshableView();
        lv.setSelection(lv.getFirstVisiblePosition());
    }
}
