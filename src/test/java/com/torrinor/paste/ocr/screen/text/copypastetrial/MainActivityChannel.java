/*
 * Sends two calls on copy_text_mchannel through the engine's binary messenger, in order. The first
 * checks the folder path that comes back. The second writes a blank 1080x1920 JPEG, asks for it to
 * be rotated, and then reads only its header to confirm that the same path now holds a landscape
 * JPEG.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import messaging.BinaryMessenger;
import messaging.ChannelCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity and plays the Dart side of copy_text_mchannel, printing both answers.
 * Run alone with: mvn -q test -Dtest=MainActivityChannel
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityChannel {
    @Test
    public void answersFilesDirPathAndRotatesTheImage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger dart = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        AtomicReference<Object> dir = new AtomicReference<>(), rotated = new AtomicReference<>();

        // The reply is stored through dir::set and read on the very next line with no waiting, so
        // this check passes only if getFilesDirPath answers during the send call itself.
        dart.send("copy_text_mchannel", new ChannelCall("getFilesDirPath", null), dir::set);
        System.out.println("getFilesDirPath -> " + dir.get());
        assertEquals(new File(activity.getFilesDir(), "TextScanner").getPath(), dir.get());

        File jpg = new File(activity.getFilesDir(), "portrait.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        dart.send("copy_text_mchannel", new ChannelCall("getRotatedImg", Map.of("filepath", jpg.getPath())), rotated::set);
        // The rotation reply can come later, so the main looper is pumped in 50 ms steps for up to
        // 20 s until the callback has stored a value.
        assertTrue(Scans.await(() -> rotated.get() != null, 20000));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth, outHeight and outMimeType
        // and decodes no pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(jpg.getPath(), size);
        System.out.println("getRotatedImg -> " + rotated.get() + " (now " + size.outWidth + "x" + size.outHeight + ")");
        assertEquals(jpg.getPath(), rotated.get());
        // The expected size swaps the 1080x1920 written above, which shows the file was rewritten
        // in place, turned a quarter turn, and still saved as JPEG.
        assertEquals("1920x1080 image/jpeg", size.outWidth + "x" + size.outHeight + " " + size.outMimeType);
    }
}
