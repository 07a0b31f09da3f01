/*
 * Groups a post form's widgets for its TourPostAdapter. Only owner is set here, so the view fields
 * stay null until they are assigned.
 */
package com.dorridex.mytour.Forum;

import android.widget.EditText;
import android.widget.GridView;

public class PostFormViews {
    public EditText linkInput;
    public EditText contentInput;
    public EditText titleInput;
    public EditText tagInput;
    public GridView imageGrid;

    final TourPostAdapter owner;

    public PostFormViews(TourPostAdapter owner) {
        this.owner = owner;
    }
}
