/*
 * Base activity that connects an AppCompatActivity to a Hilt activity component. Each constructor
 * registers a listener that injects the activity once its context is available. componentManager
 * creates the ActivityComponentManager lazily with double-checked locking. onCreate takes the
 * SavedStateHandleHolder from that manager, and onDestroy clears it. The default ViewModel factory
 * is wrapped so Hilt can supply view models, with the superclass factory as the fallback.
 */
package com.rensavik.feature.settings.ui;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SettingsHubActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so the unlocked null check in componentManager sees a fully built instance
   * published by another thread.
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * Dedicated monitor for the lazy creation in componentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Read and written by the context-available listener so that injection runs only once for this
   * instance.
   */
  public boolean injected = false;

  public Hilt_SettingsHubActivity() {
    super();
    addOnContextAvailableListener(new Hilt_SettingsHubActivity$1(this));
  }

  public Hilt_SettingsHubActivity(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
    addOnContextAvailableListener(new Hilt_SettingsHubActivity$1(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two threads that both saw null from creating two
        // managers.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate. If the holder is invalid, it is seeded with the activity's
    // default creation extras.
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers onDestroy being reached without onCreate ever assigning the holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;
}
