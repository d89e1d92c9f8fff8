package com.google.firebase.crashlytics;

import android.util.Log;

/** Stand-in for Firebase Crashlytics: a recorded exception goes to the log, not to a server. */
public class a_2 {
  private static final a_2 INSTANCE = new a_2();

  public static a_2 a() {
    return INSTANCE;
  }

  public void d(Throwable e) {
    Log.e("Crashlytics", "recorded exception", e);
  }
}
