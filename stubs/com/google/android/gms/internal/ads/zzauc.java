// Stands in for a Google Mobile Ads internal (internal.ads.zzauc, not served): looks up the method
// c of the class b (both encoded) from source a, into d, then opens f.
package com.google.android.gms.internal.ads;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public abstract class zzauc {
    public zzasp a;
    public String b, c;
    public volatile Method d;
    public Class<?>[] e;
    public final CountDownLatch f = new CountDownLatch(1);

    /** Decodes an encoded name with the key. */
    public abstract String a(byte[] key, String encoded) throws zzart, UnsupportedEncodingException;
}
