package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.graphics.Bitmap;

class BitmapScaler implements h8.a_2 {
        BitmapScaler(AllScans target) {
        }
        @Override
        public Bitmap a(Bitmap source) {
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
    }
