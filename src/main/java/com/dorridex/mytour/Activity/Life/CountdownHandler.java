/*
 * Counts a three-part timer down by one second for each message received. The parts are kept in
 * helper.pendingPosition, pendingIndex and pendingRowId and written to helper.answerCountView as a
 * colon-separated string, with a leading zero on any part below 10, for example 05:09:07.
 * Borrowing works like a clock: a zero last part becomes 59 while the middle part drops by one,
 * and when the middle and last parts are both zero they become 59 while the first part drops by
 * one. At 00:00:00 it sets the answer button's background to fabu_gray, shows refreshView, labels
 * the count view 刷新 (refresh), and releases helper.timer and helper.timerTask.
 */
package com.dorridex.mytour.Activity.Life;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.dorridex.mytour.R;

class CountdownHandler extends Handler {
    /**
     * The countdown state lives in the owning screen's fields rather than in the handler, so the
     * screen sees each updated value.
     */
    final LifeDetailHelp helper;

    CountdownHandler(LifeDetailHelp lifeDetailHelp) {
        this.helper = lifeDetailHelp;
    }

    /**
     * The contents of msg are never read, and each message received counts as exactly one second.
     */
    @Override
    public void handleMessage(Message msg) {
        // Prints a trace line to standard output on every tick.
        System.out.println("handle!");
        TextView textView;
        StringBuilder append;
        // With the first part at zero, only the middle and last parts can still count down, and
        // the first part always prints as 00.
        if (this.helper.pendingPosition == 0) {
            // The middle part is zero as well, so only the last part is left.
            if (this.helper.pendingIndex == 0) {
                // All three parts at zero means the countdown has finished: nothing is decremented
                // and the display is replaced by the refresh label.
                if (this.helper.pendingRowId == 0) {
                    this.helper.answerButtonLayout.setBackgroundResource(R.drawable.fabu_gray);
                    this.helper.refreshView.setVisibility(View.VISIBLE);
                    this.helper.answerCountView.setText("刷新");
                    // The timer is cancelled before its reference is dropped, and the null check
                    // lets a repeated finishing tick pass without failing.
                    if (this.helper.timer != null) {
                        this.helper.timer.cancel();
                        this.helper.timer = null;
                    }
                    // Both paths return, so the final tick ends here whether or not a task was
                    // set.
                    if (this.helper.timerTask != null) {
                        this.helper.timerTask = null;
                        return;
                    }
                    return;
                }
                // Example: 00:00:10 drops to 9 here, and the padded branch below prints 00:00:09.
                this.helper.pendingRowId = this.helper.pendingRowId + -1;
                // A two-digit last part is written as is; below 10, the next branch pads it with a
                // zero.
                if (this.helper.pendingRowId >= 10) {
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":0").append(this.helper.pendingIndex).append(":");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                    return;
                }
                textView = this.helper.answerCountView;
                append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":0").append(this.helper.pendingIndex).append(":0");
                textView.setText(append.append(this.helper.pendingRowId).toString());
            } else if (this.helper.pendingRowId == 0) {
                this.helper.pendingRowId = 59;
                LifeDetailHelp lifeDetailHelp2 = this.helper;
                lifeDetailHelp2.pendingIndex--;
                // The last part is always 59 here, so only the width of the middle part decides
                // the padding.
                if (this.helper.pendingIndex >= 10) {
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":");
                    append = append.append(this.helper.pendingIndex).append(":");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                    return;
                }
                textView = this.helper.answerCountView;
                append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":0");
                append = append.append(this.helper.pendingIndex).append(":");
                textView.setText(append.append(this.helper.pendingRowId).toString());
            } else {
                // Plain step where only the last part decrements. Example: 00:10:05 becomes
                // 00:10:04 through the branch that pads the last part but not the middle.
                this.helper.pendingRowId = this.helper.pendingRowId + -1;
                if (this.helper.pendingRowId >= 10) {
                    if (this.helper.pendingIndex >= 10) {
                        textView = this.helper.answerCountView;
                        append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":");
                        append = append.append(this.helper.pendingIndex).append(":");
                        textView.setText(append.append(this.helper.pendingRowId).toString());
                        return;
                    }
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":0");
                    append = append.append(this.helper.pendingIndex).append(":");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                } else if (this.helper.pendingIndex >= 10) {
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":");
                    append = append.append(this.helper.pendingIndex).append(":0");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                } else {
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":0");
                    append = append.append(this.helper.pendingIndex).append(":0");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                }
            }
        } else if (this.helper.pendingIndex == 0) {
            // Middle and last parts both at zero borrow from the first part. Example: 01:00:00
            // sets both to 59, drops the first part to 0 and prints 00:59:59 through the
            // padded-first branch.
            if (this.helper.pendingRowId == 0) {
                this.helper.pendingIndex = 59;
                this.helper.pendingRowId = 59;
                LifeDetailHelp lifeDetailHelp3 = this.helper;
                lifeDetailHelp3.pendingPosition--;
                // Example: 12:00:00 becomes 11:59:59 through the unpadded branch just below.
                if (this.helper.pendingPosition >= 10) {
                    if (this.helper.pendingRowId >= 10) {
                        textView = this.helper.answerCountView;
                        append = new StringBuilder().append("");
                        append = append.append(this.helper.pendingPosition).append(":");
                        append = append.append(this.helper.pendingIndex).append(":");
                        textView.setText(append.append(this.helper.pendingRowId).toString());
                        return;
                    }
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("");
                    append = append.append(this.helper.pendingPosition).append(":");
                    append = append.append(this.helper.pendingIndex).append(":0");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                } else if (this.helper.pendingRowId >= 10) {
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":");
                    append = append.append(this.helper.pendingIndex).append(":");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                } else {
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":");
                    append = append.append(this.helper.pendingIndex).append(":0");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                }
            } else {
                // The middle part is zero but the last part is not, so only the last part drops
                // and the middle part always prints as 00.
                this.helper.pendingRowId = this.helper.pendingRowId + -1;
                // Example: 10:00:30 becomes 10:00:29 through the first branch below.
                if (this.helper.pendingPosition >= 10) {
                    if (this.helper.pendingRowId >= 10) {
                        textView = this.helper.answerCountView;
                        append = new StringBuilder().append("");
                        append = append.append(this.helper.pendingPosition).append(":0");
                        append = append.append(this.helper.pendingIndex).append(":");
                        textView.setText(append.append(this.helper.pendingRowId).toString());
                        return;
                    }
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("");
                    append = append.append(this.helper.pendingPosition).append(":0");
                    append = append.append(this.helper.pendingIndex).append(":0");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                } else if (this.helper.pendingRowId >= 10) {
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":0");
                    append = append.append(this.helper.pendingIndex).append(":");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                } else {
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":0");
                    append = append.append(this.helper.pendingIndex).append(":0");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                }
            }
        } else if (this.helper.pendingRowId == 0) {
            this.helper.pendingRowId = 59;
            LifeDetailHelp lifeDetailHelp4 = this.helper;
            lifeDetailHelp4.pendingIndex--;
            // Example: 10:10:00 becomes 10:09:59, printed with a padded middle part because 9 is
            // below 10.
            if (this.helper.pendingPosition >= 10) {
                if (this.helper.pendingRowId >= 10) {
                    if (this.helper.pendingIndex >= 10) {
                        textView = this.helper.answerCountView;
                        append = new StringBuilder().append("");
                        append = append.append(this.helper.pendingPosition).append(":");
                        append = append.append(this.helper.pendingIndex).append(":");
                        textView.setText(append.append(this.helper.pendingRowId).toString());
                        return;
                    }
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("");
                    append = append.append(this.helper.pendingPosition).append(":0");
                    append = append.append(this.helper.pendingIndex).append(":");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                    return;
                } else if (this.helper.pendingIndex >= 10) {
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("");
                    append = append.append(this.helper.pendingPosition).append(":");
                    append = append.append(this.helper.pendingIndex).append(":0");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                    return;
                } else {
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("");
                    append = append.append(this.helper.pendingPosition).append(":0");
                    append = append.append(this.helper.pendingIndex).append(":0");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                    return;
                }
            } else if (this.helper.pendingRowId >= 10) {
                if (this.helper.pendingIndex >= 10) {
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":");
                    append = append.append(this.helper.pendingIndex).append(":");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                    return;
                }
                textView = this.helper.answerCountView;
                append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":0");
                append = append.append(this.helper.pendingIndex).append(":");
                textView.setText(append.append(this.helper.pendingRowId).toString());
            } else if (this.helper.pendingIndex >= 10) {
                textView = this.helper.answerCountView;
                append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":");
                append = append.append(this.helper.pendingIndex).append(":0");
                textView.setText(append.append(this.helper.pendingRowId).toString());
            } else {
                textView = this.helper.answerCountView;
                append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":0");
                append = append.append(this.helper.pendingIndex).append(":0");
                textView.setText(append.append(this.helper.pendingRowId).toString());
            }
        } else {
            // All three parts are above zero, so only the last part drops. Example: 01:05:10
            // becomes 01:05:09 through the fully padded branch at the end.
            this.helper.pendingRowId = this.helper.pendingRowId + -1;
            // The remaining branches choose padding per part: a part below 10 gets a leading zero
            // and the others print as they are.
            if (this.helper.pendingPosition >= 10) {
                if (this.helper.pendingRowId >= 10) {
                    if (this.helper.pendingIndex >= 10) {
                        textView = this.helper.answerCountView;
                        append = new StringBuilder().append("");
                        append = append.append(this.helper.pendingPosition).append(":");
                        append = append.append(this.helper.pendingIndex).append(":");
                        textView.setText(append.append(this.helper.pendingRowId).toString());
                        return;
                    }
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("");
                    append = append.append(this.helper.pendingPosition).append(":0");
                    append = append.append(this.helper.pendingIndex).append(":");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                } else if (this.helper.pendingIndex >= 10) {
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("");
                    append = append.append(this.helper.pendingPosition).append(":");
                    append = append.append(this.helper.pendingIndex).append(":0");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                } else {
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("");
                    append = append.append(this.helper.pendingPosition).append(":0");
                    append = append.append(this.helper.pendingIndex).append(":0");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                }
            } else if (this.helper.pendingRowId >= 10) {
                if (this.helper.pendingIndex >= 10) {
                    textView = this.helper.answerCountView;
                    append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":");
                    append = append.append(this.helper.pendingIndex).append(":");
                    textView.setText(append.append(this.helper.pendingRowId).toString());
                    return;
                }
                textView = this.helper.answerCountView;
                append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":0");
                append = append.append(this.helper.pendingIndex).append(":");
                textView.setText(append.append(this.helper.pendingRowId).toString());
            } else if (this.helper.pendingIndex >= 10) {
                textView = this.helper.answerCountView;
                append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":");
                append = append.append(this.helper.pendingIndex).append(":0");
                textView.setText(append.append(this.helper.pendingRowId).toString());
            } else {
                textView = this.helper.answerCountView;
                append = new StringBuilder().append("0").append(this.helper.pendingPosition).append(":0");
                append = append.append(this.helper.pendingIndex).append(":0");
                textView.setText(append.append(this.helper.pendingRowId).toString());
            }
        }
    }
}
