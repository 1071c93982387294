// Stand-in: a play-services-cast AIDL interface (an android.os.IInterface) under R8's name; the served library keeps it under a name of its own.
package unnamed;

import android.os.IInterface;

public interface CastBinderInterface extends IInterface {
}
