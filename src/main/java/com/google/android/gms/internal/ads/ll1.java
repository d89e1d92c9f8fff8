/*
 * Builds a kl1 from nine injected ow3 providers: each zzb call reads eight of them in field order,
 * casts each value to the type kl1's constructor takes, and constructs a new kl1.
 */
package com.google.android.gms.internal.ads;

import adsutil.AdsUtil;

import java.util.concurrent.Executor;

public final class ll1 implements aw3 {
    private final ow3 a;
    private final ow3 b;
    private final ow3 c;
    private final ow3 d;
    private final ow3 e;
    private final ow3 f;
    private final ow3 g;
    private final ow3 h;
    private final ow3 i;

    public ll1(ow3 a, ow3 b, ow3 c, ow3 d, ow3 e, ow3 f, ow3 g, ow3 h, ow3 i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    public final kl1 zzb() {
        // a, b and d are cast to their concrete classes and read through those classes' own
        // methods; the rest go through the generic zzb.
        AdsUtil adsUtil = ((bs2) this.a).zzb();
        rq2 rq2Value = ((a81) this.b).a();
        ok1 ok1Value = (ok1) this.c.zzb();
        jk1 jk1Value = ((cl1) this.d).a();
        vl1 vl1Value = (vl1) this.e.zzb();
        dm1 dm1Value = (dm1) this.f.zzb();
        Executor executor = (Executor) this.g.zzb();
        // The provider in h is not used; the shared instance from rl0 is passed instead.
        ya3 ya3Value = rl0.a;
        // The shared instance is passed through jw3.b before it reaches the kl1 constructor.
        jw3.b(ya3Value);
        gk1 gk1Value = (gk1) this.i.zzb();
        return new kl1(adsUtil, rq2Value, ok1Value, jk1Value, vl1Value, dm1Value, executor, ya3Value, gk1Value);
    }
}
