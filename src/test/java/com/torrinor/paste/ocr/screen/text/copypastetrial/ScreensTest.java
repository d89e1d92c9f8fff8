/*
 * Starts each screen with an explicit intent and drives it the way a user would: clicking list
 * rows, dialog buttons and plain buttons, and answering the activities it starts for a result.
 * Outcomes are checked through the shared settings preferences, files under the app's TextScanner
 * folder, the latest toast and the screen's own views. Slow work is awaited with Scans.await. The
 * language test runs a local TessdataServer and points the app at it through the tessdata_url
 * setting.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.TessdataServer;

/** SingleScan, SettingsActivity, UpgradePage, ManageLanguages and BackupActivity, as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * These are the same preferences the app reads, so a test can preset lang or tessdata_url here
     * before starting a screen.
     */
    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass fills in the component, so a bare Intent carrying only extras can start the
        // given screen; setup runs it through create, start and resume.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
    }

    @Test
    public void singleScanShowsTheScansText() throws Exception {
        File txt = Scans.scan("note", "Meeting notes\nroom 4", 0, "Meeting notes");
        // SingleScan is given the absolute path of the text file. The non-null drawable shows that
        // the matching note.jpg beside it was loaded too.
        SingleScan screen = start(SingleScan.class, new Intent().putExtra("txtfilepath", txt.getAbsolutePath()));
        assertEquals("Meeting notes\nroom 4", ((TextView) screen.findViewById(R.id.scan_text)).getText().toString());
        assertNotNull(((ImageView) screen.findViewById(R.id.scan_image)).getDrawable());
    }

    @Test
    public void settingsSetsEnglishAndSendsOtherLanguagesToManageLanguages() {
        settings().edit().putString("lang", "fra").commit();
        SettingsActivity screen = start(SettingsActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.lang_list);
        // Row 0 stores eng directly, replacing the fra preset above.
        shadowOf(list).performItemClick(0);
        assertEquals("eng", settings().getString("lang", null));

        // Row 2 does not change lang. It starts ManageLanguages with isforother set instead, and
        // lang stays eng.
        shadowOf(list).performItemClick(2);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ManageLanguages.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isforother", false));
        assertEquals("eng", settings().getString("lang", null));
    }

    @Test
    public void upgradeBuyLeavesTheUserUnsubscribed() throws Exception {
        UpgradePage screen = start(UpgradePage.class, new Intent());
        TextView status = screen.findViewById(R.id.upgrade_status);
        // The status only starts with Price once the screen's price lookup has completed, so the
        // looper is pumped for up to 2 s.
        assertTrue(Scans.await(() -> status.getText().toString().startsWith("Price"), 2000));
        screen.findViewById(R.id.buy).performClick();
        assertEquals("Purchase not completed: you are not subscribed.", status.getText().toString());
        // AllScans.subscribed is a static flag, so a failed purchase must leave it false for the
        // whole process.
        assertFalse(AllScans.subscribed);
    }

    @Test
    public void manageLanguagesInstallsFromTheServerUninstallsAndReportsA404() throws Exception {
        File served = Files.createTempDirectory("tessdata").toFile();
        Files.write(new File(served, "fra.traineddata").toPath(), "french data".getBytes());
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpServer server = TessdataServer.start(served, 0);
        try {
            settings().edit().putString("tessdata_url",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
            ManageLanguages screen = start(ManageLanguages.class, new Intent().putExtra("isforother", true));
            ListView list = screen.findViewById(R.id.lan_list);
            File data = new File(screen.getFilesDir(), "TextScanner/tessdata/fra.traineddata");

            // Row 1 is fra, the only file served. Installing it must write that file's bytes under
            // files/TextScanner/tessdata, mark the row Installed and set lang to fra.
            choose(list, 1, "Install");
            assertTrue(Scans.await(() -> "language installed successfully...".equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertEquals("french data", Scans.read(data));
            assertEquals("Installed", state(list, 1));
            assertEquals("fra", settings().getString("lang", null));

            // For an installed row, the positive button reads Yes and deletes the data file.
            choose(list, 1, "Yes");
            assertFalse(data.exists());
            assertEquals("Not installed", state(list, 1));

            // Row 2 asks for a file that the temp folder lacks, so the server answers 404. The app
            // must then show the network error toast and leave no deu file.
            choose(list, 2, "Install");
            assertTrue(Scans.await(() -> "network error..please try again later..".equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertFalse(new File(data.getParentFile(), "deu.traineddata").exists());
        } finally {
            server.stop(0);
        }
    }

    /** Clicks the row, then the dialog's positive button, which must read answer. */
    private static void choose(ListView list, int row, String answer) {
        shadowOf(list).performItemClick(row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(answer, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the caller checks files or rows.
        ShadowLooper.idleMainLooper();
    }

    private static String state(ListView list, int row) {
        // getChildAt returns only rows that have been laid out, so the list is measured and laid
        // out 2000 px tall, keeping rows 1 and 2 present.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.getChildAt(row).findViewById(R.id.lang_state)).getText().toString();
    }

    @Test
    public void backupAndRestoreReportFailuresAndBringTheScansBack() throws Exception {
        Scans.scan("first", "first text", 0, "first");
        Scans.scan("second", "second text", 0, "second");
        File document = new File(Files.createTempDirectory("backup").toFile(), "backup.zip");
        Uri zip = Uri.fromFile(document);
        BackupActivity screen = start(BackupActivity.class, new Intent());

        // A target inside a folder that does not exist makes the write fail. Request code 11 is
        // the backup picker and 12 the restore picker.
        pick(screen, R.id.backupButton, 11, Uri.fromFile(new File(document.getParentFile(), "no-such-folder/backup.zip")));
        assertTrue(Scans.await(() -> "Backup failed".equals(ShadowToast.getTextOfLatestToast()), 10000));
        pick(screen, R.id.backupButton, 11, zip);
        assertTrue(Scans.await(() -> "Backup done successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // History is emptied and removed, so a restore must recreate the folder as well as the
        // files.
        for (File file : Scans.history().listFiles()) {
            assertTrue(file.delete());
        }
        Scans.history().delete();
        // A second screen takes the failed restore, so its cancelled result code is checked
        // without touching the first screen, which later restores.
        BackupActivity failing = start(BackupActivity.class, new Intent());
        File notZip = new File(document.getParentFile(), "notes.txt");
        Files.write(notZip.toPath(), "plain text".getBytes());
        // A plain text file is not a zip, so the restore must toast a failure and set
        // RESULT_CANCELED.
        pick(failing, R.id.restoreButton, 12, Uri.fromFile(notZip));
        assertTrue(Scans.await(() -> "Restore failed".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failing).getResultCode());
        // The zip written by the successful backup must bring back both texts and a non-empty
        // image, then finish the screen with RESULT_OK.
        pick(screen, R.id.restoreButton, 12, zip);
        assertTrue(Scans.await(screen::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("first text", Scans.read(new File(Scans.history(), "first.txt")));
        assertEquals("second text", Scans.read(new File(Scans.history(), "second.txt")));
        assertTrue(new File(Scans.history(), "second.jpg").length() > 0);
    }

    /** Clicks the button and answers the picker it starts with the Uri. */
    private static void pick(BackupActivity screen, int button, int request, Uri uri) {
        screen.findViewById(button).performClick();
        IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The picker must have been started with the request code that matches the button, and it
        // is always answered with RESULT_OK and the Uri as its data.
        assertEquals(request, picker.requestCode);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
