package com.google.mlkit.vision.text.internal;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import app.ocr.ImageInput;
import app.ocr.TextRecognizer;
import app.ocr.TextResult;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import image.SourceImage;

import java.io.IOException;

import textdata.DocumentData;
import textdata.Tesseract;

/**
 * Stand-in for ML Kit's text recognizer component: each recognizer it makes runs Debian's
 * tesseract on the input's executor, in the input's language, and answers a TextResult whose
 * coordinates are scaled to the input's width and height.
 */
public class TextRecognizerComponent {
  public TextRecognizer create(final ImageInput input) {
    return new TextRecognizer() {
      private volatile boolean closed;

      @Override
      public void close() {
        closed = true;
      }

      @Override
      public Task<TextResult> processImage(final SourceImage image) {
        return Tasks.call(input.getExecutor(), () -> {
          if (closed) {
            throw new IOException("recognizer closed");
          }
          DocumentData document = DocumentData.fromWords(
              Tesseract.words(image.getPath(), input.getLanguageHint()), input.getLanguageHint());
          return new TextResult(document, toInputSize(image.getPath()));
        });
      }

      private Matrix toInputSize(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (input.getWidth() <= 0 || input.getHeight() <= 0 || bounds.outWidth <= 0) {
          return null;
        }
        Matrix matrix = new Matrix();
        matrix.setScale((float) input.getWidth() / bounds.outWidth,
            (float) input.getHeight() / bounds.outHeight);
        return matrix;
      }
    };
  }
}
