/*
 * Holds every app-wide singleton as a provider and hands them to activities, WorkManager and
 * Hilt's runtime. Providers are declared in dependency order, and each is wrapped so that the
 * first get() builds the instance and later calls reuse it. generatedComponent() gives Hilt a
 * component built lazily. The companion's app is set during construction, so code without a
 * Context can reach these providers.
 */
package com.oblelix.tv

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.data.remote.XtreamClientFactory
import com.oblelix.tv.data.remote.XtreamClientFactory_Factory
import com.oblelix.tv.data.repository.ContentRepository
import com.oblelix.tv.di.AppModule_ProvideDownloadManagerFactory
import com.oblelix.tv.di.AppModule_ProvideOkHttpClientFactory
import com.oblelix.tv.di.AppModule_ProvidePreferencesManagerFactory
import com.oblelix.tv.di.AppModule_ProvideThakiApiFactory
import com.oblelix.tv.service.AuthService
import com.oblelix.tv.service.AuthService_Factory
import com.oblelix.tv.service.ParentalControlService
import com.oblelix.tv.service.ParentalControlService_Factory
import com.oblelix.tv.service.SubscriptionService
import com.oblelix.tv.service.SubscriptionService_Factory
import com.oblelix.tv.service.SyncService
import com.oblelix.tv.service.SyncService_Factory
import com.oblelix.tv.util.DownloadManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.DoubleCheck
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * The application, in place of the component Hilt would generate: each singleton is built once,
 * through AppModule and the generated factories, and handed to the activities. Hilt's managers reach
 * them through generatedComponent() (ThakiApp_HiltComponents), as they would an @HiltAndroidApp.
 */
class ThakiApp : Application(), GeneratedComponentManager<Any>, Configuration.Provider {
    /**
     * WorkManager initialises itself from this on first use: its androidx.startup initializer is not
     * merged into this app's manifest.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Assigned during construction, before Application.onCreate, so anything the framework starts
     * afterwards can read app.
     */
    init {
        app = this
    }

    /**
     * Supplies the application itself as the Context, so no factory below holds an activity.
     */
    private val context = Provider<Context> { this }

    /**
     * The unchecked cast lets a generated factory be stored under the provider type its property
     * declares. DoubleCheck makes get() build once and return that same instance from then on.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> single(factory: Provider<*>): Provider<T> = DoubleCheck.provider<Provider<T>, T>(factory as Provider<T>)

    /**
     * A property that takes other providers must come after them: property initialisers run in
     * declaration order, so an earlier one would receive a provider that is still null.
     */
    val okHttpClientProvider: Provider<OkHttpClient> = single(AppModule_ProvideOkHttpClientFactory.create())
    val prefsProvider: Provider<PreferencesManager> = single(AppModule_ProvidePreferencesManagerFactory.create(context))
    val thakiApiProvider: Provider<ThakiApi> = single(AppModule_ProvideThakiApiFactory.create(okHttpClientProvider))
    val xtreamClientFactoryProvider: Provider<XtreamClientFactory> = single(XtreamClientFactory_Factory.create(okHttpClientProvider))
    val downloadManagerProvider: Provider<DownloadManager> =
        single(AppModule_ProvideDownloadManagerFactory.create(context, prefsProvider))
    val authServiceProvider: Provider<AuthService> = single(AuthService_Factory.create())
    val subscriptionServiceProvider: Provider<SubscriptionService> =
        single(SubscriptionService_Factory.create(context, prefsProvider, thakiApiProvider))
    /**
     * Sync needs subscription, and parental control needs sync, so these three keep this order.
     */
    val syncServiceProvider: Provider<SyncService> =
        single(SyncService_Factory.create(context, prefsProvider, thakiApiProvider, subscriptionServiceProvider))
    val parentalControlServiceProvider: Provider<ParentalControlService> =
        single(ParentalControlService_Factory.create(context, prefsProvider, syncServiceProvider))

    /** No ContentRepository_Factory exists: the repository is built here from the singletons above. */
    val repositoryProvider: Provider<ContentRepository> = single(Provider {
        // Runs only on the first get(), so the singletons it reads are built at that point. The
        // API goes in as a provider, not an instance.
        ContentRepository(prefsProvider.get(), xtreamClientFactoryProvider.get(), thakiApiProvider)
    })

    /**
     * Built on the first Hilt request, after every provider it reads has been initialised.
     */
    private val singletonComponent by lazy { ThakiApp_HiltComponents.SingletonC(this) }

    override fun generatedComponent(): Any = singletonComponent

    companion object {
        /** The running application, for the code that reaches the singletons without a Context (ThakiApi.instance). */
        lateinit var app: ThakiApp
    }
}
