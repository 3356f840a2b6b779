/*
 * Base activity that wires Hilt dependency injection into PushWeatherDialogPushActivity through an
 * activity component. Injection runs once, when the context first becomes available, by casting
 * the lazily built component to the generated injector interface. onCreate then fetches the
 * SavedStateHandleHolder from the same component, and onDestroy clears it. The ViewModel factory
 * is routed through Hilt's default activity factory.
 */
package com.renteto.feature.push.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PushWeatherDialogPushActivity extends BaseDialogPushActivity
    implements GeneratedComponentManager<Object> {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected;

  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  /**
   * Double-checked locking with the volatile field and the lock ensures only one
   * ActivityComponentManager is created, even if several threads call this at once.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_PushWeatherDialogPushActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registering in the constructor means members are injected as soon as a context is available,
    // before code that runs after super.onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(final Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();

    // Default creation extras are supplied only when the holder reports itself invalid.
    if(savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * @return The component used to inject the bindings to this activity.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag turns repeat calls into no-ops, so each instance is injected a single time.
    if (!injected) {
      injected = true;
      ((PushWeatherDialogPushActivity_GeneratedInjector) generatedComponent()).injectPushWeatherDialogPushActivity((PushWeatherDialogPushActivity) this);
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder stays null if onCreate never reached initSavedStateHandleHolder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
