package app.ocr;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.Task;

import image.SourceImage;

import java.io.Closeable;

/**
 * Closing is tied to ON_DESTROY, so a recognizer added as a lifecycle observer is closed together
 * with its owner.
 */
public interface TextRecognizer extends Closeable, LifecycleObserver {
  /** Closes this recognizer; also invoked when the observed lifecycle is destroyed. */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();

  /**
   * Processes an image and returns the recognized text as an asynchronous result.
   *
   * @param image the image of a text
   */
  Task<TextResult> processImage(SourceImage image);
}
