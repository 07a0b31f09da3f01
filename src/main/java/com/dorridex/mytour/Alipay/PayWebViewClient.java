/*
 * Intercepts every page navigation in the payment WebView. URLs from which PayTask can fetch order
 * info start the payment on a new thread, and the view loads all other URLs itself.
 */
package com.dorridex.mytour.Alipay;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;

class PayWebViewClient extends WebViewClient {
    final H5PayDemoActivity activity;

    PayWebViewClient(H5PayDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        final PayTask task = new PayTask(activity);
        String ex = task.fetchOrderInfoFromH5PayUrl(url);
        if (!TextUtils.isEmpty(ex)) {
            new Thread(new PayLinkRunnable(this, task, ex, view)).start();
        } else {
            view.loadUrl(url);
        }
        // Returning true tells the WebView the client handled the load, which is why the else
        // branch has to load the URL explicitly.
        return true;
    }
}
