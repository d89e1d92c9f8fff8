/*
 * Captures or picks one image, stores it in the History folder under a timestamp name, and writes
 * a marker text file beside it so the scan list treats it as waiting for recognition. onCreate
 * chooses the file and launches the camera or the picker. onSaveInstanceState keeps the name so a
 * recreated activity writes to the same file. onActivityResult stores image and marker or deletes
 * the image, and finishes in every case.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Gets one image, from the camera or the gallery (extra "pickby"), stores it in History as NAME.jpg
 * with NAME.txt = "inprogress[LANG]" for the list to recognize, and finishes.
 */
public class OCRProcess extends AppCompatActivity {
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_GALLERY = 2;

    /**
     * Target of both paths: the camera writes into it through the FileProvider Uri, and a gallery
     * result is copied into it.
     */
    File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File history = new File(getFilesDir(), "TextScanner/History");
        history.mkdirs();
        // The millisecond field makes each launch get its own name; on recreation the saved name
        // is reused so the pending result lands in the file already handed to the camera.
        String name = savedInstanceState != null ? savedInstanceState.getString("name")
                : new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        imageFile = new File(history, name + ".jpg");
        // A recreated activity already has a request in flight, so launching again would open a
        // second camera or picker.
        if (savedInstanceState != null) {
            return;
        }
        if ("camera".equals(getIntent().getStringExtra("pickby"))) {
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // Lets the camera app write to the app-private file behind the content Uri.
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(capture, REQUEST_CAMERA);
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_GALLERY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores only the base name; onCreate appends .jpg again.
        outState.putString("name", imageFile.getName().replace(".jpg", ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only a gallery result needs copying; a camera result is already in imageFile.
            if (resultCode == RESULT_OK && requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(imageFile)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            // Needs both a success result and a non-empty file; otherwise, for instance after a
            // cancel, the image is deleted so no empty scan appears. With no saved language the
            // marker reads inprogress[eng].
            if (resultCode == RESULT_OK && imageFile.length() > 0) {
                String lang = getSharedPreferences("settings", Context.MODE_PRIVATE).getString("lang", "eng");
                File text = new File(imageFile.getPath().replace(".jpg", ".txt"));
                try (OutputStream out = new FileOutputStream(text)) {
                    out.write(("inprogress[" + lang + "]").getBytes(StandardCharsets.UTF_8));
                }
            } else {
                imageFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            imageFile.delete();
        }
        finish();
    }
}
