package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class SubscriptionCheckTask implements Runnable {
        final AllScans scans;
        SubscriptionCheckTask(AllScans target) {
            scans = target;
        }
        @Override
        public void run() {
            if (scans.subscriptionLoaded) {
                if (!scans.purchaseChecked) {
                    if (AllScans.subscribed) {
                        AllScans.subscribed = true;

                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(scans);
                        SharedPreferences.Editor editor = preferences.edit();

                        editor.putBoolean("issubscriped", true);
                        editor.commit();

                        scans.m0();
                    }
                }
            }
        }
    }
