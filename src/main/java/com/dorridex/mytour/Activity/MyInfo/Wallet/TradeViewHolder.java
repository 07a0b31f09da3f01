/*
 * Caches the six text views of one trade row for TradeAdapter.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.widget.TextView;

class TradeViewHolder {
    TextView orderType, time, moneyType, changeAmount, balance, description;
}
