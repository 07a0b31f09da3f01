/*
 * Collects a six-character code typed one character per box and returns it to the caller. Typing a
 * character moves focus to the next box; the delete key moves focus back and clears the previous
 * box. When the sixth box gets a character the keyboard is hidden, the six boxes are joined in
 * order and sent back under the extra pas with result code 100 on the launching intent, and the
 * activity finishes. The optional extras canMoney and canType fill the two reference labels.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.mytour.AppManager;
import com.dorridex.mytour.R;

import java.util.ArrayList;
import java.util.List;

public class DateSelecteActivity extends Activity{
    private EditText pwd1,pwd2,pwd3,pwd4,pwd5;
    private StringBuffer line;
    EditText pwd6;
    /**
     * Box order used by both handlers: index 0 is the first box and index 5 the last.
     */
    List<EditText> list = new ArrayList<>();
    /**
     * Flips on every key event so the delete handling runs on every second one, which is once per
     * key press when each press gives a down and an up event.
     */
    int type=0;
    /**
     * Set when the last box receives a character; the next delete then clears that box in place
     * instead of stepping back.
     */
    Boolean flag=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cell_pwd);
        AppManager.getInstance().addActivity(this);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
         pwd1 = (EditText) findViewById(R.id.tuling_password_et1);
         pwd2 = (EditText) findViewById(R.id.tuling_password_et2);
         pwd3 = (EditText) findViewById(R.id.tuling_password_et3);
         pwd4 = (EditText) findViewById(R.id.tuling_password_et4);
         pwd5 = (EditText) findViewById(R.id.tuling_password_et5);
         pwd6 = (EditText) findViewById(R.id.tuling_password_et6);
        ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
        TextView cankiao = (TextView) findViewById(R.id.cankiao);
        TextView cankiao2= (TextView) findViewById(R.id.cankiao2);
        String s1=getIntent().getStringExtra("canMoney");
        String s2=getIntent().getStringExtra("canType");
        // Null or empty extras leave the labels' layout text; a money value gets the 元 suffix,
        // e.g. 50 shows as 50元.
        if (s1 != null && !s1.equals("")) {
            cankiao2.setText(s1+"元");
        }
        if (s2 != null && !s2.equals("")) {
            cankiao.setText(s2);
        }
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list.add(pwd1);
        list.add(pwd2);
        list.add(pwd3);
        list.add(pwd4);
        list.add(pwd5);
        list.add(pwd6);

        for (int i = 0; i < list.size(); i++) {
            list.get(i).addTextChangedListener(watcher);
            list.get(i).setOnKeyListener(delete);
        }
    }

    View.OnKeyListener delete = new View.OnKeyListener() {//键盘删除键监听
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (type == 1) {
                type = 0;
                // Keys other than delete still flip the toggle but move no focus.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    View view = getCurrentFocus();
                    int id = view.getId();
                    // The loop stops above index 0, so delete in the first box moves nothing.
                    for (int i = list.size() - 1; i > 0; i--) {
                        if(list.get(i).getId()==id) {
                            if(i==5&&flag) {
                                list.get(i).setText(null);
                                list.get(i).setFocusableInTouchMode(true);
                                list.get(i).setFocusable(true);
                                list.get(i).requestFocus();
                                flag=false;
                                return false;
                            }
                            try{
                                 // Focus moves to the previous box and that box is cleared, e.g.
                                 // delete in the third box (index 2) empties the second box and
                                 // focuses it.
                                 EditText front = list.get(i - 1);
                                front.setFocusableInTouchMode(true);
                                front.setFocusable(true);
                                front.requestFocus();
                                 front.setText(null);
                                // The box being left is made unfocusable; only these handlers make
                                // a box focusable again.
                                list.get(i).setFocusable(false);
                            }catch(Exception e){}
                        }
                    }
                }
            } else {
                type = 1;
            }
            // Returning false lets the box run its own key handling as well.
            return false;
        }
    };

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s,
                                  int start, int before, int count) {
            // Only a change that leaves the box holding exactly one character advances focus;
            // clearing a box gives length 0 and is ignored.
            if (s.length() == 1) {
                View view = getCurrentFocus();
                int id = view.getId();
                for(int i=0;i<list.size();i++){
                    if (list.get(i).getId() == id) {
                        if (i == 5) {
                            flag=true;
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(pwd6.getWindowToken(), 0);
                            // Joins the boxes in list order, e.g. 1, 2, 3, 4, 5, 6 give 123456; an
                            // empty box adds nothing.
                            String pas = "";
                            for(EditText e:list){
                                pas = pas + e.getText().toString();
                            }
                            // The launching intent is reused, so its other extras such as canMoney
                            // go back along with the code.
                            Intent intent=getIntent();
                            intent.putExtra("pas",pas);
                            setResult(100,intent);
                            finish();
                        } else {
                            try {
                                EditText next = list.get(i + 1);
                                next.setFocusableInTouchMode(true);
                                next.setFocusable(true);
                                next.requestFocus();
                                list.get(i).setFocusable(false);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
