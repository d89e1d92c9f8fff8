/*
 * Binds one scan of the History folder to a list row: the text of its .txt file, or a status line
 * while that text holds a marker, and a thumbnail of the .jpg with the same base name, loaded
 * through one shared Picasso instance. readText reads a file as UTF-8 and is also used by
 * SingleScan.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * One row of the scan list: the scan's text file, its text, and a thumbnail of the image beside it.
 */
public class ScanItem extends AbstractItem<ScanItem, ScanItem.ViewHolder> {
    /**
     * Built once, on the first bind, from the application context so it is not tied to any single
     * activity.
     */
    private static Picasso picasso;

    public File file;
    public String text;

    public String readText(File txt) throws IOException {
        return new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8);
    }

    @Override
    public int getType() {
        return R.layout.scan_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.scan_item;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        Context context = holder.itemView.getContext();
        // Marker prefixes: inprogress[LANG] as written by OCRProcess, and tryagain[LANG] for a
        // scan whose recognition failed.
        if (text.startsWith("inprogress[")) {
            holder.text.setText("Recognizing text...");
        } else if (text.startsWith("tryagain[")) {
            holder.text.setText("Recognition failed, tap to retry");
        } else {
            // Only the first 200 characters are shown in the row.
            holder.text.setText(text.length() > 200 ? text.substring(0, 200) : text);
        }
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        File image = new File(file.getAbsolutePath().replace(".txt", ".jpg"));
        // The context is cast to AllScans, so this item can only be bound inside that activity.
        picasso.load(image).transform(new BitmapScaler((AllScans) context)).into(holder.thumb);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final ImageView thumb;

        ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
            thumb = view.findViewById(R.id.thumb);
        }
    }
}
