// Stand-in for the PhotoView library (not served by any registry): attaches to an ImageView and
// reports single taps on the shown photo to the listener, under the short names its callers use
// (a = set the tap listener, k = update). It does not zoom.
package uk.co.senab.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private l photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        gestureDetector = new GestureDetector(imageView.getContext(), this);
        imageView.setOnTouchListener(this);
    }

    public void a(l listener) {
        photoTapListener = listener;
    }

    /** Called after the drawable changes; the photo's place is read at each tap, so nothing is kept to update. */
    public void k() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Drawable drawable = imageView.getDrawable();
        if (photoTapListener == null || drawable == null) {
            return false;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageView.getImageMatrix().mapRect(rect);
        rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        if (!rect.contains(e.getX(), e.getY())) {
            return false;
        }
        photoTapListener.a(imageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
        return true;
    }
}
