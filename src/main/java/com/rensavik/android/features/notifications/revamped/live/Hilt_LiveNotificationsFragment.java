/*
 * Base fragment that wraps the host context for Hilt and lazily builds a fragment component.
 * Either onAttach overload sets up the wrapper once and marks the fragment injected. After that,
 * getContext and onGetLayoutInflater hand out the wrapper, so inflated views see it.
 * componentManager() and generatedComponent() share one lock for double-checked creation of the
 * manager.
 */
package com.rensavik.android.features.notifications.revamped.live;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_LiveNotificationsFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set once by initializeComponentContext, and nothing here clears it, so a later attach keeps
   * the first wrapper.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Guards the injection step so that repeated attaches run it only once.
   */
  public boolean injected = false;

  /**
   * Read from the host context when the wrapper is built. When true, getContext returns the
   * wrapper even after the base context is gone.
   */
  public boolean disableGetContextFix = false;

  public Hilt_LiveNotificationsFragment() {

  }

  public Hilt_LiveNotificationsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedActivity = componentContext;
    // Rejects a second attach to a different activity, because the stored wrapper would still
    // point at the first one.
    Preconditions.checkState(wrappedActivity == null ||
    FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // The injector declares no members, so the casts only check the types.
      LiveNotificationsFragment_GeneratedInjector injector = (LiveNotificationsFragment_GeneratedInjector) this.generatedComponent();
      LiveNotificationsFragment fragment = (LiveNotificationsFragment) this;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
   {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Idempotent: only the first call, made while the wrapper is null, builds it from
   * super.getContext().
   */
  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // The injector declares no members, so the casts only check the types.
      LiveNotificationsFragment_GeneratedInjector injector = (LiveNotificationsFragment_GeneratedInjector) this.generatedComponent();
      LiveNotificationsFragment fragment = (LiveNotificationsFragment) this;
    }
  }

  @Override
  public final Context getContext() {
    // Once detached, the base context is null, and unless the fix is disabled this reports null
    // rather than the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper of itself so that inflated views get the Hilt context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override

  public final FragmentComponentManager componentManager() {

      if (componentManager == null) {

          // The second null check inside the lock stops two threads from each building a manager.
          synchronized (componentManagerLock) {

              if (componentManager == null) {

                  componentManager = new FragmentComponentManager(this);

              }

          }

      }

      return componentManager;

  }


  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
