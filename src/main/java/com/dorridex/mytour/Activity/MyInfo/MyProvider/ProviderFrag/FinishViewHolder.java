/*
 * Caches one finished-orders row's child views, including grade text and action button, so that
 * FinishOrderAdapter looks them up once at inflation and reuses them through the row's tag.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class FinishViewHolder{
    TextView title ; //标题
    TextView money;//总金额
    TextView payMoney;//已付
    TextView statusView;//状态
    RadioButton createTimeView;//创建时间
    LinearLayout detailLayout;//详情布局
    TextView gradeView;//评分
    Button actionButton;//处理方式
    final FinishOrderAdapter adapter;

    FinishViewHolder(FinishOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
