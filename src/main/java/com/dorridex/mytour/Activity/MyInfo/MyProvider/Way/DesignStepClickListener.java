/*
 * Handles WayDesignIng's toolbar and day-navigation clicks, dispatching on the clicked view's id.
 * The right toolbar button and the more-days control scroll the day strip forward by one day
 * width. The middle button opens WayNavigation for the checked day. The second button moves the
 * selection to the following day, or finishes the activity once its label reads the save text. Day
 * width is always taken from the first day button, so every day is treated as the same width.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dorridex.mytour.R;

class DesignStepClickListener implements View.OnClickListener {
    final WayDesignIng owner;

    DesignStepClickListener(WayDesignIng ing) {
        owner = ing;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case (R.id.btn_toolbar_right):
            case (R.id.navigate_days_more):
                // Width is measured at click time, since a view has no width before layout; the
                // scroll adds one day to the current offset.
                owner.dayWidth = ((CompoundButton) owner.dayButtons.get(0)).getWidth();
                owner.dayScroller.smoothScrollTo( owner.dayScroller.getScrollX() + owner.dayWidth, 0);
                break;
            case (R.id.btn_toolbar_middle):
                int size=owner.dayButtons.size();
                boolean noButton = true;
                for (int i = 0; i < size; i++) {
                    CompoundButton button = (CompoundButton) owner.dayButtons.get(i);
                    // Matching uses the view id against the group's checked id, so each day button
                    // needs an id unique within the group.
                    if (button.getId() == owner.dayRadioGroup.getCheckedRadioButtonId()) {
                        noButton = false;
                        Intent intent = new Intent(owner, WayNavigation.class);
                        // The day number is 1-based and sent as a string: the third button (i = 2)
                        // sends "3".
                        intent.putExtra("days", "" + (i + 1));
                        intent.putExtra("WaListimp",owner.tripWay);
                        // Request code 10 is the code the owner's activity-result callback
                        // receives when WayNavigation returns.
                        owner.startActivityForResult(intent, 10);
                        break;
                    }
                }

                // The loop breaks only on a match, so this runs only when no day is checked.
                if (noButton) {
                    Toast.makeText(owner, "请选中第几天", Toast.LENGTH_LONG).show();
                }
                break;
            case (R.id.btn_toolbar_second):
                int number = owner.dayButtons.size();
                for (int i = 0; i < number; i++) {
                    owner.dayWidth = ((CompoundButton) owner.dayButtons.get(0)).getWidth();
                    CompoundButton button = (CompoundButton) owner.dayButtons.get(i);
                    if (button.getId() == owner.dayRadioGroup.getCheckedRadioButtonId()) {
                        // i now indexes the next day, and scrolling to dayWidth * i brings that
                        // day to the left edge: with width 200 and the second day checked (i goes
                        // from 1 to 2), the offset becomes 400.
                        i++;
                        owner.dayScroller.smoothScrollTo(owner.dayWidth * i, 0);
                        if (((Button) v).getText().toString().equals("保存")) {
                            owner.finish();
                        } else {
                            // Clamps at the last day: with 5 days, reaching index 4 relabels the
                            // button to save and pins i to 4, so the get that follows stays in
                            // range.
                            if (i >= number-1) {
                                ((Button) v).setText("保存");
                                i = number-1;
                            }
                            owner.dayScroller.smoothScrollTo( owner.dayScroller.getScrollX() + owner.dayWidth, 0);
                            ((CompoundButton) owner.dayButtons.get(i)).setChecked(true);
                            // The message shows the 1-based number of the day just checked, e.g.
                            // index 2 shows day 3.
                            Toast.makeText(owner, "您已选择第" + (i + 1) + "天,点击线路导航图开始编辑。", Toast.LENGTH_SHORT).show();
                        }
                        // Break ends the loop, so the incremented i is not examined again after
                        // the checked day changes.
                        break;
                    }

                }
                break;
        }
    }


}
