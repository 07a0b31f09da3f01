/*
 * Lists help posts in a pull-to-refresh list with four sort buttons. Each button toggles between a
 * descending and an ascending order code. loadList fetches page 1 for an order, and loadMore,
 * called with a page and order by LifeListRefreshListener, fetches later pages under a separate
 * cache key. The release button opens LifeActivity for logged-in users. onResume updates the
 * selected row in place after an answer, and reloads the list after a release.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Bean.Life.LifeBean;
import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.adapter.LifeAdapter;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.widget.MyApplication;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class LifeHelp extends BaseActivity {

    private LinearLayout headerLayout;
    private LinearLayout backLayout;
    private LinearLayout answerLayout;
    private RadioButton defaultOrderButton;
    private RadioButton timeOrderButton;
    private RadioButton priceOrderButton;
    private RadioButton scoreOrderButton;

    List<LifeBean.ListsBean> lifeList;
    PullToRefreshListView listView;
    LifeAdapter adapter;
    String category;
    public SharedPreferences prefs = MyApplication.getConfigPrefs();
    /**
     * loadList resets this to 1. loadMore takes its page from the caller instead.
     */
    int page = 1;
    boolean isInitialized = true;
    /**
     * The default order code "a2" and currentOption 1 match the default button, which initViews
     * checks.
     */
    String currentOrder = "a2";
    /**
     * 1 is default, 2 is time, 3 is price and 4 is credit, matching the num values that onClick
     * passes to switchOrder.
     */
    private int currentOption = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lifehelplist);

        initViews();

        // These listeners are set after initViews, because initViews is what assigns both layouts.
        backLayout.setOnClickListener(this);
        answerLayout.setOnClickListener(this);

    }

    private void initViews() {
        headerLayout = (LinearLayout) findViewById(R.id.lifehelp_titlebar);
        TitleBarHelper.init(this, headerLayout);
        defaultOrderButton = (RadioButton) findViewById(R.id.default_order);
        defaultOrderButton.setChecked(true);

        timeOrderButton = (RadioButton) findViewById(R.id.time_order);
        priceOrderButton = (RadioButton) findViewById(R.id.price_order);
        scoreOrderButton = (RadioButton) findViewById(R.id.credit_order);

        defaultOrderButton.setOnClickListener(this);
        timeOrderButton.setOnClickListener(this);
        scoreOrderButton.setOnClickListener(this);
        priceOrderButton.setOnClickListener(this);
        answerLayout = (LinearLayout) findViewById(R.id.lifehelp_release_layout);
        backLayout = (LinearLayout) findViewById(R.id.lifehelp_back_layout);
        listView = (PullToRefreshListView)findViewById(R.id.life_listView);

        lifeList = new ArrayList<>();
        adapter = new LifeAdapter(this, lifeList);
        listView.setAdapter(adapter);
        // BOTH enables pull-down to reload and pull-up to load more, both through
        // LifeListRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        View emptyView = this.getLayoutInflater().inflate(R.layout.pull_to_refresh_empty, null);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new ListItemClickListener(this));
        // The first page is requested before the refresh listener is attached, using the default
        // "a2" order.
        loadList(currentOrder);
        listView.setOnRefreshListener(new LifeListRefreshListener(this));
    }

    final void loadList(String order) {
        page = 1;
        PostRequest listPost = OkHttpUtils.post(ApiUrls.lifeHelpListsUrl)
                .tag(this)
                .cacheKey("lifehelp")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("order", order)
                .params("page", "" + page);
        listPost.execute(new LifeListRefreshHandler(this, this, LifeBean.class));
    }

    /**
     * Unlike loadList, this does not touch the page field, so the caller tracks which page comes
     * next.
     */
    final void loadMore (int page, String order) {
        PostRequest morePost = OkHttpUtils.post(ApiUrls.lifeHelpListsUrl)
                .tag(this)
                .cacheKey("lifehelpmore")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("order", order)
                .params("page", "" + page);

        morePost.execute(new LifeListLoadMoreHandler(this, this, LifeBean.class));
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch(id){
            case R.id.lifehelp_back_layout:
                finish();
                break;
            case R.id.default_order:
                this.switchOrder(1, "a1", "a2", defaultOrderButton);
                break;
            case R.id.time_order:
                this.switchOrder(2, "b1", "b2", timeOrderButton);
                break;
            case R.id.credit_order:
                this.switchOrder(4, "d1", "d2", scoreOrderButton);
                break;
            case R.id.price_order:
                this.switchOrder(3, "c1", "c2", priceOrderButton);
                break;
            case R.id.lifehelp_release_layout:
                // Releasing needs isLogin other than 0; otherwise the user is sent to MainActivity
                // with a prompt.
                if (MyApplication.getConfigPrefs().getInt("isLogin", 0) == 0) {
                    Toast.makeText(this, "请登录或注册", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LifeActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * Tapping the active button flips its order: param2 gets the down icon and param1 the up icon.
     * Tapping another button selects its param2 and resets the old button's icon. From a2 on
     * default, tapping time gives b2 and currentOption 2; tapping time again gives b1. Every tap
     * reloads page 1.
     */
    private void switchOrder(int num, String param1, String param2, RadioButton button) {
        Drawable drawableRightDef = LifeHelp.this.getResources().getDrawable(com.dorridex.mytour.R.drawable.sort_default);
        Drawable drawableUpDefault = LifeHelp.this.getResources().getDrawable(com.dorridex.mytour.R.drawable.up_default);
        Drawable drawableDownDefault = LifeHelp.this.getResources().getDrawable(com.dorridex.mytour.R.drawable.down_default);

        if(currentOption == num){
            if(currentOrder.equals(param2)){
                currentOrder = param1;
                loadList(currentOrder);
                button.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableUpDefault,null);
            }else{
                currentOrder = param2;
                loadList(currentOrder);
                button.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDownDefault, null);
            }
        }else{

            currentOrder = param2;
            loadList(currentOrder);
            button.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableDownDefault,null);

            switch(currentOption) {
                case 1:
                    defaultOrderButton.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableRightDef,null);
                    break;
                case 2:
                    timeOrderButton.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableRightDef,null);
                    break;
                case 3:
                    priceOrderButton.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableRightDef,null);
                    break;
                case 4:
                    scoreOrderButton.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableRightDef,null);
                    break;
                default:
                    break;
            }
            currentOption = num;

        }
        // Each sort change scrolls back to the top of the list.
        listView.getRefreshableView().setSelection(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After an answer on LifeDetail, the selected row is patched in place instead of reloaded.
        // isanswer becomes 3 and answer_total goes up by one, e.g. "4" to "5". answer_total must
        // parse as an int. Only a row the list holds is patched: a list opened after answering a
        // post reached another way (a link, a message, the forum) is new and may still be empty.
        if (LifeDetail.needRefresh && LifeAdapter.selectedPosition < lifeList.size()) {
            // Whether a patch happens or not, the flag is cleared just below, so each answer is
            // counted once.
            lifeList.get(LifeAdapter.selectedPosition).setIsanswer(3);
            int current = Integer.parseInt(lifeList.get(LifeAdapter.selectedPosition).getAnswer_total());
            lifeList.get(LifeAdapter.selectedPosition).setAnswer_total("" + (current + 1));
            adapter.notifyDataSetChanged();
        }
        LifeDetail.resetRefreshFlag();
        // The list reloads page 1 in the current order, and isReleasing is cleared here, after
        // LifeDetailHelp has also seen it.
        if (ConfirmRelease.isReleasing) {
            loadList(currentOrder);
            ConfirmRelease.isReleasing = false;
        }
    }
}
