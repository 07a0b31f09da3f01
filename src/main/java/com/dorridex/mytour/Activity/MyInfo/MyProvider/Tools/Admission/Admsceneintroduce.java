/*
 * Shows a scene's title, its description and a scrolling list of photos, all taken from the Intent
 * that launched the screen. onCreate sets the layout and hands the Intent to init. init reads the
 * photo list, makes the back button finish the screen, fills both text views and attaches
 * PhotoAdapter. The adapter reads the photoLists field directly, so that field has to be assigned
 * before setAdapter runs. Each row then loads its image URL with Glide.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean.AdmListBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

import java.util.List;

public class Admsceneintroduce extends BaseActivity {

    List<AdmListBean.PikerBean> photoLists;
    private ListView lvPhoto;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; if the order is
        // swapped, it throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_admsceneintroduce);

        init(getIntent());
    }

    private void init(Intent intent) {
        // The "photo" extra has to be a serializable List of PikerBean. If it is absent,
        // photoLists is null and getCount throws as soon as the list asks for its size.
        photoLists = (List<AdmListBean.PikerBean>) intent.getSerializableExtra("photo");
        LinearLayout title = (LinearLayout) findViewById(R.id.title);
        TitleBarHelper.setup(this, (LinearLayout) title.findViewById(R.id.left_back));
        ((LinearLayout) title.findViewById(R.id.left_back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        ((TextView) title.findViewById(R.id.mtitle)).setText("景点介绍");
        ((TextView)findViewById(R.id.tv_sceninform)).setText(intent.getStringExtra("title"));
        ((TextView)findViewById(R.id.tv_introduce)).setText(intent.getStringExtra("detail"));
        lvPhoto =(ListView) findViewById(R.id.lv_photo);
        lvPhoto.setAdapter(new PhotoAdapter());

    }

    class PhotoAdapter extends BaseAdapter {

        @Override public int getCount() {
            return photoLists.size();
        }

        @Override public Object getItem(int position) {
            // Returns no item, so anything needing row data must index photoLists itself.
            return null;
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row is inflated and its holder is stored as the view's tag. A recycled row
            // gets its holder back from the tag, which skips repeated findViewById lookups.
            if (convertView == null) {
                convertView = View.inflate(Admsceneintroduce.this, R.layout.item_admpic, null);
                holder = new ViewHolder();
                holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_adm_photo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The image is loaded again on every call, so a recycled row shows the photo for its
            // new position rather than a leftover one.
            Glide.with(Admsceneintroduce.this).load(photoLists.get(position).SceneryImgPath).into(holder.ivPhoto);
            return convertView;
        }
    }

    static class ViewHolder {
        ImageView ivPhoto;
    }
}
