/*
 * Casts each object to BlockData and wraps it in a TextResult.BlockResult, mapping its box,
 * corners and nested lines through the stored matrix.
 */
package app.ocr;

import android.graphics.Matrix;

import textdata.BlockData;
import textdata.Converter;

public final class BlockConverter implements Converter {
  public final Matrix matrix;

  public BlockConverter(Matrix matrix) {
    this.matrix = matrix;
  }

  @Override
  public final Object convert(Object o) {
    BlockData block = (BlockData) o;
    return new TextResult.BlockResult(block, matrix);
  }
}
