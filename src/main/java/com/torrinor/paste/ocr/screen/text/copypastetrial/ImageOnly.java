/*
 * Displays the image file named by the "filepath" extra in a ZoomableImageView, under a blank
 * title, with a back arrow that closes the screen.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

public class ImageOnly
  extends AppCompatActivity
{
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_image_only);
    setTitle("");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_arrow_back);
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that null is
      // passed on to the view. Without extras, no image is set at all.
      String filePath = extras.getString("filepath");
      ((ZoomableImageView)findViewById(R.id.simage)).setImageBitmap(BitmapFactory.decodeFile(filePath));
    }
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // The screen finishes, and the item is still passed on to super.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
