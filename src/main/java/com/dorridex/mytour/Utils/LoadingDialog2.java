/*
 * Sets up a ProgressDialog with a fixed loading message that a touch outside the dialog cannot
 * dismiss.
 */
package com.dorridex.mytour.Utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时显示的加载对话框。
 */
public class LoadingDialog2 extends ProgressDialog {

    public LoadingDialog2(Context context) {
        super(context);
        setMessage("加载中...");
        setCanceledOnTouchOutside(false);
    }
}
