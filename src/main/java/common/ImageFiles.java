package common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * BitmapFactory.decodeFile through a stream. The host's decodeFile (Robolectric, SDK 35, JDK 17)
 * closes its descriptor through reflection into java.io that the JVM refuses, so every call throws.
 */
public final class ImageFiles {
    private ImageFiles() {}

    /** Like BitmapFactory.decodeFile: null, after logging, when the file cannot be read. */
    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Log.e("BitmapFactory", "Unable to decode file: " + e);
            return null;
        }
    }
}
