/*
 * Radio-group listener for WayDesignIng's day selector that relabels a step button. Each time the
 * checked day changes, it reads the last entry in designer.dayButtons and sets the button text to
 * the save label if that last day is checked, otherwise to the next-step label.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

class DayCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
    final WayDesignIng designer;
    final Button button;

    DayCheckChangeListener(WayDesignIng ing, Button button) {
        designer = ing;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the final day decides the label, and the checkedId argument is not used; an empty
        // dayButtons gives index -1 and throws.
        CompoundButton button = (CompoundButton) designer.dayButtons.get(designer.dayButtons.size() - 1);
        if (button.isChecked()) {
            // DesignStepClickListener compares its button text with this exact string to decide
            // whether a click finishes the activity.
            this.button.setText("保存");
        } else {
            this.button.setText("下一步");
        }
    }
}
