package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

class NavigationItemListener implements com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener {
        final AllScans scans;
        NavigationItemListener(AllScans target) {
            scans = target;
        }
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            int id = menuItem.getItemId();

            if (id == R.id.nav_settings) {
                Intent i = new Intent(scans, SettingsActivity.class);

                scans.startActivityForResult(i, 22);
            } else if (id == R.id.nav_share) {
                Intent sendIntent = new Intent();

                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Android Application Copy -Text On Screen has been recommended for you");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "I use the Copy -Text On Screen app and I think that you might like it. Try it on your Android phone: \nhttp://market.android.com/details?id=com.torrinor.paste.ocr.screen.text.copypastetrial");
                scans.startActivity(Intent.createChooser(sendIntent, "Share via"));
            } else if (id == R.id.nav_feedback) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@support.example", null));

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback For Android App - Copy Text On Screen");
                scans.startActivity(Intent.createChooser(emailIntent, "Send Feedback..."));
            } else if (id == R.id.nav_rate) {
                scans.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.torrinor.paste.ocr.screen.text.copypastetrial")));
            } else if (id == R.id.nav_buy) {
                Intent intl = new Intent(scans, UpgradePage.class);
                scans.startActivity(intl);
            } else if (id == R.id.nav_help) {
                Intent i = new Intent(scans, Help.class);

                scans.startActivity(i);
            }
            scans.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
    }
