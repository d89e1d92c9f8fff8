package textdata;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in part: everything recognized in one image, built from tesseract's words: each tesseract
 * block becomes a page, each of its lines a block, each word a line.
 */
public class DocumentData {
  private final String text;
  private final List<PageData> pages;

  public DocumentData(String text, List<PageData> pages) {
    this.text = text;
    this.pages = pages;
  }

  /**
   * Every element gets the same label, the one passed in (the recognizer passes its language
   * hint), whereas ML Kit reports the language it recognized for each element.
   */
  public static DocumentData fromWords(List<Tesseract.Word> words, String label) {
    List<PageData> pages = new ArrayList<>();
    List<String> pageTexts = new ArrayList<>();
    int i = 0;
    while (i < words.size()) {
      int block = words.get(i).block;
      List<BlockData> lines = new ArrayList<>();
      List<String> lineTexts = new ArrayList<>();
      Rect pageBox = new Rect(words.get(i).box);
      while (i < words.size() && words.get(i).block == block) {
        int line = words.get(i).line;
        List<LineData> lineWords = new ArrayList<>();
        List<String> wordTexts = new ArrayList<>();
        Rect lineBox = new Rect(words.get(i).box);
        while (i < words.size() && words.get(i).block == block && words.get(i).line == line) {
          Tesseract.Word word = words.get(i++);
          lineWords.add(new LineData(word.text, word.box, label));
          wordTexts.add(word.text);
          lineBox.union(word.box);
        }
        String lineText = String.join(" ", wordTexts);
        lines.add(new BlockData(lineText, lineBox, label, lineWords));
        lineTexts.add(lineText);
        pageBox.union(lineBox);
      }
      String pageText = String.join("\n", lineTexts);
      pages.add(new PageData(pageText, pageBox, label, lines));
      pageTexts.add(pageText);
    }
    return new DocumentData(String.join("\n", pageTexts), pages);
  }

  public String getText() {
    return text;
  }

  public List<PageData> getPages() {
    return pages;
  }
}
