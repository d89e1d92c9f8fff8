package com.torrinor.paste.ocr.screen.text.copypastetrial;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.l_2 {
        final AllScans scans;
        SearchQueryListener(AllScans target) {
            scans = target;
        }
        @Override
        public boolean a(String s) {
            scans.scanAdapter.H0(s);
            scans.searchQuery = s;
            return true;
        }
        @Override
        public boolean b(String s) {
            scans.scanAdapter.H0(s);
            scans.searchQuery = s;
            return true;
        }
    }
