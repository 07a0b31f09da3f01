/*
 * Lists flights between two airports on one date and opens a details screen for the tapped flight.
 * onCreate reads the search input and the departure and arrival airport lists from the launching
 * Intent, and builds the screen only when both lists are present. init sets up a pull-to-refresh
 * list whose adapter reads the shared infos field. Every load goes through loadFirst, which posts
 * a searchflight request and replaces infos with the flights in the reply. A FinishRefresh task
 * hides the refresh indicator one second after each pull.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Bean.AirPort;
import com.dorridex.mytour.Bean.Provider.AirMessage;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.net.ErrorDialogCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

public class AirSearchListActivity extends AirBaseActivity implements AdapterView.OnItemClickListener {
  PullToRefreshListView ptrlv;

  OrderTripCAdapter airAdapter;

  /**
   * Written only by loadFirst and read by the adapter and onItemClick; stays null until the first
   * reply that contains flights.
   */
  ArrayList<AirMessage.AirInfo> infos;
  ArrayList<AirPort.PortInfo> from3s;
  ArrayList<AirPort.PortInfo> to3s;

  AirPort.AirInputInfo airInputInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_air_search_list);
    airInputInfo = (AirPort.AirInputInfo) getIntent().getSerializableExtra("info");
    from3s = (ArrayList<AirPort.PortInfo>) getIntent().getSerializableExtra("from3s");
    to3s = (ArrayList<AirPort.PortInfo>) getIntent().getSerializableExtra("to3s");
    // With a missing list, init never runs, so the layout shows no data, has no listeners and
    // sends no request.
    if (from3s == null || to3s == null)
      return;
    init();
  }

  private void init() {
    LinearLayout root = (LinearLayout) findViewById(R.id.ll_root);
    TitleBarHelper.setup(this, (LinearLayout) findViewById(R.id.title_bar));
    ((LinearLayout) findViewById(R.id.llLeft)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    ((TextView) findViewById(R.id.etCenter)).setText("机票列表");

    RadioGroup rg_air_top = (RadioGroup) findViewById(R.id.rg_air_top);
    ptrlv = (PullToRefreshListView) findViewById(R.id.ptrv);
    ptrlv.setEmptyView(View.inflate(this, R.layout.empty, null));
    airAdapter = new OrderTripCAdapter();
    // BOTH enables pull-down and pull-up; pull-down passes 1 to loadFirst, pull-up passes 0, and
    // both send the same search.
    ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
    ptrlv.setAdapter(airAdapter);
    ptrlv.setOnItemClickListener(this);
    ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadFirst(1);
        // The indicator is hidden by this timer, not by the request's completion, so a slow reply
        // can arrive after it has closed.
        new AirSearchListActivity.FinishRefresh().execute();//一秒后直接收回
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadFirst(0);
        new AirSearchListActivity.FinishRefresh().execute();//一秒后直接收回
      }
    });

    loadFirst(1);
  }

  /**
   * i only decides whether the current list is emptied first. For example, while 5 flights are
   * shown, a reply with no flights leaves an empty list for i = 1 but keeps the 5 for i = 0; a
   * reply with 3 flights shows those 3 either way, since infos is replaced rather than appended.
   */
  final void loadFirst(final int i) {
    OkHttpUtils.post(getURL("flight.national.supply.sl.searchflight", new MapCallBack() {
      @Override
      public HashMap getParams(HashMap<String, Object> params) {
        // Only the first entry of each airport list is used, so both lists must be non-empty or
        // get(0) throws.
        params.put("dpt", from3s.get(0).getFigureThree());
        params.put("arr", to3s.get(0).getFigureThree());
        params.put("date", airInputInfo.date);
        return params;
      }
    }))
            .execute(new ErrorDialogCallback<AirMessage>(this) {
              @Override
              public AirMessage parseNetworkResponse(Response response) {
                String s = "";
                try {
                  s = response.body().string();
                  Log.e("Air", "Air = " + s);
                } catch (IOException e) {
                  e.printStackTrace();
                }
                // If reading the body fails, s stays empty and fromJson returns null, which
                // onResponse reports; malformed JSON makes fromJson throw instead.
                return gson.fromJson(s, AirMessage.class);
              }

              @Override
              public void onResponse(boolean _f, AirMessage o, Request request, @Nullable Response response) {
                if (o == null) {
                  Toast.makeText(OkHttpUtils.getContext(), " o = null", Toast.LENGTH_SHORT).show();
                } else {
                  Toast.makeText(OkHttpUtils.getContext(), o.getMessage(), Toast.LENGTH_SHORT).show();
                  if (!o.getMessage().equals("SUCCESS")) {
                    Toast.makeText(OkHttpUtils.getContext(), "加载失败,错误码:" + o.getCode(), Toast.LENGTH_SHORT).show();
                    return;
                  }
                  if (i == 1 && infos != null) {
                    infos.clear();
                    airAdapter.notifyDataSetChanged();
                  }
                  if (o.getResult() == null || o.getResult().getFlightInfos() == null || o.getResult().getFlightInfos().size() == 0)
                    return;
                  infos = o.getResult().getFlightInfos();
                  airAdapter.notifyDataSetChanged();
                }
              }
            });
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(this, AirDetailsActivity.class);
    // PullToRefreshListView puts its refresh header row in front of the items, so the first flight
    // is reported as position 1 and maps to index 0 of infos.
    intent.putExtra("AirInfo", infos.get(position - 1));
    intent.putExtra("airInputInfo", airInputInfo);
    startActivity(intent);

  }

  class OrderTripCAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      // Reports zero while infos is null, so getItem and getView are not called before the first
      // flight list arrives.
      return infos == null ? 0 : infos.size();
    }


    @Override
    public Object getItem(int position) {
      return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder vh;
      // A new row view is inflated only when there is none to recycle; the ViewHolder stored as
      // its tag spares reused rows the findViewById calls.
      if (convertView == null) {
        convertView = View.inflate(AirSearchListActivity.this, R.layout.item_air_message, null);
        vh = new ViewHolder();
        vh.fromTime = (TextView) convertView.findViewById(R.id.tv_univ);
        vh.toTime = (TextView) convertView.findViewById(R.id.tv_city);
        vh.fromPort = (TextView) convertView.findViewById(R.id.tv_beds);
        vh.toPort = (TextView) convertView.findViewById(R.id.tv_assist);
        vh.price = (TextView) convertView.findViewById(R.id.price);
        vh.msg = (TextView) convertView.findViewById(R.id.tv_from);
        convertView.setTag(vh);
      } else {
        vh = (ViewHolder) convertView.getTag();
      }
      AirMessage.AirInfo info = infos.get(position);
      vh.price.setText("￥" + info.getBarePrice());
      vh.fromTime.setText(info.getDptTime());
      vh.toTime.setText(info.getArrTime());
      // The airport name and the terminal are joined with no separator.
      vh.toPort.setText(info.getArrAirport() + info.getArrTerminal());
      vh.fromPort.setText(info.getDptAirport() + info.getDptTerminal());
      vh.msg.setText(info.getActFlightNum() + info.getFlightNum() + " | " + info.getFlightTypeFullName());
      return convertView;
    }

    class ViewHolder {
      TextView toTime;
      TextView toPort;
      TextView fromTime;
      TextView fromPort;
      TextView price;
      TextView msg;
    }
  }

  //1秒后隐藏刷新组件
  class FinishRefresh extends AsyncTask<Void, Void, Void> {

    /**
     * Sleeps one second on a background thread so the UI thread stays responsive; an interruption
     * only ends the wait early.
     */
    @Override
    protected Void doInBackground(Void... params) {
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
      }
      return null;
    }

    /**
     * onPostExecute runs on the UI thread, where onRefreshComplete can safely update the list
     * view.
     */
    @Override
    protected void onPostExecute(Void result) {
      ptrlv.onRefreshComplete();
    }
  }

}
