/*
 * Shows the monthly offer and passes itself to the subscription helper as listener: a shows the
 * price when the map holds the monthly product, c records the subscription, and d reports that
 * nothing was bought. The helper is released in onDestroy.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import common.BaseActivity;

import java.util.Map;

import n7.f_2;
import n7.m_2;
import n7.p_2;

/**
 * The monthly subscription offer; its button asks the store to buy it.
 */
public class UpgradePage extends BaseActivity implements p_2 {
    static final String MONTHLY = "com.torrinor.paste.ocr.screen.text.copypastetrial.unlimited.scans.monthly.new";

    m_2 subscriptionHelper;
    TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        setTitle("Upgrade");
        status = findViewById(R.id.upgrade_status);
        subscriptionHelper = new m_2(new z7.c_2(this), this);
        findViewById(R.id.buy).setOnClickListener(v -> subscriptionHelper.b(this, MONTHLY));
    }

    @Override
    public void a(Map<String, String> skuDetails) {
        if (skuDetails.containsKey(MONTHLY)) {
            status.setText("Price: " + skuDetails.get(MONTHLY));
        }
    }

    @Override
    public void c(f_2 result) {
        AllScans.subscribed = true;
        // Stored under issubscriped as well as in the static field, since a static field does not
        // survive a new process; commit writes it before the status text changes.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("issubscriped", true).commit();
        status.setText("Subscribed. Thank you!");
    }

    @Override
    public void d(f_2 result) {
        status.setText("Purchase not completed: you are not subscribed.");
    }

    @Override
    protected void onDestroy() {
        subscriptionHelper.release();
        super.onDestroy();
    }
}
