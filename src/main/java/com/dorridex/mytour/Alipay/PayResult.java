/*
 * Parses the payment SDK's result string of ;-separated key={value} parts and keeps resultStatus
 * and result. Other parts, such as memo, are skipped. An empty or null input leaves both fields
 * null.
 */
package com.dorridex.mytour.Alipay;

import android.text.TextUtils;

/**
 * 支付结果：resultStatus={...};memo={...};result={...}
 */
public class PayResult {
    private String rawResult;
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
        parseResult();
    }

    public void parseResult() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Order matters: "resultStatus" also starts with "result", so it must be tested first, or
        // the status would be stored as result.
        for (String param : rawResult.split(";")) {
            if (param.startsWith("resultStatus")) {
                resultStatus = getValue(param, "resultStatus");
            } else if (param.startsWith("result")) {
                result = getValue(param, "result");
            }
        }
    }

    private String getValue(String param, String key) {
        String prefix = key + "={";
        // The value lies between the prefix and the last }. For "resultStatus={9000}" the prefix
        // "resultStatus={" is 14 characters long and starts at 0, so substring(14, 18) gives
        // "9000".
        return param.substring(param.indexOf(prefix) + prefix.length(), param.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
