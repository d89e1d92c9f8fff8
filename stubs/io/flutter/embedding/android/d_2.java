package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import io.flutter.embedding.engine.a_2;

/**
 * Stand-in for the Flutter host activity: it builds an engine and lets the subclass configure it
 * through C. No Flutter UI is drawn here.
 */
public class d_2 extends Activity {
  private a_2 engine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    engine = new a_2();
    C(engine);
  }

  /** Configures the engine; the host has no plugins to register. */
  public void C(a_2 flutterEngine) {
    Log.i("Flutter", "engine configured for " + getClass().getSimpleName());
  }

  public a_2 getFlutterEngine() {
    return engine;
  }
}
