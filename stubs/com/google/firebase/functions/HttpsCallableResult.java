package com.google.firebase.functions;

/** Stand-in for the result of a Firebase callable function: the data it answered. */
public class HttpsCallableResult {
  private final Object data;

  HttpsCallableResult(Object data) {
    this.data = data;
  }

  public Object getData() {
    return data;
  }
}
