package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;

import java.io.File;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;

class ScanItemClickListener implements OnClickListener<ScanItem> {
        final AllScans scans;
        ScanItemClickListener(AllScans target) {
            scans = target;
        }
        @Override
        public boolean onClick(View view, IAdapter<ScanItem> adapter, final ScanItem item, int position) {
            if (scans.scanAdapter.getSelections().size() == 1 && item.isSelected()) {
                scans.actionModeController.getActionMode().finish();
                scans.scanAdapter.notifyAdapterItemChanged(position);
                return true;
            } else if (scans.scanAdapter.getSelections().size() > 1 && item.isSelected()) {
                scans.scanAdapter.deselect(position);
                scans.scanAdapter.notifyAdapterItemChanged(position);

                if (scans.actionModeController.getActionMode() != null) {
                    scans.actionModeController.getActionMode().setTitle("" + scans.scanAdapter.getSelections().size());
                }
                return true;
            } else if (scans.scanAdapter.getSelections().size() >= 1 && !item.isSelected()) {
                scans.scanAdapter.select(position);
                scans.scanAdapter.notifyAdapterItemChanged(position);

                if (scans.actionModeController.getActionMode() != null) {
                    scans.actionModeController.getActionMode().setTitle("" + scans.scanAdapter.getSelections().size());
                }
                return true;
            } else {
                if (item.text.startsWith("inprogress[")) {
                    BottomSheetBuilder builder = new BottomSheetBuilder(scans).setMode(BottomSheetBuilder.MODE_LIST).addItem(0, "Cancel Extraction", new IconDrawable(scans, MaterialIcons.md_clear).colorRes(R.color.grey_dark).actionBarSize()).expandOnStart(true);

                    builder.setItemClickListener(new BottomSheetItemClickListener() {
                        @Override
                        public void onBottomSheetItemClick(MenuItem menuItem) {
                            Log.d("Item click", "" + menuItem.getTitle());

                            if (menuItem.getTitle().toString().equals("Cancel Extraction")) {
                                try {
                                    File imgFilePath = new File(item.file.getAbsolutePath().replace(".txt", ".jpg"));
                                    if (imgFilePath.exists()) {
                                        imgFilePath.delete();
                                    }
                                    item.file.delete();
                                    scans.reloadScans();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).createDialog().show();
                } else if (item.text.startsWith("tryagain[")) {
                    BottomSheetBuilder builder = new BottomSheetBuilder(scans).setMode(BottomSheetBuilder.MODE_LIST).addItem(0, "Retry", new IconDrawable(scans, MaterialIcons.md_refresh).colorRes(R.color.grey_dark).actionBarSize()).addDividerItem().addItem(1, "Delete", new IconDrawable(scans, MaterialIcons.md_delete).colorRes(R.color.grey_dark).actionBarSize()).expandOnStart(true);

                    builder.setItemClickListener(new BottomSheetItemClickListener() {
                        @Override
                        public void onBottomSheetItemClick(MenuItem menuItem) {
                            Log.d("Item click", "" + menuItem.getTitle());

                            String txt = menuItem.getTitle().toString();
                            if (txt.equals("Retry")) {
                                scans.writeText(item.text.replace("tryagain", "inprogress"), item.file);
                                scans.reloadScans();
                            } else if (txt.equals("Delete")) {
                                try {
                                    File imgFilePath = new File(item.file.getAbsolutePath().replace(".txt", ".jpg"));
                                    if (imgFilePath.exists()) {
                                        imgFilePath.delete();
                                    }
                                    item.file.delete();
                                    scans.reloadScans();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).createDialog().show();
                } else {
                    Intent i = new Intent(scans, SingleScan.class);

                    i.putExtra("txtfilepath", item.file.getAbsolutePath());
                    scans.startActivityForResult(i, 22);
                    scans.pendingPosition = position;
                }
            }
            if (scans.actionModeController.getActionMode() != null) {
                scans.actionModeController.getActionMode().setTitle("" + scans.scanAdapter.getSelections().size());
            }
            return true;
        }
    }
