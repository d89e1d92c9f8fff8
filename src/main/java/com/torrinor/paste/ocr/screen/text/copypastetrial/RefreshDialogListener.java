package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.DialogInterface;

class RefreshDialogListener implements android.content.DialogInterface.OnClickListener {
        final AllScans scans;
        RefreshDialogListener(AllScans target) {
            scans = target;
        }
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            scans.dialogShowing = false;
            dialogInterface.dismiss();
            scans.onResume();
        }
    }
