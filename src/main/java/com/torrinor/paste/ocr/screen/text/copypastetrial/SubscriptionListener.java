package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

import n7.f_2;
import n7.p_2;

class SubscriptionListener implements p_2 {
        final AllScans scans;
        SubscriptionListener(AllScans target) {
            scans = target;
        }
        @Override
        public void a(Map<String, String> skuDetails) {
            scans.subscriptionLoaded = true;
        }
        @Override
        public void d(f_2 result) {
        }
        @Override
        public void c(final f_2 result) {
            scans.purchaseChecked = true;
            if (result.a().equals("com.torrinor.paste.ocr.screen.text.copypastetrial.unlimited.scans.monthly.new")) {
                AllScans.subscribed = true;
            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(scans);
            prefs.edit().putBoolean("issubscriped", AllScans.subscribed).commit();
        }
    }
