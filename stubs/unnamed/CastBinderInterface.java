// Stand-in: the play-services-cast AIDL interface (an android.os.IInterface) under R8's name (cast is not served).
package unnamed;

import android.os.IInterface;

public interface CastBinderInterface extends IInterface {
}
