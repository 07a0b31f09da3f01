/*
 * Turns a RatingBar value into a label in Comment.gradeText and a numeric grade on Comment, using
 * half-star steps. Each label covers a half star and the full star above it.
 */
package com.dorridex.mytour.Fragment.Order.Activity;

import android.widget.RatingBar;

class CommentRatingListener implements RatingBar.OnRatingBarChangeListener {
    final Comment comment;

    CommentRatingListener(Comment comment) {
        this.comment = comment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rate, boolean b) {
        // Doubling turns half stars into integers. For example, 2.5 stars gives 5, which shares
        // the 好 label with 6 and stores grade 6, so the grade is rate*2 rounded up to even. Values
        // outside 0 to 10 match no case and leave the label and grade unchanged.
        switch ((int) (rate * 2)) {
            case 0:
                comment.gradeText.setText("无");
                // A rating of zero stores grade 0 alongside the 无 label.
                comment.grade = 0;
                break;
            case 1:
            case 2:
                comment.gradeText.setText("差");
                comment.grade = 2;
                break;
            case 3:
            case 4:
                comment.gradeText.setText("一般");
                comment.grade = 4;
                break;
            case 5:
            case 6:
                comment.gradeText.setText("好");
                comment.grade = 6;
                break;
            case 7:
            case 8:
                comment.gradeText.setText("很好");
                comment.grade = 8;
                break;
            case 9:
            case 10:
                comment.gradeText.setText("非常好");
                comment.grade = 10;
                break;
        }
    }
}
