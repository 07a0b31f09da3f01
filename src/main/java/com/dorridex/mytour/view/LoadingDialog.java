/*
 * Shows one app-wide spinner dialog, with an optional message, and hides it through static calls.
 * The live dialog sits in a static field, and show() first dismisses the previous one so at most
 * one stays on screen. The spinner's frame animation starts once the dialog window gains focus.
 */
package com.dorridex.mytour.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.mytour.R;

public class LoadingDialog {

    /**
     * The dialog last created by show(); dismiss() acts on it.
     */
    private static Dialog current = null;

    // 静态的 dismiss() 不能与 Dialog 的 dismiss() 同名，所以对话框本身是这个内部类
    static class SpinnerDialog extends Dialog {

        public SpinnerDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            // Started on focus change, when the window is on screen; the spinner image in the
            // layout must have an AnimationDrawable background or the cast fails.
            ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
            AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
            spinner.start();
        }
    }

    public static Dialog show(Context context, CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        dismiss();
        current = new SpinnerDialog(context, R.style.Dialog);
        current.setTitle("");
        current.setContentView(R.layout.loading_view);
        // A null or empty message hides the text view entirely, leaving only the spinner.
        if (message == null || message.length() == 0) {
            current.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) current.findViewById(R.id.message);
            txt.setText(message);
        }
        current.setCancelable(cancelable);
        current.setOnCancelListener(cancelListener);
        // Centers the window and dims whatever is behind it to 20%.
        current.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp1 = current.getWindow().getAttributes();
        lp1.dimAmount = 0.2f;
        current.getWindow().setAttributes(lp1);
        // 以系统提示窗口类型显示
        current.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        current.show();

        return current;
    }
    public static void dismiss(){
        if(current!=null){
            current.dismiss();
        }
    }
}
