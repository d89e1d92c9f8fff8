package com.torrinor.paste.ocr.screen.text.copypastetrial;

import app.ocr.TextRecognizer;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.File;

class OcrFailureListener implements OnFailureListener {
        final TextRecognizer recognizer;
        final AllScans scans;
        final File file;
        final String text;
        final String language;
        OcrFailureListener(AllScans target, TextRecognizer pRecognizer, File pFile, String pText, String pLanguage) {
            scans = target;
            recognizer = pRecognizer;
            file = pFile;
            text = pText;
            language = pLanguage;
        }
        @Override
        public void onFailure(Exception e) {
            e.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            try {
                recognizer.close();
            } catch (Exception eio) {
                eio.printStackTrace();
            }
            String replaced = text.replace(language, "Tamil");
            scans.startCloudOcr(file, replaced);
        }
    }
