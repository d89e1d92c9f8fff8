package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.view.View;

import o7.c_2;

class ItemLongClickListener implements o7.b_2.i_2<ScanItem> {
        final AllScans scans;
        ItemLongClickListener(AllScans target) {
            scans = target;
        }
        @Override
        public boolean a(View view, c_2<ScanItem> adapter, ScanItem item, int position) {
            j.b_2 mode = scans.actionModeController.f(scans, position);

            if (mode != null) {
                scans.findViewById(R.id.action_mode_bar).setBackgroundColor(scans.getResources().getColor(R.color.colorPrimary));
            }
            if (mode != null) {
                mode.r("" + scans.scanAdapter.f0().size());
            }
            return mode != null;
        }
    }
