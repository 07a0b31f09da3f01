/*
 * Opens the album picker from the photo popup. It starts ImageBucketChooseActivity for a result,
 * passing how many images may still be added, then closes the popup.
 */
package com.dorridex.mytour.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class ChooseAlbumClickListener implements View.OnClickListener{
    final PhotoPickPopupWindow popup;
    final BaseActivity activity;
    final Context context;
    ChooseAlbumClickListener(PhotoPickPopupWindow popup, BaseActivity activity, Context context){
        this.popup = popup;
        this.activity = activity;
        this.context = context;
    }
    @Override
    public void onClick(View view) {
        // The intent is built from the context given to the popup's constructor.
        Intent intent = new Intent(context,
                ImageBucketChooseActivity.class);
        // 设置还可选择的图片数
        intent.putExtra("can_add_image_size", popup.activity.getAvailableSize());
        // The result returns to popup.activity with request code 17. That activity's
        // onActivityResult must check the same value.
        popup.activity.startActivityForResult(intent,
                17);
        popup.dismiss();
    }
}
