/*
 * Full-screen popup offering album, camera and cancel for adding pictures to one day; it shows
 * itself as soon as it is built, and each button gets a listener that holds this popup and the
 * TourPost activity.
 */
package com.dorridex.mytour.Forum;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dorridex.mytour.R;

public class ImagePickerPopup extends PopupWindow {
    final TourPost post;

    public ImagePickerPopup(TourPost paramTourPost, Context paramContext, View paramView, int paramInt) {
        this.post = paramTourPost;
        View view = View.inflate(paramContext, R.layout.xk_dialog_add_headimg_choice, null);
        view.startAnimation(AnimationUtils.loadAnimation(paramContext, R.anim.xk_fade_in));
        ((LinearLayout) view.findViewById(R.id.llPopup)).startAnimation(AnimationUtils.loadAnimation(paramContext, R.anim.xk_slide_in_from_bottom));
        // -1 is MATCH_PARENT for both width and height, so the popup's content fills the screen.
        setWidth(-1);
        setHeight(-1);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // Shown before the buttons are wired; a tap cannot be dispatched until this constructor
        // returns on the UI thread.
        showAtLocation(paramView, Gravity.BOTTOM, 0, 0);
        update();

        Button btnAlbum = (Button) view.findViewById(R.id.btnAlbum);
        Button btnCamera = (Button) view.findViewById(R.id.btnCamera);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        // Only the album listener gets the day index, which it needs for the slot limit.
        btnAlbum.setOnClickListener(new ChooseAlbumClickListener(this, post, paramContext, paramInt));

        btnCamera.setOnClickListener(new TakePhotoClickListener(this, post));

        btnCancel.setOnClickListener(new PopupCancelClickListener(this, post));
    }
}
