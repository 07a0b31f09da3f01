// Stand-in for the UnionPay payment plug-in (not served by any registry). Billing is not rebuilt:
// startPay keeps the call (lastTn, lastMode) and then, posted on the main thread as a returning pay
// screen would, hands the calling activity's onActivityResult (request code 10) an Intent whose
// "pay_result" is "cancel". Only a test's own call to setAnswerForTest may set another answer.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    public static volatile String lastTn;
    public static volatile String lastMode;
    private static volatile String answer = "cancel";

    public static void setAnswerForTest(String payResult) {
        answer = payResult;
    }

    /**
     * Nothing is returned here. The UnionPay plug-in's startPay returns an int that tells whether
     * the plug-in is present, so callers here can't check for a missing plug-in.
     */
    public static void startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        lastTn = tn;
        lastMode = mode;
        final Intent data = new Intent().putExtra("pay_result", answer);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // onActivityResult is protected; the result comes back the way a returning screen's would.
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, 10, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
