/*
 * When a plan row's button is tapped, hands that plan and ExistPlan.hostId back to the calling
 * activity with result code 5 and closes the list.
 */
package com.dorridex.mytour.Activity.Trip;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Bean.Trip.MyPlan;

/**
 * 选用方案的回调
 */
class ExistPlanItemClickListener implements View.OnClickListener {

    final ExistPlanAdapter adapter;

    //点击选用
    ExistPlanItemClickListener(ExistPlanAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // ExistPlanAdapter.getView stored the row position on the button.
        int i = (int) view.getTag();
        MyPlan plan = adapter.plan.plans.get(i);
        Intent intent = new Intent();
        intent.putExtra("plan", plan);
        intent.putExtra("hid", adapter.plan.hostId);
        //返回选中plan的信息
        adapter.plan.setResult(5, intent);
        // setResult is called before finish so the result is delivered with it.
        adapter.plan.finish();
    }
}
