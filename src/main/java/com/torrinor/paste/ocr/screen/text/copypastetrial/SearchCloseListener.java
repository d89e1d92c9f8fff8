package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.view.View;

import androidx.appcompat.widget.SearchView;

class SearchCloseListener implements SearchView.OnCloseListener {
        final AllScans scans;
        SearchCloseListener(AllScans target) {
            scans = target;
        }
        @Override
        public boolean onClose() {
            scans.findViewById(R.id.actitle).setVisibility(View.VISIBLE);
            scans.findViewById(R.id.fabBtn).setVisibility(View.VISIBLE);
            scans.findViewById(R.id.fabImport).setVisibility(View.VISIBLE);
            scans.findViewById(R.id.bhelp).setVisibility(View.VISIBLE);
            scans.searchQuery = null;
            return false;
        }
    }
