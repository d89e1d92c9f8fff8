package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;

import java.io.File;

import o7.c_2;

import u1.f_2;

class ScanItemClickListener implements o7.b_2.f_2<ScanItem> {
        final AllScans scans;
        ScanItemClickListener(AllScans target) {
            scans = target;
        }
        @Override
        public boolean a(View view, c_2<ScanItem> adapter, final ScanItem item, int position) {
            if (scans.scanAdapter.f0().size() == 1 && item.j()) {
                scans.actionModeController.e().c();
                scans.scanAdapter.m0(position);
                return true;
            } else if (scans.scanAdapter.f0().size() > 1 && item.j()) {
                scans.scanAdapter.S(position);
                scans.scanAdapter.m0(position);

                if (scans.actionModeController.e() != null) {
                    scans.actionModeController.e().r("" + scans.scanAdapter.f0().size());
                }
                return true;
            } else if (scans.scanAdapter.f0().size() >= 1 && !item.j()) {
                scans.scanAdapter.v0(position);
                scans.scanAdapter.m0(position);

                if (scans.actionModeController.e() != null) {
                    scans.actionModeController.e().r("" + scans.scanAdapter.f0().size());
                }
                return true;
            } else {
                if (item.text.startsWith("inprogress[")) {
                    t1.a_2 dialog = new t1.a_2(scans).f(0).b(0, "Cancel Extraction", new IconDrawable(scans, MaterialIcons.md_clear).colorRes(R.color.grey_dark).actionBarSize()).d(true);

                    dialog.e(new f_2() {
                        @Override
                        public void a(MenuItem menuItem) {
                            Log.d("Item click", "" + menuItem.getTitle());

                            if (menuItem.getTitle().toString().equals("Cancel Extraction")) {
                                try {
                                    String fp = item.file.getAbsolutePath();

                                    fp = fp.replace(".txt", ".jpg");

                                    File imgFilePath = new File(fp);
                                    if (imgFilePath.exists()) {
                                        imgFilePath.delete();
                                    }
                                    item.file.delete();
                                    scans.j0();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).c().show();
                } else if (item.text.startsWith("tryagain[")) {
                    t1.a_2 dialog = new t1.a_2(scans).f(0).b(0, "Retry", new IconDrawable(scans, MaterialIcons.md_refresh).colorRes(R.color.grey_dark).actionBarSize()).a().b(1, "Delete", new IconDrawable(scans, MaterialIcons.md_delete).colorRes(R.color.grey_dark).actionBarSize()).d(true);

                    dialog.e(new f_2() {
                        @Override
                        public void a(MenuItem menuItem) {
                            Log.d("Item click", "" + menuItem.getTitle());

                            String txt = menuItem.getTitle().toString();
                            if (txt.equals("Retry")) {
                                String txt2 = "" + item.text;

                                txt2 = txt2.replace("tryagain", "inprogress");
                                scans.n0(txt2, item.file);
                                scans.j0();
                            } else if (txt.equals("Delete")) {
                                try {
                                    String fp = item.file.getAbsolutePath();

                                    fp = fp.replace(".txt", ".jpg");

                                    File imgFilePath = new File(fp);
                                    if (imgFilePath.exists()) {
                                        imgFilePath.delete();
                                    }
                                    item.file.delete();
                                    scans.j0();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).c().show();
                } else {
                    Intent i = new Intent(scans, SingleScan.class);

                    i.putExtra("txtfilepath", item.file.getAbsolutePath());
                    scans.startActivityForResult(i, 22);
                    scans.pendingPosition = position;
                }
            }
            if (scans.actionModeController.e() != null) {
                scans.actionModeController.e().r("" + scans.scanAdapter.f0().size());
            }
            return true;
        }
    }
