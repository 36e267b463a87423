/*
 * Base activity that wires dependency injection into the debug content display screen. The
 * constructor adds a context listener that obtains the component from componentManager(). That
 * manager is built lazily, once per instance, with double-checked locking. onCreate gets the
 * SavedStateHandleHolder from the manager, supplying extras when it is invalid, and onDestroy
 * clears it. The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.rensavik.android.features.debug_settings;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.rensavik.android.core.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DebugShowContentActivity extends BaseActivity
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a reader skipping the lock never sees a partly constructed manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set once by the context listener so its injector lookup runs a single time.
     */
    public boolean injected = false;

    public Hilt_DebugShowContentActivity() {
        addOnContextAvailableListener(new Hilt_DebugShowContentActivity$1(this));
    }

    /**
     * Provides the ActivityComponentManager which is used to create the ActivityComponent.
     */
    public final ActivityComponentManager componentManager() {
        // The unlocked check avoids synchronizing after creation. The locked recheck prevents two
        // managers when threads race on the first call.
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
    /**
     * Assigned in onCreate and stays null until then.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // An invalid holder gets this activity's default creation extras.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate did not complete, so clearing is skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
