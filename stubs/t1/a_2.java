package t1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import u1.f_2;

/**
 * Stand-in for a bottom sheet menu builder, on material's BottomSheetDialog: rows of icon and title
 * with optional dividers; a tapped row goes to the listener and closes the sheet.
 */
public class a_2 {
  private final Context context;
  private final Menu menu;
  private final List<Object> rows = new ArrayList<>();
  private boolean expand;
  private f_2 listener;

  public a_2(Context context) {
    this.context = context;
    this.menu = new PopupMenu(context, new View(context)).getMenu();
  }

  /** The sheet's style; only the list style exists here. */
  public a_2 f(int mode) {
    return this;
  }

  public a_2 b(int id, String title, Drawable icon) {
    rows.add(menu.add(Menu.NONE, id, rows.size(), title).setIcon(icon));
    return this;
  }

  public a_2 a() {
    rows.add("divider");
    return this;
  }

  public a_2 d(boolean expand) {
    this.expand = expand;
    return this;
  }

  public a_2 e(f_2 listener) {
    this.listener = listener;
    return this;
  }

  public BottomSheetDialog c() {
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
          listener.a(item);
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
