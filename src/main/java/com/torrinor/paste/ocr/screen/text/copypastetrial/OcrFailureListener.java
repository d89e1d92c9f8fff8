package com.torrinor.paste.ocr.screen.text.copypastetrial;

import app.ocr.TextRecognizer;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.File;

class OcrFailureListener implements OnFailureListener {
        final TextRecognizer stream;
        final AllScans scans;
        final File file;
        final String text;
        final String token;
        OcrFailureListener(AllScans target, TextRecognizer pStream, File pFile, String pText, String pToken) {
            scans = target;
            stream = pStream;
            file = pFile;
            text = pText;
            token = pToken;
        }
        @Override
        public void onFailure(Exception e) {
            e.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            try {
                stream.close();
            } catch (Exception eio) {
                eio.printStackTrace();
            }
            String replaced = text.replace(token, "Tamil");
            scans.l0(file, replaced);
        }
    }
