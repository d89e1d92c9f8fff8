package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.graphics.Rect;
import android.os.Handler;

import app.ocr.TextRecognizer;
import app.ocr.TextResult;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

class OcrSuccessListener implements OnSuccessListener<TextResult> {
        final String rectData;
        final TextRecognizer recognizer;
        final AllScans scans;
        final File outputFile;
        OcrSuccessListener(AllScans target, String pRectData, File pOutputFile, TextRecognizer pRecognizer) {
            scans = target;
            rectData = pRectData;
            recognizer = pRecognizer;
            outputFile = pOutputFile;
        }
        @Override
        public void onSuccess(TextResult result) {
            String resultText;
            // first line is a header, following lines are "left,top,right,bottom" crop areas
            String[] lines = rectData.split("\\r?\\n");
            if (lines.length > 1) {
                ArrayList<Rect> rectList = new ArrayList<Rect>();

                for (int i = 1; i < lines.length; i++) {
                    String[] parts = lines[i].split(",");

                    rectList.add(new Rect(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3])));
                }
                ArrayList<TextResult.BlockResult> elements = new ArrayList<TextResult.BlockResult>();

                for (TextResult.PageResult block : result.getPages()) {
                    for (TextResult.BlockResult line : block.getBlocks()) {
                        elements.add(line);
                    }
                }
                StringBuilder output = new StringBuilder();

                for (int r = 0; r < rectList.size(); r++) {
                    Rect ocrrect = rectList.get(r);
                    ArrayList<TextResult.BlockResult> blines = new ArrayList<TextResult.BlockResult>();

                    for (TextResult.BlockResult line : elements) {
                        Rect lbBounds = line.getBoundingBox();
                        Rect rectThis = new Rect(lbBounds.left, lbBounds.top, lbBounds.right, lbBounds.bottom);

                        if (ocrrect.intersects(rectThis.left, rectThis.top, rectThis.right, rectThis.bottom) || ocrrect.contains(lbBounds.left, lbBounds.top, lbBounds.right, lbBounds.bottom)) {
                            blines.add(line);
                        }
                    }
                    // order lines top to bottom, then left to right
                    Collections.sort(blines, new Comparator<TextResult.BlockResult>() {
                        @Override
                        public int compare(TextResult.BlockResult pLine1, TextResult.BlockResult pLine2) {
                            int l1 = pLine1.getBoundingBox().top;
                            int l2 = pLine2.getBoundingBox().top;

                            if (l1 == l2) {
                                l1 = pLine1.getBoundingBox().left;
                                l2 = pLine2.getBoundingBox().left;
                            }
                            return l1 - l2;
                        }
                    });

                    for (TextResult.BlockResult line : blines) {
                        int twc = 0;
                        boolean flag = false;

                        for (TextResult.LineResult word : line.getLines()) {
                            Rect lbBounds = word.getBoundingBox();
                            Rect rectThis = new Rect(lbBounds.left, lbBounds.top, lbBounds.right, lbBounds.bottom);

                            if (ocrrect.intersects(rectThis.left, rectThis.top, rectThis.right, rectThis.bottom) || ocrrect.contains(lbBounds.left, lbBounds.top, lbBounds.right, lbBounds.bottom)) {
                                if (twc > 0) {
                                    output.append(" ");
                                }
                                output.append(word.getText());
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
                resultText = result.getText();
            }
            if (resultText.trim().equals("")) {
                resultText += "No Text\n";
            }
            if (outputFile.exists()) {
                scans.writeText(resultText.trim(), outputFile);
            }
            try {
                recognizer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Handler h = new Handler();

            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scans.refreshEnabled = true;

                    scans.processingPaths.remove(outputFile.getPath());
                    scans.reloadScans();
                }
            }, 1500);
        }
    }
