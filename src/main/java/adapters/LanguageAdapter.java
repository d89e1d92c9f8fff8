/*
 * Builds the rows of a language list from display names and checks on disk whether a language's
 * recognition data is present. getView pairs each row's name with the code at the same position in
 * the iso6393 array and labels the row through isInstalled, which SettingsActivity also calls on
 * its own.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torrinor.paste.ocr.screen.text.copypastetrial.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of the language list: each language's name and whether its data is installed.
 */
public class LanguageAdapter extends ArrayAdapter<String> {
    /**
     * Indexed by list position, so the names passed in must be in the same order as this array.
     */
    private final String[] codes;

    public LanguageAdapter(Context context, ArrayList<String> names) {
        super(context, R.layout.language_row, names);
        codes = context.getResources().getStringArray(R.array.iso6393);
    }

    /** English is built in; any other language needs TextScanner/tessdata/CODE.traineddata. */
    public static boolean isInstalled(Context context, String code) {
        return code.equals("eng")
                || new File(context.getFilesDir(), "TextScanner/tessdata/" + code + ".traineddata").exists();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.language_row, parent, false);
        ((TextView) row.findViewById(R.id.lang_name)).setText(getItem(position));
        ((TextView) row.findViewById(R.id.lang_state)).setText(
                isInstalled(getContext(), codes[position]) ? "Installed" : "Not installed");
        return row;
    }
}
