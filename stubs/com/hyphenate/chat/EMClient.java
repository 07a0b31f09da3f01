// Stand-in for the chat/sign-in SDK (Hyphenate, not served by any registry). Accounts, the signed-in
// user and the conversations are kept in memory. Login does not check the password: once an account
// has been created, only created accounts may log in; before any is created, any non-empty name may.
// Callbacks are called directly on the calling thread.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashSet;
import java.util.Set;

public class EMClient {
    private static EMClient instance;

    private final Set<String> accounts = new HashSet<String>();
    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /**
     * Does nothing here, unlike the SDK, which turns its debug logging on or off.
     */
    public void setDebugMode(boolean debugMode) {
    }

    public synchronized void createAccount(String userName, String password) throws HyphenateException {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "illegal user name or password");
        }
        if (!accounts.add(userName)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exists");
        }
    }

    public void login(String userName, String password, EMCallBack callback) {
        int error = 0;
        synchronized (this) {
            if (TextUtils.isEmpty(userName)) {
                error = EMError.USER_ILLEGAL_ARGUMENT;
            } else if (!accounts.isEmpty() && !accounts.contains(userName)) {
                error = EMError.USER_AUTHENTICATION_FAILED;
            } else {
                currentUser = userName;
            }
        }
        if (error == 0) {
            callback.onSuccess();
        } else {
            callback.onError(error, "login failed");
        }
    }

    /**
     * unbindToken is ignored, unlike the SDK, which with true also unbinds the device's push
     * token.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        callback.onSuccess();
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
