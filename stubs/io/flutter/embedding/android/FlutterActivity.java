package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for the Flutter host activity: it builds an engine and lets the subclass configure it
 * through configureFlutterEngine. No Flutter UI is drawn here.
 */
public class FlutterActivity extends Activity {
  private FlutterEngine engine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    engine = new FlutterEngine();
    configureFlutterEngine(engine);
  }

  /** Configures the engine; the host has no plugins to register. */
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
    Log.i("Flutter", "engine configured for " + getClass().getSimpleName());
  }

  public FlutterEngine getFlutterEngine() {
    return engine;
  }
}
