/*
 * Lets the user pick recognized text lines on an image and read them back in top-to-bottom order.
 * onCreate loads the "image-path" file and runs text recognition on it in the language saved under
 * "lang" in the "settings" preferences, with "eng" as the default. It stores each line's bounding
 * box and text in textRects, then redraws the image with magenta outlines once results arrive.
 * Touches reach selectRectAt through the static touchListener, which toggles a box in
 * selectedRects and redraws the selected boxes with yellow fills. The extract button orders the
 * selected boxes by their top edge, joins their text and shows it in a dialog.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ocr.RecognizerFactory;
import app.ocr.TextRecognizer;
import app.ocr.TextResult;

import image.SourceImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SeletionActivity
  extends AppCompatActivity
{
  /**
   * Static and replaced on every onCreate, so it refers to the newest instance; onDestroy clears it.
   */
  public static common.ImageTouchListener touchListener;
  Bitmap sourceBitmap;
  /**
   * Keyed by Rect, whose equality compares coordinates, so two lines with identical boxes keep
   * only the later text. HashMap order is unspecified, and that order decides which of several
   * overlapping boxes a touch hits.
   */
  HashMap<Rect, String> textRects = new HashMap();
  
  ZoomableImageView imageView = null;
  /**
   * Created in onCreate. It holds keys of textRects, compared by coordinates when they are toggled
   * or removed.
   */
  ArrayList<Rect> selectedRects = null;
  
  /**
   * Same two-pass decode as FingerPaint.loadBitmap: a bounds-only pass, then a fresh stream for
   * the full decode. Failures to open or read are logged and give null.
   */
  private Bitmap loadBitmap(String path)
  {
    Uri uri = Uri.fromFile(new File(path));
    ContentResolver contentResolver = getContentResolver();
    try
    {
      InputStream inputStream = contentResolver.openInputStream(uri);
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(inputStream, null, options);
      inputStream.close();
      inputStream = contentResolver.openInputStream(uri);
      Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
      inputStream.close();
      return bitmap;
    }
    catch (FileNotFoundException e) {}
    catch (IOException e) {}
    Log.e("", "file " + path + " not found");
    return null;
  }
  
  /**
   * Returns a mutable ARGB_8888 copy with every textRects box outlined in 3 px magenta. The passed
   * bitmap is left unchanged, so sourceBitmap stays unmarked for each redraw.
   */
  private Bitmap drawTextBoxes(Bitmap bitmap)
  {
    Paint paint = new Paint();
    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    Canvas canvas = new Canvas(bitmap);
    paint.setColor(Color.MAGENTA);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(3.0F);
    Iterator<Rect> iterator = textRects.keySet().iterator();
    while (iterator.hasNext()) {
      canvas.drawRect(iterator.next(), paint);
    }
    return bitmap;
  }
  
  /**
   * Builds on drawTextBoxes, so every box stays outlined. Each selected box is then filled with
   * translucent yellow on a further copy.
   */
  private Bitmap highlightSelected(Bitmap bitmap, ArrayList<Rect> rects)
  {
    bitmap = drawTextBoxes(bitmap);
    Paint paint = new Paint();
    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    Canvas canvas = new Canvas(bitmap);
    // Alpha 90 out of 255 lets the text show through.
    paint.setColor(Color.YELLOW);
    paint.setAlpha(90);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(2.0F);
    Iterator<Rect> iterator = rects.iterator();
    while (iterator.hasNext()) {
      canvas.drawRect(iterator.next(), paint);
    }
    return bitmap;
  }
  
  /**
   * Returns the box with the smallest top. Ties keep the earliest box because the comparison is
   * strict; for example, tops 40, 20, 20 pick index 1. The list must not be empty, since index 0
   * is read first.
   */
  private Rect findTopRect(ArrayList<Rect> rects)
  {
    Rect topRect = rects.get(0);
    int top = topRect.top;
    int i = 1;
    while (i < rects.size())
    {
      Rect rect = rects.get(i);
      if (rect.top < top)
      {
        topRect = rects.get(i);
        top = rect.top;
      }
      i += 1;
    }
    return topRect;
  }
  
  /**
   * Maps the touch to image pixels the same way as FingerPaint.eventToImagePoint. It then toggles
   * at most one box and returns the mapped point.
   */
  final float[] selectRectAt(ImageView view, MotionEvent event)
  {
    int actionIndex = event.getActionIndex();
    float[] point = new float[2];
    point[0] = event.getX(actionIndex);
    point[1] = event.getY(actionIndex);
    Matrix inverse = new Matrix();
    view.getImageMatrix().invert(inverse);
    inverse.postTranslate(view.getScrollX(), view.getScrollY());
    inverse.mapPoints(point);
    Log.e("", "coordi" + point[0] + " cor2:" + point[1]);
    // Toggle the selection of the first text box under the touch point
    Iterator<Rect> iterator = textRects.keySet().iterator();
    while (iterator.hasNext())
    {
      Rect rect = iterator.next();
      if (!rect.contains((int)point[0], (int)point[1])) {
        continue;
      }
      // contains and remove use Rect equality, so a second tap on the same box deselects it.
      if (selectedRects.contains(rect)) {
        selectedRects.remove(rect);
      } else {
        selectedRects.add(rect);
      }
      break;
    }
    return point;
  }
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_seletion);
    selectedRects = new ArrayList();
    imageView = findViewById(R.id.selectimg);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      Bitmap loaded = loadBitmap(extras.getString("image-path"));
      // A failed load leaves sourceBitmap null, which triggers the finish below.
      // createBitmap(loaded) gives an immutable bitmap, which drawTextBoxes copies before drawing
      // on it.
      sourceBitmap = (loaded == null) ? null : Bitmap.createBitmap(loaded);
    }
    if (sourceBitmap == null) {
      // Without a decodable "image-path" file there are no boxes to show, so the screen closes.
      finish();
      return;
    }
    findViewById(R.id.asktoextract).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Order the selected boxes from top to bottom
        ArrayList<Rect> sortedRects = new ArrayList<>();
        ArrayList<Rect> remainingRects = new ArrayList<>();
        remainingRects.addAll(selectedRects);
        // Repeatedly moves the topmost remaining box into sortedRects, a selection sort by top
        // edge. With nothing selected, the loops do nothing and the dialog message is empty.
        while (remainingRects.size() > 0)
        {
          Rect topRect = findTopRect(remainingRects);
          sortedRects.add(topRect);
          remainingRects.remove(topRect);
        }
        StringBuilder textBuilder = new StringBuilder();
        Rect previousRect = null;
        int i = 0;
        while (i < sortedRects.size())
        {
          Rect rect = sortedRects.get(i);
          // The separator goes before this box's text. It is a space when the previous bottom lies
          // below this top, so the boxes share a line, else a newline: previous bottom 50 with top
          // 40 gives " ", bottom 30 gives "\n".
          if (previousRect != null) {
            textBuilder.append((previousRect.bottom > rect.top) ? " " : "\n");
          }
          // Every selected box came from textRects, so this lookup finds its text.
          textBuilder.append(textRects.get(rect));
          i += 1;
          previousRect = rect;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(SeletionActivity.this);
        builder.setTitle("Extractede Text");
        builder.setMessage(textBuilder.toString());
        builder.create().show();
        Log.e("", "" + textBuilder.toString());
      }
    });
    // Shown before recognition finishes, while textRects is still empty, so the first view is the
    // plain image.
    imageView.setImageBitmap(drawTextBoxes(sourceBitmap));
    if (extras != null)
    {
      // Each recognized line (a BlockResult) becomes one selectable box.
      String imagePath = extras.getString("image-path");
      // The recognizer is final so the success callback can close it once the results have been
      // stored.
      final TextRecognizer recognizer = RecognizerFactory.createTextRecognizer(new ScanImageInput(imagePath, getSharedPreferences("settings", MODE_PRIVATE).getString("lang", "eng")));
      recognizer.processImage(SourceImage.fromPath(imagePath)).addOnSuccessListener(result -> {
        for (TextResult.PageResult page : result.getPages()) {
          for (TextResult.BlockResult line : page.getBlocks()) {
            textRects.put(line.getBoundingBox(), line.getText());
          }
        }
        recognizer.close();
        // Redraws after textRects is filled so the outlines appear. Touches before this point find
        // no boxes to select.
        imageView.setImageBitmap(drawTextBoxes(sourceBitmap));
      });
    }
    // Each touch toggles at most one box, then redraws from sourceBitmap with every outline and
    // the current selection.
    touchListener = new common.ImageTouchListener()
    {
      @Override
      public void onImageTouch(MotionEvent event)
      {
        selectRectAt(imageView, event);
        imageView.setImageBitmap(highlightSelected(sourceBitmap, selectedRects));
      }
    };
  }
  
  @Override
  protected void onDestroy()
  {
    // The static field must not keep this finished screen and its bitmaps alive.
    touchListener = null;
    super.onDestroy();
  }
}
