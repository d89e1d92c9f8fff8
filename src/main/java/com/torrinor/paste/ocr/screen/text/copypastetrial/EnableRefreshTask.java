package com.torrinor.paste.ocr.screen.text.copypastetrial;

class EnableRefreshTask implements Runnable {
        final AllScans scans;
        EnableRefreshTask(AllScans target) {
            scans = target;
        }
        @Override
        public void run() {
            scans.refreshEnabled = true;
        }
    }
