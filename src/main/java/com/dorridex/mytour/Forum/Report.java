/*
 * Screen for reporting a piece of content: it loads report reasons into a single-choice list and
 * posts the selected one. loadReasons gives the same reasons list to ReportAdapter and hands the
 * response to ReportListCallback. On submit, the checked list position indexes that same list, so
 * list positions must match list entries one to one. The content id and type come from the
 * launching intent's extras.
 */
package com.dorridex.mytour.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Forum.ReposrtBean;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.adapter.ReportAdapter;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class Report extends BaseActivity {
    private ListView listView;
    ReportAdapter adapter;
    List<ReposrtBean.ListsBean> reasons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.report);
        LinearLayout titleBarLayout = (LinearLayout) findViewById(R.id.titlebar_report)
                .findViewById(R.id.titleBarLayout);
        TitleBarHelper.initTitleBar(this, titleBarLayout);
        LinearLayout leftImageButton = (LinearLayout) findViewById(R.id.titlebar_report)
                .findViewById(R.id.leftImageButton);
        leftImageButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.titlebar_report).findViewById(
                R.id.middleTextView)).setText("举报");

        bindViews();

        loadReasons();
    }

    private void bindViews() {
        ((Button) findViewById(R.id.submit_report)).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listView);

        // Single choice lets getCheckedItemPosition report the one selected reason, or -1 when
        // none is selected.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    }

    private void loadReasons() {

        reasons = new ArrayList<ReposrtBean.ListsBean>();
        adapter = new ReportAdapter(this, reasons);

        listView.setAdapter(adapter);

        // The request is tagged with this activity, and the callback receives this activity and
        // the response class.
        OkHttpUtils.post(ApiUrls.reportListsUrl).tag(this).execute(new ReportListCallback(this,ResponseBean.class));


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImageButton:
                finish();
                break;

            case R.id.submit_report:

                // -1 means no reason is checked; the method then returns without calling
                // super.onClick.
                if (listView.getCheckedItemPosition()==-1) {
                    Toast.makeText(OkHttpUtils.getContext(),"请选择后再提交",Toast.LENGTH_SHORT).show();
                    return;
                }

                // "contentid" and "type" are forwarded unchanged; either is null if the caller did
                // not put it in the intent.
                Intent intent = getIntent();
                String contentId = intent.getStringExtra("contentid");
                String reportType = intent.getStringExtra("type");

                OkHttpUtils.post(ApiUrls.reportSubmitUrl)
                        .params("contentid",contentId)
                        .params("type",reportType)
                        .params("optionid",reasons.get(listView.getCheckedItemPosition()).getOptionid())
                        .params("content",reasons.get(listView.getCheckedItemPosition()).getName())
                        .tag(this)
                        .execute(new ReportSubmitCallback(this, ResponseBean.class));



                break;
        }
        super.onClick(v);
    }
}
