/*
 * Checks under Robolectric that AllScans lists the History scans newest first, with full text and
 * loaded thumbnails, and then saves a picture of the whole window. The qualifiers set a 360 by 640
 * dp screen at xhdpi, which is 720 by 1280 pixels, so the picture always has the same size.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app: AllScans over a History it prepares with two scans, and writes the screen to
 * target/allscans.png. Run alone with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void showsTheScansOfHistoryNewestFirst() throws Exception {
        long now = System.currentTimeMillis();
        // Created older first, so the expected order comes from the timestamps, not from creation
        // order.
        Scans.scan("older", "Shopping list\nmilk, bread, eggs", now - 60000, "Shopping list");
        Scans.scan("newer", "Meeting notes\nroom 4 at noon", now, "Meeting notes");

        AllScans scans = Robolectric.buildActivity(AllScans.class).setup().get();
        RecyclerView list = scans.findViewById(R.id.list);
        // Picasso loads the thumbnails in the background
        assertTrue(Scans.await(() -> list.getChildCount() == 2
                && ((ImageView) list.getChildAt(0).findViewById(R.id.thumb)).getDrawable() != null
                && ((ImageView) list.getChildAt(1).findViewById(R.id.thumb)).getDrawable() != null, 10000));
        // Both texts are under 200 characters, so the rows show them whole, newline included.
        assertEquals("Meeting notes\nroom 4 at noon", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals("Shopping list\nmilk, bread, eggs", ((TextView) list.getChildAt(1).findViewById(R.id.text)).getText().toString());

        // One more second of main-looper time lets pending UI work settle before drawing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = scans.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; drawing the view into it captures the
        // screen without a device.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/allscans.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
