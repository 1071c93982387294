/*
 * Supplies ParentalControlService objects as a javax.inject Provider. create stores providers for
 * a Context, a PreferencesManager and a SyncService. Each get pulls one value from each provider
 * and hands them to newInstance, which builds a new service on every call.
 */
package com.oblelix.tv.service;

import android.content.Context;

import com.oblelix.tv.data.local.PreferencesManager;

import javax.inject.Provider;

public final class ParentalControlService_Factory implements Provider<ParentalControlService> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesManager> prefsProvider;

  private final Provider<SyncService> syncServiceProvider;

  /**
   * Private, so instances come only from create.
   */
  private ParentalControlService_Factory(Provider<Context> contextProvider,
      Provider<PreferencesManager> prefsProvider, Provider<SyncService> syncServiceProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.syncServiceProvider = syncServiceProvider;
  }

  @Override
  public ParentalControlService get() {
    // The providers are queried in constructor-argument order on every get. Nothing is cached
    // here, so any sharing depends on what the providers return.
    return newInstance(contextProvider.get(), prefsProvider.get(), syncServiceProvider.get());
  }

  public static ParentalControlService_Factory create(Provider<Context> contextProvider,
      Provider<PreferencesManager> prefsProvider, Provider<SyncService> syncServiceProvider) {
    return new ParentalControlService_Factory(contextProvider, prefsProvider, syncServiceProvider);
  }

  public static ParentalControlService newInstance(Context context, PreferencesManager prefs,
      SyncService syncService) {
    return new ParentalControlService(context, prefs, syncService);
  }
}
