/*
 * Row layout with a title and a check box, exposed as Checkable so a list's choice mode can check
 * it. Every constructor inflates the layout and finds both views before any setter can run.
 */
package com.dorridex.mytour.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.R;

public class SingleView extends LinearLayout implements Checkable {

	private TextView titleView;
	private CheckBox checkBox;
	
	public SingleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView( context );
	}

	public SingleView(Context context, AttributeSet attrs ) {
		super( context, attrs );
		initView( context );
	}

	public SingleView(Context context) {
		super(context);
		initView( context );
	}

	private void initView( Context context ) {
		// attachToRoot true makes the inflated views children of this LinearLayout, which lets
		// findViewById find them.
		LayoutInflater.from(context).inflate( R.layout.single_view, this, true );
		titleView = (TextView) findViewById( R.id.title );
		checkBox = (CheckBox) findViewById( R.id.checked );
	}
	
	/**
	 * Checked state lives only in the CheckBox; this view keeps no flag of its own.
	 */
	@Override
	public void setChecked(boolean checked) {
		checkBox.setChecked( checked );
		
	}

	@Override
	public boolean isChecked() {
		return checkBox.isChecked();
	}

	@Override
	public void toggle() {
		checkBox.toggle();
	}

	public void setTitle( String title ) {
		titleView.setText( title );
	}
}
