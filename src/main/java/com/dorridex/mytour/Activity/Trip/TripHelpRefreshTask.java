/*
 * Timer used after each pull in TripHelp. doInBackground delegates to doLoad, which sleeps for a
 * second off the UI thread. onPostExecute then calls finishRefresh to stop TripHelp's list refresh
 * indicator, with no link to any data request.
 */
package com.dorridex.mytour.Activity.Trip;

import android.os.AsyncTask;

//延时一秒后结束刷新
class TripHelpRefreshTask extends AsyncTask<Void, Void, Void>
{
    final TripHelp tripHelp;

    TripHelpRefreshTask(TripHelp tripHelp) {
        super();
        this.tripHelp = tripHelp;

    }
    protected Void doLoad(Void avoid[])
    {
        try
        {
            Thread.sleep(1000L);
        }
        catch (InterruptedException interruptedexception)
        {
        }
        return null;
    }
    protected void finishRefresh(Void novoid)
    {
        tripHelp.listView.onRefreshComplete();
    }
    @Override
    protected Void doInBackground(Void... aobj)
    {
        return doLoad(aobj);
    }

    @Override
    protected void onPostExecute(Void obj)
    {
        finishRefresh(obj);
    }
}
