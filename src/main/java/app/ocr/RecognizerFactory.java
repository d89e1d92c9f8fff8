package app.ocr;

import com.google.mlkit.vision.text.internal.j_2;

import components.ComponentContext;

public class RecognizerFactory {
  public static TextRecognizer createTextRecognizer(final ImageInput imageInput) {
    // Obtains the recognizer from the j_2 component held by the shared ComponentContext.
    return ComponentContext.getInstance().get(j_2.class).a(imageInput);
  }
}
