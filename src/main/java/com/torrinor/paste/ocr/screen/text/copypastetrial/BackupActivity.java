/*
 * Lets the user back up the app's history folder to a zip file they choose and restore from such a
 * zip. Each button opens a system document picker with its own request code. onActivityResult
 * matches the code and starts a BackupTask for 11 or a RestoreTask for 12 with the returned Uri.
 * Both tasks show a progress dialog, call BackupHelper off the main thread, and report the outcome
 * in a toast. A successful restore also sets RESULT_OK and closes the screen.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import common.BackupHelper;

public class BackupActivity
  extends AppCompatActivity
{
  /**
   * Set in onCreate to the app-private files directory plus "/TextScanner/", so the tasks need
   * onCreate to have run first. The backup is given its "History" subfolder and the restore the
   * folder itself.
   */
  public String backupPath = "";
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    Uri uri;
    // resultCode is not checked. A task starts only when the returned intent carries a non-null
    // Uri.
    if (requestCode == 11)
    {
      if (intent != null)
      {
        uri = intent.getData();
        if (uri != null) {
          new BackupTask(this).execute(uri);
        }
      }
    }
    else if ((requestCode == 12) && (intent != null))
    {
      uri = intent.getData();
      if (uri != null) {
        new RestoreTask(this).execute(uri);
      }
    }
    // Called after the request codes are handled, so super still sees every result, including
    // these two.
    super.onActivityResult(requestCode, resultCode, intent);
  }
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_backup);
    // getAbsolutePath has no trailing slash, so one is added before the folder name. For example,
    // a files dir of /x/files gives /x/files/TextScanner/.
    backupPath = (getFilesDir().getAbsolutePath() + "/TextScanner/");
    setTitle("Backup & Restore");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_arrow_back);
    findViewById(R.id.backupButton).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // ACTION_CREATE_DOCUMENT lets the user pick where to write a new zip, with EXTRA_TITLE as
        // the suggested name. The chosen Uri comes back under request code 11.
        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("application/zip");
        intent.putExtra("android.intent.extra.TITLE", "CopyTextOnScreen_BackUp.zip");
        startActivityForResult(intent, 11);
      }
    });
    findViewById(R.id.restoreButton).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // ACTION_GET_CONTENT with the OPENABLE category asks for an existing zip that can be
        // opened as a stream. Its Uri returns under code 12.
        Intent intent = new Intent();
        intent.setType("application/zip");
        intent.setAction("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        startActivityForResult(intent, 12);
      }
    });
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Only the action-bar up arrow is handled here. It acts like Back and consumes the event.
    if (item.getItemId() != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    }
    onBackPressed();
    return true;
  }
  
  /**
   * Runs one backup. onPreExecute shows the dialog on the main thread, doInBackground calls
   * BackupHelper.backup on a worker thread, and onPostExecute, back on the main thread, closes the
   * dialog and reports.
   */
  private class BackupTask
    extends AsyncTask<Uri, Void, Boolean>
  {
    private final Context context;
    ProgressDialog progressDialog = null;
    
    BackupTask(Context context)
    {
      this.context = context;
    }
    
    @Override
    protected Boolean doInBackground(Uri... uris)
    {
      // Only the first Uri is read; each execute call in this class passes exactly one.
      Uri uri = uris[0];
      if (context == null) {
        return false;
      }
      BackupHelper backupHelper = new BackupHelper();
      // The Boolean from BackupHelper picks the success or failure toast.
      return backupHelper.backup(backupPath + "History", uri, context);
    }
    
    @Override
    protected void onPostExecute(Boolean result)
    {
      // progressDialog is set here because AsyncTask runs onPreExecute before onPostExecute.
      progressDialog.cancel();
      Toast.makeText(BackupActivity.this, result ? "Backup done successfully" : "Backup failed", Toast.LENGTH_LONG).show();
      super.onPostExecute(result);
    }
    
    @Override
    protected void onPreExecute()
    {
      progressDialog = new ProgressDialog(context);
      progressDialog.setMessage("Backup...Please wait...");
      // Touches outside the dialog cannot dismiss it while the work runs.
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.show();
      super.onPreExecute();
    }
  }
  
  /**
   * Restores the chosen zip into backupPath, then closes this screen, returning RESULT_OK to the
   * caller only when the restore worked.
   */
  private class RestoreTask
    extends AsyncTask<Uri, Void, Boolean>
  {
    private final Context context;
    ProgressDialog progressDialog = null;
    
    RestoreTask(Context context)
    {
      this.context = context;
    }
    
    @Override
    protected Boolean doInBackground(Uri... uris)
    {
      Uri uri = uris[0];
      if (context == null) {
        return false;
      }
      BackupHelper backupHelper = new BackupHelper();
      // Unlike the backup, the restore is given the whole backupPath folder, with the activity as
      // its context.
      return backupHelper.restore(uri, BackupActivity.this, backupPath);
    }
    
    @Override
    protected void onPostExecute(Boolean result)
    {
      progressDialog.cancel();
      if (result) {
        // setResult comes before finish so the caller receives RESULT_OK. On failure the result
        // stays at the default RESULT_CANCELED.
        setResult(RESULT_OK);
      }
      BackupActivity.this.finish();
      Toast.makeText(BackupActivity.this, result ? "Restore done successfully" : "Restore failed", Toast.LENGTH_LONG).show();
      super.onPostExecute(result);
    }
    
    @Override
    protected void onPreExecute()
    {
      progressDialog = new ProgressDialog(context);
      progressDialog.setMessage("Restore...Please wait...");
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.show();
      super.onPreExecute();
    }
  }
}
