package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

class BitmapScaler implements Transformation {
        BitmapScaler(AllScans target) {
        }
        @Override
        public Bitmap transform(Bitmap source) {
            int maxSize = 300;
            Bitmap resizedBitmap = null;

            if (source != null) {
                int outWidth;
                int outHeight;
                int inWidth = source.getWidth();
                int inHeight = source.getHeight();

                if (inWidth > inHeight) {
                    outWidth = maxSize;
                    outHeight = (int) ((double) maxSize / inWidth * inHeight);
                } else {
                    outHeight = maxSize;
                    outWidth = (int) ((double) maxSize / inHeight * inWidth);
                }
                resizedBitmap = Bitmap.createScaledBitmap(source, outWidth, outHeight, true);
                source.recycle();
            }
            return resizedBitmap;
        }
        @Override
        public String key() {
            return "BitmapScaler";
        }
    }
