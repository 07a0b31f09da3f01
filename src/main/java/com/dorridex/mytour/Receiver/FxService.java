/*
 * Service that places a floating launcher icon over other apps through WindowManager. onCreate
 * builds the window parameters and the icon inside a LinearLayout, attaches the touch and click
 * listeners, and adds the layout only when overlays are allowed. onDestroy removes the layout if
 * it was added. onBind returns null, so the service cannot be bound.
 */
package com.dorridex.mytour.Receiver;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorridex.mytour.R;

/**
 * 悬浮窗：一个可拖动的小图标，点击不做处理（见 FxTouchListener、FxClickListener）。
 * 没有悬浮窗权限时不显示。
 */
public class FxService extends Service {
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    LinearLayout floatLayout;
    View floatView;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // From API 26, apps may use only TYPE_APPLICATION_OVERLAY for such windows; TYPE_PHONE is
        // used on earlier releases.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE leaves key input with the app underneath, so the icon does not capture the
        // keyboard or the back key.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With LEFT|TOP, x and y are pixel offsets from the top-left corner; 0,0 places the icon
        // in that corner.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        floatLayout = new LinearLayout(this);
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.drawable.ic_launcher);
        floatView = icon;
        floatLayout.addView(floatView);
        floatView.setOnTouchListener(new FxTouchListener(this));
        floatView.setOnClickListener(new FxClickListener(this));
        // Before API 23 the overlay permission is granted at install, so there is no runtime check
        // to make.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            windowManager.addView(floatLayout, layoutParams);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getParent is null when addView was skipped for lack of permission, and removeView on a
        // view that is not attached would throw.
        if (floatLayout.getParent() != null) {
            windowManager.removeView(floatLayout);
        }
    }
}
