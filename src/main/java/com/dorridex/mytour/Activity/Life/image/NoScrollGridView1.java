package com.dorridex.mytour.Activity.Life.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that lays out all its rows at full height and leaves scrolling to its parent. Without
 * an adapter it measures as empty.
 */
public class NoScrollGridView1 extends GridView {
    public NoScrollGridView1(Context context) {
        super(context);
    }
    public NoScrollGridView1(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getAdapter() == null ? 0 : getAdapter().getCount();
        // 1 item gets one column, 2 or 4 items get two, and anything else gets three.
        if (size == 1) {
            this.setNumColumns(1);
        } else if (size == 2 || size == 4) {
            this.setNumColumns(2);
        }else {
            this.setNumColumns(3);
        }
        // A measure spec holds its size in 30 bits, so MAX_VALUE >> 2 is the largest size AT_MOST
        // can carry.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
