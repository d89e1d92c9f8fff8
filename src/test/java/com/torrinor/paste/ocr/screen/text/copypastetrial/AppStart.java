package com.torrinor.paste.ocr.screen.text.copypastetrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts the app: AllScans over a History with two scans, and writes what it shows to
 * target/allscans.png. Run alone with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp")
public class AppStart {
    @Test
    public void showsTheScansOfHistory() throws Exception {
        long now = System.currentTimeMillis();
        Scans.scan("older", "Shopping list\nmilk, bread, eggs", now - 60000, "Shopping list");
        Scans.scan("newer", "Meeting notes\nroom 4 at noon", now, "Meeting notes");

        ActivityController<AllScans> controller = Robolectric.buildActivity(AllScans.class).setup();
        AllScans scans = controller.get();
        RecyclerView list = scans.findViewById(R.id.list);
        View root = scans.getWindow().getDecorView();
        // Picasso loads the thumbnails in the background
        assertTrue(Scans.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2100, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1200, 2100);
            return list.getChildCount() == 2
                    && ((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.thumb)).getDrawable() != null
                    && ((android.widget.ImageView) list.getChildAt(1).findViewById(R.id.thumb)).getDrawable() != null;
        }, 10000));
        assertEquals("Meeting notes\nroom 4 at noon", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());

        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/allscans.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
