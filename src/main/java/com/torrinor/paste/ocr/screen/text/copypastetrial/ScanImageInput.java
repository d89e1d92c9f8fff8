/*
 * Describes one scan image to the recognizer: its path, language hint, size and type, plus one
 * background executor shared by every instance, so work submitted to it runs one task after
 * another.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.graphics.BitmapFactory;

import app.ocr.ImageInput;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * What the recognizer of one scan is built from: the scan's image, its language and the
 * background executor that all scans share.
 */
class ScanImageInput implements ImageInput {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final String path;
    private final String language;
    private final BitmapFactory.Options bounds = new BitmapFactory.Options();

    ScanImageInput(String path, String language) {
        this.path = path;
        this.language = language;
        // Decodes only the file header, filling outWidth, outHeight and outMimeType without
        // allocating pixels; the getters below return these values.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Executor getExecutor() {
        return EXECUTOR;
    }

    @Override
    public String getLanguageHint() {
        return language;
    }

    @Override
    public boolean isPreprocessed() {
        return false;
    }

    @Override
    public int getWidth() {
        return bounds.outWidth;
    }

    @Override
    public int getHeight() {
        return bounds.outHeight;
    }

    @Override
    public String getFormat() {
        return bounds.outMimeType;
    }
}
