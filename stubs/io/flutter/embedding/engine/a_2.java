package io.flutter.embedding.engine;

import messaging.BinaryMessenger;

/** Stand-in for the Flutter engine: no Dart runs here; it only holds the messenger. */
public class a_2 {
  private final Executor executor = new Executor();

  /** The Dart executor. */
  public Executor h() {
    return executor;
  }

  /** Stand-in for the Dart executor: gives the messenger. */
  public static class Executor {
    private final BinaryMessenger messenger = new BinaryMessenger();

    public BinaryMessenger i() {
      return messenger;
    }
  }
}
