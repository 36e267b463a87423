/*
 * Generic base for the home activity that sits on PresenterBaseActivity and adds Hilt injection
 * through an activity component. Its one constructor registers a context-available listener that,
 * on its first call, obtains the component from a lazily created component manager and casts it to
 * the home entry point. onCreate pulls a saved-state holder from that same manager and gives it
 * the default view-model creation extras when it is invalid. onDestroy is not final here, so an
 * override that skips super leaves the holder uncleared.
 */
package com.rensavik.android.features.home;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.rensavik.android.core.LifecycleBoundPresenter;
import com.rensavik.android.core.PresenterBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_HomeActivity<PresenterType extends LifecycleBoundPresenter> extends PresenterBaseActivity<PresenterType>
        implements GeneratedComponentManagerHolder
{
    /**
     * Volatile so that a thread reading this field without the lock in componentManager() sees a
     * completely constructed manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Null until onCreate assigns it from the component manager.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    // Hilt: ensures injection runs only once
    public boolean injected = false;

    public Hilt_HomeActivity()
    {

        this.addOnContextAvailableListener(new OnContextAvailableListener()
        {
            @Override
            public final void onContextAvailable(Context context)
            {
                // The injector has no members; only the component and activity types are checked.
                if (!injected)
                {
                    injected = true;
                    HomeActivity_GeneratedInjector injector = (HomeActivity_GeneratedInjector) generatedComponent();
                    HomeActivity activity = (HomeActivity) Hilt_HomeActivity.this;
                }
            }
        });
    }

    // Hilt: manage the creation of dependency injection data structures
    public final ActivityComponentManager componentManager()
    {
        // The outer check avoids locking after the first build; the inner one keeps a thread that
        // waited on the lock from replacing the manager another thread just created.
        if (componentManager == null)
        {
            synchronized (componentManagerLock)
            {
                if (componentManager == null)
                {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Injectable view models come from Hilt's factory; any others fall back to the superclass
        // factory given as the second argument.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

        // A holder that is still valid keeps its existing extras; only an invalid one receives the
        // activity's default creation extras.
        if (savedStateHandleHolder.isInvalid())
        {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Guards against the field never having been set by onCreate.
        if (savedStateHandleHolder != null)
        {
            savedStateHandleHolder.clear();
        }
    }
}
