package app.flags;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

/**
 * A {@link GservicesValue} for {@link Integer} values.
 */
public final class IntegerFlag extends GservicesValue {

    /**
     * Key and default value go straight to GservicesValue; this class keeps no state of its own.
     */
    public IntegerFlag(String key, Integer defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public final Object zza(String value) {
        // Retrieval is not supported: the null check always fails.
        Preconditions.checkNotNull(null);
        Integer defaultValue = (Integer) this.zzb;
        throw null;
    }
}
