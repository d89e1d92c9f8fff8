package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a bottom sheet menu builder, on material's BottomSheetDialog: rows of icon and title
 * with optional dividers; a tapped row goes to the listener and closes the sheet.
 */
public class BottomSheetBuilder {
  /** A list of rows, the only style here. */
  public static final int MODE_LIST = 0;

  private final Context context;
  private final Menu menu;
  private final List<Object> rows = new ArrayList<>();
  private boolean expand;
  private BottomSheetItemClickListener listener;

  public BottomSheetBuilder(Context context) {
    this.context = context;
    this.menu = new PopupMenu(context, new View(context)).getMenu();
  }

  /** The sheet's style; only MODE_LIST exists here. */
  public BottomSheetBuilder setMode(int mode) {
    // The mode argument is ignored and nothing is stored, so every sheet is built as the vertical
    // list from createDialog; the published builder also lays out a grid mode.
    return this;
  }

  public BottomSheetBuilder addItem(int id, String title, Drawable icon) {
    rows.add(menu.add(Menu.NONE, id, rows.size(), title).setIcon(icon));
    return this;
  }

  public BottomSheetBuilder addDividerItem() {
    rows.add("divider");
    return this;
  }

  public BottomSheetBuilder expandOnStart(boolean expand) {
    this.expand = expand;
    return this;
  }

  public BottomSheetBuilder setItemClickListener(BottomSheetItemClickListener listener) {
    this.listener = listener;
    return this;
  }

  public BottomSheetDialog createDialog() {
    final BottomSheetDialog dialog = new BottomSheetDialog(context);
    LinearLayout list = new LinearLayout(context);
    list.setOrientation(LinearLayout.VERTICAL);
    int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
    for (Object row : rows) {
      if (!(row instanceof MenuItem)) {
        View divider = new View(context);
        divider.setBackgroundColor(0x1F000000);
        list.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        continue;
      }
      final MenuItem item = (MenuItem) row;
      TextView view = new TextView(context);
      view.setText(item.getTitle());
      view.setGravity(Gravity.CENTER_VERTICAL);
      view.setPadding(pad, pad, pad, pad);
      view.setCompoundDrawablePadding(pad);
      view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
      view.setOnClickListener(v -> {
        dialog.dismiss();
        if (listener != null) {
          listener.onBottomSheetItemClick(item);
        }
      });
      list.addView(view);
    }
    dialog.setContentView(list);
    if (expand) {
      dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    return dialog;
  }
}
