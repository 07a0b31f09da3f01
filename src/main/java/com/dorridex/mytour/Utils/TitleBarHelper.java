/*
 * Makes the status bar translucent on API 19 and later and moves a title bar's content below it.
 * Every public entry point delegates to the private setUp. setUp reads the system status bar
 * height and adds it to the bar's fixed height and to its top padding. Each call adds the height
 * again, so run it only once per bar.
 */
package com.dorridex.mytour.Utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 初始化titleBar和状态栏：API 19 起状态栏透明，标题栏下移一个状态栏的高度。
 * 各界面以不同的名字调用，都是同一件事。
 */
public class TitleBarHelper {

    public static void init(Activity activity, View titleBar) {
        setUp(activity, titleBar);
    }

    public static void initBackView(Activity activity, View titleBar) {
        setUp(activity, titleBar);
    }

    public static void initTitleBar(Activity activity, View titleBar) {
        setUp(activity, titleBar);
    }

    public static void initTopBar(Activity activity, View titleBar) {
        setUp(activity, titleBar);
    }

    public static void setup(Activity activity, View titleBar) {
        setUp(activity, titleBar);
    }

    public static void setupTitleBar(Activity activity, View titleBar) {
        setUp(activity, titleBar);
    }

    public static void setUpTitleBar(Activity activity, View titleBar) {
        setUp(activity, titleBar);
    }

    public static void applyTo(Activity activity, View titleBar) {
        setUp(activity, titleBar);
    }

    public static void applyTitleBar(Activity activity, View titleBar) {
        setUp(activity, titleBar);
    }

    public static void bindTitleBar(Activity activity, View titleBar) {
        setUp(activity, titleBar);
    }

    private static void setUp(Activity activity, View titleBar) {
        // Before API 19 the status bar stays opaque, so the title bar needs no extra room.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height is looked up by resource name in the android package. If that resource is
        // missing, the height is 0 and only the window flag changes.
        int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // Only a fixed height grows. MATCH_PARENT and WRAP_CONTENT are negative and are left as
        // they are, and a wrapped bar grows through the padding instead. Example: a 144 px bar
        // with a 72 px status bar becomes 216 px and gets 72 px more top padding.
        if (params != null && params.height > 0) {
            params.height += height;
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
