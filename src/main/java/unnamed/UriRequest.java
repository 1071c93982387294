/*
 * Request holding a Uri and an int priority in final fields. Both values are copied from a mutable
 * Builder, whose public fields are set before the request is built.
 */
package unnamed;

import android.net.Uri;

public final class UriRequest {
    public final Uri uri;
    public final int priority;

    public UriRequest(Builder builder) {
        this.uri = builder.uri;
        this.priority = builder.priority;
    }

    public static final class Builder {
        public Uri uri;
        public int priority;
    }
}
