/*
 * Base activity that injects PremiumFeaturesBottomSheetActivity through Hilt once a context is
 * available, and ties a saved-state holder to the activity lifecycle. The activity component
 * manager is created lazily under a lock and serves the component, the saved-state holder and,
 * through Hilt, the default view-model factory. onCreate fills the holder's extras when it is
 * invalid, and onDestroy clears it.
 */
package com.rensavik.android.features.premium_unbundling.web;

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

public abstract class Hilt_PremiumFeaturesBottomSheetActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PremiumFeaturesBottomSheetActivity() {
    // Registered in the constructor, before any context exists. The injected flag keeps injection
    // to a single run if the listener fires again.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        if (!injected) {
          injected = true;
          ((PremiumFeaturesBottomSheetActivity_GeneratedInjector) generatedComponent()).injectPremiumFeaturesBottomSheetActivity((PremiumFeaturesBottomSheetActivity) Hilt_PremiumFeaturesBottomSheetActivity.this);
        }
      }
    });
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
   {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    savedStateHandleHolder =
        componentManager().getSavedStateHandleHolder();
    // Extras are set only when the holder reports itself invalid, using the default view-model
    // creation extras.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    // The holder is null if onCreate never reached the assignment, so this check avoids a crash.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
