/*
 * Handles both pull gestures on the AnswerDetail answer list. Pulling down reloads the answer
 * through loadAnswer, and pulling up moves AnswerDetail to its next page and loads that page.
 * Either gesture then starts a RefreshListTask.
 */
package com.dorridex.mytour.Activity.Life;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AnswerDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final AnswerDetail answerDetail;

    AnswerDetailRefreshListener(AnswerDetail answerDetail) {
        this.answerDetail = answerDetail;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        answerDetail.loadAnswer();
        new RefreshListTask(answerDetail).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page counter lives on AnswerDetail and goes up before loadPage reads it. From page
        // 1, the first pull-up requests page 2.
        answerDetail.currentPage++;
        answerDetail.loadPage(answerDetail.currentPage);
        new RefreshListTask(answerDetail).execute();
    }
}
