/*
 * Screen holding an appeal form. After the layout is set, initViews wires the shared title bar and
 * fills the title field from the launching intent. It hands back clicks to AppealCloseListener and
 * submit clicks to AppealSubmitListener, which gets both text fields so it can read them when
 * pressed.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

public class AppealActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android refuses window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_appeal);

        // Runs after setContentView because every findViewById lookup in initViews needs the
        // inflated layout.
        initViews();
    }

    private void initViews() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.root_layout);
        //标题栏
        LinearLayout toolbar = (LinearLayout) findViewById(R.id.tool_bar);
        TitleBarHelper.initTitleBar(this, toolbar);
        LinearLayout backLinearLayout = (LinearLayout) findViewById(R.id.back_picture);
        backLinearLayout.setOnClickListener(new AppealCloseListener(this));
        TextView topicture = (TextView) findViewById(R.id.top_picture);
        topicture.setText("差评申诉");

        //title
        EditText name_text = (EditText) findViewById(R.id.paylater_et_name);
        // Fills the field from the "title" extra of the intent that started this screen; the user
        // can still edit it.
        name_text.setText(getIntent().getStringExtra("title"));
        //内容
        EditText content_text = (EditText) findViewById(R.id.paylater_et_content);
        //提交按钮
        Button submit_btn = (Button) findViewById(R.id.paylater_btn_submit);
        submit_btn.setOnClickListener(new AppealSubmitListener(this,name_text,content_text));

    }
}
