package app.flags;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

/**
 * A {@link GservicesValue} for {@link Float} values.
 */
public final class FloatFlag extends GservicesValue {

    /**
     * Key and default value go straight to GservicesValue; this class keeps no state of its own.
     */
    public FloatFlag(String key, Float defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public final Object zza(String value) {
        // Retrieval is not supported: the null check always fails.
        Preconditions.checkNotNull(null);
        Float defaultValue = (Float) this.zzb;
        throw null;
    }
}
