/*
 * Pull-to-refresh handler for ProviderPlan's list. Pulling down resets page to 1, restores hasMore
 * and calls loadPlans(1). Pulling up advances page by one and calls loadPlans(0). Both also start
 * a PlanRefreshTask that completes the refresh after a pause.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PlanRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView>
{

    PlanRefreshListener(ProviderPlan plan)
    {
        super();
        this.plan = plan;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        plan.page = 1;
        plan.hasMore = true;
        plan.loadPlans(1);
        (new PlanRefreshTask(plan)).execute(new Void[0]);
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        plan.page = 1 + plan.page;
        plan.loadPlans(0);
        (new PlanRefreshTask(plan)).execute(new Void[0]);
    }

    final ProviderPlan plan;
}
