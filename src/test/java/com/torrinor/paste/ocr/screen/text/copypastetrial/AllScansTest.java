/*
 * Drives AllScans under Robolectric over scan files made by the Scans helper: search filtering,
 * multi-select copy and delete, taps on finished, pending and failed scans, the drawer items, the
 * back confirmation and the subscription flag. start builds a fresh activity, optionally marks
 * scans as in progress, and waits until each adapter item has a laid-out row, so tests can address
 * rows with getChildAt.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AllScansTest {
    AllScans scans;
    RecyclerView list;

    /** Starts AllScans with the given scans taken as already being recognized. */
    void start(File... processing) throws Exception {
        // Paths are added after create and before the remaining lifecycle steps, so they are
        // present when the activity starts and resumes.
        ActivityController<AllScans> controller = Robolectric.buildActivity(AllScans.class).create();
        scans = controller.get();
        for (File file : processing) {
            scans.processingPaths.add(file.getPath());
        }
        controller.start().postCreate(null).resume().visible();
        list = scans.findViewById(R.id.list);
        // Without this wait, getChildAt could return null for rows not yet laid out.
        assertTrue(Scans.await(() -> list.getChildCount() == scans.scanAdapter.getItemCount(), 5000));
    }

    File[] twoScans() throws Exception {
        // The second scan is 60 seconds older, so with the newest first it is row 1 and files[1].
        long now = System.currentTimeMillis();
        return new File[] {Scans.scan("newer", "Meeting notes", now, "Meeting"),
                Scans.scan("older", "Shopping list milk", now - 60000, "Shopping")};
    }

    /**
     * subscribed is static and would carry into the next test, which expects it false.
     */
    @After
    public void unsubscribe() {
        AllScans.subscribed = false;
    }

    @Test
    public void searchKeepsOnlyTheMatchingRows() throws Exception {
        File[] files = twoScans();
        start();
        Toolbar toolbar = scans.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.findViewById(androidx.appcompat.R.id.search_button).performClick();
        assertEquals(View.GONE, scans.findViewById(R.id.actitle).getVisibility());
        // Upper-case MILK still matches Shopping list milk, so matching ignores case.
        search.setQuery("MILK", true);
        assertTrue(Scans.await(() -> scans.scanAdapter.getItemCount() == 1, 5000));
        assertEquals(files[1], scans.scanAdapter.getItem(0).file);
    }

    @Test
    public void copyAndDeleteActOnTheSelectedScans() throws Exception {
        File[] files = twoScans();
        start();
        // A long click starts selection and a plain click then adds the second row, so the action
        // mode title counts 2.
        list.getChildAt(0).performLongClick();
        list.getChildAt(1).performClick();
        ActionMode mode = scans.actionModeController.getActionMode();
        assertEquals("2", mode.getTitle().toString());
        mode.getMenu().performIdentifierAction(R.id.copy, 0);
        ClipboardManager clipboard = (ClipboardManager) scans.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("Meeting notes") && copied.contains("Shopping list milk"));

        // Lets main-thread work posted by the copy run before a new selection is made.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.getChildAt(0).performLongClick();
        list.getChildAt(1).performClick();
        scans.actionModeController.getActionMode().getMenu().performIdentifierAction(R.id.delete, 0);
        for (File txt : files) {
            assertFalse(txt.exists() || new File(txt.getPath().replace(".txt", ".jpg")).exists());
        }
        assertEquals(0, scans.scanAdapter.getItemCount());
    }

    @Test
    public void clickOpensTheScanOrOffersCancelAndRetry() throws Exception {
        // Scans 1000 ms apart put the newest first: failed is row 0, pending row 1, plain row 2.
        long now = System.currentTimeMillis();
        File plain = Scans.scan("plain", "Plain text", now - 2000, "Plain");
        File pending = Scans.scan("pending", "inprogress[eng]", now - 1000, "Wait");
        File failed = Scans.scan("failed", "tryagain[eng]", now, "Fail");
        // Only pending is passed as in progress; failed keeps its tryagain marker.
        start(pending);

        list.getChildAt(2).performClick();
        // SingleScan is started for a result, with the text file's absolute path as extra.
        Intent open = shadowOf(scans).getNextStartedActivityForResult().intent;
        assertEquals(SingleScan.class.getName(), open.getComponent().getClassName());
        assertEquals(plain.getAbsolutePath(), open.getStringExtra("txtfilepath"));

        list.getChildAt(1).performClick();
        clickSheetItem("Cancel Extraction");
        assertFalse(pending.exists() || new File(pending.getPath().replace(".txt", ".jpg")).exists());

        // After pending is deleted the list shrinks, but failed stays row 0.
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).performClick();
        clickSheetItem("Retry");
        // Retry turns tryagain[eng] back into inprogress[eng], keeping the language.
        assertEquals("inprogress[eng]", Scans.read(failed));
    }

    /**
     * Finds the option by its visible text in the latest dialog, the sheet opened by the row
     * click, and clicks the first match.
     */
    void clickSheetItem(String title) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        sheet.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void drawerItemsStartTheirScreens() throws Exception {
        start();
        Menu menu = ((NavigationView) scans.findViewById(R.id.nav_view)).getMenu();
        // Share and feedback go through a chooser and rate opens a view intent, so those are
        // checked by action and the others by target class.
        String[] expected = {SettingsActivity.class.getName(), Intent.ACTION_CHOOSER, Intent.ACTION_CHOOSER,
                Intent.ACTION_VIEW, UpgradePage.class.getName(), Help.class.getName()};
        int[] items = {R.id.nav_settings, R.id.nav_share, R.id.nav_feedback, R.id.nav_rate, R.id.nav_buy, R.id.nav_help};
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            // getNextStartedActivity consumes the intent, so each pass sees only its own item's
            // launch.
            Intent started = shadowOf(scans).getNextStartedActivity();
            assertEquals(expected[i], started.getComponent() != null ? started.getComponent().getClassName() : started.getAction());
        }
    }

    @Test
    public void backWithTheDrawerClosedAsksBeforeLeaving() throws Exception {
        start();
        // false skips the animation, so the drawer is already open when back is pressed.
        scans.drawerLayout.openDrawer(GravityCompat.START, false);
        scans.onBackPressed();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        scans.drawerLayout.closeDrawer(GravityCompat.START, false);
        scans.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(scans.isFinishing());
    }

    @Test
    public void subscriptionStaysOffUntilAPurchaseIsReported() throws Exception {
        start();
        // Advances the main looper four seconds so work posted with a delay runs before the menu
        // is read.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Menu menu = ((NavigationView) scans.findViewById(R.id.nav_view)).getMenu();
        assertFalse(AllScans.subscribed);
        assertTrue(menu.findItem(R.id.nav_buy).isVisible());

        UpgradePage upgrade = Robolectric.buildActivity(UpgradePage.class).setup().get();
        // Calls the purchase callback directly, which sets the static flag and the stored
        // preference; a new AllScans then hides the buy item.
        upgrade.c(new n7.f_2(UpgradePage.MONTHLY));
        start();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        menu = ((NavigationView) scans.findViewById(R.id.nav_view)).getMenu();
        assertFalse(menu.findItem(R.id.nav_buy).isVisible());
    }
}
