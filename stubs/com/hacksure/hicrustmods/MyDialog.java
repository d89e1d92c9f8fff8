package com.hacksure.hicrustmods;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for an injected message dialog: it only logs that it was asked to show. */
public class MyDialog {
  public static void ShowMyMsg(Context context) {
    Log.i("MyDialog", "message requested by " + context.getClass().getSimpleName());
  }
}
