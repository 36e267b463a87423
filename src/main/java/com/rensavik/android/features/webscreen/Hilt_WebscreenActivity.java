/*
 * Connects an activity to Hilt's activity component. Both constructors register a
 * context-available listener that injects the activity through a lazily built
 * ActivityComponentManager, which serves every component lookup. onCreate takes the manager's
 * SavedStateHandleHolder and gives it the default ViewModel creation extras when it is invalid,
 * and onDestroy clears it. ViewModel creation goes through Hilt's default activity factory.
 */
package com.rensavik.android.features.webscreen;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_WebscreenActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_WebscreenActivity() {
        // The listener fires during super.onCreate, so members are injected before the rest of a
        // subclass's onCreate runs; the injected flag limits injection to one run.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                if (!injected) {
                    injected = true;
                    ((WebscreenActivity_GeneratedInjector) generatedComponent()).injectWebscreenActivity((WebscreenActivity)Hilt_WebscreenActivity.this);
                }
            }
        });
    }

    public Hilt_WebscreenActivity(int contentLayoutId) {
        super(contentLayoutId);
        // Same one-time injection as the no-argument constructor; the layout id is only passed on
        // to the superclass.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                if (!injected) {
                    injected = true;
                    ((WebscreenActivity_GeneratedInjector) generatedComponent()).injectWebscreenActivity((WebscreenActivity)Hilt_WebscreenActivity.this);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field gives one manager per activity, even when
        // threads race on first access.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if(this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are set only when the holder reports itself invalid; a valid holder keeps the
        // extras it already has.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stays null if onCreate never reached the assignment.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
