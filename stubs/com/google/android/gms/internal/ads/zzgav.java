// Stands in for a Google Mobile Ads internal (internal.ads.zzgav, not served): the SDK's own future.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

public abstract class zzgav implements Future<Object> {
}
