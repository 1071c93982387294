/*
 * Contract the activity component implements, and inject casts generatedComponent to it.
 */
package com.oblelix.tv.player;

public interface PlayerActivity_GeneratedInjector {
  void injectPlayerActivity(PlayerActivity playerActivity);
}
