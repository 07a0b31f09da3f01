// Stand-in for the chat/sign-in SDK (Hyphenate, not served by any registry): the error codes that
// EMClient's stand-in reports and its callers compare.
package com.hyphenate;

public class EMError {
    public static final int NETWORK_ERROR = 2;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_ALREADY_EXIST = 203;
    public static final int USER_ILLEGAL_ARGUMENT = 205;
}
