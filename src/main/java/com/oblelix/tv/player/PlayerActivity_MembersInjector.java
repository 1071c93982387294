/*
 * Sets PlayerActivity's injected fields from five providers. create only stores the providers and
 * resolves nothing until injectMembers runs. injectMembers calls each provider's get once and
 * assigns prefs, repository, subscription service, ThakiApi and auth service in that order. Each
 * static inject method assigns a single field and can also be called on its own.
 */
package com.oblelix.tv.player;

import com.oblelix.tv.data.local.PreferencesManager;
import com.oblelix.tv.data.remote.ThakiApi;
import com.oblelix.tv.service.AuthService;
import com.oblelix.tv.service.SubscriptionService;

import com.oblelix.tv.data.repository.ContentRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<PreferencesManager> prefsProvider;

  private final Provider<ContentRepository> repositoryProvider;

  private final Provider<SubscriptionService> subscriptionServiceProvider;

  private final Provider<ThakiApi> thakiApiProvider;

  private final Provider<AuthService> authServiceProvider;

  private PlayerActivity_MembersInjector(Provider<PreferencesManager> prefsProvider,
      Provider<ContentRepository> repositoryProvider,
      Provider<SubscriptionService> subscriptionServiceProvider,
      Provider<ThakiApi> thakiApiProvider, Provider<AuthService> authServiceProvider) {
    this.prefsProvider = prefsProvider;
    this.repositoryProvider = repositoryProvider;
    this.subscriptionServiceProvider = subscriptionServiceProvider;
    this.thakiApiProvider = thakiApiProvider;
    this.authServiceProvider = authServiceProvider;
  }

  /**
   * Keeps the providers exactly as given; no provider is called or checked until injection.
   */
  public static MembersInjector<PlayerActivity> create(Provider<PreferencesManager> prefsProvider,
      Provider<ContentRepository> repositoryProvider,
      Provider<SubscriptionService> subscriptionServiceProvider,
      Provider<ThakiApi> thakiApiProvider, Provider<AuthService> authServiceProvider) {
    return new PlayerActivity_MembersInjector(prefsProvider, repositoryProvider, subscriptionServiceProvider, thakiApiProvider, authServiceProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    // Values are fetched anew on every injectMembers call. If a provider throws, injection stops
    // there and the fields after it stay unassigned.
    injectPrefs(instance, prefsProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectSubscriptionService(instance, subscriptionServiceProvider.get());
    injectThakiApi(instance, thakiApiProvider.get());
    injectAuthService(instance, authServiceProvider.get());
  }

  /**
   * Writes straight to the field, so PlayerActivity must keep this field, like the four below,
   * non-private and assignable.
   */
  public static void injectPrefs(PlayerActivity instance, PreferencesManager prefs) {
    instance.prefs = prefs;
  }

  public static void injectRepository(PlayerActivity instance, ContentRepository repository) {
    instance.repository = repository;
  }

  public static void injectSubscriptionService(PlayerActivity instance,
      SubscriptionService subscriptionService) {
    instance.subscriptionService = subscriptionService;
  }

  public static void injectThakiApi(PlayerActivity instance, ThakiApi thakiApi) {
    instance.thakiApi = thakiApi;
  }

  public static void injectAuthService(PlayerActivity instance, AuthService authService) {
    instance.authService = authService;
  }
}
