/*
 * Fragment base that links ViewMediaFragment to a Hilt component. Either onAttach overload wraps
 * the host context once through initializeComponentContext and marks the fragment injected on its
 * first attach; getContext and onGetLayoutInflater hand out component-aware wrappers. The
 * component manager is created lazily under componentManagerLock, and generatedComponent reads
 * through it. The default ViewModel factory is routed through Hilt's fragment factory.
 */
package com.rensavik.commons.feature.media;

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

public abstract class Hilt_ViewMediaFragment extends Fragment implements
    GeneratedComponentManagerHolder {
  /**
   * Set on the first attach and kept afterwards, so a later attach to a different activity fails
   * the check in onAttach.
   */
  public android.content.ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is first built; when true, getContext keeps
   * returning the wrapper even after the host context is gone.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile so the unlocked null check in componentManager sees a fully built instance.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Limits the injection step to the first attach, since both onAttach overloads can run.
   */
  public boolean injected = false;

  public Hilt_ViewMediaFragment() {
    super();
    disableGetContextFix = false;
  }

  public Hilt_ViewMediaFragment(int contentLayoutId) {
    super(contentLayoutId);
    disableGetContextFix = false;
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper contextWrapper = componentContext;
    // A repeat attach passes only when it targets the same activity as the existing wrapper;
    // otherwise the check fails with the message below.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ViewMediaFragment_GeneratedInjector injector = ((ViewMediaFragment_GeneratedInjector) generatedComponent());
      ViewMediaFragment fragment = (ViewMediaFragment) this;
      injector.getClass();
    }
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ViewMediaFragment_GeneratedInjector injector = ((ViewMediaFragment_GeneratedInjector) generatedComponent());
      ViewMediaFragment fragment = (ViewMediaFragment) this;
      injector.getClass();
    }
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Both fields are set together and only once, because later calls find componentContext
      // non-null.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no host context and the fix enabled, returns null instead of the wrapper from an
    // earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper so views it inflates can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the outer check skips the lock once the manager exists, and the inner check
    // stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass's default factory to Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
