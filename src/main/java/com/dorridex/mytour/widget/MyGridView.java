/*
 * GridView that sizes itself to all of its rows, so it can sit inside a scrolling parent.
 */
package com.dorridex.mytour.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public MyGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        /**
         * 重写该方法，达到使GridView适应ScrollView的效果
         */

        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // AT_MOST with the largest encodable size makes the grid report its full content height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
