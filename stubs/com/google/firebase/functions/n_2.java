package com.google.firebase.functions;

/** Stand-in for the result of a Firebase callable function: the data it answered. */
public class n_2 {
  private final Object data;

  n_2(Object data) {
    this.data = data;
  }

  public Object a() {
    return data;
  }
}
