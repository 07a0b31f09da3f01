/*
 * Shows a full-screen popup with take-photo, pick-from-album and cancel buttons. The constructor
 * inflates the layout, starts its animations, shows the window at the bottom of parent and gives
 * each button a listener that holds this popup. The take-photo and album listeners act through
 * popup.activity and then dismiss the popup; cancel only dismisses it.
 */
package com.dorridex.mytour.Activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dorridex.mytour.R;

public class PhotoPickPopupWindow extends PopupWindow {
    final BaseActivity activity;

    public PhotoPickPopupWindow(BaseActivity activity, final Context context, View parent) {
        super();
        this.activity = activity;

        // The layout is given as a raw resource id. It must contain ll_popup and the three
        // buttons, otherwise findViewById returns null and the calls below fail.
        View view = View.inflate(context, 2130968814,
                null);

        // The fade plays on the whole view, while the slide below plays only on the ll_popup
        // panel.
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.popup_fade_in);
        view.startAnimation(animation);

        LinearLayout ll_popup = (LinearLayout) view
                .findViewById(R.id.ll_popup);

        Animation animation2 = AnimationUtils.loadAnimation(context,
                R.anim.popup_slide_in);
        ll_popup.startAnimation(animation2);

        // The popup covers the whole screen in both directions. It is focusable and
        // outside-touchable, and these flags are set before showAtLocation.
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The window shows itself inside the constructor, so creating the object is enough to
        // display it.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        Button bt_take_photo = (Button) view
                .findViewById(R.id.bt_take_photo);
        Button bt_pick_photo = (Button) view
                .findViewById(R.id.bt_pick_photo);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        // Listeners are attached after the window is shown, so a tap arriving in between does
        // nothing.
        bt_take_photo.setOnClickListener(new TakePhotoClickListener(this,activity));

        // 从相册中选择
        bt_pick_photo.setOnClickListener(new ChooseAlbumClickListener(this,activity,context));
        bt_cancel.setOnClickListener(new CancelClickListener(this,activity));

    }

}
