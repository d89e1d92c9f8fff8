package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.view.View;

class HideToolbarClickListener implements View.OnClickListener {
        final AllScans scans;
        HideToolbarClickListener(AllScans target) {
            scans = target;
        }
        @Override
        public void onClick(View view) {
            scans.findViewById(R.id.actitle).setVisibility(View.GONE);
            scans.findViewById(R.id.fabBtn).setVisibility(View.GONE);
            scans.findViewById(R.id.fabImport).setVisibility(View.GONE);
            scans.findViewById(R.id.bhelp).setVisibility(View.GONE);
        }
    }
