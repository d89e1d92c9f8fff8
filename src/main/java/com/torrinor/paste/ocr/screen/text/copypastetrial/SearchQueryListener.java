package com.torrinor.paste.ocr.screen.text.copypastetrial;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
        final AllScans scans;
        SearchQueryListener(AllScans target) {
            scans = target;
        }
        @Override
        public boolean onQueryTextChange(String s) {
            scans.scanAdapter.filter(s);
            scans.searchQuery = s;
            return true;
        }
        @Override
        public boolean onQueryTextSubmit(String s) {
            scans.scanAdapter.filter(s);
            scans.searchQuery = s;
            return true;
        }
    }
