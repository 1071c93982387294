/*
 * Supplies SubscriptionService objects as a javax.inject Provider. create stores providers for a
 * Context, a PreferencesManager and a ThakiApi. Each get pulls one value from each provider and
 * passes them to newInstance, which constructs a new service each time.
 */
package com.oblelix.tv.service;

import android.content.Context;

import com.oblelix.tv.data.local.PreferencesManager;
import com.oblelix.tv.data.remote.ThakiApi;

import javax.inject.Provider;

public final class SubscriptionService_Factory implements Provider<SubscriptionService> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesManager> prefsProvider;

  private final Provider<ThakiApi> thakiApiProvider;

  /**
   * Private, so instances come only from create.
   */
  private SubscriptionService_Factory(Provider<Context> contextProvider,
      Provider<PreferencesManager> prefsProvider, Provider<ThakiApi> thakiApiProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.thakiApiProvider = thakiApiProvider;
  }

  @Override
  public SubscriptionService get() {
    // The providers are asked in constructor-argument order on every call. No instance is kept
    // between calls.
    return newInstance(contextProvider.get(), prefsProvider.get(), thakiApiProvider.get());
  }

  public static SubscriptionService_Factory create(Provider<Context> contextProvider,
      Provider<PreferencesManager> prefsProvider, Provider<ThakiApi> thakiApiProvider) {
    return new SubscriptionService_Factory(contextProvider, prefsProvider, thakiApiProvider);
  }

  public static SubscriptionService newInstance(Context context, PreferencesManager prefs,
      ThakiApi thakiApi) {
    return new SubscriptionService(context, prefs, thakiApi);
  }
}
