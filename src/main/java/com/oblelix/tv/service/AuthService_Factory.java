/*
 * Dagger factory that builds a new AuthService on every get, while create returns one shared
 * factory instance held lazily by the nested holder class.
 */
package com.oblelix.tv.service;

import dagger.internal.Factory;

public final class AuthService_Factory implements Factory {
  @Override
  public AuthService get() {
    return newInstance();
  }

  public static AuthService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthService newInstance() {
    return new AuthService();
  }

  public static final class InstanceHolder {
    static final AuthService_Factory INSTANCE = new AuthService_Factory();

    private InstanceHolder() {}
  }
}
