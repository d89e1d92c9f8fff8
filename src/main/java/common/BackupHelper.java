/*
 * Copies the files of one folder into a zip written to a content Uri, and extracts such a zip back
 * under a base folder, both through the copy loop. Entry names begin with the folder's own name,
 * so restoring into that folder's parent puts the files back in place. Both methods catch
 * exceptions and report failure as false.
 */
package common;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Backs the scan history up into a zip (entries History/NAME.*) and restores such a zip.
 */
public class BackupHelper {
    /** Zips the files of dir into the Uri; returns whether it worked. */
    public boolean backup(String dir, Uri uri, Context ctx) {
        File folder = new File(dir);
        File[] files = folder.listFiles();
        // Resources close in reverse order, so the zip stream finishes the archive before the
        // underlying output closes.
        try (OutputStream out = ctx.getContentResolver().openOutputStream(uri);
             ZipOutputStream zip = new ZipOutputStream(out)) {
            // A folder that cannot be listed yields an empty zip and still returns true;
            // subfolders are skipped, not descended into.
            if (files != null) {
                for (File file : files) {
                    if (!file.isFile()) {
                        continue;
                    }
                    // For example a file a.txt in a folder named History becomes the entry
                    // History/a.txt.
                    zip.putNextEntry(new ZipEntry(folder.getName() + "/" + file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        copy(in, zip);
                    }
                    zip.closeEntry();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Unzips the zip at the Uri under backupPath; returns whether it worked: false too for a file with no zip entry. */
    public boolean restore(Uri uri, Context ctx, String backupPath) {
        try (InputStream in = ctx.getContentResolver().openInputStream(uri);
             ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            boolean restored = false;
            while ((entry = zip.getNextEntry()) != null) {
                // Any entry, even a directory, counts as a successful restore.
                restored = true;
                File target = new File(backupPath, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    // The zip stream returns -1 at the end of the current entry, so copy takes
                    // only this entry's bytes.
                    copy(zip, out);
                }
            }
            return restored;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Leaves both streams open: callers own them, and closing the zip stream here would end the
     * whole archive.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
