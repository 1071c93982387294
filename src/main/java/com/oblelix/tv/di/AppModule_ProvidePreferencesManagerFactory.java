/*
 * Provides PreferencesManager objects: each get reads a Context from its provider and passes it to
 * AppModule, which constructs a new manager every time.
 */
package com.oblelix.tv.di;

import android.content.Context;

import com.oblelix.tv.data.local.PreferencesManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvidePreferencesManagerFactory implements Provider {

    private final Provider<Context> contextProvider;

    private AppModule_ProvidePreferencesManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferencesManager get() {
        return providePreferencesManager(contextProvider.get());
    }

    public static AppModule_ProvidePreferencesManagerFactory create(
            Provider<Context> contextProvider) {
        return new AppModule_ProvidePreferencesManagerFactory(contextProvider);
    }

    /**
     * Shared by get and by static callers. A null result from AppModule fails fast in
     * checkNotNullFromProvides and never reaches an injected field.
     */
    public static PreferencesManager providePreferencesManager(Context context) {
        PreferencesManager manager = AppModule.INSTANCE.providePreferencesManager(context);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
