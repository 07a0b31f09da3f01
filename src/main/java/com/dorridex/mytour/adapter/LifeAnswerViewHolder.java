/*
 * Caches the views of one answer row. LifeAnswerAdapter fills these fields on inflation and stores
 * the holder as the row tag.
 */
package com.dorridex.mytour.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LifeAnswerViewHolder {

    ImageView levelImage;

    ImageView avatar;

    TextView nickname;

    TextView content;

    TextView time;

    LinearLayout flagLayout;

    Button actionButton;

}
