// Stand-in: play-services-base (not in android-libs) com.google.android.gms.common.api.Api<O> as unnamed/AuthProxy.java
// names it: ServiceApi(name, client builder, ClientKey); ProxyOptions = auth's AuthProxyOptions and
// ProxyClientBuilder = its Api.AbstractClientBuilder.
package unnamed;

public final class ServiceApi<O> {
    public final String name;
    public final ProxyClientBuilder clientBuilder;
    public final ClientKey<?> clientKey;

    /**
     * Nulls pass here; the real Api rejects null builder or key.
     */
    public ServiceApi(String name, ProxyClientBuilder clientBuilder, ClientKey<?> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public static final class ClientKey<C> {
    }
}

final class ProxyOptions {
}

final class ProxyClientBuilder {
}
