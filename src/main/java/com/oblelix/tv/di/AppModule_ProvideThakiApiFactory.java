/*
 * Turns the shared OkHttpClient into a ThakiApi: each get fetches the client from its provider and
 * has AppModule build a new Retrofit service on it.
 */
package com.oblelix.tv.di;

import com.oblelix.tv.data.remote.ThakiApi;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideThakiApiFactory implements Provider {
  /**
   * Resolved at get time, not when create runs.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private AppModule_ProvideThakiApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ThakiApi get() {
    return provideThakiApi(okHttpClientProvider.get());
  }

  public static AppModule_ProvideThakiApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideThakiApiFactory(okHttpClientProvider);
  }

  /**
   * Null results are rejected here, so an injected ThakiApi is never null.
   */
  public static ThakiApi provideThakiApi(OkHttpClient okHttpClient) {
    ThakiApi api = AppModule.INSTANCE.provideThakiApi(okHttpClient);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
