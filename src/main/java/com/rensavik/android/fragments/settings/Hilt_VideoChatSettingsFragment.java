/*
 * Base fragment that links VideoChatSettingsFragment to a dependency component. On attach it wraps
 * the host context once, builds a FragmentComponentManager lazily and runs a one-time injection
 * step. getContext and onGetLayoutInflater then hand out that wrapped context, so lookups and
 * inflated views reach the same component. Both onAttach overloads share the componentContext and
 * injected fields, so whichever runs first does the setup and the other finds it done.
 */
package com.rensavik.android.fragments.settings;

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

import java.util.Objects;

public abstract class Hilt_VideoChatSettingsFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by initializeComponentContext and never reset, so it outlives detach; getContext
     * returns it in place of the raw host context.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Volatile so the unlocked null check in componentManager sees a fully built manager created
     * on another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock;

    /**
     * Read from the host context when the wrapper is built; when true, getContext keeps returning
     * the wrapper even once the fragment has no host.
     */
    public boolean disableGetContextFix;

    public boolean injected;


    public Hilt_VideoChatSettingsFragment() {
        super();
        disableGetContextFix = false;
        componentManagerLock = new Object();
        injected = false;
    }

    public Hilt_VideoChatSettingsFragment(int contentLayoutId) {
        super(contentLayoutId);
        disableGetContextFix = false;
        componentManagerLock = new Object();
        injected = false;
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops two threads that both saw null from each creating one.
     */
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
        // The flag is set before the cast, so even a failed cast never repeats the step on a later
        // attach.
        if (!injected) {
            injected = true;
            // The entry point has nothing to inject; only the component and fragment types are checked.
            VideoChatSettingsFragment_GeneratedInjector injector = (VideoChatSettingsFragment_GeneratedInjector) generatedComponent();
            VideoChatSettingsFragment fragment = (VideoChatSettingsFragment) this;
            Objects.requireNonNull(injector);
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // A null wrapper means first attach and always passes; a wrapper from an earlier attach
        // whose activity differs from this one fails with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The entry point has nothing to inject; only the component and fragment types are checked.
            VideoChatSettingsFragment_GeneratedInjector injector = (VideoChatSettingsFragment_GeneratedInjector) generatedComponent();
            VideoChatSettingsFragment fragment = (VideoChatSettingsFragment) this;
            Objects.requireNonNull(injector);
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null, so this returns null when the flag is
        // false, and returns the wrapper from the first attach when it is true.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a wrapper bound to this fragment's component rather
        // than the plain host context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
