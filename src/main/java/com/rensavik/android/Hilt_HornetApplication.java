/*
 * Base application class that builds the app-wide dependency component on demand and injects the
 * application into itself during onCreate. The component manager holds a supplier that assembles
 * the singleton component from its modules. Both generatedComponent and onCreate reach the
 * component through that manager.
 */
package com.rensavik.android;

import androidx.annotation.CallSuper;

import com.rensavik.android.commons.di.DiModule;
import com.rensavik.android.commons.di.RepositoryModule;
import com.rensavik.android.features.bridge.BridgeModule;
import com.rensavik.android.features.vls.utils.VLSApplication;
import com.rensavik.feature.settings.ui.SettingsModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_HornetApplication extends VLSApplication implements GeneratedComponentManagerHolder {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final Object get() {
            DaggerHornetApplication_HiltComponents_SingletonC.Builder builder = new DaggerHornetApplication_HiltComponents_SingletonC.Builder();
            // The context module is always replaced with one wrapping this application. Each of
            // the other modules keeps any value already set and otherwise gets a default instance.
            builder.applicationContextModule = new ApplicationContextModule(Hilt_HornetApplication.this);
            if (builder.bridgeModule == null) {
                builder.bridgeModule = new BridgeModule();
            }
            if (builder.diModule == null) {
                builder.diModule = new DiModule();
            }
            if (builder.repositoryModule == null) {
                builder.repositoryModule = new RepositoryModule();
            }
            if (builder.settingsModule == null) {
                builder.settingsModule = new SettingsModule();
            }
            return new DaggerHornetApplication_HiltComponents_SingletonC.SingletonCImpl(builder.applicationContextModule, builder.bridgeModule, builder.diModule, builder.repositoryModule, builder.settingsModule);
        }
    });

    public boolean injected = false;

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        // The flag makes injection run at most once per instance, even if onCreate is called
        // again. The cast requires this object to be a HornetApplication.
        if (!injected) {
            injected = true;
            ((HornetApplication_GeneratedInjector) componentManager.generatedComponent()).injectHornetApplication((HornetApplication) this);
        }

        // Injection happens before the superclass onCreate, so the injected fields are already set
        // when that code runs.
        super.onCreate();
    }
}
