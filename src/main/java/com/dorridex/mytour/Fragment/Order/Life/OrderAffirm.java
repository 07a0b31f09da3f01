/*
 * Fragment showing a pull-to-refresh list of life orders backed by AffirmAdapter. onCreateView
 * builds the list and attaches a refresh listener, which runs AffirmRefreshTask, and an item click
 * listener. This class makes no loadFirst call and overrides no saveDate, so nothing in it fills
 * orders.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorridex.mytour.Bean.Life.OrdercreateL;
import com.dorridex.mytour.Fragment.Order.BaseFragment;
import com.dorridex.mytour.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class OrderAffirm extends BaseFragment {

    PullToRefreshListView listView;
    private AffirmAdapter adapter;

    List<OrdercreateL> orders = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_order_listview, container, false);

        listView = (PullToRefreshListView) view.findViewById(R.id.lvOrder_listView);
        // BOTH enables pull-down and pull-up, and AffirmRefreshListener treats the two the same.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new AffirmAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new AffirmRefreshListener(this));
        listView.setOnItemClickListener(new AffirmItemClickListener(this));

        return view;
    }
}
