/*
 * Casts each object to PageData and wraps it in a TextResult.PageResult, which converts its blocks
 * and lines with the same matrix.
 */
package app.ocr;

import android.graphics.Matrix;

import textdata.Converter;
import textdata.PageData;

public final class PageConverter implements Converter {
  public final Matrix matrix;

  public PageConverter(Matrix matrix) {
    this.matrix = matrix;
  }

  @Override
  public final Object convert(Object o) {
    PageData page = (PageData) o;
    return new TextResult.PageResult(page, matrix);
  }
}
