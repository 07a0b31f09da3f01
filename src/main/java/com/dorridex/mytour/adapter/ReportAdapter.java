/*
 * Shows report reasons as a list of SingleView rows, one per ReposrtBean.ListsBean, each titled
 * with the item's name. A recycled view is cast back to SingleView and given a new title instead
 * of a new view being built.
 */
package com.dorridex.mytour.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorridex.mytour.Bean.Forum.ReposrtBean;
import com.dorridex.mytour.view.SingleView;

import java.util.List;

public class ReportAdapter extends BaseListAdapter<ReposrtBean.ListsBean> {

	private Context context;
	private LayoutInflater inflater;
	private List<ReposrtBean.ListsBean> items;

	public ReportAdapter(Context context, List<ReposrtBean.ListsBean> items) {
		super(context, items);
		this.items = items;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleView singleView;
		// Rows are SingleView instances built in code, so no layout is inflated and no holder tag
		// is needed.
		if (convertView == null) {
			singleView = new SingleView(context);
		} else {
			singleView = (SingleView) convertView;
		}
		singleView.setTitle(items.get(position).getName());
		return singleView;
	}
}
