/*
 * Shows the rules of one ticket type, passed in the launching intent under the key
 * "TicketPriceListBean". onCreate reads that bean, then init fills the title bar, the refund
 * summary and a list of label/content rows. Those rows are collected in ticketMsgs, which
 * TicketAdapter reads back through this activity, so every row has to be added before the adapter
 * is attached. init reads the bean directly, so the caller must always put the extra.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean.AdmListBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class AdmMessageActivity extends BaseActivity {

    private AdmListBean.TicketPriceListBean ticketPriceListBean;
    /**
     * Label/content pairs: index 0 is the row title and index 1 its text. TicketAdapter shows them
     * in the order they were added here.
     */
    ArrayList<String[] > ticketMsgs=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests made
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_admmsessage);
        ticketPriceListBean = (AdmListBean.TicketPriceListBean) getIntent().getSerializableExtra("TicketPriceListBean");
        init();
    }

  private void init(){
      final LinearLayout rootView = (LinearLayout)findViewById(R.id.root_view);
      LinearLayout back = (LinearLayout) findViewById(R.id.ll_title_bar);
      TitleBarHelper.initTitleBar(this, back);
      LinearLayout backLeft = (LinearLayout) findViewById(R.id.ll_title_back);
      backLeft.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              finish();
          }
      });
      TextView title = (TextView) findViewById(R.id.tv_title_text);
      title.setText("票型说明");



      ScrollView sv_ad=(ScrollView) findViewById(R.id.sv_ad);
      sv_ad.smoothScrollTo(0,0);

      TextView tv_zfwz = (TextView) findViewById(R.id.tv_zfwz);
      TextView tv_msg1 = (TextView) findViewById(R.id.tv_msg1);
      TextView tv_msg = (TextView) findViewById(R.id.tv_msg);
      TextView tv_price = (TextView) findViewById(R.id.tv_price);

      // Only the first refund rule entry is used. With a null or empty list, both refund text
      // views keep whatever the layout gives them.
      if (ticketPriceListBean.getRefundRule().getRefundRuleList()!=null&&ticketPriceListBean.getRefundRule().getRefundRuleList().size()>0){
          AdmListBean.TicketPriceListBean.RefundRuleBean.RefundRuleListBean refundRuleListBean=ticketPriceListBean.getRefundRule().getRefundRuleList().get(0);
          // Full refund takes precedence: isRefund==1 wins even when isPartialRefund is also 1. If
          // neither is 1, the not-refundable text is shown.
          tv_zfwz.setText(
                  refundRuleListBean.getIsRefund()==1?"支持全部退款":
                          refundRuleListBean.getIsPartialRefund()==1?"支持部分退款":"不支持退"
          );
          // backMsg's fee text is appended to the back rule. For example, chargeType 22301 with
          // charge 5.0 appends the per-ticket label, then 5.0 and the currency unit. An
          // unrecognised type appends nothing.
          tv_msg.setText(ticketPriceListBean.getRefundRule().getBackRule()+backMsg(refundRuleListBean.getChargeType(),refundRuleListBean.getCharge())+"");

      }

      ((TextView) findViewById(R.id.tv_scenery_name)).setText(ticketPriceListBean.getSceneryName());
      // With 0 days the no-advance text is used. Otherwise, for example, 2 days and a time of
      // 18:00 produce 提前2天,18:00前预定.
      ticketMsgs.add(new String[]{"·预定时间",ticketPriceListBean.getReserveBeforeDays()==0?"不需要提前":"提前"+ticketPriceListBean.getReserveBeforeDays()+"天,"+ticketPriceListBean.getReserveBeforeTime()+"前预定."});
      // Values that are empty after trim fall back to the 暂无 placeholder. trim is called on the
      // value, so it must not be null.
      ticketMsgs.add(new String[]{"·包含项目",ticketPriceListBean.getContainedItems().trim().length()>0?ticketPriceListBean.getContainedItems():"暂无"});
      // The three notes rows appear only when user notes exist, and each blank field falls back to
      // the same placeholder.
      if (ticketPriceListBean.getSceneryDetail().getUserNotes()!=null){
          AdmListBean.TicketPriceListBean.SceneryDetailBean.UserNotesBean notesBean=ticketPriceListBean.getSceneryDetail().getUserNotes();
          ticketMsgs.add(new String[]{"·入园凭证",notesBean.getRuYuanVoucher().trim().length()>0?notesBean.getRuYuanVoucher():"暂无"});
          ticketMsgs.add(new String[]{"·取票地点",notesBean.getGetTicketAddress().trim().length()>0?notesBean.getGetTicketAddress():"暂无"});
          ticketMsgs.add(new String[]{"·预定说明",notesBean.getReminder().trim().length()>0?notesBean.getReminder():"暂无"});
      }

      if(ticketPriceListBean.getExceptDate()!=null&&ticketPriceListBean.getExceptDate().size()>0){
          String msg="";
          List<String > exceptDate=ticketPriceListBean.getExceptDate();
          int length=exceptDate.size();
          // two dates per line
          for (int i = 0; i <length ; i++) {
              // Even indices end with two tabs and odd ones with two newlines. For example, dates
              // A, B, C build "A\t\tB\n\nC\t\t".
              if(i%2!=0&&i!=length){
                  msg+=exceptDate.get(i)+"\n\n";
              }else {
                  msg+=exceptDate.get(i)+"\t\t";
              }
          }
          ticketMsgs.add(new String[]{"·屏蔽日期",msg});
      }
      // A validity row needs both the begin and the end date, and a null or empty one drops the
      // row. The sale-period row below follows the same rule.
      if(!TextUtils.isEmpty(ticketPriceListBean.getEffectiveBeginDate())&&!TextUtils.isEmpty(ticketPriceListBean.getEffectiveEndDate())){
          ticketMsgs.add(new String[]{"·票型有效起止时间",ticketPriceListBean.getEffectiveBeginDate()+" - "+ticketPriceListBean.getEffectiveEndDate()});
      }
      if(!TextUtils.isEmpty(ticketPriceListBean.getStartSellDate())&&!TextUtils.isEmpty(ticketPriceListBean.getStopSellDate())){
          ticketMsgs.add(new String[]{"·票型开售起止时间",ticketPriceListBean.getStartSellDate()+" - "+ticketPriceListBean.getStopSellDate()});
      }
      MyListView tv_msg_list=(MyListView) findViewById(R.id.tv_msg_list);
      // Attached only after ticketMsgs is complete, so no later notifyDataSetChanged is needed.
      TicketAdapter adapter=new TicketAdapter(this);
      tv_msg_list.setAdapter(adapter);

  }
    /**
     * Each of the three recognised codes gives its label followed by charge. The third uses a
     * percent sign instead of the currency unit. Any other code returns the empty string.
     */
    private String backMsg(int chargeType,double charge){
        String type="";
        switch (chargeType){
            case 22301:
                type="单票手续费:"+charge+"元";
                break;
            case 22302:
                type="总额手续费:"+charge+"元";
                break;
            case 22303:
                type="总额百分比手续费:"+charge+"%";
                break;

        }

        return type;
    }

}
