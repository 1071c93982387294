/*
 * Supplies the small set of component objects that the hilt-android managers expect, so that
 * PlayerActivity's field injection works. Each component keeps only the ThakiApp reference and
 * builds its child component on demand. The builders discard the handles and activities they
 * receive, so nothing is scoped per activity, and every injected value is one of ThakiApp's
 * singletons.
 */
package com.oblelix.tv

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import com.oblelix.tv.player.PlayerActivity
import com.oblelix.tv.player.PlayerActivity_GeneratedInjector
import com.oblelix.tv.player.PlayerActivity_MembersInjector
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import unnamed.HiltInternalFactoryFactory
import unnamed.ViewModelFactoriesEntryPoint

/**
 * The components Hilt would generate for ThakiApp, written by hand and kept to what the app's one Hilt
 * activity (PlayerActivity) reaches through the real hilt-android managers: ThakiApp hands out the
 * singleton component; ActivityRetainedComponentManager builds the retained component from it, and
 * ActivityComponentManager the activity component, which injects PlayerActivity from ThakiApp's singletons.
 */
internal object ThakiApp_HiltComponents {

    /**
     * Returned by ThakiApp.generatedComponent(). The retained-component manager reaches the
     * builder through the entry-point interface this class implements.
     */
    class SingletonC(private val app: ThakiApp) :
        GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
            // The holder is dropped and the same builder returned, so build() never depends on
            // saved state.
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
            // Every build makes a new retained component, each with its own lifecycle object.
            override fun build(): ActivityRetainedComponent = ActivityRetainedC(app)
        }
    }

    class ActivityRetainedC(private val app: ThakiApp) :
        ActivityRetainedComponent,
        GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

        /**
         * Provided by Hilt's own lifecycle factory, so getActivityRetainedLifecycle returns the
         * type the managers work with.
         */
        private val lifecycle: ActivityRetainedLifecycle =
            ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

        override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            // The activity is ignored: the component built here holds nothing specific to one
            // activity.
            override fun activity(activity: Activity): ActivityComponentBuilder = this
            override fun build(): ActivityComponent = ActivityC(app)
        }
    }

    class ActivityC(private val app: ThakiApp) :
        ActivityComponent,
        GeneratedComponent,
        PlayerActivity_GeneratedInjector,
        ViewModelFactoriesEntryPoint {

        /**
         * A new members injector is created for each injection, but every provider it reads
         * returns ThakiApp's single instance. Two players therefore share the same repository and
         * services.
         */
        override fun injectPlayerActivity(playerActivity: PlayerActivity) {
            PlayerActivity_MembersInjector.create(
                app.prefsProvider,
                app.repositoryProvider,
                app.subscriptionServiceProvider,
                app.thakiApiProvider,
                app.authServiceProvider,
            ).injectMembers(playerActivity)
        }

        /** No view model of the app is a @HiltViewModel: every one comes from the default factory. */
        override fun getHiltInternalFactoryFactory(): HiltInternalFactoryFactory =
            HiltInternalFactoryFactory(emptyMap(), ViewModelCBuilder())
    }

    /**
     * Accepts and discards the handle and lifecycle. The component it builds is an empty marker,
     * which is enough because the factory map above is empty.
     */
    class ViewModelCBuilder : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this
        override fun build(): ViewModelComponent = object : ViewModelComponent, GeneratedComponent {}
    }
}
