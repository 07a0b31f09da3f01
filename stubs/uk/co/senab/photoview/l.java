// Stand-in for the PhotoView library (not served by any registry): the photo tap listener, under
// the short names its callers use. x and y are the tap's place on the photo, 0 to 1 across.
package uk.co.senab.photoview;

import android.view.View;

public interface l {
    void a(View view, float x, float y);
}
