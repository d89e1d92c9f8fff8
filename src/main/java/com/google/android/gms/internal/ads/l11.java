/*
 * Supplies the fixed string "app_open_ad"; a() returns the instance from k11.a().
 */
package com.google.android.gms.internal.ads;

public final class l11 implements aw3 {
    @Override
    public final Object zzb() {
        return "app_open_ad";
    }

    public static l11 a() {
        return k11.a();
    }
}
