/*
 * Gives the activity its dependency-injection plumbing: a lazily built activity component manager,
 * a view-model factory wrapped by the injection library, and a one-time injection step. Both
 * constructors register a listener that calls inject() when the activity's context becomes
 * available. onCreate gets the saved-state holder from the same component manager, gives it
 * creation extras when it is invalid, and keeps it in a field so onDestroy can clear it.
 */
package com.rensavik.android.core;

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

abstract class Hilt_HornetActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /** A lock to protect against concurrent access of {@code componentManager}. */
  public final Object componentManagerLock = new Object();
  /** A reference to the stored component manager. Should be accessed using {@code componentManager()}. */
  public volatile ActivityComponentManager componentManager;

  /** Returns the lazily created {@link ActivityComponentManager}. */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check inside the lock keeps two threads that both saw null from creating two
    // managers.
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
    // Goes through componentManager(), so the first call here also creates the manager.
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed to the library's activity factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;

  public void inject() {
    // The flag makes every call after the first do nothing.
    if (!injected ) {
      injected= true;
      // The entry point declares no members to inject; only the component and activity types are checked.
      HornetActivity_GeneratedInjector injector = (HornetActivity_GeneratedInjector) this.generatedComponent();
      HornetActivity hornetActivity = (HornetActivity) this;
    }
  }

  public Hilt_HornetActivity() {
    super();
    // Injection runs once the context becomes available.
    addOnContextAvailableListener(new Hilt_HornetActivity$1(this));
  }

  public Hilt_HornetActivity(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
    addOnContextAvailableListener(new Hilt_HornetActivity$1(this));
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder comes from the same lazily created manager and is kept in a field so onDestroy
    // can clear it.
    SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    this.savedStateHandleHolder = savedStateHandleHolder;
    // Only an invalid holder is given the activity's default view-model creation extras; a valid
    // one keeps what it already has.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The field stays null until onCreate assigns it, and the check skips clearing in that case.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public SavedStateHandleHolder savedStateHandleHolder;
}
