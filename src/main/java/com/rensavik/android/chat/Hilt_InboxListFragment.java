/*
 * Fragment base that gives the fragment a Hilt component and a wrapped context. A
 * FragmentComponentManager is built lazily under a lock and backs generatedComponent(). On attach,
 * initializeComponentContext wraps the host context once, and the first attach casts the component
 * to the InboxListFragment entry point behind the injected flag. getContext and
 * onGetLayoutInflater return the wrapped context, so inflated views and context lookups see a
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

public abstract class Hilt_InboxListFragment<V extends LifecycleProvidingBaseFragment<V, P>, P extends BasePresenter<V>> extends LifecycleProvidingBaseFragment<V, P> implements GeneratedComponentManagerHolder {
  /**
   * Null until initializeComponentContext first runs. After that it is kept for the fragment's
   * lifetime and never replaced.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Taken from FragmentGetContextFix when the wrapper is first built. While false, getContext
   * returns null whenever the base context is null.
   */
  public boolean disableGetContextFix = false;

  /**
   * Volatile so the double-checked creation in componentManager and generatedComponent publishes a
   * complete manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_InboxListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Double-checked locking. The outer read skips the lock once the manager exists, and the inner
   * check stops two threads from building two managers.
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
    // Same lazy creation as componentManager, inlined, using the same field and lock, so only one
    // manager results.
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
    // Example: before attach, super.getContext() is null and the flag is false, so null is
    // returned rather than a wrapper around a missing context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the superclass factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Only the first call with a null wrapper builds it; later calls change neither field.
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
    // Both onAttach overloads share this sequence, and the flag limits the entry-point cast to one
    // run if both are called for one attach.
    if (!injected) {
      // The flag is set ahead of the lookup, so a failure in generatedComponent or in the cast is
      // not retried on a later attach.
      injected = true;
      InboxListFragment_GeneratedInjector injector = (InboxListFragment_GeneratedInjector) generatedComponent();
      // The cast throws ClassCastException unless the concrete fragment is an InboxListFragment.
      InboxListFragment fragment = (InboxListFragment) (Object) this;
      // the entry point declares no members to inject
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a new wrapper around itself, so views inflated here get a
    // context tied to the fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Example: attached to activity A and later to activity B, the fragment keeps its old wrapper.
    // findActivity returns A, A differs from B, and checkState throws.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      InboxListFragment_GeneratedInjector injector = (InboxListFragment_GeneratedInjector) generatedComponent();
      InboxListFragment fragment = (InboxListFragment) (Object) this;
      // the entry point declares no members to inject
      injector.getClass();
    }
  }
}
