/*
 * Maps a Rect or Points through a matrix in place, rounding results.
 */
package geometry;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

/** Stand-in part: maps boxes and points through a matrix, in place. */
public final class MatrixTransforms {
  private MatrixTransforms() {}

  public static void transformRect(Rect rect, Matrix matrix) {
    RectF r = new RectF(rect);
    matrix.mapRect(r);
    r.round(rect);
  }

  public static void transformPoints(Point[] points, Matrix matrix) {
    float[] xy = new float[points.length * 2];
    for (int i = 0; i < points.length; i++) {
      xy[2 * i] = points[i].x;
      xy[2 * i + 1] = points[i].y;
    }
    matrix.mapPoints(xy);
    for (int i = 0; i < points.length; i++) {
      points[i].set(Math.round(xy[2 * i]), Math.round(xy[2 * i + 1]));
    }
  }
}
