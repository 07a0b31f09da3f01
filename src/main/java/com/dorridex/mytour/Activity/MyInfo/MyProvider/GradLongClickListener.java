/*
 * Long-press handler shared by ProviderGrad's first-row buttons. It finds the pressed view's index
 * in firstButtons and shows a delete dialog, tagged "1", for the city at the same index in
 * firstCities.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

import com.dorridex.mytour.Bean.Provider.ConCernGrad;

class GradLongClickListener implements View.OnLongClickListener
{

    GradLongClickListener(ProviderGrad grad)
    {
        super();
        this.grad = grad;
    }

    public boolean onLongClick(View view)
    {
        int i = grad.firstButtons.size();
        // The two lists must stay in step because the button index is used directly in
        // firstCities.
        for(int j = 0; j < i; j++)
            if(view == grad.firstButtons.get(j))
            {
                grad.showDeleteDialog((ConCernGrad.CityInfo)grad.firstCities.get(j), "1");
                break;
            }

        return true;
    }

    final ProviderGrad grad;
}
