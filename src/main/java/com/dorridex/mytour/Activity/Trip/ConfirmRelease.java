/*
 * Full-screen, untitled confirmation screen shown while a release runs. It displays the type and
 * optional text passed in the intent. It then sets the shared static isReleasing flag and starts a
 * ReleaseRunnable, given this activity, on a new background thread.
 */
package com.dorridex.mytour.Activity.Trip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;

/**
 * Confirmation of Release activity
 */
    public class ConfirmRelease extends BaseActivity {

        /**
         * Process-wide static flag; this class only ever sets it to true and never resets it.
         */
        public static boolean isReleasing = false;
    	private LinearLayout contentLayout;
    	private TextView typeView;
        private TextView textView;

    	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // requestWindowFeature must come before setContentView, so this call has to stay ahead
            // of the next line.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_confirm_release);
			contentLayout = (LinearLayout) findViewById(R.id.pop_layout);
            typeView = (TextView) findViewById(R.id.tv_type);
            textView = (TextView) findViewById(R.id.tv);
    		Intent intent = getIntent();
            String type = intent.getStringExtra("type");
            String text = intent.getStringExtra("text");
            // With null or empty text the view keeps its layout visibility, whereas type is set
            // even when the extra is missing.
            if (!TextUtils.isEmpty(text)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
            typeView.setText(type);
            ConfirmRelease.isReleasing = true;

            // The runnable runs off the UI thread, so any view updates it makes must be posted
            // back to the main thread.
            new Thread(new ReleaseRunnable(this)).start();

		}

		@Override
		public void onClick(View v) {
			// Adds no handling of its own and only delegates to the base class.
			super.onClick(v);
		}
}
