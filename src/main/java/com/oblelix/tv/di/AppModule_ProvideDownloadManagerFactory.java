/*
 * Hands DownloadManager instances to the injection graph by pairing a context provider with a
 * preferences provider and forwarding both to AppModule.
 */
package com.oblelix.tv.di;

import android.content.Context;

import com.oblelix.tv.data.local.PreferencesManager;
import com.oblelix.tv.util.DownloadManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideDownloadManagerFactory implements Provider {

    private final Provider<Context> contextProvider;

    private final Provider<PreferencesManager> prefsProvider;

    private AppModule_ProvideDownloadManagerFactory(Provider<Context> contextProvider,
            Provider<PreferencesManager> prefsProvider) {
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public DownloadManager get() {
        // Resolves both providers on every call, so each get yields a new DownloadManager from
        // AppModule.
        return provideDownloadManager(contextProvider.get(), prefsProvider.get());
    }

    public static AppModule_ProvideDownloadManagerFactory create(Provider<Context> contextProvider,
            Provider<PreferencesManager> prefsProvider) {
        return new AppModule_ProvideDownloadManagerFactory(contextProvider, prefsProvider);
    }

    /**
     * Static entry point usable without a factory instance. checkNotNullFromProvides throws if
     * AppModule returned null, so callers never receive null.
     */
    public static DownloadManager provideDownloadManager(Context context,
            PreferencesManager prefs) {
        DownloadManager downloadManager = AppModule.INSTANCE.provideDownloadManager(context, prefs);
        Preconditions.checkNotNullFromProvides(downloadManager);
        return downloadManager;
    }
}
