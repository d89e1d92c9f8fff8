/*
 * Shows the help layout under the title Help; the up arrow from BaseActivity closes it.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.os.Bundle;

import common.BaseActivity;

/**
 * How to scan, search, select and share.
 */
public class Help extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setTitle("Help");
    }
}
