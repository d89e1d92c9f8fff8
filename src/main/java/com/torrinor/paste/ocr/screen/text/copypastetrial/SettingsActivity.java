/*
 * Lets the user pick the OCR language from a single-choice list. A tap on an installed language
 * stores its code in the settings preferences; a tap on any other opens ManageLanguages.
 * showChosen then moves the check mark back to the stored code, after every tap and on each
 * resume.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import common.BaseActivity;

import java.util.Arrays;

import adapters.LanguageAdapter;

/**
 * The OCR language ("lang" in the "settings" preferences). A language that is not installed is
 * installed through ManageLanguages, which then sets it.
 */
public class SettingsActivity extends BaseActivity {
    ListView languageList;
    String[] codes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle("OCR Language");
        // Same order as the languagenames array, so one list position indexes both.
        codes = getResources().getStringArray(R.array.iso6393);
        languageList = findViewById(R.id.lang_list);
        languageList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.languagenames)));
        languageList.setOnItemClickListener((parent, view, position, id) -> {
            if (LanguageAdapter.isInstalled(this, codes[position])) {
                // commit writes synchronously, so showChosen right after already reads the new
                // value.
                settings().edit().putString("lang", codes[position]).commit();
                Toast.makeText(this, "OCR language set", Toast.LENGTH_SHORT).show();
            } else {
                Intent i = new Intent(this, ManageLanguages.class);
                i.putExtra("isforother", true);
                startActivity(i);
            }
            showChosen();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the check mark on return, for example from ManageLanguages.
        showChosen();
    }

    private SharedPreferences settings() {
        return getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private void showChosen() {
        languageList.setItemChecked(Arrays.asList(codes).indexOf(settings().getString("lang", "eng")), true);
    }
}
