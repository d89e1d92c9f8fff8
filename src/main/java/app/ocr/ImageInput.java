/*
 * Exposes an image's path, size, format, language hint and preprocessing flag, plus an Executor.
 */
package app.ocr;

import java.util.concurrent.Executor;

public interface ImageInput {
  String getPath();

  Executor getExecutor();

  String getLanguageHint();

  boolean isPreprocessed();

  int getWidth();

  int getHeight();

  String getFormat();
}
