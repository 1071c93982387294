/*
 * Builds one static ServiceApi when the class loads. It is registered under the name
 * "Auth.PROXY_API" with a fresh client key and a ProxyClientBuilder.
 */
package unnamed;

import com.google.android.gms.internal.auth.zzbt;

public final class AuthProxy {
    public static final ServiceApi<ProxyOptions> PROXY_API;

    static {
        ServiceApi.ClientKey clientKey = new ServiceApi.ClientKey<>();
        ProxyClientBuilder clientBuilder = new ProxyClientBuilder();
        PROXY_API = new ServiceApi<>("Auth.PROXY_API", clientBuilder, clientKey);
        new zzbt();
    }
}
