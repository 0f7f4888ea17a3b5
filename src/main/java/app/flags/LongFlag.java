package app.flags;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

/**
 * A {@link GservicesValue} for {@link Long} values.
 */
public final class LongFlag extends GservicesValue {

    /**
     * Key and default value go straight to GservicesValue; this class keeps no state of its own.
     */
    public LongFlag(String key, Long defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public final Object zza(String value) {
        // Retrieval is not supported: the null check always fails.
        Preconditions.checkNotNull(null);
        Long defaultValue = (Long) this.zzb;
        throw null;
    }
}
