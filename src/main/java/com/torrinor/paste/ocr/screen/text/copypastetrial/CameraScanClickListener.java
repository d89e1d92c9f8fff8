package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.Intent;
import android.view.View;

class CameraScanClickListener implements View.OnClickListener {
        final AllScans scans;
        CameraScanClickListener(AllScans target) {
            scans = target;
        }
        @Override
        public void onClick(View view) {
            scans.refreshEnabled = true;
            Intent i = new Intent(scans, OCRProcess.class);

            i.putExtra("pickby", "camera");
            scans.startActivity(i);
        }
    }
