package u1;

import android.view.MenuItem;

/** Stand-in for the bottom sheet menu's listener: told which item was tapped. */
public interface f_2 {
  void a(MenuItem menuItem);
}
