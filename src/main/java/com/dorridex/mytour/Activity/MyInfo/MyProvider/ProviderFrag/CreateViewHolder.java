/*
 * Caches one list row's child views so that CreateOrderAdapter looks them up only once, when the
 * row is inflated, and then reuses them through the row's tag.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.widget.RadioButton;
import android.widget.TextView;

class CreateViewHolder{
    TextView title ; //标题
    TextView money;//总金额
    TextView payMoney;//已付
    TextView statusView;//状态
    RadioButton createTimeView;//创建时间
    final CreateOrderAdapter adapter;

    CreateViewHolder(CreateOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
