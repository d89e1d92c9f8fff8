package com.torrinor.paste.ocr.screen.text.copypastetrial;

import h4.g_2;

import java.io.File;

import k7.c_2;

class OcrFailureListener implements g_2 {
        final c_2 stream;
        final AllScans scans;
        final File file;
        final String text;
        final String token;
        OcrFailureListener(AllScans target, c_2 pStream, File pFile, String pText, String pToken) {
            scans = target;
            stream = pStream;
            file = pFile;
            text = pText;
            token = pToken;
        }
        @Override
        public void d(Exception e) {
            e.printStackTrace();
            com.google.firebase.crashlytics.a_2.a().d(e);
            try {
                stream.close();
            } catch (Exception eio) {
                eio.printStackTrace();
            }
            String replaced = text.replace(token, "Tamil");
            scans.l0(file, replaced);
        }
    }
