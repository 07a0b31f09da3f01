/*
 * Returns the chosen sub-industry, joined with its parent industry's name, to the caller of
 * JobActivity and then closes it.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Bean.Sublists;

class SublistItemClickListener implements AdapterView.OnItemClickListener
{
    final IndustryResponseListener responseListener;
    
    SublistItemClickListener(IndustryResponseListener listener)
    {
        this.responseListener = listener;
    }
    
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Sublists sublists = (Sublists) responseListener.activity.sublists.get(i);
        String name = sublists.getName();
        // Joins the industry tapped earlier with this entry, so "IT" and "Software" give
        // "IT-Software".
        String fullName = responseListener.activity.industryName + "-" + name;
        int industryid = sublists.getIndustryid();
        Log.i("devuser-name", fullName + "  " + industryid);
        Intent intent = new Intent();
        intent.putExtra("industryName", fullName);
        intent.putExtra("industryId", industryid);
        // type 1 to 3 gives result codes 1000 to 1002; any other type finishes with no result set.
        switch (responseListener.type) {
            case 1:
                responseListener.activity.setResult(1000, intent);
                break;
            case 2:
                responseListener.activity.setResult(1001, intent);
                break;
            case 3:
                responseListener.activity.setResult(1002, intent);
                break;
            default:
                break;
        }
        responseListener.activity.finish();
    }
}
