/*
 * Keeps one Matrix as the image matrix: fitToView resets it to centre the whole image whenever the
 * drawable or view size is new, and pinch and drag gestures then scale and translate it step by
 * step. onTouchEvent feeds every event to the scale detector, and to the gesture detector only
 * while no pinch is running, so a pinch does not also pan.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that zooms with a pinch and pans with a drag, through its image matrix. A tap goes to
 * SeletionActivity.touchListener when one is set.
 */
public class ZoomableImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Last image and view sizes the matrix was fitted to, held as four numbers rather than as a
     * rectangle.
     */
    private final RectF fitted = new RectF();

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // postScale multiplies onto the current zoom around the fingers' focus, so steps
                // compound: two factors of 1.1 give 1.21.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector go on to report scrolls and
                // taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the previous minus the current position, so they are
                // negated to move the image with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (SeletionActivity.touchListener != null) {
                    SeletionActivity.touchListener.onImageTouch(e);
                }
                return true;
            }
        });
        // Without a double-tap listener every tap is a single tap, so quick taps on two boxes both toggle.
        gestureDetector.setOnDoubleTapListener(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true keeps this view receiving the rest of each gesture.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    /** Fits the image into the view when the image's or the view's size changed, keeping any zoom otherwise. */
    private void fitToView() {
        Drawable drawable = getDrawable();
        // Before layout the view size is 0, so fitting waits for onSizeChanged.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // For example a 900 by 250 image in a 360 by 640 view gives the key (900, 250, 360, 640);
        // CENTER then scales by 0.4 to 360 by 100 and shifts the image down 270 pixels.
        RectF size = new RectF(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), getWidth(), getHeight());
        if (size.equals(fitted)) {
            return;
        }
        fitted.set(size);
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }
}
