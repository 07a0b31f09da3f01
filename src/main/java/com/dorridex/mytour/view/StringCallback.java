/*
 * Callback contract for handing one result string back to a caller.
 */
package com.dorridex.mytour.view;

// 定义返回字符串的回调
public interface StringCallback {
    public void onResult(String resultText);
}
