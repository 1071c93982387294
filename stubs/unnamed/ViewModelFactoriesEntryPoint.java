// Adapter: unnamed.ViewModelFactoriesEntryPoint stands for Hilt's
// dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, the activity component's
// entry point to the view-model factory parts. Its real return type (InternalFactoryFactory) can neither be
// built nor read outside Hilt's package, so it hands out the same two parts as HiltInternalFactoryFactory.
package unnamed;

public interface ViewModelFactoriesEntryPoint {
    HiltInternalFactoryFactory getHiltInternalFactoryFactory();
}
