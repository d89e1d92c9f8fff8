package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.Intent;
import android.view.View;

import o7.c_2;

class ScanOpenListener implements o7.b_2.f_2<ScanItem> {
        final AllScans scans;
        ScanOpenListener(AllScans target) {
            scans = target;
        }
        @Override
        public boolean a(View view, c_2<ScanItem> adapter, ScanItem scanItem, int position) {
            Intent i = new Intent(scans, SingleScan.class);

            i.putExtra("txtfilepath", scanItem.file.getAbsolutePath());
            scans.startActivityForResult(i, 22);
            scans.pendingPosition = position;
            return true;
        }
    }
