package com.github.rubensousa.bottomsheetbuilder.adapter;

import android.view.MenuItem;

/** Stand-in for the bottom sheet menu's listener: told which item was tapped. */
public interface BottomSheetItemClickListener {
  void onBottomSheetItemClick(MenuItem menuItem);
}
