/*
 * Supplies SyncService objects as a javax.inject Provider built from four providers.
 * SubscriptionService_Factory shows how the SubscriptionService dependency is produced.
 * ParentalControlService_Factory in turn takes a SyncService provider. Each get pulls a Context,
 * PreferencesManager, ThakiApi and SubscriptionService and passes them to newInstance, which
 * builds a new SyncService each time.
 */
package com.oblelix.tv.service;

import android.content.Context;

import com.oblelix.tv.data.local.PreferencesManager;
import com.oblelix.tv.data.remote.ThakiApi;

import javax.inject.Provider;

public final class SyncService_Factory implements Provider<SyncService> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesManager> prefsProvider;

  private final Provider<ThakiApi> thakiApiProvider;

  private final Provider<SubscriptionService> subscriptionServiceProvider;

  /**
   * Private, so instances come only from create.
   */
  private SyncService_Factory(Provider<Context> contextProvider, Provider<PreferencesManager> prefsProvider,
      Provider<ThakiApi> thakiApiProvider, Provider<SubscriptionService> subscriptionServiceProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.thakiApiProvider = thakiApiProvider;
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  @Override
  public SyncService get() {
    // The four providers are called in constructor-argument order on every get. The factory holds
    // no service of its own.
    return newInstance(contextProvider.get(), prefsProvider.get(), thakiApiProvider.get(), subscriptionServiceProvider.get());
  }

  public static SyncService_Factory create(Provider<Context> contextProvider,
      Provider<PreferencesManager> prefsProvider, Provider<ThakiApi> thakiApiProvider,
      Provider<SubscriptionService> subscriptionServiceProvider) {
    return new SyncService_Factory(contextProvider, prefsProvider, thakiApiProvider, subscriptionServiceProvider);
  }

  public static SyncService newInstance(Context context, PreferencesManager prefs,
      ThakiApi thakiApi, SubscriptionService subscriptionService) {
    // Arguments go to the SyncService constructor in the same order they are declared here.
    return new SyncService(context, prefs, thakiApi, subscriptionService);
  }
}
