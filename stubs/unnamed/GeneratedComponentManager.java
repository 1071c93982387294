// Adapter: unnamed.GeneratedComponentManager is Hilt's dagger.hilt.internal.GeneratedComponentManagerHolder
// (componentManager() and generatedComponent()), the interface Hilt's generated Hilt_ activities implement.
package unnamed;

public interface GeneratedComponentManager extends dagger.hilt.internal.GeneratedComponentManagerHolder {
}
