/*
 * Shows hotel rooms and their rate plans in an expandable list, and opens the booking input screen
 * for the plan the user picks. onActivityCreated finds the list in the inflated layout, attaches
 * MyExLvAdapter and reads the TYPE argument, which is only shown in a toast. The adapter does not
 * copy the public rooms list; it reads it on every call, so the list shows whatever rooms holds
 * when it draws. Each child row's button passes on the host activity's extras together with the
 * chosen rate plan.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels.HotelInputActivity;
import com.dorridex.mytour.Bean.Hotel.HotelPlan;
import com.dorridex.mytour.R;

import java.util.ArrayList;

/**
 * Lists rooms as groups and their rate plans as children. rooms starts empty; the host
 * (HotelDetailsActivity) fills it before adding the fragment.
 */
public class TicketTypeFrag extends Fragment {

    public ArrayList<HotelPlan.ResultBean.HotelsBean.RoomsBean> rooms = new ArrayList<>();

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means layout params from the XML root are not resolved
        // against container.
        return inflater.inflate(R.layout.frag_tickettype, null);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is only non-null here because onCreateView has already returned the inflated
        // layout.
        ExpandableListView viewById = (ExpandableListView)getView().findViewById(R.id.elv);
        viewById.setAdapter(new MyExLvAdapter());

        // The fragment has to be created with arguments; otherwise getArguments is null and getInt
        // throws.
        Bundle arguments = getArguments();
        int type = arguments.getInt("TYPE");
        Toast.makeText(getActivity(), ""+type, Toast.LENGTH_SHORT).show();
    }

    class MyExLvAdapter extends BaseExpandableListAdapter {
        @Override public int getGroupCount() {
            // A null rooms list gives zero groups. The other adapter methods dereference rooms
            // without this check.
            return rooms == null ? 0 : rooms.size();
        }

        @Override public int getChildrenCount(int groupPosition) {

            // Every room has to return a non-null rate plan list, or building its children throws.
            return rooms.get(groupPosition).getRatePlans().size();
        }

        @Override public Object getGroup(int groupPosition) {
            return rooms.get(groupPosition);
        }

        @Override public Object getChild(int groupPosition, int childPosition) {
            return rooms.get(groupPosition).getRatePlans().get(childPosition);
        }

        @Override public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override public boolean hasStableIds() {
            return true;
        }

        @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is ignored, so group rows
            // are never recycled.
            View inflate = View.inflate(getActivity(), R.layout.item_exstendparent_tickettype, null);
            TextView viewById = (TextView) inflate.findViewById(R.id.tv_cancel);
            TextView name = (TextView) inflate.findViewById(R.id.tv_name);
            TextView viewById1 = (TextView) inflate.findViewById(R.id.tv_price);

            name.setText(rooms.get(groupPosition).getName());
            // The cancel and price columns of a room row always show the fixed text "无".
            viewById.setText("无");
            viewById1.setText("无");
            return inflate;
        }

        @Override public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View inflate = View.inflate(getActivity(), R.layout.item_exstendchild_tickettype, null);
            TextView viewById = (TextView) inflate.findViewById(R.id.tv_policy);
            TextView name = (TextView) inflate.findViewById(R.id.tv_plan_name);
            TextView viewById1 = (TextView) inflate.findViewById(R.id.tv_plan_price);
            Button view = (Button) inflate.findViewById(R.id.btn_book);
            name.setText(rooms.get(groupPosition).getRatePlans().get(childPosition).getProductRoomName() + "+" + rooms.get(groupPosition).getRatePlans().get(childPosition).getProductName());
            // A rate plan whose isForceGuarantee is true shows "可取消". Otherwise the row shows
            // "不可取消" followed by the plan's wifi value.
            viewById.setText(rooms.get(groupPosition).getRatePlans().get(childPosition).isForceGuarantee() ? "可取消" : "不可取消  wifi:" + rooms.get(groupPosition).getRatePlans().get(childPosition).getWifi());
            // The price comes from the first nightly rate only. A plan with an empty rate list
            // throws IndexOutOfBoundsException here.
            viewById1.setText("￥" + rooms.get(groupPosition).getRatePlans().get(childPosition).getNightlyRates().get(0).getCost() + "元");
            // Opens HotelInputActivity with the host's extras (hotel, search dates) and the tapped plan.
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), HotelInputActivity.class);
                    // Copying the host extras first means a host extra named "RatePlan" would be
                    // overwritten by the plan put on the next line.
                    intent.putExtras(getActivity().getIntent());
                    // This putExtra overload needs the rate plan type to be Serializable or
                    // Parcelable.
                    intent.putExtra("RatePlan", rooms.get(groupPosition).getRatePlans().get(childPosition));
                    startActivity(intent);
                }
            });
            return inflate;
        }

        @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
