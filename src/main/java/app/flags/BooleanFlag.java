package app.flags;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

/**
 * A {@link GservicesValue} for {@link Boolean} values.
 */
public final class BooleanFlag extends GservicesValue {

    /**
     * Key and default value go straight to GservicesValue; this class keeps no state of its own.
     */
    public BooleanFlag(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public final Object zza(String value) {
        // Retrieval is not supported: the null check always fails.
        Preconditions.checkNotNull(null);
        Boolean defaultValue = (Boolean) this.zzb;
        throw null;
    }
}
