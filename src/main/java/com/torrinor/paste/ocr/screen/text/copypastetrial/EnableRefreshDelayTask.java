package com.torrinor.paste.ocr.screen.text.copypastetrial;

class EnableRefreshDelayTask implements Runnable {
        final AllScans scans;
        EnableRefreshDelayTask(AllScans target) {
            scans = target;
        }
        @Override
        public void run() {
            scans.refreshEnabled = true;
        }
    }
