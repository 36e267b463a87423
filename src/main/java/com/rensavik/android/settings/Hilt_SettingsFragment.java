/*
 * Base fragment for SettingsFragment that, on first attach, wraps the host context, creates a
 * FragmentComponentManager lazily and injects the fragment through
 * SettingsFragment_GeneratedInjector. Later context and inflater requests reuse the same wrapper,
 * and view models go through DefaultViewModelFactories. The injected flag is shared by both
 * onAttach overloads, so injection runs once per instance whichever overload comes first.
 */
package com.rensavik.android.settings;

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

public abstract class Hilt_SettingsFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created on first attach and kept for the fragment's lifetime, including after detach.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock;

    public boolean disableGetContextFix;

    public boolean injected;


    public Hilt_SettingsFragment() {
        super();
        disableGetContextFix = false;
        componentManagerLock = new Object();
        injected = false;
    }

    public Hilt_SettingsFragment(int contentLayoutId) {
        super(contentLayoutId);
        disableGetContextFix = false;
        componentManagerLock = new Object();
        injected = false;
    }


    @Override
    public final Object generatedComponent() {
        // Same double-checked locking as a lazy getter: the volatile field lets the unlocked check
        // skip the lock, and the locked check prevents two managers being built.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // Guards against rebuilding, so the context and the flag reflect the first host only.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            // Set before injecting so the other overload or a re-attach does not inject the same
            // fields twice.
            injected = true;
            ((SettingsFragment_GeneratedInjector) generatedComponent()).injectSettingsFragment((SettingsFragment) this);
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // Fails with the message below when an existing wrapper belongs to a different activity
        // than the one now attaching; on first attach the wrapper is null and the check passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((SettingsFragment_GeneratedInjector) generatedComponent()).injectSettingsFragment((SettingsFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // With the flag false, a fragment without a host reports null instead of the cached
        // wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is a wrapper tied to this fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
