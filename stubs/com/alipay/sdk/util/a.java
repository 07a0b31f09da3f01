// Stand-in for the payment SDK's H5 pay result (Alipay, not served by any registry), under the short
// name its caller uses: a() is the page to load after paying, empty when there is none.
package com.alipay.sdk.util;

public class a {
    private final String returnUrl;

    public a(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String a() {
        return returnUrl;
    }
}
