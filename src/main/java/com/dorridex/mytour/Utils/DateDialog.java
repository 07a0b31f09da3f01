/*
 * Subclass that adds show3, which opens the parent's picker with no minimum date; the title and
 * callback work as they do in DateRangeDialog.
 */
package com.dorridex.mytour.Utils;

import android.app.Activity;
import android.widget.EditText;

/**
 * 游记每天的日期：与 DateRangeDialog 相同，任意日期以 yyyy-MM-dd 写入输入框。
 */
public class DateDialog extends DateRangeDialog {

    public DateDialog(Activity activity, String title) {
        super(activity, title);
    }

    public void show3(EditText editText) {
        show2(editText);
    }
}
