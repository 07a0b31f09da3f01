/*
 * Shows another user's profile. After binding the views, it reads the "userid" and "gid" extras
 * from the starting intent. It then posts userid as "fid" to ApiUrls.friendsInfoAltUrl and hands
 * the reply to FriendProfileCallback along with this activity. The view fields and
 * setLevelBackground are package-visible, which puts them within reach of that callback in the
 * same package. In onCreate, friendId has to be read before loadFriendInfo sends it.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

public class FriendMsgActivity extends BaseActivity {
    private TextView pointView;
    TextView nameView, sexView, cityView, signView;
    ImageView avatarView;
    private ImageView levelView;
    private String friendId, groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130968633);
        initViews();
        friendId = getIntent().getStringExtra("userid");
        groupId = getIntent().getStringExtra("gid");
        // Shows both extras joined by an underscore. Through string concatenation, a missing extra
        // appears as the text "null".
        Toast.makeText(this, groupId + "_" + friendId, Toast.LENGTH_SHORT).show();
        loadFriendInfo();
    }

    private void initViews() {
        LinearLayout act_friendmsg = (LinearLayout) findViewById(R.id.root_layout);
        LinearLayout myinfo_top_layout = (LinearLayout) findViewById(R.id.myinfo_top_layout);
        TitleBarHelper.initTopBar(this, myinfo_top_layout);
        LinearLayout iv_left = (LinearLayout) findViewById(R.id.iv_left);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText("好友信息");
        iv_left.setOnClickListener(new FriendMsgCloseListener(this));
        avatarView = (ImageView) findViewById(R.id.user_head_icon);
        pointView = (TextView) findViewById(R.id.user_point);
        nameView = (TextView) findViewById(R.id.user_realname);
        signView = (TextView) findViewById(R.id.user_describe);
        sexView = (TextView) findViewById(R.id.user_sex);
        cityView = (TextView) findViewById(R.id.user_city);
        levelView = (ImageView) findViewById(R.id.user_level);
    }

    private void loadFriendInfo() {
        PostRequest request = OkHttpUtils.post(ApiUrls.friendsInfoAltUrl);
        request.params("fid", friendId);
        request.execute(new FriendProfileCallback(this, this, LifeDetailBean.class));
    }

    /**
     * Chooses the badge: level 1 selects the vip drawables, any other level the helper drawables,
     * and type indexes the chosen array. Indexes 0 and 1 both hold the level-1 drawable, so types
     * 0 and 1 look the same. Type must be in 0 to 6, or the array access throws
     * ArrayIndexOutOfBoundsException. Example: level 1 with type 3 gives vip_level_3.
     */
    final void setLevelBackground(int level, int type) {
        int[] user = {R.drawable.helper_level_1, R.drawable.helper_level_1, R.drawable.helper_level_2, R.drawable.helper_level_3, R.drawable.helper_level_4,
                R.drawable.helper_level_5, R.drawable.helper_level_6};
        int[] vip = {R.drawable.vip_level_1, R.drawable.vip_level_1, R.drawable.vip_level_2, R.drawable.vip_level_3, R.drawable.vip_level_4,
                R.drawable.vip_level_5, R.drawable.vip_level_6};
        if (level == 1) {
            levelView.setBackgroundResource(vip[type]);
        } else {
            levelView.setBackgroundResource(user[type]);
        }
    }
}
