/*
 * Holds the ImageView of one ScrollImageAdapter cell so getView can reuse it through the view's
 * tag.
 */
package com.dorridex.mytour.Activity.Life.image;

import android.widget.ImageView;

class ScrollImageViewHolder {
    ImageView imageView;
}
