/*
 * Dagger factory that builds a TmgPermissionStateEventsTracker. Each get() call takes the bound
 * Context and the data component, then pulls the events and profile dependencies out of the
 * component and passes them, together with the Context, to a new tracker.
 */
package io.wondrous.sns.di;

import android.content.Context;

import io.wondrous.sns.data.di.SnsDataComponent;
import io.wondrous.sns.tracking.TmgPermissionStateEventsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SnsLiveModule_ProvidesPermissionStateEventsTrackerFactory implements Factory {
    public final Provider<Context> contextProvider;

    public final Provider<SnsDataComponent> componentProvider;

    /**
     * Both dependencies come from InstanceFactory objects, so each get() reuses the same Context
     * and component that were bound when the graph was built.
     */
    public SnsLiveModule_ProvidesPermissionStateEventsTrackerFactory(InstanceFactory contextProvider, InstanceFactory componentProvider) {
        this.contextProvider = contextProvider;
        this.componentProvider = componentProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        SnsDataComponent component = this.componentProvider.get();
        // events() and profile() are called on every get(), so the tracker receives whatever the
        // component returns for them at that moment.
        return new TmgPermissionStateEventsTracker(context, component.events(), component.profile());
    }
}
