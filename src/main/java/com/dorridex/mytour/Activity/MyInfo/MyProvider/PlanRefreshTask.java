/*
 * Background task that sleeps for one second off the main thread. Back on the main thread, it
 * completes ProviderPlan's pull-to-refresh, redraws the list and keeps the first visible row in
 * place.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.os.AsyncTask;
import android.widget.ListView;

class PlanRefreshTask extends AsyncTask
{

    PlanRefreshTask(ProviderPlan providerPlan)
    {
        super();
        plan = providerPlan;
    }

    protected Object doInBackground(Object params[])
    {
        return delay((Void[])params);
    }

    protected void onPostExecute(Object result)
    {
        refreshDone((Void)result);
    }

    protected Void delay(Void params[])
    {
        try
        {
            // An interrupted sleep is swallowed, so the task still finishes and simply runs
            // refreshDone early.
            Thread.sleep(1000L);
        }
        catch(InterruptedException interruptedexception)
        {
        }
        return null;
    }

    protected void refreshDone(Void result)
    {
        plan.planList.onRefreshComplete();
        plan.planAdapter.notifyDataSetChanged();
        ListView listview = (ListView)plan.planList.getRefreshableView();
        listview.setSelection(listview.getFirstVisiblePosition());
    }

    final ProviderPlan plan;
}
