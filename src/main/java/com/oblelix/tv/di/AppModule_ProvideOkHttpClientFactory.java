/*
 * Exposes AppModule's OkHttpClient to the graph. The factory holds no state, so every create call
 * returns the single instance kept in InstanceHolder.
 */
package com.oblelix.tv.di;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideOkHttpClientFactory implements Provider {

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static AppModule_ProvideOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideOkHttpClient() {
    OkHttpClient client = AppModule.INSTANCE.provideOkHttpClient();
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  /**
   * The JVM builds INSTANCE on first access to this holder, with thread-safe class initialization
   * and no explicit locking.
   */
  public static final class InstanceHolder {
    static final AppModule_ProvideOkHttpClientFactory INSTANCE = new AppModule_ProvideOkHttpClientFactory();

    private InstanceHolder() {
    }
  }
}
