package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.Intent;
import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

class ScanOpenListener implements OnClickListener<ScanItem> {
        final AllScans scans;
        ScanOpenListener(AllScans target) {
            scans = target;
        }
        @Override
        public boolean onClick(View view, IAdapter<ScanItem> adapter, ScanItem scanItem, int position) {
            Intent i = new Intent(scans, SingleScan.class);

            i.putExtra("txtfilepath", scanItem.file.getAbsolutePath());
            scans.startActivityForResult(i, 22);
            scans.pendingPosition = position;
            return true;
        }
    }
