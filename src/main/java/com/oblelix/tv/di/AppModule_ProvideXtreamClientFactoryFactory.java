/*
 * Routes XtreamClientFactory creation through AppModule and hands it the OkHttpClient fetched from
 * its provider on each get. Per-server clients built later by that factory therefore share this
 * client's timeouts and interceptors.
 */
package com.oblelix.tv.di;

import com.oblelix.tv.data.remote.XtreamClientFactory;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideXtreamClientFactoryFactory implements Provider {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private AppModule_ProvideXtreamClientFactoryFactory(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public XtreamClientFactory get() {
    return provideXtreamClientFactory(okHttpClientProvider.get());
  }

  public static AppModule_ProvideXtreamClientFactoryFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideXtreamClientFactoryFactory(okHttpClientProvider);
  }

  /**
   * Throws if AppModule yields null, so injection sites always receive a factory.
   */
  public static XtreamClientFactory provideXtreamClientFactory(OkHttpClient okHttpClient) {
    XtreamClientFactory factory = AppModule.INSTANCE.provideXtreamClientFactory(okHttpClient);
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
