package textdata;

import android.graphics.Rect;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in part: runs Debian's tesseract on an image and reads the words of its TSV output. Both
 * text-recognition stand-ins (the on-device recognizer and the cloud function) recognize through it.
 */
public final class Tesseract {
  /** One recognized word with the numbers of the block and line it belongs to. */
  public static final class Word {
    public final int block;
    public final int line;
    public final Rect box;
    public final String text;

    Word(int block, int line, Rect box, String text) {
      this.block = block;
      this.line = line;
      this.box = box;
      this.text = text;
    }
  }

  private Tesseract() {}

  /** The words in reading order; fails when tesseract fails, e.g. on a language it lacks. */
  public static List<Word> words(String imagePath, String language)
      throws IOException, InterruptedException {
    File errors = File.createTempFile("tesseract", ".err");
    try {
      Process process = new ProcessBuilder("tesseract", imagePath, "stdout", "-l", language, "tsv")
          .redirectError(errors).start();
      String tsv;
      try (InputStream in = process.getInputStream()) {
        tsv = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
      if (process.waitFor() != 0) {
        throw new IOException("tesseract failed: "
            + new String(Files.readAllBytes(errors.toPath()), StandardCharsets.UTF_8).trim());
      }
      List<Word> words = new ArrayList<>();
      for (String row : tsv.split("\n")) {
        // level page block paragraph line word left top width height conf text
        String[] f = row.split("\t", -1);
        if (f.length < 12 || !f[0].equals("5") || f[11].trim().isEmpty()) {
          continue;
        }
        int left = Integer.parseInt(f[6]);
        int top = Integer.parseInt(f[7]);
        Rect box = new Rect(left, top, left + Integer.parseInt(f[8]), top + Integer.parseInt(f[9]));
        int line = Integer.parseInt(f[3]) * 10000 + Integer.parseInt(f[4]);
        words.add(new Word(Integer.parseInt(f[2]), line, box, f[11].trim()));
      }
      return words;
    } finally {
      errors.delete();
    }
  }
}
