/*
 * Shows one scan: reads the text file named in the extra and decodes the .jpg with the same base
 * name.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import common.BaseActivity;

import java.io.File;

/**
 * One scan (extra "txtfilepath"): its text, selectable, above its image.
 */
public class SingleScan extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_scan);
        setTitle("Scan");
        File txt = new File(getIntent().getStringExtra("txtfilepath"));
        try {
            ((TextView) findViewById(R.id.scan_text)).setText(new ScanItem().readText(txt));
        } catch (Exception e) {
            // An unreadable text file leaves the text view empty, but the image is still shown.
            e.printStackTrace();
        }
        String image = txt.getAbsolutePath().replace(".txt", ".jpg");
        ((ImageView) findViewById(R.id.scan_image)).setImageBitmap(BitmapFactory.decodeFile(image));
        // Set up front, so the caller receives RESULT_OK however this screen is closed.
        setResult(RESULT_OK);
    }
}
