package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.view.View;

import androidx.appcompat.view.ActionMode;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnLongClickListener;

class ItemLongClickListener implements OnLongClickListener<ScanItem> {
        final AllScans scans;
        ItemLongClickListener(AllScans target) {
            scans = target;
        }
        @Override
        public boolean onLongClick(View view, IAdapter<ScanItem> adapter, ScanItem item, int position) {
            ActionMode mode = scans.actionModeController.onLongClick(scans, position);

            if (mode != null) {
                scans.findViewById(R.id.action_mode_bar).setBackgroundColor(scans.getResources().getColor(R.color.colorPrimary));
            }
            if (mode != null) {
                mode.setTitle("" + scans.scanAdapter.getSelections().size());
            }
            return mode != null;
        }
    }
