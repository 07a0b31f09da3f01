/*
 * Countdown for a resend-code button. Each tick disables the button and shows the remaining whole
 * seconds with the first two characters in red, on the disabled background. When it finishes, the
 * button is re-enabled with its normal text and background.
 */
package com.dorridex.mytour.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.dorridex.mytour.R;

/**-
 * @类名：SendCodeTimer
 * 
 */
 public class SendCodeTimer extends CountDownTimer {

    private Button button;
    private Activity activity;

    public SendCodeTimer(Activity activity, long millisInFuture,
                         long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
    }

    /**
     * setBackground needs API level 16, hence the lint suppression.
     */
    @SuppressLint("NewApi")
    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division truncates, so 45300 ms remaining shows 45.
        button.setText(millisUntilFinished / 1000 + "秒后重新发送");
        button.setBackground(activity.getResources().getDrawable(R.drawable.invalid_verification_code));
        SpannableString spannableString = new SpannableString(button.getText()
                .toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // Colors characters 0 and 1: both digits for a two-digit count, but for 9 seconds the
        // digit and the unit character.
        spannableString.setSpan(colorSpan, 0, 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        button.setText(spannableString);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinish() {
        button.setText("点击获取");
        button.setClickable(true);
        button.setBackground(activity.getResources().getDrawable(R.drawable.valid_verification_code));
    }

}
