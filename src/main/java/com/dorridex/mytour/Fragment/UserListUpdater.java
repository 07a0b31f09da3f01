/*
 * Runs on the UI thread and passes the home fragment's accumulated users list to showUsers,
 * reaching the fragment through the callback's listener.
 */
package com.dorridex.mytour.Fragment;

class UserListUpdater
    implements Runnable {
    final UserListCallback callback;

    UserListUpdater(UserListCallback userlistcallback) {
        super();
        callback = userlistcallback;
    }

    @Override
    public void run() {
        callback.listener.fragment.showUsers(callback.listener.fragment.users);
    }
}
