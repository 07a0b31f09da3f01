/*
 * Shows one category of the user's messages as a paged pull-to-refresh list and opens the screen
 * each message points to. The category index arrives as the string extra fromid and is sent with
 * every list request. LifeMsgListCallback fills the shared messages list and paging flags, and
 * LifeMsgAdapter draws from that same list. After a delete, LifeMsgDeleteCallback resets the flags
 * and reloads page one. A long press offers a delete menu item, and a tap hands the message's
 * typeid and eventid to openTarget, which maps them to a destination screen.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.Life.AnswerDetail;
import com.dorridex.mytour.Activity.Life.LifeDetailHelp;
import com.dorridex.mytour.Activity.MyInfo.MyOrder;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrom;
import com.dorridex.mytour.Activity.MyInfo.MyRelActivity;
import com.dorridex.mytour.Activity.MyInfo.Wallet.MyWallet;
import com.dorridex.mytour.Activity.Trip.GrabMenuN;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Bean.Msg.MsgListBean;
import com.dorridex.mytour.Forum.RoomDetail;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;

/*生活求助消息
* fromid:
*   0:系统推送消息
*   1：出行求助消息
*   2：生活求助消息
*   3：论坛消息
*   4：支付消息
*   5：好友消息
* */
public class LifeMsgActivity extends BaseActivity {
    PullToRefreshListView listView;
    LifeMsgAdapter adapter;
    /**
     * Category index as a string, taken unchanged from the launching intent; it must parse to an
     * integer from 0 to 5 because it indexes typeNames here and in LifeMsgAdapter.
     */
    String fromId;
    private Intent intent;

    /**
     * Page number posted with each list request; LifeMsgDeleteCallback sets it back to 1 before
     * reloading.
     */
    int page = 1;
    private int pageSize = 10;
    /**
     * True until the first successful list response after a reset; LifeMsgListCallback clears it
     * when it ends the refresh indicator, and a delete sets it again.
     */
    boolean firstLoad = true;
    /**
     * Cleared by LifeMsgListCallback when a response holds fewer than 10 items; while it is false,
     * loadMessages sends nothing and only shows a toast.
     */
    boolean hasMore = true;
    /**
     * Backing list shared with LifeMsgAdapter and the callbacks; any code that changes it must
     * call adapter.notifyDataSetChanged afterwards.
     */
    ArrayList<MsgListBean.ListsBean> messages = new ArrayList<>();

    /**
     * Titles indexed by the numeric value of fromId, so their order must match the category
     * numbers listed in the comment above the class.
     */
    String[] typeNames = new String[]{"系统推送消息", "出行求助消息", "生活求助消息", "论坛消息", "支付消息", "好友消息"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无头
        setContentView(R.layout.activity_life_msg);
        fromId = getIntent().getStringExtra("fromid");
        initViews();
        loadMessages(1);
    }

    private void initViews() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_msg);
        LinearLayout titleContainer = (LinearLayout) findViewById(R.id.ele_detail_title_bar);
        TitleBarHelper.initTitleBar(this, titleContainer);

        LinearLayout backContainer = (LinearLayout) findViewById(R.id.ele_life_detail_back);
        backContainer.setOnClickListener(new BackClickListener(this));
        TextView textView = (TextView) findViewById(R.id.ele_life_detail_name);
        // Needs a numeric fromid from 0 to 5; a missing or non-numeric extra fails in parseInt,
        // and any other number is out of the array's range.
        textView.setText(typeNames[Integer.parseInt(fromId)]);

        listView = (PullToRefreshListView) findViewById(R.id.list_base);
        // BOTH enables pulling from the top and from the bottom, and LifeMsgRefreshListener
        // receives both gestures.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Inflated without a parent; the list shows this layout while messages is empty.
        listView.setEmptyView(View.inflate(this, R.layout.item_empty, null));
        adapter = new LifeMsgAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new LifeMsgRefreshListener(this));
        listView.setOnItemClickListener(new LifeMsgItemClickListener(this));

        // The context menu is registered on the inner ListView returned by getRefreshableView,
        // which holds the message rows.
        registerForContextMenu(listView.getRefreshableView());
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item id 1, added below, is the id that onContextItemSelected checks for delete.
        menu.setHeaderTitle("消息操作");//标题
        //添加一个菜单项
        menu.add(0, 1, 0, "删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.id comes from LifeMsgAdapter.getItemId, which returns the row's index in messages,
        // so it can be passed to deleteMessage as the position directly.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int id = item.getItemId();
        switch (id) {
            case 1:
                deleteMessage(0, (int) info.id);
                break;
        }
        // Returning true marks the selection as handled for every item id, including ids not
        // matched above.
        return true;
    }

    /**
     * type 1 posts the message id to the set-read endpoint and any other value posts it to the
     * delete endpoint; both use the same callback, which reloads page 1 on success. pos is an
     * index into messages.
     */
    private void deleteMessage(int type, int pos) {
        PostRequest request;
        if (type == 1) {
            request = OkHttpUtils.post(ApiUrls.setReadUrl)
                    .params("id", messages.get(pos).getId());
        } else {
            request = OkHttpUtils.post(ApiUrls.deleteUrl)
                    .params("id", messages.get(pos).getId());
        }
        request.execute(new LifeMsgDeleteCallback(this, this, LifeDetailBean.class));
    }

    /**
     * mode 1 tells LifeMsgListCallback to clear messages before adding the response, so the list
     * is replaced; other modes append to it.
     */
    final void loadMessages(int mode) {
        // Once hasMore is false no request is sent; LifeMsgDeleteCallback sets it back to true.
        if (!hasMore) {
            Toast.makeText(this, "没有更多数据", Toast.LENGTH_LONG).show();
            return;
        }

        // The request is tagged with this activity, and every value is posted as a string; the
        // first load sends fromid, page 1 and size 10.
        PostRequest request = OkHttpUtils.post(ApiUrls.listsUrl)
                .tag(this)
                .params("fromid", fromId)
                .params("page", "" + page)
                .params("size", "" + pageSize);
        // LifeMsgListCallback parses the raw body itself and does not use the converted model.
        request.execute(new LifeMsgListCallback(this, this, LifeDetailBean.class, mode));
    }

    /**
     * Maps a message's typeid, which must be numeric, to a destination screen, and eventid to the
     * extra that screen needs. For example, typeid "10200" with eventid "57" opens LifeDetailHelp
     * with hid "57" as a string. Types 10100 and 10101 parse eventid and pass hid to GrabMenuN as
     * an int, so eventid must be numeric for them. Unlisted typeids open nothing.
     */
    public void openTarget(String typeid, String eventid) {
        // Reset first so that an intent built by an earlier call is never started when this typeid
        // is not matched.
        intent = null;
        int type = Integer.parseInt(typeid);
        // Cases that show a toast still open a screen afterwards; the toast tells the user which
        // section of that screen holds the item.
        switch (type) {
            case 10100:
                intent = new Intent(this, GrabMenuN.class);
                intent.putExtra("hid", Integer.parseInt(eventid));
                intent.putExtra("isHide", false);
                break;
            case 10101:
                intent = new Intent(this, GrabMenuN.class);
                intent.putExtra("hid", Integer.parseInt(eventid));
                intent.putExtra("isHide", false);
                break;
            case 10102:
                Toast.makeText(this, "在进行中查看", Toast.LENGTH_SHORT).show();
                intent = new Intent(this, ProviderFrom.class);
                break;
            case 10103:
                Toast.makeText(this, "在进行中查看", Toast.LENGTH_SHORT).show();
                intent = new Intent(this, ProviderFrom.class);
                break;
            case 10104:
                intent = new Intent(this, MyRelActivity.class);
                break;
            case 10105:
                Toast.makeText(this, "在进行中查看", Toast.LENGTH_SHORT).show();
                intent = new Intent(this, ProviderFrom.class);
                break;
            case 10106:
                intent = new Intent(this, MyWallet.class);
                break;
            case 10107:
                Toast.makeText(this, "在退款中查看", Toast.LENGTH_SHORT).show();
                intent = new Intent(this, ProviderFrom.class);
                break;
            case 10108:
                Toast.makeText(this, "在退款中查看", Toast.LENGTH_SHORT).show();
                intent = new Intent(this, MyOrder.class);
                break;
            case 10109:
                Toast.makeText(this, "在退款中查看", Toast.LENGTH_SHORT).show();
                intent = new Intent(this, ProviderFrom.class);
                break;
            case 10110:
                Toast.makeText(this, "在退款中查看", Toast.LENGTH_SHORT).show();
                intent = new Intent(this, MyOrder.class);
                break;
            case 10111:
                // Opens another instance of this screen, for category 0.
                intent = new Intent(this, LifeMsgActivity.class);
                intent.putExtra("fromid", "0");
                break;
            case 10112:
                Toast.makeText(this, "在退款中查看", Toast.LENGTH_SHORT).show();
                intent = new Intent(this, ProviderFrom.class);
                break;
            case 10200:
                intent = new Intent(this, LifeDetailHelp.class);
                intent.putExtra("hid", eventid);
                break;
            case 10201:
                intent = new Intent(this, LifeDetailHelp.class);
                intent.putExtra("hid", eventid);
                break;
            case 10202:
                intent = new Intent(this, AnswerDetail.class);
                intent.putExtra("hid", eventid);
                break;
            case 10203:
                intent = new Intent(this, AnswerDetail.class);
                intent.putExtra("hid", eventid);
                break;
            case 10204:
                intent = new Intent(this, LifeDetailHelp.class);
                intent.putExtra("hid", eventid);
                break;
            case 10205:
                Toast.makeText(this, "在生活求助进行中查看", Toast.LENGTH_SHORT).show();
                intent = new Intent(this, ProviderFrom.class);
                break;
            case 10206:
                intent = new Intent(this, LifeDetailHelp.class);
                intent.putExtra("hid", eventid);
                break;
            case 10207:
                intent = new Intent(this, LifeDetailHelp.class);
                intent.putExtra("hid", eventid);
                break;
            case 10208:
                intent = new Intent(this, LifeDetailHelp.class);
                intent.putExtra("hid", eventid);
                break;
            case 10209:
                intent = new Intent(this, LifeDetailHelp.class);
                intent.putExtra("hid", eventid);
                break;
            case 10210:
                // sid is fixed to "4" for every forum room opened from a message.
                intent = new Intent(this, RoomDetail.class);
                intent.putExtra("tid", eventid);
                intent.putExtra("sid", "4");
                break;
            default:
                break;
        }
        if (intent != null) {
            // Every destination gets the same flags: a new task, and no entry in the recent-apps
            // list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaching the adapter each time the screen returns makes the list rebuild its rows
        // from messages.
        listView.setAdapter(adapter);
    }
}
