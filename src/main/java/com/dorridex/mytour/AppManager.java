/*
 * Keeps a process-wide stack of activities so the whole app can be closed at once. addActivity
 * pushes each activity and, on its first call, registers lifecycle callbacks that remove an
 * activity from the stack when it is destroyed. finishAll finishes every activity still held and
 * empties the stack, and exitApp then kills the process.
 */
package com.dorridex.mytour;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {
    /**
     * Static and shared by every caller; it holds only activities that have been added and not yet
     * destroyed.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;
    /**
     * Ensures the lifecycle callbacks are registered only once for the application, however many
     * activities are added.
     */
    private static boolean callbacksRegistered;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!callbacksRegistered) {
            callbacksRegistered = true;
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity a, Bundle b) { }
                public void onActivityStarted(Activity a) { }
                public void onActivityResumed(Activity a) { }
                public void onActivityPaused(Activity a) { }
                public void onActivityStopped(Activity a) { }
                public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                public void onActivityDestroyed(Activity a) {
                    // Removal on destroy keeps finished activities from staying in the stack.
                    activityStack.remove(a);
                }
            });
        }
        activityStack.add(activity);
    }

    public void finishAll() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // Cleared here as well, because finish does not destroy the activities before the loop
        // ends.
        activityStack.clear();
    }

    public void exit(Context context) {
        exitApp(context);
    }

    // 退出应用程序
    public void exitApp(Context context) {
        finishAll();
        // Kills this app's own process after finishing the activities, so nothing runs after this
        // call.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
