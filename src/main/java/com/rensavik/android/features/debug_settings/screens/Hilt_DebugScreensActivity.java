/*
 * Base FragmentActivity that connects the debug screens activity to a Hilt activity component.
 * Each constructor registers a context-available listener. On its first call, the listener fetches
 * the component through a lazily built component manager and casts it to the entry point. onCreate
 * takes a saved-state holder from that same manager and gives it the default view-model creation
 * extras when it is invalid; onDestroy clears the holder. The view-model factory it exposes wraps
 * the superclass default in Hilt's activity factory.
 */
package com.rensavik.android.features.debug_settings.screens;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DebugScreensActivity extends FragmentActivity implements GeneratedComponentManagerHolder
{
    /**
     * Built at most once by componentManager(); volatile so a thread passing the unlocked null
     * check sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the component is fetched, so a repeated context-available callback does nothing.
     */
    public boolean injected = false;

    /**
     * Stays null until onCreate assigns it, which is why onDestroy checks it before clearing.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_DebugScreensActivity()
    {
        this.addOnContextAvailableListener(new OnContextAvailableListener()
        {
            public final void onContextAvailable(Context context)
            {
                // The injector has no members; only the component and activity types are checked, once.
                if (!injected) {
                    injected = true;
                    DebugScreensActivity_GeneratedInjector injector = (DebugScreensActivity_GeneratedInjector) generatedComponent();
                    DebugScreensActivity activity = (DebugScreensActivity) Hilt_DebugScreensActivity.this;
                }
            }
        });
    }

    /**
     * Registers the same listener as the no-argument constructor, but also hands the layout id to
     * FragmentActivity so that layout becomes the content view.
     */
    public Hilt_DebugScreensActivity(int contentLayoutId)
    {
        super(contentLayoutId);
        this.addOnContextAvailableListener(new OnContextAvailableListener()
        {
            public final void onContextAvailable(Context context)
            {
                if (!injected) {
                    injected = true;
                    DebugScreensActivity_GeneratedInjector injector = (DebugScreensActivity_GeneratedInjector) generatedComponent();
                    DebugScreensActivity activity = (DebugScreensActivity) Hilt_DebugScreensActivity.this;
                }
            }
        });
    }

    public final ActivityComponentManager componentManager()
    {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops a second thread that also saw null from building another.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final Object generatedComponent()
    {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Hilt's factory is used for view models it can inject and otherwise defers to the
        // superclass factory passed in here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and reads from the same manager used for injection, so the
        // holder belongs to this activity's component.
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are supplied only when the holder reports itself invalid, so a valid holder keeps
        // the extras it already has.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The null check covers the case where onCreate never reached the assignment.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
