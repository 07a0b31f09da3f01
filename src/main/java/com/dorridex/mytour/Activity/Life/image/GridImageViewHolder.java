/*
 * Holds the ImageView of one ImageGridAdapter cell so getView can reuse it through the view's tag.
 */
package com.dorridex.mytour.Activity.Life.image;

import android.widget.ImageView;

class GridImageViewHolder {
    ImageView imageView;
}
