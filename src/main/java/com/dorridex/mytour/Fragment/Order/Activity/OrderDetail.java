/*
 * Shows an order list under the shared title bar. onCreate sets up the title bar and the back
 * button. initList then attaches an OrderListAdapter and sizes the ListView to the full height of
 * its rows through setListViewHeight.
 */
package com.dorridex.mytour.Fragment.Order.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

public class OrderDetail extends BaseActivity {
    private ListView orderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130968880);

        // 设置标题栏
        TitleBarHelper.setUpTitleBar(this, (LinearLayout) findViewById(R.id.order_detail_title_bar));
        ((LinearLayout) findViewById(R.id.order_detail_back)).setOnClickListener(this);

        initList();
    }

    private void initList() {
        orderList = (ListView) findViewById(R.id.orderList);
        orderList.setFocusable(false);
        orderList.setAdapter(new OrderListAdapter(this));
        // Sizing has to follow setAdapter, because setListViewHeight returns without change while
        // the adapter is null.
        setListViewHeight(orderList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes the activity; the click still reaches BaseActivity.onClick afterwards.
            case R.id.order_detail_back:
                this.finish();
                break;
        }
        super.onClick(v);
    }

    /**
     * Sets the list height to the sum of every row's measured height plus the dividers between
     * rows, so the ListView lays out all rows at once. For example, three rows of 100 px with a 2
     * px divider give 300 + 2 × 2 = 304.
     */
    public void setListViewHeight(ListView m_listview) {
        android.widget.ListAdapter listAdapter = m_listview.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is built fresh, with no recycled view, just for measuring. measure(0, 0)
            // passes UNSPECIFIED specs, so the row reports its natural size.
            android.view.View listItem = listAdapter.getView(i, null, m_listview);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        android.view.ViewGroup.LayoutParams params = m_listview.getLayoutParams();
        params.height = totalHeight + m_listview.getDividerHeight() * (listAdapter.getCount() - 1);
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        m_listview.setLayoutParams(params);
    }
}
