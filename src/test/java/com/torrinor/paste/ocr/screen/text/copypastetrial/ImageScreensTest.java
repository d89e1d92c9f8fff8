/*
 * Robolectric tests for the image screens ImageOnly, SeletionActivity, FingerPaint and
 * CropImageSimple, each started with the image path under its own extra key. Touches are built by
 * touch, and bitmap coordinates are first mapped through the view's image matrix, because the
 * views scale the image to fit.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.view.menu.MenuBuilder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest {
    /**
     * setup runs create through resume, so views and image are ready on return.
     */
    private static <T extends Activity> T start(Class<T> type, String key, File image) {
        Intent intent = new Intent().putExtra(key, image.getPath());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Bitmap shown(View view) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    /**
     * Down time and event time are equal, which is enough for taps and short drags; idling runs
     * whatever the handlers posted.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void imageOnlyShowsTheImage() throws Exception {
        File file = new File(Scans.history(), "a.jpg");
        Scans.writeImage(file, "Hello");
        Bitmap bitmap = shown(start(ImageOnly.class, "filepath", file).findViewById(R.id.simage));
        assertEquals(900, bitmap.getWidth());
        assertEquals(250, bitmap.getHeight());
    }

    @Test
    public void selectionTapsGiveTheTextsTopToBottom() throws Exception {
        File file = new File(Scans.history(), "b.jpg");
        Scans.writeImage(file, "Red apples", "Green pears");
        SeletionActivity activity = start(SeletionActivity.class, "image-path", file);
        // Recognition runs in the background, so the test polls up to 30 seconds for both boxes.
        assertTrue(Scans.await(() -> activity.textRects.size() == 2, 30000));
        ZoomableImageView view = activity.findViewById(R.id.selectimg);
        Rect[] boxes = activity.textRects.keySet().toArray(new Rect[0]);
        // Taps the second box first, so the order of the result cannot come from the order of the
        // taps.
        for (int i = 1; i >= 0; i--) {
            Rect box = boxes[i];
            // The box's left edge at mid height must already carry the expected marker colour.
            assertEquals(0xFFFF00FF, shown(view).getPixel(box.left, box.centerY()));
            float[] at = {box.centerX(), box.centerY()};
            // Converts the box centre from bitmap to view coordinates so the tap lands on it after
            // the fit.
            view.getImageMatrix().mapPoints(at);
            touch(view, MotionEvent.ACTION_DOWN, at[0], at[1]);
            touch(view, MotionEvent.ACTION_UP, at[0], at[1]);
        }
        assertEquals(2, activity.selectedRects.size());
        Rect green = "Green pears".equals(activity.textRects.get(boxes[0])) ? boxes[0] : boxes[1];
        // A box 20 pixels right of the green line, 5 lower and 100 wide, overlaps it vertically
        // and is expected to join that line with a space, while separate lines join with a
        // newline.
        Rect besideGreen = new Rect(green.right + 20, green.top + 5, green.right + 120, green.bottom + 5);
        activity.textRects.put(besideGreen, "and figs");
        activity.selectedRects.add(besideGreen);
        activity.findViewById(R.id.asktoextract).performClick();
        assertEquals("Red apples\nGreen pears and figs",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void fingerPaintLocksLandscapeAndImageScreensCloseWithoutTheirImage() throws Exception {
        File file = new File(Scans.history(), "d.jpg");
        Scans.writeImage(file, "Sideways");
        FingerPaint activity = start(FingerPaint.class, "image-path", file);
        // Besides the landscape configuration, the activity must itself request landscape
        // orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        File missing = new File(Scans.history(), "missing.jpg");
        // Without an existing image both screens finish right after setup instead of showing an
        // empty view.
        assertTrue(start(FingerPaint.class, "image-path", missing).isFinishing());
        assertTrue(start(SeletionActivity.class, "image-path", missing).isFinishing());
    }

    @Test
    public void fingerPaintErasesClearsAndKeepsApplyForPro() throws Exception {
        File file = new File(Scans.history(), "c.jpg");
        Bitmap black = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        // Opaque black, so an erase to white is easy to tell apart.
        black.eraseColor(0xFF000000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            black.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        FingerPaint activity = start(FingerPaint.class, "image-path", file);
        ImageView view = activity.drawView;
        // A horizontal stroke along bitmap row 240, from x 100 to x 380.
        float[] from = {100, 240}, to = {380, 240};
        view.getImageMatrix().mapPoints(from);
        view.getImageMatrix().mapPoints(to);
        touch(view, MotionEvent.ACTION_DOWN, from[0], from[1]);
        touch(view, MotionEvent.ACTION_MOVE, from[0], from[1]);
        touch(view, MotionEvent.ACTION_MOVE, to[0], to[1]);
        // Compared with the pixel of originalBitmap rather than a literal, since JPEG compression
        // may not keep exact black.
        int before = activity.originalBitmap.getPixel(240, 240);
        assertEquals(0xFFFFFFFF, activity.editBitmap.getPixel(240, 240));
        // Row 150 lies 90 pixels above the stroke, so it stays as before.
        assertEquals(before, activity.editBitmap.getPixel(240, 150));
        activity.findViewById(R.id.clear_draw).performClick();
        assertEquals(before, activity.editBitmap.getPixel(240, 240));

        // A standalone menu is built and its first item selected directly, without an action bar.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.getItem(0));
        assertEquals("This feature is only for pro user.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void cropImageSimpleStartsAndUpCloses() {
        // Started without extras; the up item must close it.
        CropImageSimple activity = Robolectric.buildActivity(CropImageSimple.class).setup().get();
        assertFalse(activity.isFinishing());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
