/*
 * Lists the languages from the languagenames resource and lets the user install or remove OCR
 * training data for each one under the app's private files directory in TextScanner/tessdata.
 * Tapping an uninstalled entry starts DownloadLanguageTask. That task fetches files from a base
 * URL kept in the "settings" preferences, shows progress in a horizontal ProgressDialog, and
 * refreshes the list when it finishes. Tapping an installed entry offers to delete it. English is
 * refused as built in. The languagenames and iso6393 arrays are both read by list position, so
 * they must stay in the same order.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import adapters.LanguageAdapter;

public class ManageLanguages extends AppCompatActivity {

    /**
     * Filled in onCreate and read by list position in the click handler, in step with the iso6393
     * array.
     */
    String[] languageNames = null;
    LanguageAdapter adapter = null;
    /**
     * Set from the "isforother" intent extra. When it is true, a successful install also saves the
     * language code as the "lang" setting.
     */
    boolean isForOther=false;
    /**
     * Being an inner class, the task uses the activity's dataDir, adapter and preferences. The
     * download runs off the UI thread, and the dialog updates run on it.
     */
    final class DownloadLanguageTask extends AsyncTask<String, String, Boolean> {
        String logTag = DownloadLanguageTask.class.getSimpleName();
        private final String langCode;
        private String languageName;
        private ProgressDialog dialog;

        DownloadLanguageTask(ProgressDialog progressDialog,ProgressDialog progressDialog2, String langCode, String languageName) {
            dialog = progressDialog;
            this.langCode = langCode;
            this.languageName = languageName;
        }

        /**
         * Returns false on a non-200 response, on cancellation, or on any exception. onCreate
         * creates the tessdata directory that FileOutputStream writes into.
         */
        private boolean downloadFile(String ext) {
            int total = 0;
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // The base prefix and the file name are joined with no separator, so the stored
                // base must end with "/". For example, base + "hin" + "." + "cube.lm" gives base +
                // "hin.cube.lm".
                URL url = new URL(getSharedPreferences("settings", Context.MODE_PRIVATE).getString("tessdata_url", "https://raw.githubusercontent.com/tesseract-ocr/tessdata/3.04.00/") + langCode + "." + ext);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    urlConnection.disconnect();
                    return false;
                }
                // getContentLength is -1 when the server sends no length. In that case the check
                // below publishes no progress, but the file is still written.
                total = urlConnection.getContentLength();
                inputStream = urlConnection.getInputStream();
                outputStream = new FileOutputStream(dataDir + "tessdata/" + langCode + "." + ext);
                byte[] buffer = new byte[4096];
                long finished = 0;
                int n;
                while ((n = inputStream.read(buffer)) != -1) {
                    // Cancellation is checked once per 4096-byte chunk, before that chunk is
                    // written.
                    if (isCancelled()) {
                        inputStream.close();
                        return false;
                    }
                    finished += n;
                    if (total > 0) {
                        // The multiplication uses long so large files cannot overflow int. For
                        // example, 2048 bytes finished of 4096 gives "50". The value is sent as a
                        // string and parsed again in onProgressUpdate.
                        publishProgress("Downloading data for " + languageName + "...", "" + (int) ((finished * 100l) / total));
                    }
                    outputStream.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // remove the partially written file
                File partialFile = new File(dataDir + "tessdata/" + langCode + "." + ext);
                if (partialFile.exists()) partialFile.delete();
                return false;
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                }
                // The connection is released on every exit path, including the early returns and
                // the catch branch.
                if (urlConnection != null) urlConnection.disconnect();
            }
            return true;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean downloadOk = false;
            try {
                String[] tempArray = getResources().getStringArray(R.array.extralangcode);
                ArrayList<String> extraencodes = new ArrayList<String>(Arrays.asList(tempArray));

                // Only the traineddata download decides the task's result. The extra files fetched
                // below for hin and ara ignore their own return values.
                downloadOk = downloadFile("traineddata");
                // hin and ara share six cube files. hin also fetches tesseract_cube.nn, and ara
                // also fetches cube.size.
                if(langCode.equals("hin")){
                    downloadFile("cube.bigrams");
                    downloadFile("cube.fold");
                    downloadFile("cube.lm");
                    downloadFile("cube.nn");
                    downloadFile("cube.params");
                    downloadFile("cube.word-freq");
                    downloadFile("tesseract_cube.nn");

                }
                else if(langCode.equals("ara")){
                    downloadFile("cube.bigrams");
                    downloadFile("cube.fold");
                    downloadFile("cube.lm");
                    downloadFile("cube.nn");
                    downloadFile("cube.params");
                    downloadFile("cube.word-freq");
                    downloadFile("cube.size");

                }

                if (!downloadOk) {
                    Log.e(logTag, "Download failed");
                    return false;
                }
            } catch (Exception e) {
                Log.e(logTag, "IOException received in doInBackground. Is a network connection available?");
                return false;
            }
            return downloadOk;
        }

        @Override
        protected void onPostExecute( Boolean result) {
            super.onPostExecute(result);
            // Any false result from doInBackground reaches this network-error toast, whatever the
            // cause: a non-200 status, an exception or cancellation.
            if(result==false)
                Toast.makeText(ManageLanguages.this,"network error..please try again later..",Toast.LENGTH_LONG)
                        .show();
            else{
                Toast.makeText(ManageLanguages.this,"language installed successfully...",Toast.LENGTH_LONG)
                        .show();
                // commit writes the preference synchronously before the dialog is dismissed.
                if(isForOther){
                    SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit=prefs.edit();
                    edit.putString("lang",langCode);
                    edit.commit();
                }
            }
            try{
                // Exceptions from dismiss are swallowed so the list refresh below still runs.
                dialog.dismiss();
            }catch (Exception e){
            }
            // Redraws the list so the adapter can reflect the newly installed file.
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onProgressUpdate( String... values) {
            super.onProgressUpdate(values);
            // values[0] is the message and values[1] is the percentage string built in
            // downloadFile, from 0 to 100.
            int v = Integer.parseInt(values[1]);
            dialog.setMessage(values[0]);
            dialog.setProgress(v);
            // show is called on every update, so the dialog stays visible after each message
            // change.
            dialog.show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setTitle("Please wait");
            dialog.setMessage("Checking for data installation...");
            // A determinate horizontal bar whose progress is set directly to the published
            // percentage.
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The dialog cannot be dismissed by the user, so it stays up until onPostExecute
            // closes it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
    /**
     * Set in onCreate to a path ending in "/", which lets downloadFile append "tessdata/"
     * directly.
     */
    public String dataDir="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mnglan);
        dataDir = this.getFilesDir().getAbsolutePath() + "/TextScanner/";
        // FileOutputStream does not create parent directories, so tessdata must exist before any
        // download writes into it.
        new File(dataDir + "tessdata").mkdirs();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_arrow_back);
        this.setTitle("Manage Languages");
        Bundle extras =getIntent().getExtras();
        if(extras!=null){
            isForOther=extras.getBoolean("isforother");
        }
        final ListView listView=findViewById(R.id.lan_list);

        languageNames = getResources().getStringArray(R.array.languagenames);
        ArrayList<String> list=new ArrayList(Arrays.asList(languageNames));
        adapter = new LanguageAdapter(this,list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read on each click. The index that selects the code also selects the display
                // name from languageNames.
                final String[] isoCodes = ManageLanguages.this.getResources().getStringArray(R.array.iso6393);

                // "eng" is never downloaded or deleted here.
                if(isoCodes[position].equals("eng")){
                    Toast.makeText(ManageLanguages.this,"English is build in",Toast.LENGTH_LONG).show();
                }
                else{
                    // Whether a language counts as installed depends only on its traineddata file.
                    // dataDir already ends in "/", and File collapses the resulting doubled
                    // separator.
                    File file=new File(dataDir+"/tessdata",isoCodes[position]+".traineddata");
                    if(!file.exists()){
                        AlertDialog.Builder builder = new AlertDialog.Builder(ManageLanguages.this);
                        builder.setMessage(languageNames[position]+" Language pack").
                                setPositiveButton("Install", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The language travels through the constructor, so execute
                                        // takes no arguments. The first ProgressDialog is the one
                                        // the task drives.
                                        new DownloadLanguageTask(new ProgressDialog(ManageLanguages.this),new ProgressDialog(ManageLanguages.this),isoCodes[position],languageNames[position]).execute();
                                    }
                                })
                                .setNegativeButton("Cancel", null);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                    else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(ManageLanguages.this);
                        builder.setMessage("Want to uninstall?");
                        builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                    // Only the traineddata file is removed. Any cube files
                                    // downloaded for hin or ara stay in tessdata.
                                    file.delete();
                                    adapter.notifyDataSetChanged();
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        builder.show();
                    }
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
