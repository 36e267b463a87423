/*
 * Activity base that attaches a Hilt component and keeps a SavedStateHandleHolder for the
 * activity's life. The constructor registers a context listener that casts the component to the
 * ChatHubActivity entry point once. That component comes from an ActivityComponentManager created
 * lazily under a lock. onCreate takes the holder from the manager and fills in creation extras
 * when it is invalid, and onDestroy clears it.
 */
package com.rensavik.android.chat;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.rensavik.android.core.LifecycleBoundPresenter;
import com.rensavik.android.core.PresenterBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ChatHubActivity<PresenterType extends LifecycleBoundPresenter> extends PresenterBaseActivity<PresenterType> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked creation in componentManager publishes a fully built
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the cast so the listener's work runs once, even if the context becomes available
   * again.
   */
  public boolean injected = false;

  /**
   * Null until onCreate assigns it.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_ChatHubActivity() {
    super();
    // Registering in the constructor puts the listener in place before the context first becomes
    // available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        if (!injected) {
          injected = true;
          ChatHubActivity_GeneratedInjector injector = (ChatHubActivity_GeneratedInjector) generatedComponent();
          ChatHubActivity activity = (ChatHubActivity) Hilt_ChatHubActivity.this;
          // the entry point declares no members to inject
          injector.getClass();
        }
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The unlocked read avoids the lock after creation, and the inner
    // check stops a second manager from being built.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is built with the superclass factory passed in as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
    // Extras are set only when the holder reports itself invalid; a valid holder is left as it is.
    if (this.savedStateHandleHolder.isInvalid()) {
      this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers a destroy in which onCreate never assigned the holder.
    if (this.savedStateHandleHolder != null) {
      this.savedStateHandleHolder.clear();
    }
  }
}
