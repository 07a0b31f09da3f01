// Stand-in for the payment SDK (Alipay PayTask, not served by any registry). Billing is not rebuilt:
// every payment answers unpaid, resultStatus 6001 (cancelled by the user), at once. Only a test's own
// call to setAnswerForTest may set another status. No page is taken for an H5 pay page, so H5 pages
// load on as they are.
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.a;

public class PayTask {
    private static volatile String answerStatus = "6001";

    public PayTask(Activity activity) {
    }

    public static void setAnswerForTest(String resultStatus) {
        answerStatus = resultStatus;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={" + answerStatus + "};memo={};result={}";
    }

    /**
     * Returns a fixed string, unlike the SDK, which reports its own version.
     */
    public String getVersion() {
        return "stand-in";
    }

    public String fetchOrderInfoFromH5PayUrl(String url) {
        return "";
    }

    public a h5Pay(String orderInfo, boolean showPayLoading) {
        return new a("");
    }
}
