package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.graphics.Rect;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;

class VisionTaskListener implements OnCompleteListener<JsonElement> {
        final String rectData;
        final AllScans scans;
        final File outputFile;
        VisionTaskListener(AllScans target, String pRectData, File pOutputFile) {
            scans = target;
            rectData = pRectData;
            outputFile = pOutputFile;
        }
        @Override
        public void onComplete(Task<JsonElement> task) {
            String resultText = "";

            if (!task.isSuccessful()) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(task.getException());
                resultText = rectData.replace("inprogress", "tryagain");

                scans.writeText(resultText, outputFile);
            } else {
                JsonArray annotations = task.getResult().getAsJsonArray().get(0).getAsJsonObject().get("textAnnotations").getAsJsonArray();

                if (annotations.size() > 0) {
                    resultText = annotations.get(0).getAsJsonObject().get("description").getAsString();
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
                                JsonObject annotation = annotations.get(i).getAsJsonObject();
                                String desc = annotation.get("description").getAsString();

                                if (matchText.contains(desc)) {
                                    matchText = matchText.substring(matchText.indexOf(desc));
                                    matchText = scans.replaceFirstLiteral(matchText, desc, "");
                                }
                                boolean inRect = false;
                                JsonArray bounds = annotation.get("boundingPoly").getAsJsonObject().get("vertices").getAsJsonArray();

                                for (int vertexIndex = 0; vertexIndex < bounds.size(); vertexIndex++) {
                                    JsonObject obj = bounds.get(vertexIndex).getAsJsonObject();
                                    int ocrLineX = Math.round(obj.get("x").getAsFloat());
                                    int ocrLineY = Math.round(obj.get("y").getAsFloat());

                                    if (ocrrect.contains(ocrLineX, ocrLineY)) {
                                        inRect = true;

                                        sb.append(desc);
                                        while (matchText.startsWith("[Spce]")) {
                                            sb.append(" ");
                                            matchText = scans.replaceFirstLiteral(matchText, "[Spce]", "");
                                        }
                                        while (matchText.startsWith("[NLine]")) {
                                            sb.append("\n");
                                            matchText = scans.replaceFirstLiteral(matchText, "[NLine]", "");
                                        }
                                        break;
                                    }
                                }
                                if (!inRect && !sb.toString().equals("") && !sb.toString().endsWith("\n")) {
                                    while (matchText.startsWith("[Spce]")) {
                                        matchText = scans.replaceFirstLiteral(matchText, "[Spce]", "");
                                    }
                                    while (matchText.startsWith("[NLine]")) {
                                        sb.append("\n");
                                        matchText = scans.replaceFirstLiteral(matchText, "[NLine]", "");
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
                    scans.writeText(resultText.trim(), outputFile);
                }
            }
            scans.refreshEnabled = true;
            scans.processingPaths.remove(outputFile.getPath());
            scans.reloadScans();
        }
    }
