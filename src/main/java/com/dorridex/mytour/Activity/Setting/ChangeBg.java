/*
 * Background chooser screen. The swatch buttons share one BgColorClickListener, which moves the
 * preview and writes a colour name into the static selectedBg. The more button opens a dialog
 * whose items go to BaseActivityChooserListener, and onActivityResult can replace selectedBg with
 * an image file path. Save writes whatever selectedBg holds to the "config" preferences under "bg"
 * and closes the screen; back opens SettingActivity without saving.
 */
package com.dorridex.mytour.Activity.Setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.BaseActivityChooserListener;
import com.dorridex.mytour.Activity.MyInfo.SettingActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.Utils.UriPathUtils;

public class ChangeBg extends BaseActivity {
    private Button saveButton;
    private String[] dialogItems = new String[]{"选择本地照片", "拍照"};
    /**
     * Package-private so BgColorClickListener can make it opaque and animate it over the tapped
     * swatch.
     */
    ImageView bgPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_change_bg);

        TitleBarHelper.initTitleBar(this, (LinearLayout) findViewById(R.id.title_bar));
        LinearLayout backButton = (LinearLayout) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        initViews();
    }

    private void initViews() {
        saveButton = (Button) findViewById(R.id.save_button);
        bgPreview = (ImageView) findViewById(R.id.bg_preview);
        Button blueButton = (Button) findViewById(R.id.blue_button);
        Button greenButton = (Button) findViewById(R.id.green_button);
        Button yellowButton = (Button) findViewById(R.id.yellow_button);
        Button grayButton = (Button) findViewById(R.id.gray_button);
        Button redButton = (Button) findViewById(R.id.red_button);
        Button pinkButton = (Button) findViewById(R.id.pink_button);
        Button orangeButton = (Button) findViewById(R.id.orange_button);
        Button moreButton = (Button) findViewById(R.id.more_button);


        // One listener instance serves all eight buttons and tells them apart by view id.
        BgColorClickListener colorClickListener = new BgColorClickListener(this);
        blueButton.setOnClickListener(colorClickListener);
        greenButton.setOnClickListener(colorClickListener);
        yellowButton.setOnClickListener(colorClickListener);
        grayButton.setOnClickListener(colorClickListener);
        redButton.setOnClickListener(colorClickListener);
        pinkButton.setOnClickListener(colorClickListener);
        orangeButton.setOnClickListener(colorClickListener);
        moreButton.setOnClickListener(colorClickListener);

        // Save is handled by this activity's own onClick, not by the colour listener.
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                Intent intent = new Intent(ChangeBg.this, SettingActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.save_button:
                // commit writes synchronously, so the value is stored before finish closes the
                // screen.
                SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("bg", selectedBg);
                editor.commit();
                LogUtil.info(selectedBg+"111111");
                finish();
                break;
        }
        // Every click, whether handled here or not, is also passed on to BaseActivity.onClick.
        super.onClick(v);
    }


    @Override
    public void showDialog() {
        // Overrides BaseActivity's dialog: item taps go to BaseActivityChooserListener with this
        // activity, and the cancel button only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("设置背景")
                .setItems(dialogItems, new BaseActivityChooserListener(this))
                .setNegativeButton("取消", new DismissDialogListener(this))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // A resultCode of 0 is Activity.RESULT_CANCELED, so a cancelled result leaves selectedBg
        // unchanged.
        if (resultCode != 0) {
            switch (requestCode) {
                case 0:
                    // Request 0 turns the returned content Uri into a file path through
                    // UriPathUtils and stores it as the background.
                    selectedBg = UriPathUtils.getPath(this, data.getData());
                    break;
                case 1:
                    // Request 1 stores addImagePath, inherited from BaseActivity, and does so only
                    // when external storage is mounted; otherwise a toast reports that no storage
                    // card was found.
                    if (UriPathUtils.isExternalStorageMounted())
                        selectedBg = addImagePath;
                    else
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                    break;
            }

        }
    }

    /**
     * Static, so it outlives each ChangeBg instance and is shared with BgColorClickListener; it
     * holds either a colour name or an image path.
     */
    public static String selectedBg = "";
}
