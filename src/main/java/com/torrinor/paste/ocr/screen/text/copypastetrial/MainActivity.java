/*
 * Hosts the Flutter UI and answers two calls on the "copy_text_mchannel" channel: getFilesDirPath
 * returns the app's files directory with a TextScanner folder appended, and getRotatedImg decodes
 * the image at a given path, turns it a quarter turn and writes it back over the same file. The
 * rotated bitmap is built on the handler's thread; the file write and the reply run on a new
 * thread.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import messaging.ChannelCall;
import messaging.MessageChannel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.hacksure.hicrustmods.MyDialog;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import java.io.File;
import java.io.FileOutputStream;

public class MainActivity extends FlutterActivity {

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {

        // Runs before the superclass sets up the engine, so the dialog is shown first.
        MyDialog.ShowMyMsg(this);

        super.configureFlutterEngine(flutterEngine);


        // The channel name has to match the one the Dart side opens; every incoming call is routed
        // to handleMethodCall.
        new MessageChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "copy_text_mchannel")
                .setCallHandler(
                        (call, result) -> {
                            handleMethodCall(call, result);
                        });
    }

    private void handleMethodCall(ChannelCall call, MessageChannel.Reply result) {

        // Methods are matched by exact name; a name that matches neither branch falls through both
        // without a reply.
        boolean hasGetFilesDirPath = call.method.equals("getFilesDirPath");
        if (hasGetFilesDirPath) {
            String path = getFilesDir().getAbsolutePath();
            // Only the path is built here; no directory is created. File drops the trailing slash,
            // so a files dir of /x/files yields /x/files/TextScanner.
            File file = new File(path + "/TextScanner/");
            result.success(file.getAbsolutePath());
        }

        boolean hasRotatedImg = call.method.equals("getRotatedImg");
        if (hasRotatedImg) {
            String path = (String) call.argument("filepath");
            Bitmap bitmapOrg = BitmapFactory.decodeFile(path);

            Matrix matrix = new Matrix();
            // A positive 90 degrees turns the image clockwise, so a 400x300 bitmap comes out
            // 300x400; the filter flag smooths the resampling.
            matrix.postRotate(90f);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(),
                    bitmapOrg.getHeight(), matrix, true);

            File file = new File(path);

            // Overwrites the original file with the rotated image off the calling thread.
            Thread th = new Thread() {
                @Override
                public void run() {
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        // Quality 100 is the highest JPEG setting, and the file is rewritten as
                        // JPEG whatever format it had.
                        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The path is returned even when writing fails, so a failure shows only in the
                    // logged stack trace.
                    result.success(path);
                }
            };

            th.start();

        }

    }

}
