/*
 * Back-button handler for ProviderTools that finishes the activity, closing its tool pages with
 * it.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

class ToolsBackClickListener
    implements android.view.View.OnClickListener
{

    ToolsBackClickListener(ProviderTools providertools)
    {
        super();
        tools = providertools;
    }

    public void onClick(View view)
    {
        tools.finish();
    }

    final ProviderTools tools;
}
