/*
 * Lets the user rub out parts of an image with a finger, painting white strokes onto a working
 * copy while a round magnifier shows the area under the finger. onCreate decodes the file named by
 * the "image-path" extra into originalBitmap and copies it into editBitmap. It wraps editBitmap in
 * a BitmapShader so the magnifier samples the current edits. onTouch maps touches from view to
 * image coordinates and refreshes the magnifier; each move after the first also draws a line from
 * the previous point. The clear button rebuilds the copy from originalBitmap, and the size button
 * changes the stroke width.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FingerPaint
  extends common.BaseActivity
  implements View.OnTouchListener
{
  /**
   * Working copy that strokes are drawn on through editCanvas. The clear button replaces it
   * together with editCanvas and the shader.
   */
  Bitmap editBitmap;
  Canvas editCanvas;
  /**
   * Widths indexed like eraserSizeNames and given for a 480-pixel-wide image. scaleToImage
   * converts them to pixels of the real image.
   */
  int[] eraserSizes = { 16, 22, 38 };
  String[] eraserSizeNames = { "Small", "Mediam", "Large" };
  /**
   * Previous touch position in view coordinates. A value of 0 means no stroke is in progress, so a
   * move whose previous x is exactly 0 draws nothing.
   */
  float lastX = 0.0F;
  float lastY = 0.0F;
  float density = 1.0F;
  ImageView drawView;
  LinearLayout effectsDialog = null;
  int eraserSize = 22;
  Paint erasePaint;
  Matrix imageMatrix;
  /**
   * Not reassigned in this class. Any value other than "draw" makes onTouch draw at alpha 80.
   */
  String mode = "draw";
  Bitmap originalBitmap;
  BitmapShader shader = null;
  Canvas shaderCanvas;
  /**
   * Shows magnifierBitmap, the 200x200 image that shaderCanvas draws the magnifier circle into.
   */
  ImageView shaderImage = null;
  Paint shaderPaint = null;
  Matrix shaderMatrix;
  
  /**
   * Returns null and logs when the file cannot be opened or read. The first pass, with
   * inJustDecodeBounds, reads only the header and yields no bitmap. The stream is reopened because
   * that pass consumed it, and the second decode builds the full bitmap, which is also null if the
   * data is not a decodable image.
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
    Log.e("FingerPaint", "file " + path + " not found");
    return null;
  }
  
  /**
   * Maps a view point to image pixels by inverting the ImageView's image matrix and then adding
   * the view's scroll offset. For example, with the image scaled by 2 and no scroll, view point
   * (100, 60) becomes (50, 30).
   */
  final float[] viewToImagePoint(ImageView view, int x, int y)
  {
    float[] point = new float[2];
    point[0] = x;
    point[1] = y;
    Matrix inverse = new Matrix();
    view.getImageMatrix().invert(inverse);
    inverse.postTranslate(view.getScrollX(), view.getScrollY());
    inverse.mapPoints(point);
    return point;
  }
  
  /**
   * Same mapping as viewToImagePoint, applied to the pointer that triggered the event, which is
   * found by its action index.
   */
  final float[] eventToImagePoint(ImageView view, MotionEvent event)
  {
    int actionIndex = event.getActionIndex();
    float[] point = new float[2];
    point[0] = event.getX(actionIndex);
    point[1] = event.getY(actionIndex);
    Matrix inverse = new Matrix();
    view.getImageMatrix().invert(inverse);
    inverse.postTranslate(view.getScrollX(), view.getScrollY());
    inverse.mapPoints(point);
    return point;
  }
  
  /**
   * Rounds half up by adding 0.5 before truncating. For example, density 1.5 and 3 dp give 4.5 +
   * 0.5 = 5 px.
   */
  public int dpToPx(int dp)
  {
    return (int)(density * dp + 0.5F);
  }
  
  /**
   * The product and division are done in integers before the result becomes a float. For example,
   * size 22 on a 1000-wide image gives 22000 / 480 = 45. editBitmap must already exist.
   */
  float scaleToImage(int size)
  {
    return size * editBitmap.getWidth() / 480;
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    int orientation = getResources().getConfiguration().orientation;
    // Locks the screen in the orientation it opened in.
    setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.finger_paint);
    shaderImage = findViewById(R.id.shaderimg);
    setTitle("Touch & Erase");
    effectsDialog = findViewById(R.id.effectsdialog);
    effectsDialog.setVisibility(View.GONE);
    TextView effectText = findViewById(R.id.effecttext);
    density = getResources().getDisplayMetrics().density;
    drawView = findViewById(R.id.drawimg);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      originalBitmap = loadBitmap(extras.getString("image-path"));
    }
    if (originalBitmap == null) {
      // Without a decodable "image-path" file there is nothing to edit, so the screen closes.
      finish();
      return;
    }
    // editBitmap has the original's size and config and gets the original drawn onto it at
    // identity. Strokes therefore never reach originalBitmap, and clear can rebuild from it.
    editBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
    editCanvas = new Canvas(editBitmap);
    erasePaint = new Paint();
    // Erased strokes become white.
    erasePaint.setColor(Color.WHITE);
    erasePaint.setAntiAlias(true);
    erasePaint.setDither(true);
    // Depends on editBitmap, created just above, to scale the default width of 22.
    erasePaint.setStrokeWidth(scaleToImage(eraserSize));
    imageMatrix = new Matrix();
    editCanvas.drawBitmap(originalBitmap, imageMatrix, erasePaint);
    Shader.TileMode tileMode = Shader.TileMode.CLAMP;
    // CLAMP repeats the edge pixels when the magnifier samples past the image border.
    shader = new BitmapShader(editBitmap, tileMode, tileMode);
    shaderMatrix = new Matrix();
    shaderPaint = new Paint();
    shaderPaint.setShader(shader);
    // The 200x200 size matches the circle of radius 100 centred at (100, 100) that onTouch draws.
    Bitmap magnifierBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    shaderCanvas = new Canvas(magnifierBitmap);
    shaderCanvas.drawBitmap(magnifierBitmap, shaderMatrix, shaderPaint);
    shaderImage.setImageBitmap(magnifierBitmap);
    drawView.setImageBitmap(editBitmap);
    drawView.setOnTouchListener(this);
    findViewById(R.id.clear_draw).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        editBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        editCanvas = new Canvas(editBitmap);
        imageMatrix = new Matrix();
        editCanvas.drawBitmap(originalBitmap, imageMatrix, erasePaint);
        drawView.setImageBitmap(editBitmap);
        // The magnifier samples the new edit bitmap.
        shader = new BitmapShader(editBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shaderPaint.setShader(shader);
      }
    });
    findViewById(R.id.draw_size).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(FingerPaint.this);
        builder.setTitle("Select Eraser Size");
        builder.setItems(eraserSizeNames, new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            dialog.dismiss();
            // which is the tapped item's index, 0 to 2, and selects both the width and the icon.
            // Strokes already drawn keep their old width.
            erasePaint.setStrokeWidth(scaleToImage(eraserSizes[which]));
            ImageView sizeButton = findViewById(R.id.draw_size);
            if (which == 0) {
              sizeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_esizesmall));
            } else if (which == 1) {
              sizeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_erasersizemediam));
            } else if (which == 2) {
              sizeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_erasesizelarge));
            }
          }
        });
        builder.show();
      }
    });
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // onOptionsItemSelected matches the title "apply" as a string, so both must change together.
    menu.add("apply").setIcon(R.drawable.ic_action_apply).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // The item is matched by its title, not by an id.
    if ((item.getTitle().equals("apply")) && (editBitmap != null))
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage("This feature is only for pro user.");
      builder.setPositiveButton("Buy Pro", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          // The Buy button opens the store listing through an ACTION_VIEW intent.
          Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + "com.offline.ocr.english.image.to.text.pro"));
          intent.addFlags(1074266112);
          startActivity(intent);
        }
      });
      builder.setNegativeButton("Cancel", null);
      builder.show();
    }
    return super.onOptionsItemSelected(item);
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // Any action other than down, up and move is consumed and ignored.
    int action = event.getAction();
    if (action != MotionEvent.ACTION_DOWN)
    {
      // Lifting the finger resets lastX and lastY to 0, so the next gesture starts without a line
      // from the old point.
      if (action == MotionEvent.ACTION_UP)
      {
        lastX = event.getX();
        lastY = event.getY();
        drawView.invalidate();
        lastX = 0.0F;
        lastY = 0.0F;
        return true;
      }
      if (action != MotionEvent.ACTION_MOVE) {
        return true;
      }
      // ACTION_DOWN never sets lastX. On the first move after a down, lastX is still 0, so only
      // the position is recorded and no line is drawn.
      float startX = lastX;
      if (startX != 0.0F)
      {
        float startY = lastY;
        // The alpha is lowered only for this one line and set back to 255 after the draw.
        if (!mode.equals("draw")) {
          erasePaint.setAlpha(80);
        }
        float[] touchPoint = eventToImagePoint(drawView, event);
        lastX = event.getX();
        lastY = event.getY();
        // Update the magnified preview around the touch point
        shaderMatrix.reset();
        shaderMatrix.postScale(2.0F, 2.0F, lastX, lastY);
        // radius is the image x coordinate of view point (50, 50). It is used as the half-side of
        // the square sampled around the touch.
        float[] radius = viewToImagePoint(drawView, 50, 50);
        RectF sourceRect = new RectF(touchPoint[0] - radius[0], touchPoint[1] - radius[0], touchPoint[0] + radius[0], touchPoint[1] + radius[0]);
        RectF targetRect = new RectF(0.0F, 0.0F, radius[0], radius[0]);
        // Fits the sampled square, centred, into a radius-by-radius square at the origin. The 2x
        // scale after it fills the 200-pixel circle when radius is 100.
        shaderMatrix.setRectToRect(sourceRect, targetRect, Matrix.ScaleToFit.CENTER);
        shaderMatrix.postScale(2.0F, 2.0F);
        shader.setLocalMatrix(shaderMatrix);
        // The shader paints editBitmap pixels through shaderMatrix, so the circle shows the
        // magnified area with the edits made so far.
        shaderCanvas.drawCircle(100.0F, 100.0F, 100.0F, shaderPaint);
        // The previous touch was kept in view coordinates, so it is mapped to image pixels before
        // drawing the line that ends at the current point.
        float[] startPoint = viewToImagePoint(drawView, (int)startX, (int)startY);
        editCanvas.drawLine(touchPoint[0], touchPoint[1], startPoint[0], startPoint[1], erasePaint);
        if (!mode.equals("draw")) {
          erasePaint.setAlpha(255);
        }
      }
      // Recorded on every move, including the first, so the next move has a start point.
      lastX = event.getX();
      lastY = event.getY();
    }
    else
    {
      // A down refreshes only the magnifier around the touched point; nothing is painted until the
      // finger moves.
      float[] touchPoint = eventToImagePoint(drawView, event);
      // Update the magnified preview around the touch point
      shaderMatrix.reset();
      shaderMatrix.postScale(2.0F, 2.0F, touchPoint[0], touchPoint[1]);
      float[] radius = viewToImagePoint(drawView, 50, 50);
      RectF sourceRect = new RectF(touchPoint[0] - radius[0], touchPoint[1] - radius[0], touchPoint[0] + radius[0], touchPoint[1] + radius[0]);
      RectF targetRect = new RectF(0.0F, 0.0F, radius[0], radius[0]);
      shaderMatrix.setRectToRect(sourceRect, targetRect, Matrix.ScaleToFit.CENTER);
      shaderMatrix.postScale(2.0F, 2.0F);
      shader.setLocalMatrix(shaderMatrix);
      shaderCanvas.drawCircle(100.0F, 100.0F, 100.0F, shaderPaint);
    }
    // Redraws the view so new strokes on editBitmap appear.
    drawView.invalidate();
    return true;
  }
}
