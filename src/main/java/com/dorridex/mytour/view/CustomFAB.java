/*
 * Image button whose background is a circle with an offset shadow layer. The fill colour comes
 * from the FAB styleable attributes and changes while the button is pressed. Every constructor
 * stores the context and calls initAttributes, which reads both colours and builds a state-list
 * background from two createBackground layers.
 */
package com.dorridex.mytour.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.dorridex.mytour.R;

/**
 * FAB(floating action button)
 *
 */
public class CustomFAB extends ImageButton {

	private Context context;
	private int bgColor;
	private int bgColorPressed;

	/**
	 * The four-argument super constructor exists only from API 21, hence the lint suppression.
	 */
	@SuppressLint("NewApi")
	public CustomFAB(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
		initAttributes(attrs);
	}

	public CustomFAB(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initAttributes(attrs);
	}

	public CustomFAB(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAttributes(attrs);
	}

	public CustomFAB(Context context) {
		super(context);
		this.context = context;
		initAttributes(null);

	}

	/**
	 * The shadow and the foreground share the same OvalShape instance. The shadow is shaded by a
	 * GradientShaderFactory bound to this view.
	 */
	private Drawable createBackground(int color) {
		Shape circle = new OvalShape();
		ShapeDrawable foreground = new ShapeDrawable(circle);
		setWillNotDraw(false);
		Paint fill = foreground.getPaint();
		fill.setColor(color);
		Shape oval = new OvalShape();
		ShapeDrawable shadow = new ShapeDrawable(circle);
		shadow.setShaderFactory(new GradientShaderFactory(this));

		// 阴影层向右下偏移，前景层向左上收缩
		LayerDrawable fabLayer = new LayerDrawable(new Drawable[] { shadow,
				foreground });
		// With a 100-pixel button, the shadow spans 5 to 100 and the fill spans 0 to 95 on each
		// axis.
		fabLayer.setLayerInset(0, 5, 5, 0, 0);
		fabLayer.setLayerInset(1, 0, 0, 5, 5);
		return fabLayer;
	}

	@SuppressLint("NewApi")
	private void initAttributes(AttributeSet attrs) {
		// attrs may be null from the one-argument constructor, in which case the getColor defaults
		// below apply.
		TypedArray attr = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.FAB, 0, 0);
		try {
			// Index 0 defaults to opaque blue and index 1 to opaque grey.
			setBgColor(attr.getColor(0, 0xff0000ff));
			setBgColorPressed(attr.getColor(1, 0xff888888));

			// StateListDrawable picks the first matching state, and the empty set matches
			// everything, so the pressed entry must come first.
			StateListDrawable background = new StateListDrawable();
			background.addState(new int[] { android.R.attr.state_pressed },
					createBackground(bgColorPressed));
			background.addState(new int[] {}, createBackground(bgColor));
			setBackground(background);

		} catch (Throwable e) {
			return;
		} finally {
			attr.recycle();
		}
	}

	/**
	 * This only stores the colour; the background built in initAttributes is not rebuilt, so a
	 * later call has no visible effect.
	 */
	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public void setBgColorPressed(int bgColorPressed) {
		this.bgColorPressed = bgColorPressed;
	}
}
