package common;

import android.view.MotionEvent;

/** Told of a tap on a ZoomableImageView. */
public interface ImageTouchListener {
    void onImageTouch(MotionEvent event);
}
