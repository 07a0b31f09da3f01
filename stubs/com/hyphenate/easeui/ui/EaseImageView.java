// Stand-in for the chat SDK's UI kit (EaseUI, not served by any registry): its avatar view, here a
// plain ImageView.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EaseImageView extends ImageView {
    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
