/*
 * Runs PayTask.h5Pay for order info taken from a page URL, on the thread PayWebViewClient starts.
 * It then hands any non-empty string from result.a() back to the WebView to load.
 */
package com.dorridex.mytour.Alipay;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;

class PayLinkRunnable implements Runnable {
    final PayWebViewClient client;
    final PayTask payTask;
    final String orderInfo;
    final WebView webView;

    PayLinkRunnable(PayWebViewClient client, PayTask payTask, String orderInfo, WebView webView) {
        this.client = client;
        this.payTask = payTask;
        this.orderInfo = orderInfo;
        this.webView = webView;
    }

    public void run() {
        com.alipay.sdk.util.a result = payTask.h5Pay(orderInfo, true);
        if (!TextUtils.isEmpty(result.a())) {
            final String url = result.a();
            // Posting moves loadUrl onto the WebView's own thread, because this run executes on a
            // background thread.
            webView.post(new Runnable() {
                public void run() {
                    webView.loadUrl(url);
                }
            });
        }
    }
}
