package textdata;

import android.graphics.Rect;

/** Stand-in part: the smallest recognized element, one word of tesseract's output. */
public class LineData extends ElementData {
  public LineData(String text, Rect boundingBox, String label) {
    super(text, boundingBox, label);
  }
}
