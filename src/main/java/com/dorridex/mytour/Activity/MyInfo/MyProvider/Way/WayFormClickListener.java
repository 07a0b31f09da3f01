/*
 * Handles taps on the NewWayOne form. Either city field opens ListCity for a result, and the
 * release button validates the five text inputs before calling submitWay. Validation runs in this
 * order: empty check, integer parse, then zero check. Each failure shows a toast and leaves the
 * switch without submitting.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.Activity.ListCity;
import com.dorridex.mytour.R;

class WayFormClickListener implements View.OnClickListener {
    WayFormClickListener(NewWayOne activity) {
        this.activity = activity;
    }
    final NewWayOne activity;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_timetest_apply:
                Intent intent1 = new Intent(activity, ListCity.class);
                intent1.putExtra("in", 1);
                // Both city fields start the same ListCity screen with "in" set to 1. The request
                // codes 0 and 1 are the only thing that tells the two launches apart.
                activity. startActivityForResult(intent1, 0);
                break;
            case R.id.et3_timetest_apply:
                Intent intent2 = new Intent(activity, ListCity.class);
                intent2.putExtra("in", 1);
                activity. startActivityForResult(intent2, 1);
                break;
            case R.id.tv_spin_release:
                String fromCaseStr = activity. fromCityView.getText().toString();
                String toCaseStr = activity. toCityView.getText().toString();
                String daysStr = activity. daysEdit.getText().toString();
                String manStr = activity. manEdit.getText().toString();
                String contentStr = activity. contentEdit.getText().toString();
                // Inputs are trimmed before every check, so " 5 " counts as 5 and a field of
                // spaces counts as empty.
                String fromCaseTemp = fromCaseStr.trim();
                String toCaseTemp = toCaseStr.trim();
                String daysTemp = daysStr.trim();
                String manTemp = manStr.trim();
                String contentTemp = contentStr.trim();
                if("".equals(daysTemp)||"".equals(manTemp)||"".equals(toCaseTemp)||"".equals(fromCaseTemp)||"".equals(contentTemp)){
                    Toast.makeText(activity, "内容不能为空", Toast.LENGTH_LONG).show();
                    break;
                }
                int days;
                int man;
                try {
                    // Parsing only validates the values. A value that overflows int or is not a
                    // number shows the format toast, and negative numbers still pass.
                    days = Integer.parseInt(daysTemp);
                    man = Integer.parseInt(manTemp);
                } catch (NumberFormatException e) {
                    Toast.makeText(activity, "天数或人数格式不正确", Toast.LENGTH_LONG).show();
                    break;
                }
                // For example, days "3" with people "0" stops here with the zero toast.
                if(days == 0||man == 0){
                    Toast.makeText(activity, "天数或人数不能为0", Toast.LENGTH_LONG).show();
                    break;
                }
                // The trimmed strings are passed, not the parsed ints. The argument order is from,
                // to, people, days, content.
                activity.submitWay(fromCaseTemp,toCaseTemp,manTemp,daysTemp,contentTemp);
                break;
        }
    }
}
