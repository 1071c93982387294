/*
 * Wires Hilt into PlayerActivity. It creates the component manager lazily, injects the activity's
 * fields once its context becomes available, and supplies a ViewModel factory backed by that
 * component. onCreate prepares saved-state handles after the framework call, and onDestroy clears
 * the activity reference the manager holds.
 */
package com.oblelix.tv.player;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.Objects;

import unnamed.ActivityComponentManager;
import unnamed.EntryPointAccessors;
import unnamed.GeneratedComponentManager;
import unnamed.HiltInternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import unnamed.ActivityRef;
import androidx.activity.contextaware.OnContextAvailableListener;
import unnamed.ViewModelFactoriesEntryPoint;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_PlayerActivity extends ComponentActivity implements GeneratedComponentManager {
  /**
   * volatile so the double-checked read in componentManager sees a fully built manager from any
   * thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that repeated calls inject the fields only once.
   */
  private boolean injected = false;

  public Hilt_PlayerActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_PlayerActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // ComponentActivity fires this listener inside its onCreate, so the fields are already set
    // when super.onCreate returns to PlayerActivity.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolders() {
    this.componentManager().initializeSavedStateHandles();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Not final, so a subclass may supply its own manager. The lock in componentManager ensures it
   * runs at most once per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    // Wraps the stock factory so that ViewModels whose keys are in keySet are built from the
    // activity's ViewModel component, while all others fall back to the default factory.
    HiltInternalFactoryFactory factoryFactory = ((ViewModelFactoriesEntryPoint) EntryPointAccessors.fromActivity(ViewModelFactoriesEntryPoint.class, this)).getHiltInternalFactoryFactory();
    return new HiltViewModelFactory(factoryFactory.keySet, Objects.requireNonNull(defaultFactory), factoryFactory.viewModelComponentBuilder);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((PlayerActivity_GeneratedInjector) generatedComponent()).injectPlayerActivity((PlayerActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolders();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the activity reference kept by the component manager so a destroyed activity is not
    // retained through it.
    ActivityRef activityHolder = componentManager().activityHolder;
    if (activityHolder != null) {
      activityHolder.clear();
    }
  }
}
