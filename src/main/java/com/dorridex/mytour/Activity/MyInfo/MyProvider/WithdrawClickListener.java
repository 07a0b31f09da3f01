/*
 * Checks a withdrawal request before opening the date-selection screen. It checks that a card list
 * exists, that a card is selected, that the balance is positive, and that the amount is numeric,
 * at least 100 and below the balance. The first failed check shows its own message and stops.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.DateSelecteActivity;

class WithdrawClickListener implements View.OnClickListener {
    final DrawWithActivity activity;

    WithdrawClickListener(DrawWithActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null card list and a missing selected card both show the same no-card message.
        if (activity.cardsInfo != null) {
            if (activity.selectedCard != null) {
                // The balance is read back from the text shown on screen, so it must hold a plain
                // number.
                if (Double.parseDouble(activity.balanceText.getText().toString()) > 0.0D) {
                    // An empty amount gets the enter-amount prompt.
                    if (!activity.amountInput.getText().toString().equals("")) {
                        try {
                            // This parse only tests the text; a non-numeric value such as "abc"
                            // gets the same prompt as an empty field.
                            Double.parseDouble(activity.amountInput.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(activity, "亲，请输入提现金额", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Amounts below 100 are rejected; exactly 100 passes this check.
                        if (Double.parseDouble(activity.amountInput.getText().toString()) >= 100.0D) {
                            // The amount must be strictly less than the balance. With a balance of
                            // 150, an amount of 150 is refused as insufficient, while 120 goes on.
                            if (Double.parseDouble(activity.amountInput.getText().toString()) < Double.parseDouble(activity.balanceText.getText().toString())) {
                                Intent intent = new Intent(activity, DateSelecteActivity.class);
                                // The amount goes on as the text typed, under "canMoney", with
                                // request code 1 for the result.
                                intent.putExtra("canMoney", activity.amountInput.getText().toString());
                                activity.startActivityForResult(intent, 1);
                                return;
                            } else {
                                Toast.makeText(activity, "余额不足", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            Toast.makeText(activity, "提现金额不得小于100", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        Toast.makeText(activity, "亲，请输入提现金额", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    Toast.makeText(activity, "余额不足", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "亲，您还没有添加银行卡", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            Toast.makeText(activity, "亲，您还没有添加银行卡", Toast.LENGTH_LONG).show();
            return;
        }
    }
}
