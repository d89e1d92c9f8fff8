package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.graphics.Rect;
import android.os.Handler;

import h4.h_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import k7.c_2;

class OcrSuccessListener implements h_2<k7.a_2> {
        final String rectData;
        final c_2 stream;
        final AllScans scans;
        final File outputFile;
        OcrSuccessListener(AllScans target, String pRectData, File pOutputFile, c_2 pStream) {
            scans = target;
            rectData = pRectData;
            stream = pStream;
            outputFile = pOutputFile;
        }
        @Override
        public void a(k7.a_2 result) {
            String resultText;
            // first line is a header, following lines are "left,top,right,bottom" crop areas
            String[] lines = rectData.split("\\r?\\n");
            if (lines.length > 1) {
                ArrayList<Rect> rectList = new ArrayList<Rect>();

                for (int i = 1; i < lines.length; i++) {
                    String[] parts = lines[i].split(",");

                    rectList.add(new Rect(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3])));
                }
                ArrayList<k7.a_2.b_2> elements = new ArrayList<k7.a_2.b_2>();

                for (k7.a_2.d_2 block : result.b()) {
                    for (k7.a_2.b_2 line : block.d()) {
                        elements.add(line);
                    }
                }
                StringBuilder output = new StringBuilder();

                for (int r = 0; r < rectList.size(); r++) {
                    Rect ocrrect = rectList.get(r);
                    ArrayList<k7.a_2.b_2> blines = new ArrayList<k7.a_2.b_2>();

                    for (k7.a_2.b_2 line : elements) {
                        Rect lbBounds = line.a();
                        Rect rectThis = new Rect(lbBounds.left, lbBounds.top, lbBounds.right, lbBounds.bottom);

                        if (ocrrect.intersects(rectThis.left, rectThis.top, rectThis.right, rectThis.bottom) || ocrrect.contains(lbBounds.left, lbBounds.top, lbBounds.right, lbBounds.bottom)) {
                            blines.add(line);
                        }
                    }
                    // order lines top to bottom, then left to right
                    Collections.sort(blines, new Comparator<k7.a_2.b_2>() {
                        @Override
                        public int compare(k7.a_2.b_2 pLine1, k7.a_2.b_2 pLine2) {
                            int l1 = pLine1.a().top;
                            int l2 = pLine2.a().top;

                            if (l1 == l2) {
                                l1 = pLine1.a().left;
                                l2 = pLine2.a().left;
                            }
                            return l1 - l2;
                        }
                    });

                    for (k7.a_2.b_2 line : blines) {
                        int twc = 0;
                        boolean flag = false;

                        for (k7.a_2.a_3 word : line.d()) {
                            Rect lbBounds = word.a();
                            Rect rectThis = new Rect(lbBounds.left, lbBounds.top, lbBounds.right, lbBounds.bottom);

                            if (ocrrect.intersects(rectThis.left, rectThis.top, rectThis.right, rectThis.bottom) || ocrrect.contains(lbBounds.left, lbBounds.top, lbBounds.right, lbBounds.bottom)) {
                                if (twc > 0) {
                                    output.append(" ");
                                }
                                output.append(word.d());
                                flag = true;
                                twc++;
                            }
                        }
                        if (flag) {
                            output.append("\n");
                        }
                    }
                }
                resultText = output.toString();
            } else {
                resultText = result.a();
            }
            if (resultText.trim().equals("")) {
                resultText += "No Text\n";
            }
            if (outputFile.exists()) {
                scans.n0(resultText.trim(), outputFile);
            }
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Handler h = new Handler();

            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scans.refreshEnabled = true;

                    scans.processingPaths.remove(outputFile.getPath());
                    scans.j0();
                }
            }, 1500);
        }
    }
