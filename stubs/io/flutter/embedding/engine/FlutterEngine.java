package io.flutter.embedding.engine;

import messaging.BinaryMessenger;

/** Stand-in for the Flutter engine: no Dart runs here; it only holds the messenger. */
public class FlutterEngine {
  private final DartExecutor executor = new DartExecutor();

  /** The Dart executor. */
  public DartExecutor getDartExecutor() {
    return executor;
  }

  /** Stand-in for the Dart executor: gives the messenger. */
  public static class DartExecutor {
    private final BinaryMessenger messenger = new BinaryMessenger();

    public BinaryMessenger getBinaryMessenger() {
      return messenger;
    }
  }
}
