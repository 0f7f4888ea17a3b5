// Stands in for Play Services' GservicesValue (not served): a named flag with its default value zzb;
// app/flags reads the value through zza.
package com.google.android.gms.common.config;

public abstract class GservicesValue {
    protected final String zza;
    protected final Object zzb;

    protected GservicesValue(String key, Object defaultValue) {
        this.zza = key;
        this.zzb = defaultValue;
    }

    protected abstract Object zza(String key);
}
