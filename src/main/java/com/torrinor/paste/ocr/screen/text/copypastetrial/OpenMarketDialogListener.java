package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.DialogInterface;
import android.content.Intent;

class OpenMarketDialogListener implements android.content.DialogInterface.OnClickListener {
        final AllScans scans;
        OpenMarketDialogListener(AllScans target) {
            scans = target;
        }
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            scans.dialogShowing = false;
            dialogInterface.dismiss();
            Intent mi = AllScans.marketIntent(scans, "com.torrinor.paste.ocr.screen.text.copypastetrial");

            scans.startActivity(mi);
        }
    }
