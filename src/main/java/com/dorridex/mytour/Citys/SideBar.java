/*
 * Draws a fixed column of 27 labels, A to Z and then "#", split evenly over the view's height. A
 * touch maps its y position to a label index and stores it in chosen. It then tells the listener
 * and the optional preview TextView, and invalidates so that onDraw highlights that label. Release
 * or cancel clears chosen and hides the preview.
 */
package com.dorridex.mytour.Citys;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧竖排的 A-Z 字母条。按到或滑到一个字母时交给监听器，并在 textView 里显示这个字母，松手后隐藏。
 */
public class SideBar extends View {

	private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private OnTouchingLetterChangedListener listener;
	private TextView textView;
	private Paint paint = new Paint();
	private int chosen = -1;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a height of 540 gives cells of 20 px, a text size of 16 when the view is at
		// least 20 px wide, and a first baseline at y 16.
		float cellHeight = getHeight() / (float) LETTERS.length;
		paint.setAntiAlias(true);
		paint.setTextSize(Math.min(cellHeight * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? 0xFF3399FF : 0xFF666666);
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			canvas.drawText(LETTERS[i], x, cellHeight * (i + 1) - cellHeight * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: y 100 on a 540 px bar gives index 5, which is "F".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
		} else if (index != chosen && index >= 0 && index < LETTERS.length) {
			// Reached only when the label changes and lies within 0 to 26, so moving inside one
			// label repeats nothing and a drag above or below the bar is ignored.
			chosen = index;
			if (listener != null) {
				listener.onTouchingLetter(LETTERS[index]);
			}
			if (textView != null) {
				textView.setText(LETTERS[index]);
				textView.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Returning true keeps move and up events coming to this view.
		return true;
	}
}
