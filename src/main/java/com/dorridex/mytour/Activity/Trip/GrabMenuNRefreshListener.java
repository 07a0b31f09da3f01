/*
 * On each pull, moves GrabMenuN to the next page, writes that page into its shared params map and
 * reloads, then starts GrabMenuNRefreshTask.
 */
package com.dorridex.mytour.Activity.Trip;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GrabMenuNRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final GrabMenuN menu;

    GrabMenuNRefreshListener(GrabMenuN menu) {
        this.menu = menu;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        menu.page += 1;
        // params is updated before loadDetail is called; page 2 becomes 3 and params receives "3".
        menu.params.put("page", "" + menu.page);
        menu.loadDetail();

        // Do work to refresh the list here.
        new GrabMenuNRefreshTask(menu).execute();
    }
}
