/*
 * Advances LeadingActivity's guide by one image per tap. On the last page it saves the guide state
 * and closes the guide.
 */
package com.dorridex.mytour;

import android.view.View;

/**
 * 引导界面 下一页监听器
 *
 */
class NextClickListener implements View.OnClickListener {
	
	final LeadingActivity activity;
	
	NextClickListener(final LeadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentPage == activity.pageCount) {
			
			// The guide closes only if the commit succeeds. Any non-zero welcom value keeps
			// LoginActivity from opening WelcomeActivity again.
			if (activity.sp.edit().putInt("welcom", 2).commit()) {
				activity.finish();
			}
		} else {
			activity.findViewById(R.id.next_finish).setVisibility(View.GONE);
			activity.guideImage.setImageResource(activity.guideImages[activity.currentPage]);
			activity.currentPage++;
		}
	}
}
