/*
 * Wraps PackageManager, AppOpsManager and Binder queries behind one held Context, so callers can
 * fetch package and application info, labels and icons, check permissions, and relate uids to
 * packages. The lookup methods pass straight through to PackageManager and let
 * NameNotFoundException reach the caller. isCallerInstantApp and isPackageOfUid choose their
 * checks by API level through ApiLevels, taking a different path on older releases.
 */
package app.pkginfo;

import platform.ApiLevels;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import androidx.core.util.Pair;

import java.util.Arrays;

public class PackageHelper {
    protected final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public PackageInfo getPackageInfo2(String packageName, int flag)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flag);
    }

    public ApplicationInfo getApplicationInfo2(String packageName, int flag)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flag);
    }

    public int checkPackagePermission(String permission, String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    public int checkCallingPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    /**
     * Fetches ApplicationInfo once with no flags and reuses it for both the label and the icon; an
     * unknown package throws before either is read.
     */
    public Pair<CharSequence, Drawable> getApplicationLabelAndIcon(String packageName)
            throws PackageManager.NameNotFoundException {
        ApplicationInfo ai =
                context.getPackageManager().getApplicationInfo(packageName, /* flags= */ 0);
        return Pair.create(
                context.getPackageManager().getApplicationLabel(ai),
                context.getPackageManager().getApplicationIcon(ai));
    }

    public CharSequence getApplicationLabel2(String packageName)
            throws PackageManager.NameNotFoundException {
        ApplicationInfo ai =
                context.getPackageManager().getApplicationInfo(packageName, /* flags= */ 0);
        return context.getPackageManager().getApplicationLabel(ai);
    }

    /**
     * A caller with this process's own uid is judged from this app's Context; any other Binder
     * caller is resolved to a package name and checked through PackageManager.
     */
    public boolean isCallerInstantApp() {
        final int currentUserId = Process.myUid();
        final int callingUid = Binder.getCallingUid();
        if (callingUid == currentUserId) {
            return InstantAppCheck.isInstantApp(context);
        }
        // Below Android O, or when the uid maps to no package name, the caller is reported as not
        // an instant app.
        if (ApiLevels.isAtLeastO()) {
            String packageName = context.getPackageManager().getNameForUid(callingUid);
            if (packageName != null) {
                return context.getPackageManager().isInstantApp(packageName);
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean isPackageOfUid(int uid, String packageName) {
        // checkPackage throws SecurityException when the uid does not own the package, which
        // becomes false; returning normally means the pair matches.
        if (ApiLevels.isAtLeastKitKat()) {
            try {
                AppOpsManager appOpsManager =
                        (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager == null) {
                    throw new NullPointerException(
                            "context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                appOpsManager.checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            // Before KitKat the uid's package list is searched instead; a null package name or a
            // uid with no packages gives false.
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            return packageName != null && packages != null && Arrays.asList(packages).contains(packageName);
        }
    }
}
