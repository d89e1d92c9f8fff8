package textdata;

import android.graphics.Rect;

import java.util.List;

/** Stand-in part: one text block of tesseract's output, holding its lines. */
public class PageData extends ElementData {
  private final List<BlockData> blocks;

  public PageData(String text, Rect boundingBox, String label, List<BlockData> blocks) {
    super(text, boundingBox, label);
    this.blocks = blocks;
  }

  public List<BlockData> getBlocks() {
    return blocks;
  }
}
