// Stand-ins for unnamed/ErrorHandlers.java and HeartBeatResult.java. AbstractHeartBeat is Firebase common's
// com.google.firebase.heartbeatinfo.HeartBeatResult (firebase-common's heartbeatinfo is not in android-libs);
// ObjectConsumer is androidx.core.util.Consumer; AppLog.log is the log line of the outlined lambda (android.util.Log);
// TypeEntry is the kotlin.reflect.KClass kept in the one-entry map.
package unnamed;

import android.util.Log;

import java.util.List;

abstract class AbstractHeartBeat {
    public abstract String getUserAgent();

    public abstract List<String> getUsedDates();
}

interface ObjectConsumer extends androidx.core.util.Consumer<Object> {
}

final class AppLog {
    static void log(String message) {
        Log.e("AppLog", message);
    }
}

interface TypeEntry extends kotlin.reflect.KClass<Object> {
}
