package textdata;

import android.graphics.Rect;

import java.util.List;

/** Stand-in part: one text line of tesseract's output, holding its words. */
public class BlockData extends ElementData {
  private final List<LineData> lines;

  public BlockData(String text, Rect boundingBox, String label, List<LineData> lines) {
    super(text, boundingBox, label);
    this.lines = lines;
  }

  public List<LineData> getLines() {
    return lines;
  }
}
