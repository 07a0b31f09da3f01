/*
 * Backs a list of traveler entry forms for an admission ticket. The ticketPriceListBean flags on
 * the activity decide how many forms there are and whether the ID-card row shows. Each form's
 * name, card and mobile fields are filled from, and written back to, the People at the same index
 * in the activity's peoples list. The activity must set ticketPriceListBean, tickeSum and enough
 * peoples entries before the list asks for rows.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dorridex.mytour.R;

class MyAdapter extends BaseAdapter {

    /**
     * Owner of all the state this adapter reads and writes; the adapter keeps none of its own.
     */
    AdmInputActivity admInputActivity;

    MyAdapter(AdmInputActivity admInputActivity) {
        this.admInputActivity = admInputActivity;
    }

    /**
     * Only the real-name flag decides the count: real-name tickets get one form per ticket
     * (tickeSum), otherwise one form. For example, tickeSum 3 gives 3 rows with real-name on and 1
     * with it off. The four branches cover every flag pair, so the final else is never reached.
     */
    @Override
    public int getCount() {
        int counts;
        if (admInputActivity.ticketPriceListBean.isIsRealName() && admInputActivity.ticketPriceListBean.isIsNeedIdCard()) {
            counts = admInputActivity.tickeSum;
            return counts;
        } else if (admInputActivity.ticketPriceListBean.isIsRealName() && !admInputActivity.ticketPriceListBean.isIsNeedIdCard()) {
            counts = admInputActivity.tickeSum;
            return counts;
        } else if (!admInputActivity.ticketPriceListBean.isIsRealName() && !admInputActivity.ticketPriceListBean.isIsNeedIdCard()) {
            counts = 1;
            return counts;
        } else if (!admInputActivity.ticketPriceListBean.isIsRealName() && admInputActivity.ticketPriceListBean.isIsNeedIdCard()) {
            counts = 1;
            return counts;
        } else {
            counts = admInputActivity.tickeSum;
            return counts;
        }
    }

    /**
     * Rows are addressed by position into peoples, so no item object or id is given.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder and view are built on every call and convertView is not reused, so each set
        // of watchers lands on fresh fields.
        final ViewHolder holder = new ViewHolder(admInputActivity);
        View view = View.inflate(admInputActivity, R.layout.visivv, null);
        holder.card = (EditText) view.findViewById(R.id.card);
        holder.name = (EditText) view.findViewById(R.id.name);
        holder.moblie = (EditText) view.findViewById(R.id.moblie);
        holder.travePeople = (TextView) view.findViewById(R.id.travePeople);
        view.setTag(holder);
        // The numbered label shows only when there is more than one form, and it counts from 1, so
        // position 0 shows 1.
        if (getCount() > 1) {
            holder.travePeople.setText("出行人\t\t" + (position + 1));
        }

        // The ID-card row stays visible only when the ticket is both real-name and needs an ID
        // card; every other flag pair hides the card line and row.
        if (admInputActivity.ticketPriceListBean.isIsRealName() && admInputActivity.ticketPriceListBean.isIsNeedIdCard()) {
            //正常显示
        } else if (admInputActivity.ticketPriceListBean.isIsRealName() && !admInputActivity.ticketPriceListBean.isIsNeedIdCard()) {
            view.findViewById(R.id.traveler_card_line).setVisibility(View.GONE);
            view.findViewById(R.id.traveler_card_row).setVisibility(View.GONE);
        } else if (!admInputActivity.ticketPriceListBean.isIsRealName() && admInputActivity.ticketPriceListBean.isIsNeedIdCard()) {
            view.findViewById(R.id.traveler_card_line).setVisibility(View.GONE);
            view.findViewById(R.id.traveler_card_row).setVisibility(View.GONE);
        } else if (!admInputActivity.ticketPriceListBean.isIsRealName() && !admInputActivity.ticketPriceListBean.isIsNeedIdCard()) {
            view.findViewById(R.id.traveler_card_line).setVisibility(View.GONE);
            view.findViewById(R.id.traveler_card_row).setVisibility(View.GONE);
        }
        // Fields are filled before the watchers are added, so this does not trigger write-back;
        // peoples must hold at least getCount() entries or get(position) throws.
        holder.name.setText(admInputActivity.peoples.get(position).name);
        holder.card.setText(admInputActivity.peoples.get(position).card);
        holder.moblie.setText(admInputActivity.peoples.get(position).mobile);
        // After every edit, each watcher copies the full field text into the People at this row's
        // position, so peoples holds the latest input.
        holder.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                admInputActivity.peoples.get(position).name = holder.name.getText().toString();
            }
        });
        holder.card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                admInputActivity.peoples.get(position).card = holder.card.getText().toString();
            }
        });
        holder.moblie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                admInputActivity.peoples.get(position).mobile = holder.moblie.getText().toString();
            }
        });
        return view;
    }
}
