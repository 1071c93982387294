/*
 * Abstract base joining the zzb superclass with CastBinderInterface. It passes null to the
 * superclass constructor and exposes a constant defaultFlags of 0.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzb;

public abstract class AbstractCastMessage extends zzb implements CastBinderInterface {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }

    protected AbstractCastMessage() {
        super(null);
    }
}
