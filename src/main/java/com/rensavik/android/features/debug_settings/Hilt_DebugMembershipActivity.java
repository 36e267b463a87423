/*
 * Base class that connects a BaseActivity to Hilt. It builds one ActivityComponentManager lazily
 * and injects the activity once through DebugMembershipActivity_GeneratedInjector when the context
 * becomes available. View models are created through Hilt's factory, and a saved-state holder is
 * taken in onCreate and cleared in onDestroy.
 */
package com.rensavik.android.features.debug_settings;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.rensavik.android.core.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DebugMembershipActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so other threads see a fully built manager once the double-checked lock publishes
   * it.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards the listener, so a second context-available callback does not inject again.
   */
  public boolean injected = false;

  public Hilt_DebugMembershipActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        if (!injected) {
          injected = true;
          ((DebugMembershipActivity_GeneratedInjector) generatedComponent()).injectDebugMembershipActivity((DebugMembershipActivity) Hilt_DebugMembershipActivity.this);
        }
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // The unlocked check keeps later calls cheap, and the second check under the lock stops two
    // threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is tried first, and the superclass factory serves any view model that Hilt
    // does not provide.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate; an invalid holder receives the default creation extras.
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The field is still null if onCreate never assigned it, and clear is skipped then.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
