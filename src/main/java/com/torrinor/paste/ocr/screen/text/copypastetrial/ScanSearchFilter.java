package com.torrinor.paste.ocr.screen.text.copypastetrial;

import o7.h_2;

class ScanSearchFilter implements h_2.a_2<ScanItem> {
        ScanSearchFilter(AllScans target) {
        }
        @Override
        public boolean a(ScanItem scanItem, CharSequence charSequence) {
            return !scanItem.text.toLowerCase().contains(charSequence.toString().toLowerCase());
        }
    }
