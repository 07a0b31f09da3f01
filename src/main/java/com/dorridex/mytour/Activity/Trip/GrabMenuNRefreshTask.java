/*
 * Ends the pull-to-refresh animation of GrabMenuN's listView about one second after execute.
 * doInBackground hands off to doLoad, which sleeps on the worker thread. onPostExecute then runs
 * finishRefresh back on the UI thread.
 */
package com.dorridex.mytour.Activity.Trip;

import android.os.AsyncTask;

//延时一秒后结束刷新
class GrabMenuNRefreshTask extends AsyncTask<Void, Void, Void>
{
    final GrabMenuN grabMenuN;

    GrabMenuNRefreshTask(GrabMenuN grabmenun) {
        super();
        this.grabMenuN = grabmenun;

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
        grabMenuN.listView.onRefreshComplete();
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
