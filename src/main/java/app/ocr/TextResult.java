package app.ocr;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import geometry.MatrixTransforms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import textdata.BlockData;
import textdata.DocumentData;
import textdata.LineData;
import textdata.ListTransforms;
import textdata.PageData;

/**
 * Recognized text as a tree of pages, blocks and lines. The geometry of every node is mapped
 * through one optional matrix.
 */
public class TextResult {
  static class ElementBase {

    private final Rect boundingBox;

    private final Point[] cornerPoints;

    private final String label;

    private final String text;

    /**
     * The rect and each point are copied before transforming, so the caller's objects are never
     * changed. A null matrix keeps the coordinates as given. cornerPoints must not be null, and an
     * empty list yields an empty array.
     */
    ElementBase(
        String text, Rect boundingBox, List<Point> cornerPoints, String label, Matrix matrix) {

      this.text = text;
      Rect boundingRect = new Rect(boundingBox);
      if (matrix != null) {
        MatrixTransforms.transformRect(boundingRect, matrix);
      }
      this.boundingBox = boundingRect;

      Point[] points = new Point[cornerPoints.size()];
      for (int i = 0; i < cornerPoints.size(); i++) {
        points[i] = new Point(cornerPoints.get(i));
      }
      if (matrix != null) {
        MatrixTransforms.transformPoints(points, matrix);
      }
      this.cornerPoints = points;
      this.label = label;
    }

    /**
     * Gets the bounding box of the detected {@link ElementBase}.
     *
     * @return Bounding box of the detected {@link ElementBase}.
     */
    public Rect getBoundingBox() {
      return boundingBox;
    }

    /**
     * Gets the corner points of the detected {@link ElementBase}.
     *
     * @return The corner points of the detected {@link ElementBase}.
     */
    public Point[] getCornerPoints() {
      // Returns the internal array, so writes by a caller change this element.
      return cornerPoints;
    }

    /**
     * Gets the label of the detected {@link ElementBase}.
     *
     * @return The label of the detected {@link ElementBase}.
     */
    public String getLabel() {
      return label;
    }

    /**
     * Element getters turn null text into "". TextResult.getText returns its text unchanged, so it
     * may be null.
     */
    protected final String getTextOrEmpty() {
      return text == null ? "" : text;
    }
  }

  public static class LineResult extends ElementBase {
    public LineResult(
        String text, Rect boundingBox, List<Point> cornerPoints, String label, Matrix matrix) {
      super(text, boundingBox, cornerPoints, label, matrix);
    }

    LineResult(LineData line, Matrix matrix) {
      super(line.getText(), line.getBoundingBox(), line.getCornerPoints(), line.getLabel(), matrix);
    }

    /**
     * Gets the text value of the detected {@link LineResult} line.
     *
     * @return The text value of the detected {@link LineResult} line.
     */
    public String getText() {
      return super.getTextOrEmpty();
    }
  }

  public static class BlockResult extends ElementBase {
    private final List<LineResult> lines;

    public BlockResult(
        String text, Rect boundingBox, List<Point> cornerPoints, String label, Matrix matrix,
        List<LineResult> lines) {
      super(text, boundingBox, cornerPoints, label, matrix);
      // The list is stored as given, so later changes by the caller show through getLines.
      this.lines = lines;
    }

    BlockResult(BlockData block, Matrix matrix) {
      super(block.getText(), block.getBoundingBox(), block.getCornerPoints(), block.getLabel(), matrix);
      lines = ListTransforms.transform(block.getLines(), new LineConverter(matrix));
    }

    /**
     * Gets the text value of the detected {@link BlockResult} block.
     *
     * @return The text value of the detected {@link BlockResult} block.
     */
    public String getText() {
      return super.getTextOrEmpty();
    }

    /** Gets a {@link List} of {@link LineResult} that have been recognized in the block. */
    public synchronized List<LineResult> getLines() {
      return lines;
    }
  }

  public static class PageResult extends ElementBase {
    private final List<BlockResult> blocks;

    public PageResult(
        String text, Rect boundingBox, List<Point> cornerPoints, String label, Matrix matrix,
        List<BlockResult> blocks) {
      super(text, boundingBox, cornerPoints, label, matrix);
      // Stored as given, like the lines of a block.
      this.blocks = blocks;
    }

    PageResult(PageData page, Matrix matrix) {
      super(page.getText(), page.getBoundingBox(), page.getCornerPoints(), page.getLabel(), matrix);
      blocks = ListTransforms.transform(page.getBlocks(), new BlockConverter(matrix));
    }

    /**
     * Gets the text value of the detected {@link PageResult} text block.
     *
     * @return The text value of the detected {@link PageResult} text block.
     */
    public String getText() {
      return super.getTextOrEmpty();
    }

    /** Gets a {@link List} of {@link BlockResult} that have been recognized in the text block. */
    public synchronized List<BlockResult> getBlocks() {
      return blocks;
    }
  }

  private final List<PageResult> pages = new ArrayList<>();
  private final String text;

  public TextResult(String text, List<PageResult> pages) {
    // The pages are copied into this object's own list, which is filled only by the constructors.
    this.pages.addAll(pages);
    this.text = text;
  }

  public TextResult(DocumentData resultDocument, Matrix matrix) {
    text = resultDocument.getText();
    // Each converter hands the same matrix down to pages, blocks and lines, so all levels share
    // one coordinate mapping.
    pages.addAll(ListTransforms.transform(resultDocument.getPages(), new PageConverter(matrix)));
  }

  /**
   * Gets the String value of all the text recognized in the image.
   *
   * @return The String value of all the text recognized in the image.
   */
  public String getText() {
    return text;
  }

  /** Gets a {@link List} of {@link PageResult} that have been recognized in the image. */
  public List<PageResult> getPages() {
    // A read-only view, so callers cannot add or remove pages.
    return Collections.unmodifiableList(pages);
  }
}
