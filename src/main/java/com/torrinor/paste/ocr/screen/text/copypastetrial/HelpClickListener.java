package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {
        final AllScans scans;
        HelpClickListener(AllScans target) {
            scans = target;
        }
        @Override
        public void onClick(View view) {
            Intent i = new Intent(scans, Help.class);

            scans.startActivity(i);
        }
    }
