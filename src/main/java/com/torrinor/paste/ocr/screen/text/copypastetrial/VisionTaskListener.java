package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.graphics.Rect;

import h4.f_2;
import h4.l_2;

import java.io.File;
import java.util.ArrayList;

import s6.g_2;
import s6.j_2;
import s6.m_2;

class VisionTaskListener implements f_2<j_2> {
        final String rectData;
        final AllScans scans;
        final File outputFile;
        VisionTaskListener(AllScans target, String pRectData, File pOutputFile) {
            scans = target;
            rectData = pRectData;
            outputFile = pOutputFile;
        }
        @Override
        public void a(l_2<j_2> task) {
            String resultText = "";

            if (!task.q()) {
                com.google.firebase.crashlytics.a_2.a().d(task.l());
                resultText = rectData.replace("inprogress", "tryagain");

                scans.n0(resultText, outputFile);
            } else {
                g_2 annotations = task.m().h().A(0).j().B("textAnnotations").h();

                if (annotations.size() > 0) {
                    resultText = annotations.A(0).j().B("description").m();
                    String[] lines = rectData.split("\\r?\\n");
                    if (lines.length > 1) {
                        ArrayList<Rect> rectList = new ArrayList<Rect>();

                        for (int i = 1; i < lines.length; i++) {
                            String[] parts = lines[i].split(",");

                            rectList.add(new Rect(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3])));
                        }
                        StringBuilder sb = new StringBuilder();
                        String joined = "";
                        int r = 0;

                        while (r < rectList.size()) {
                            // spaces and line breaks of the full text are kept as markers to rebuild the layout
                            String matchText = resultText.replaceAll("\n", "[NLine]").replaceAll(" ", "[Spce]");
                            Rect ocrrect = rectList.get(r);

                            for (int i = 1; i < annotations.size(); i++) {
                                m_2 annotation = annotations.A(i).j();
                                String desc = annotation.B("description").m();

                                if (matchText.contains(desc)) {
                                    matchText = matchText.substring(matchText.indexOf(desc));
                                    matchText = scans.k0(matchText, desc, "");
                                }
                                boolean b = false;
                                g_2 bounds = annotation.B("boundingPoly").j().B("vertices").h();

                                for (int vertexIndex = 0; vertexIndex < bounds.size(); vertexIndex++) {
                                    m_2 obj = bounds.A(vertexIndex).j();
                                    int ocrLineX = Math.round(obj.B("x").f());
                                    int ocrLineY = Math.round(obj.B("y").f());

                                    if (ocrrect.contains(ocrLineX, ocrLineY)) {
                                        b = true;

                                        sb.append(desc);
                                        while (matchText.startsWith("[Spce]")) {
                                            sb.append(" ");
                                            matchText = scans.k0(matchText, "[Spce]", "");
                                        }
                                        while (matchText.startsWith("[NLine]")) {
                                            sb.append("\n");
                                            matchText = scans.k0(matchText, "[NLine]", "");
                                        }
                                        break;
                                    }
                                }
                                if (!b && !sb.toString().equals("") && !sb.toString().endsWith("\n")) {
                                    while (matchText.startsWith("[Spce]")) {
                                        matchText = scans.k0(matchText, "[Spce]", "");
                                    }
                                    while (matchText.startsWith("[NLine]")) {
                                        sb.append("\n");
                                        matchText = scans.k0(matchText, "[NLine]", "");
                                    }
                                }
                            }
                            joined = sb.toString();
                            r++;
                        }
                        resultText = joined;
                    }
                }
                if (resultText.trim().equals("")) {
                    resultText += "No Text\n";
                }
                if (outputFile.exists()) {
                    scans.n0(resultText.trim(), outputFile);
                }
            }
            scans.refreshEnabled = true;
            scans.processingPaths.remove(outputFile.getPath());
            scans.j0();
        }
    }
