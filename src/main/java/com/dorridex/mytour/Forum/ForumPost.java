/*
 * Screen for writing a forum post: it collects a title and a body, offers a location line filled
 * from LocationHelper callbacks, and hosts an image grid. onCreate starts location updates before
 * binding views. onAddressResult only stores the latest address and coordinates in fields, which
 * the location toggle reads. Submitting hands the work to a ForumHolder running on its own thread.
 * onDestroy stops the helper and clears the image list and temp preferences.
 */
package com.dorridex.mytour.Forum;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.AddressListener;
import com.dorridex.mytour.Utils.LocationHelper;
import com.dorridex.mytour.Utils.TitleBarHelper;

import java.io.FileOutputStream;

public class ForumPost extends BaseActivity implements AddressListener {
    String category = "0";
    /**
     * Both coordinates stay 0 until the first address callback arrives.
     */
    double longitude = 0;
    double latitude = 0;
    String sourceId = "";
    EditText titleInput;
    EditText contentInput;
    TextView locationView;
    private ImageView mapImageView;
    String address;
    private GridView imageGrid;
    private LocationHelper imageHelper;
    private Button submitButton;
    String cityName;
    FileOutputStream tempOutputStream;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forum_post);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Registers this activity as the address listener and starts the helper, which onDestroy
        // stops.
        initLocation();

        initViews();

    }

    private void initViews() {
        LinearLayout titleBarLayout = (LinearLayout) findViewById(R.id.titlebar).findViewById(R.id.titleBarLayout);
        TitleBarHelper.initTitleBar(this,titleBarLayout);
        TextView barTitle = (TextView) findViewById(R.id.titlebar).findViewById(R.id.middleTextView);
        barTitle.setText("发帖");
        ((LinearLayout) findViewById(R.id.titlebar).findViewById(R.id.leftImageButton)).setOnClickListener(this);
        titleInput = (EditText) findViewById(R.id.titleInput);
        contentInput = (EditText) findViewById(R.id.contentInput);
        locationView = (TextView) findViewById(R.id.locationText);
        locationView.setOnClickListener(this);

        mapImageView = (ImageView) findViewById(R.id.mapView);
        mapImageView.setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        imageGrid = (GridView) findViewById(R.id.addImageView);
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        addImageInitData();
        addImageInitView(imageGrid, ForumPost.this);
        // Taken from the launching intent's "sid" extra; it is null when the caller did not set
        // it.
        sourceId = getIntent().getStringExtra("sid");
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.leftImageButton:
                this.finish();
                break;

            case R.id.locationText:
                // Shows the most recently stored address; before the first callback the field is
                // still null.
                locationView.setText(address);
                mapImageView.setVisibility(View.VISIBLE);
                break;

            case R.id.mapView:
                locationView.setText("显示位置");
                mapImageView.setVisibility(View.GONE);
                break;

            case R.id.submit:
                // If validation fails, the method returns before super.onClick. Otherwise the
                // progress dialog is shown if it exists and is not already visible, and
                // ForumHolder runs off the UI thread.
                if (validateInput(titleInput, contentInput)) {

                    if (dialog!=null && !dialog.isShowing())
                    {
                    	dialog.setMessage("帖子发布中,请稍等......");
                        dialog.show();
                    }

                    ForumHolder holder = new ForumHolder(ForumPost.this);
                    Thread thread = new Thread(holder);
                    thread.start();

                } else {
                    return;
                }
                break;

            default:
                break;

        }

        super.onClick(view);
    }

    /**
     * Checks the title first, then the body, and shows a toast for the first empty field. Both
     * must be non-empty to return true.
     */
    private boolean validateInput(EditText title, EditText content) {
        if (TextUtils.isEmpty(title.getText())) {
            Toast.makeText(ForumPost.this, "请填写发帖标题", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(content.getText())) {
            Toast.makeText(ForumPost.this, "请填写发帖内容", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Redraws the image grid so that changes to addImageList made while this screen was hidden
        // are shown.
        addImageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        addImageList.clear();
        removeTempFromPref();
        imageHelper.stop();
        super.onDestroy();
    }

    @Override
    public void onAddressResult(String address, String State, double lng, double lat, String city, String subCity, String street, String streetNumber) {
        // Drops the first two characters of the address: "ABStreet 5" becomes "Street 5". An
        // address shorter than two characters makes substring throw.
        String detailsAddress = address.substring(2,address.length());
        this.address = detailsAddress;

        this.longitude = lng;
        this.latitude = lat;


    }
    public void initLocation(){
        imageHelper = LocationHelper.getInstance();
        imageHelper.setAddressListener(this);
        imageHelper.start();
    }
}
