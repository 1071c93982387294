/*
 * Supplies XtreamClientFactory instances to the injection graph: create wraps an OkHttpClient
 * provider, and each get pulls a client from it and builds a new factory through newInstance.
 */
package com.oblelix.tv.data.remote;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class XtreamClientFactory_Factory implements Provider {

    /**
     * Queried on every get call, never in the constructor.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    private XtreamClientFactory_Factory(Provider<OkHttpClient> okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public XtreamClientFactory get() {
        return newInstance(okHttpClientProvider.get());
    }

    public static XtreamClientFactory_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
        return new XtreamClientFactory_Factory(okHttpClientProvider);
    }

    public static XtreamClientFactory newInstance(OkHttpClient okHttpClient) {
        return new XtreamClientFactory(okHttpClient);
    }
}
