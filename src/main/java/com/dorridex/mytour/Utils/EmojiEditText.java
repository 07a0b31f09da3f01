/*
 * An EditText that rejects input containing characters outside a fixed set of allowed UTF-16
 * values, such as emoji. Every constructor installs a watcher that checks each change. The watcher
 * either records the text as the last accepted value, or restores that value and shows a toast.
 */
package com.dorridex.mytour.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

public class EmojiEditText extends EditText {

	Context context;
	int maxLength;
	/**
	 * Reentry guard: setText inside the watcher fires onTextChanged again, and this flag makes
	 * that nested call return at once.
	 */
	boolean changing;
	String lastText;
	
	public EmojiEditText(Context context) {
		super(context);
		this.context=context;
		setupTextWatcher();
	}

	public EmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		setupTextWatcher();
	}
	public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		setupTextWatcher();
	}
	
	private void setupTextWatcher(){
		lastText=getText().toString();
		this.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Empty text is neither checked nor stored, so lastText keeps the last non-empty
				// accepted value.
				if(changing||TextUtils.isEmpty(s))
					return;
				changing=true;//change flag to tag that text is going to change
				boolean flag=containsEmoji(s.toString());//judge whether it contains emojis
				if(flag){
					Toast.makeText(context, "输入框不支持emoji表情字符。", Toast.LENGTH_SHORT).show();
					setText(lastText);
					// Puts the cursor where the rejected insert began; e.g. lastText "abc" plus a
					// two-char emoji typed at the end gives 5-2=3, the end of "abc".
					setSelection(s.length()-count);
				}
				else {
					lastText=s.toString();
				}
				changing=false;
			}			
		});
	}
	
	static public boolean containsEmoji(String source) {  
        int len = source.length();  
        for (int i = 0; i < len; i++) {  
            char codePoint = source.charAt(i);  
            if (!isValidChar(codePoint)) {  
                return true;                   
            }  
        }  
        return false;  
    }  
	
	static private boolean isValidChar(char value){
		// Any UTF-16 surrogate half (0xD800-0xDFFF) fails these ranges, so each char of a
		// supplementary code point, as most emoji are, counts as invalid. Control chars other than
		// NUL, tab, newline and carriage return fail too, as do 0xFFFE and 0xFFFF.
		if ((value == 0x0) || (value == 0x9) || (value == 0xA)  
                || (value == 0xD)  
                || ((value >= 0x20) && (value <= 0xD7FF))  
                || ((value >= 0xE000) && (value <= 0xFFFD))  
                || ((value >= 0x10000) && (value <= 0x10FFFF))) {
			return true;
		}else{
			return false;
		}
	}
}
