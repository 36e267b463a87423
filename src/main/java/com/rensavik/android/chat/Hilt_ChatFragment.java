/*
 * Fragment base that gives the fragment a Hilt component and a wrapped context. A
 * FragmentComponentManager is created lazily under a lock and supplies generatedComponent(). On
 * attach, initializeComponentContext wraps the host context once, and the first attach casts the
 * component to the ChatFragment entry point, guarded by the injected flag. getContext and
 * onGetLayoutInflater hand out the wrapped context, so views and lookups made through them see a
 * context tied to this fragment.
 */
package com.rensavik.android.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.rensavik.android.core.BasePresenter;
import com.rensavik.android.core.LifecycleProvidingBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ChatFragment<V extends LifecycleProvidingBaseFragment<V, P>, P extends BasePresenter<V>> extends LifecycleProvidingBaseFragment<V, P> implements GeneratedComponentManagerHolder {
  /**
   * Stays null until initializeComponentContext first runs, and is never rebuilt after that.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Read once from FragmentGetContextFix when the wrapper is built. While it is false, getContext
   * returns null whenever the base context is null.
   */
  public boolean disableGetContextFix = false;

  /**
   * Volatile so that the double-checked creation below publishes a fully built manager to other
   * threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ChatFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Double-checked locking. The unlocked read skips the lock once the manager exists, and the
   * second check inside the lock stops two threads from each building one.
   */
  @Override
  public final FragmentComponentManager componentManager() {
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
  public final Object generatedComponent() {
    // This repeats componentManager's lazy creation inline and shares the same field and lock, so
    // both paths end with one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Example: before attach, super.getContext() is null and the flag is still false, so callers
    // get null instead of a wrapper around a missing context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is built with the superclass factory passed in as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Idempotent: only the first call with a null wrapper builds it, and later calls leave both
   * fields unchanged.
   */
  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads run this same sequence. The flag keeps the entry-point cast to one
    // run when both are called for a single attach.
    if (!injected) {
      // The flag is set before the lookup, so a failure in generatedComponent or in the cast is
      // not retried on a later attach.
      injected = true;
      ChatFragment_GeneratedInjector injector = (ChatFragment_GeneratedInjector) generatedComponent();
      // The cast throws ClassCastException unless the concrete fragment is a ChatFragment.
      ChatFragment fragment = (ChatFragment) (Object) this;
      // the entry point declares no members to inject
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a new wrapper around itself, so views inflated by this fragment
    // get a context tied to the fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Example: a fragment attached to activity A and later attached to activity B keeps its old
    // wrapper. findActivity then returns A, A differs from B, and checkState throws.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ChatFragment_GeneratedInjector injector = (ChatFragment_GeneratedInjector) generatedComponent();
      ChatFragment fragment = (ChatFragment) (Object) this;
      // the entry point declares no members to inject
      injector.getClass();
    }
  }
}
