/*
 * Builds, shows and returns a message-only AlertDialog in one call, so the caller can dismiss it
 * later.
 */
package com.dorridex.mytour.Utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 只显示一句提示的对话框，点外面可关闭。
 */
public class TipDialog {

    public static AlertDialog show(Context context, String message) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }
}
