/*
 * A focusable drop-down that lists strings and reports which one was tapped. The constructor
 * inflates a list layout into the popup and wires a StringListAdapter to it. Callers then supply
 * items through setItems and a listener through setOnItemSelectListener. A tap closes the popup
 * before the listener receives the row index.
 */
package com.dorridex.mytour.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorridex.mytour.R;

import java.util.List;

public class ItemPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context context;
    private ListView listView;
    private StringListAdapter adapter;
    private ItemSelectListener listener;

    public ItemPopupWindow(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    private void initView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.simple_list_view, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A fully transparent background, so only the inflated list layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        listView = (ListView) view.findViewById(R.id.list_view);
        adapter = new StringListAdapter(this.context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setItems(List<String> list, int selectedPosition) {
        // A null list or a selection of -1 leaves the current items untouched; other out-of-range
        // selections are clamped by the adapter.
        if (list == null || selectedPosition == -1) {
            return;
        }
        adapter.setItems(list, selectedPosition);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissed before notifying, so the listener runs with the popup already closed.
        this.dismiss();
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }
}
