/*
 * Base activity for presenter-driven screens that owns the Hilt activity component and wires
 * injection into the lifecycle. A listener added in the constructor calls inject once a context is
 * available. inject calls generatedComponent, which lazily builds the ActivityComponentManager.
 * onCreate then fetches the saved-state holder from that same manager, onDestroy clears it, and
 * the default ViewModel factory is wrapped so Hilt can supply view models.
 */
package com.rensavik.android.discover.guys.profile;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.rensavik.android.core.LifecycleBoundPresenter;
import com.rensavik.android.core.PresenterBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_GuyProfilePagingActivity<PresenterType extends LifecycleBoundPresenter> extends PresenterBaseActivity<PresenterType> implements GeneratedComponentManagerHolder {
    /**
     * Created lazily on first use; volatile so that a thread skipping the lock still sees a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first inject call so that later calls skip injection.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_GuyProfilePagingActivity() {
        addOnContextAvailableListener(new Hilt_GuyProfilePagingActivity$1(this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        // This first call builds the component manager if it does not exist yet.
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked test avoids taking the lock once the manager
        // exists, and the second test inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // com.rensavik.android.core.PresenterBaseActivity, androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the inherited default factory, so the result depends on
        // both.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder comes from the same lazily created manager that supplies the component.
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        // Extras are supplied only when the holder reports itself invalid, and they are taken from
        // the default creation extras.
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The field is still null if onCreate never assigned the holder, in which case there is
        // nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // This cast works only if the generated activity component implements this entry point
            // interface; otherwise it throws ClassCastException.
            GuyProfilePagingActivity_GeneratedInjector injector = (GuyProfilePagingActivity_GeneratedInjector) generatedComponent();
            GuyProfilePagingActivity activity = (GuyProfilePagingActivity) this;
            injector.getClass();
        }
    }
}
