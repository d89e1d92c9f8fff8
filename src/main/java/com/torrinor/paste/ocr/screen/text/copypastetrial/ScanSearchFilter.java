package com.torrinor.paste.ocr.screen.text.copypastetrial;

import com.mikepenz.fastadapter.IItemAdapter;

class ScanSearchFilter implements IItemAdapter.Predicate<ScanItem> {
        ScanSearchFilter(AllScans target) {
        }
        @Override
        public boolean filter(ScanItem scanItem, CharSequence charSequence) {
            return scanItem.text.toLowerCase().contains(charSequence.toString().toLowerCase());
        }
    }
