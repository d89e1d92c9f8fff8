/*
 * Casts each object to LineData and wraps it in a TextResult.LineResult whose box and corners are
 * mapped through the stored matrix.
 */
package app.ocr;

import android.graphics.Matrix;

import textdata.Converter;
import textdata.LineData;

public final class LineConverter implements Converter {
  public final Matrix matrix;

  public LineConverter(Matrix matrix) {
    this.matrix = matrix;
  }

  @Override
  public final Object convert(Object o) {
    LineData line = (LineData) o;
    return new TextResult.LineResult(line, matrix);
  }
}
