/*
 * Links the two pull gestures on ExistPlan's list to loading. Pulling down reloads through
 * loadPlans; pulling up advances ExistPlan.page and loads that page. In both cases an
 * ExistPlanLoadTask ends the refresh animation about one second later.
 */
package com.dorridex.mytour.Activity.Trip;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ExistPlanRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ExistPlan plan;

    ExistPlanRefreshListener(ExistPlan plan) {
        this.plan = plan;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        plan.loadPlans();

        // Do work to refresh the list here.
        new ExistPlanLoadTask(plan).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Raised before the request, so page 3 becomes 4 and loadPlanDetail(4) is called; nothing
        // in this listener lowers page on pull-down.
        plan.page += 1;
        plan.loadPlanDetail(plan.page);

        // Do work to refresh the list here.
        new ExistPlanLoadTask(plan).execute();
    }
}
