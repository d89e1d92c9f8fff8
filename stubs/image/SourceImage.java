package image;

/** Stand-in for ML Kit's input image: an image file on disk. */
public final class SourceImage {
  private final String path;

  private SourceImage(String path) {
    this.path = path;
  }

  public static SourceImage fromPath(String path) {
    return new SourceImage(path);
  }

  public String getPath() {
    return path;
  }
}
