/*
 * Opens the payment page given in the "url" extra in a full-screen WebView, with PayWebViewClient
 * handling its navigation.
 */
package com.dorridex.mytour.Alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebView;

/**
 * 支付宝H5支付：在WebView中打开传入的url，支付链接交给PayWebViewClient
 */
public class H5PayDemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String url = getIntent().getStringExtra("url");
        // A null or empty url shows a dialog and returns before any content view is set; the
        // dialog's listener closes the screen.
        if (TextUtils.isEmpty(url)) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("没有传入支付地址")
                    .setPositiveButton("确定", new DialogFinishListener(this)).show();
            return;
        }
        WebView webView = new WebView(this);
        setContentView(webView);
        // The page runs with JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.loadUrl(url);
    }
}
