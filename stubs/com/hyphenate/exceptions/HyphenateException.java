// Stand-in for the chat/sign-in SDK (Hyphenate, not served by any registry): the exception that
// EMClient.createAccount throws, carrying an EMError code.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
