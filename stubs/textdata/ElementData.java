package textdata;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Arrays;
import java.util.List;

/** Stand-in part: text, box and label that every recognized element has. */
abstract class ElementData {
  private final String text;
  private final Rect boundingBox;
  private final String label;

  ElementData(String text, Rect boundingBox, String label) {
    this.text = text;
    this.boundingBox = boundingBox;
    this.label = label;
  }

  public String getText() {
    return text;
  }

  public Rect getBoundingBox() {
    return boundingBox;
  }

  /** The box's corners, clockwise from the top left. */
  public List<Point> getCornerPoints() {
    Rect r = boundingBox;
    return Arrays.asList(new Point(r.left, r.top), new Point(r.right, r.top),
        new Point(r.right, r.bottom), new Point(r.left, r.bottom));
  }

  public String getLabel() {
    return label;
  }
}
