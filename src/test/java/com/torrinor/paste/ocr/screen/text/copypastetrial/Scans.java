package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: History scans on disk, images of text, and waiting for background work. */
final class Scans {
    private Scans() {}

    static File history() {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "TextScanner/History");
        dir.mkdirs();
        return dir;
    }

    /** Writes NAME.txt with the text and NAME.jpg with the lines drawn, modified at the given time. */
    static File scan(String name, String text, long modified, String... lines) throws Exception {
        File jpg = new File(history(), name + ".jpg");
        writeImage(jpg, lines);
        File txt = new File(history(), name + ".txt");
        Files.write(txt.toPath(), text.getBytes(StandardCharsets.UTF_8));
        txt.setLastModified(modified);
        return txt;
    }

    /** Large black lines of text on white, one below the other. */
    static void writeImage(File file, String... lines) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(900, 140 + 110 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 40, 120 + 110 * i, paint);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Runs the main looper, its clock 50 ms a step, until the condition holds or the time is up. */
    static boolean await(BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }
}
