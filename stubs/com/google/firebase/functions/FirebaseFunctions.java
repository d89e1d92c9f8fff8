package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import textdata.DocumentData;
import textdata.Tesseract;

/**
 * Stand-in for Firebase Cloud Functions. It serves one callable, "annotateImage", here on the
 * machine instead of in the cloud: the Cloud-Vision-style request's base64 image goes to Debian's
 * tesseract, and the answer has the Cloud Vision shape
 * [{"textAnnotations": [{"description": full text}, {"description": word, "boundingPoly":
 * {"vertices": [{"x", "y"} x4]}} ...]}]. A bad image or an unknown function fails the task.
 */
public class FirebaseFunctions {
  private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();
  private final Executor executor = Executors.newSingleThreadExecutor();

  public static FirebaseFunctions getInstance() {
    return INSTANCE;
  }

  public Callable getHttpsCallable(String name) {
    return new Callable(name);
  }

  /** A reference to one callable function. */
  public class Callable {
    private final String name;

    Callable(String name) {
      this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
      return Tasks.call(executor, () -> {
        if (!name.equals("annotateImage")) {
          throw new IOException("NOT_FOUND: no function " + name);
        }
        return new HttpsCallableResult(annotateImage(JsonParser.parseString(data.toString()).getAsJsonObject()));
      });
    }
  }

  private static List<Object> annotateImage(JsonObject request) throws Exception {
    String content = request.getAsJsonObject("image").get("content").getAsString();
    File image = File.createTempFile("annotate", ".jpg");
    try {
      Files.write(image.toPath(), Base64.getDecoder().decode(content));
      List<Tesseract.Word> words = Tesseract.words(image.getPath(), "eng");
      List<Object> annotations = new ArrayList<>();
      annotations.add(map("description", DocumentData.fromWords(words, null).getText()));
      for (Tesseract.Word word : words) {
        List<Object> vertices = Arrays.asList(
            vertex(word.box.left, word.box.top), vertex(word.box.right, word.box.top),
            vertex(word.box.right, word.box.bottom), vertex(word.box.left, word.box.bottom));
        Map<String, Object> annotation = map("description", word.text);
        annotation.put("boundingPoly", map("vertices", vertices));
        annotations.add(annotation);
      }
      List<Object> response = new ArrayList<>();
      response.add(map("textAnnotations", annotations));
      return response;
    } finally {
      image.delete();
    }
  }

  private static Map<String, Object> vertex(int x, int y) {
    Map<String, Object> vertex = map("x", x);
    vertex.put("y", y);
    return vertex;
  }

  private static Map<String, Object> map(String key, Object value) {
    Map<String, Object> map = new HashMap<>();
    map.put(key, value);
    return map;
  }
}
