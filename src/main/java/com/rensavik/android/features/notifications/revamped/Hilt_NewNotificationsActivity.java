/*
 * Base on BaseActivity that gives the new notifications activity a Hilt activity component. The
 * constructor registers a context-available listener that, on its first call, gets the component
 * from a lazily built component manager and casts it to the notifications entry point. onCreate
 * then reads a saved-state holder from that manager and seeds it with the default view-model
 * creation extras when it is invalid. The final onDestroy clears the holder, and the view-model
 * factory defers to Hilt before the superclass default.
 */
package com.rensavik.android.features.notifications.revamped;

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

public abstract class Hilt_NewNotificationsActivity extends BaseActivity implements GeneratedComponentManagerHolder
{
    /**
     * Published once through double-checked locking in componentManager(); volatile makes the
     * finished object visible to threads that skip the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Turned on before the component lookup so that later context-available callbacks skip it.
     */
    public boolean injected = false;

    /**
     * Assigned in onCreate and read by onDestroy, which tolerates it still being null.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_NewNotificationsActivity()
    {
        this.addOnContextAvailableListener(new OnContextAvailableListener()
        {
            public final void onContextAvailable(Context context)
            {
                // The injector has no members; only the component and activity types are checked.
                if (!injected) {
                    injected = true;
                    NewNotificationsActivity_GeneratedInjector injector = (NewNotificationsActivity_GeneratedInjector) generatedComponent();
                    NewNotificationsActivity activity = (NewNotificationsActivity) Hilt_NewNotificationsActivity.this;
                }
            }
        });
    }

    public final ActivityComponentManager componentManager()
    {
        // The first check avoids the lock on every later call; the second, made while holding the
        // lock, keeps two racing threads from each creating a manager.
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
        // Wraps the superclass default so that Hilt supplies injectable view models and the
        // wrapped factory handles the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Only an invalid holder is given the default creation extras, so a valid one keeps the
        // extras it already has.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Skips clearing when onCreate never assigned the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
