/*
 * Adds nothing to EditText, and its AttributeSet constructor lets layouts inflate it from XML like
 * a plain EditText.
 */
package com.dorridex.mytour.Citys;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 城市、机场列表的搜索框。
 */
public class ClearEditText extends EditText {

	public ClearEditText(Context context) {
		super(context);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
