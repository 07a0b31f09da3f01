/*
 * Shows one scenic-spot ticket, passed in as a serialized TicketPriceListBean, and routes the user
 * onward from it. onCreate must read the bean before init, because every view filled in init and
 * every click handler reads that same bean. Handlers open the map with the spot's coordinates, the
 * introduction screen, an image pager, and two follow-on screens that receive the bean again.
 * Three radio tabs scroll the page to the ticket, route and notes sections through offsetInScroll,
 * which shares the location buffer field.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.Life.image.ImagePagerActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean.AdmListBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.MapCallBackAddress;
import com.dorridex.mytour.Utils.TitleBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdmDetailActivity extends BaseActivity {
    private static final String[] titles = {"票型", "线路", "须知"};
    LinearLayout ticketSort, llWay, llKnow;
    AdmListBean.TicketPriceListBean ticketPriceListBean;
    ScrollView scrollView;
    /**
     * Reusable buffer that offsetInScroll fills with a view's on-screen x and y; its contents mean
     * something only right after that call.
     */
    int[] location = new int[2];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_adm_detail);

        // The extra is not checked for null, so the launching intent must carry
        // "TicketPriceListBean"; init dereferences the bean at once.
        ticketPriceListBean = (AdmListBean.TicketPriceListBean)getIntent().getSerializableExtra("TicketPriceListBean");

        this.init();
    }

    private void init() {
        scrollView = (ScrollView)findViewById(R.id.scrollView);
        LinearLayout tabLayout = (LinearLayout) findViewById(R.id.tabLayout);

        TitleBarHelper.initTitleBar(AdmDetailActivity.this, (LinearLayout) findViewById(R.id.ll_titlebar));
        ((LinearLayout) findViewById(R.id.rl_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView textView_title = (TextView) findViewById(R.id.title_name);
        textView_title.setText("门票详情");

        TextView textView1 = (TextView) findViewById(R.id.title);
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        TextView textView2 = (TextView) findViewById(R.id.count);
        TextView textView3 = (TextView) findViewById(R.id.address);
        textView3.setText(ticketPriceListBean.getSceneryDetail().getSceneryAddress());

        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AdmDetailActivity.this, MapCallBackAddress.class)
                        .putExtra("latitude",ticketPriceListBean.getSceneryDetail().getSceneryLatitude())
                        .putExtra("longitude",ticketPriceListBean.getSceneryDetail().getSceneryLongitude())
                        .putExtra("NOB",true));
            }
        });

        TextView notice_all = (TextView) findViewById(R.id.notice_all);
        notice_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdmDetailActivity.this, Admsceneintroduce.class);
                intent.putExtra("detail",ticketPriceListBean.getSceneryDetail().getScenerySummary());
                intent.putExtra("title",ticketPriceListBean.getSceneryName());
                // The picture list is cast to Serializable so it can travel as an extra; the cast
                // fails at runtime if the returned list type does not implement Serializable.
                intent.putExtra("photo",(Serializable) ticketPriceListBean.getSceneryDetail().getPictureListInfo());
                startActivity(intent);
            }
        });

        TextView price = (TextView) findViewById(R.id.price);
        price.setText(ticketPriceListBean.getSceneryName());

        TextView des = (TextView) findViewById(R.id.des);
        // Only the first refund rule is used, so the list must hold at least one entry; an empty
        // list fails at get(0).
        AdmListBean.TicketPriceListBean.RefundRuleBean.RefundRuleListBean listBean = ticketPriceListBean.getRefundRule().getRefundRuleList().get(0);
        // Full refund wins over partial: isRefund 1 shows the full-refund text whatever
        // isPartialRefund is, isPartialRefund 1 alone shows the partial text, and any other
        // combination shows the no-refund text. Every variant says changes are not supported.
        des.setText(listBean.getIsRefund() == 1 ? "支持全部退款  不支持改" : (listBean.getIsPartialRefund() ==1 ? "支持部分退款  不支持改" : "不支持退  不支持改"));

        TextView priceall = (TextView) findViewById(R.id.start);
        priceall.setText("￥" + ticketPriceListBean.getTcAmountPrice());

        LinearLayout commit = (LinearLayout) findViewById(R.id.ll_commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The booking-message screen and the buy-now screen both get the same bean under
                // the key this activity read it from.
                startActivity(new Intent(AdmDetailActivity.this, AdmMessageActivity.class)
                .putExtra("TicketPriceListBean",ticketPriceListBean));
            }
        });
        Button buy_now = (Button) findViewById(R.id.buy_now);
        buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdmDetailActivity.this, AdmInputActivity.class)
                .putExtra("TicketPriceListBean",ticketPriceListBean));
            }
        });


        textView1.setText(ticketPriceListBean.getSceneryName());
        List<AdmListBean.PikerBean> pikerBeans = ticketPriceListBean.getSceneryDetail().getPictureListInfo();
            // With no pictures, the gallery setup is skipped and the title and count text turn
            // black instead. With pictures, the first path is shown and every path is collected
            // for the pager.
            if (pikerBeans.size() > 0){
                Glide.with(this).load(pikerBeans.get(0).SceneryImgPath).into(imageView);
                final ArrayList<String> list = new ArrayList<>();
            for (AdmListBean.PikerBean str : pikerBeans){
                list.add(str.SceneryImgPath);
            }
            // The count equals the number of pictures, e.g. three entries give 共3张.
            textView2.setText("共" + list.size() + "张");
            Glide.with(this).load(list.get(0)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(AdmDetailActivity.this, ImagePagerActivity.class);
                    // The pager opens at index 0, the first picture, with the full path list and
                    // "flag" set to true.
                    intent1.putStringArrayListExtra("image_urls", list);
                    intent1.putExtra("image_index", 0);
                    intent1.putExtra("flag", true);
                    startActivity(intent1);
                }
            });
        }else {
            textView2.setTextColor(Color.BLACK);
            textView1.setTextColor(Color.BLACK);
        }


        ticketSort = (LinearLayout) findViewById(R.id.ticketSort);
        llWay = (LinearLayout) findViewById(R.id.llWay);
        ((TextView) findViewById(R.id.tvWay)).setText(Html.fromHtml((String) ticketPriceListBean.getSceneryDetail().getSceneryTrafficGuide()));
        llKnow = (LinearLayout) findViewById(R.id.llKnow);
        ((TextView) findViewById(R.id.tvReserveTime)).setText(ticketPriceListBean.getSceneryDetail().getUserNotes().getBusinessHours());
        ((TextView) findViewById(R.id.tvWithdrawTicket)).setText(ticketPriceListBean.getSceneryDetail().getUserNotes().getGetTicketAddress());
        ((TextView) findViewById(R.id.tvBenifit)).setText(ticketPriceListBean.getSceneryDetail().getUserNotes().getFavouredPolicy());
        ((TextView) findViewById(R.id.tvPrompt)).setText(ticketPriceListBean.getSceneryDetail().getUserNotes().getReminder());

        // 点击标签滚动到对应区域
        final RadioButton top1 = (RadioButton) findViewById(R.id.top1);
        final RadioButton top2 = (RadioButton) findViewById(R.id.top2);
        final RadioButton top3 = (RadioButton) findViewById(R.id.top3);
        top1.setChecked(true);
        top1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Screen coordinates measured at click time are converted to an offset inside
                // the scroll view before being passed to smoothScrollTo as the target.
                scrollView.smoothScrollTo(0, offsetInScroll(ticketSort));
            }
        });
        top2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollView.smoothScrollTo(0, offsetInScroll(llWay));
            }
        });
        top3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollView.smoothScrollTo(0, offsetInScroll(llKnow));
            }
        });

    }

    /**
     * Converts a child view's screen position into the scroll offset that brings its top to the
     * scroll view's top edge: its distance below the scroll view on screen plus the amount already
     * scrolled. E.g. scroll view at screen y 200, target at y 650 and scrollY 300 give 650 - 200 +
     * 300 = 750. Positions are measured on each call, so the result stays correct after earlier
     * scrolls.
     */
    private int offsetInScroll(View v) {
        int[] scrollLocation = new int[2];
        scrollView.getLocationOnScreen(scrollLocation);
        v.getLocationOnScreen(location);
        return location[1] - scrollLocation[1] + scrollView.getScrollY();
    }
}
