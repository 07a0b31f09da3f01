/*
 * ScrollView that drags its single child by a sixth of the finger movement when the scroll is at
 * the top or the bottom. When the finger lifts, it animates the child back. handleTouch runs
 * before the normal scroll handling on every touch. originalRect holds the child's resting bounds
 * and doubles as a "displaced" flag while it is non-empty.
 */
package com.dorridex.mytour.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 滑动的scrollview（有回弹动画）
 *
 */
public class MyScrollView extends ScrollView {

	private View childView;
	private float lastY;
	//用于记录scrollview的初始值
	private Rect originalRect = new Rect();

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		// Without a child, onTouchEvent falls back to plain scrolling.
		if (getChildCount() > 0)
			childView = this.getChildAt(0);
		super.onFinishInflate();
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (childView == null)
			return super.onTouchEvent(event);
		else {
			handleTouch(event);
			return super.onTouchEvent(event);
		}

	}

	/**
	 * 回弹动画
	 * @param event
	 */
	public void handleTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// getY 获得该事件发生时相对于当前所在布局原点的坐标
			float curY = event.getY();
			//每次回弹滑动距离的1/6
			int dy = (int) (lastY - curY) / 6;
			lastY = curY;
			if (isAtEdge()) {
				// The first move at an edge only records the resting bounds; shifting begins on
				// the next move.
				if (originalRect.isEmpty())// 尚未记录初始位置时
					originalRect.set(childView.getLeft(), childView.getTop(),
							childView.getRight(), childView.getBottom());
				else {
					//dy为负数时，回弹上面，正数时，回弹底部
					childView.layout(childView.getLeft(), childView.getTop()
							- dy, childView.getRight(),
							childView.getBottom() - dy);
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			if (hasMoved())
				restoreLayout();
			break;
		}
	}

	/**
	 * 回弹
	 */
	public void restoreLayout() {
		TranslateAnimation anim = new TranslateAnimation(0, 0,
				childView.getTop(), originalRect.top);
		anim.setDuration(200);
		childView.startAnimation(anim);
		childView.layout(originalRect.left, originalRect.top,
				originalRect.right, originalRect.bottom);
		// Emptying the rectangle makes hasMoved false and lets the next edge drag record fresh
		// bounds.
		originalRect.setEmpty();
	}

	public boolean hasMoved() {
		return !originalRect.isEmpty();
	}

	// 是否到顶或到底
	public boolean isAtEdge() {
		// With a 1500-pixel child in a 1000-pixel view, the bottom edge is at scrollY 500 and the
		// top edge at 0.
		int totalScrollDistance = childView.getMeasuredHeight() - this.getHeight();
		int currentScrollDistance = this.getScrollY();
		if (currentScrollDistance == 0 || currentScrollDistance == totalScrollDistance)
			return true;
		else
			return false;
	}
}
