// Adapter: unnamed.HiltInternalFactoryFactory stands for Hilt's
// dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory: the keys of the
// @HiltViewModel classes and the view-model component builder, the two arguments of the real
// dagger.hilt.android.internal.lifecycle.HiltViewModelFactory (the real class keeps them private).
package unnamed;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import java.util.Map;

public final class HiltInternalFactoryFactory {
    public final Map<Class<?>, Boolean> keySet;
    public final ViewModelComponentBuilder viewModelComponentBuilder;

    public HiltInternalFactoryFactory(Map<Class<?>, Boolean> keySet, ViewModelComponentBuilder viewModelComponentBuilder) {
        this.keySet = keySet;
        this.viewModelComponentBuilder = viewModelComponentBuilder;
    }
}
