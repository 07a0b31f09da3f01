/*
 * Caches the views of one answer row, so AnswerListAdapter looks them up once per inflated row;
 * the holder is stored as the row view's tag and refilled on each bind.
 */
package com.dorridex.mytour.Activity.Life;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AnswerViewHolder {
    /**
     * The adapter that created this holder; nothing in this class reads it.
     */
    final AnswerListAdapter adapter;

    public AnswerViewHolder(AnswerListAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView levelIcon;
    public TextView content ;
    public ImageView avatar ;
    public TextView nickname ;
    public TextView time ;
    public GridView imageGrid ;
    public TextView voiceLengthText;
    public LinearLayout voiceLayout;
    public TextView listenText ;
    public Button navigateButton;
    public LinearLayout bestContainer;
    public LinearLayout navigateLayout ;
}
