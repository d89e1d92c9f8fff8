package app.ocr;

import com.google.mlkit.vision.text.internal.TextRecognizerComponent;

import components.ComponentContext;

public class RecognizerFactory {
  public static TextRecognizer createTextRecognizer(final ImageInput imageInput) {
    // Obtains the recognizer from the TextRecognizerComponent held by the shared ComponentContext.
    return ComponentContext.getInstance().get(TextRecognizerComponent.class).create(imageInput);
  }
}
