/*
 * Root Dagger component for the core layer. Its builder must receive the Application, app
 * specifics, a qualified tracker and an image loader as bound instances. The built component then
 * exposes the core managers, a named set of trackers, the location manager and the performance
 * tracer.
 */
package io.wondrous.sns.di;

import android.app.Application;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.SnsOAuthManager;
import io.wondrous.sns.location.SnsLocationManager;
import io.wondrous.sns.logger.perf.SnsPerformanceTracer;
import io.wondrous.sns.tracker.SnsTracker;

import java.util.Set;

import javax.inject.Named;

import dagger.BindsInstance;
import dagger.Component;

@Component
public interface SnsCoreComponent {

    SnsOAuthManager oauthHelper();

    SnsAppSpecifics appSpecifics();

    SnsEconomyManager economyManager();

    SnsImageLoader imageLoader();

    @Named
    Set<SnsTracker> trackers();

    SnsLocationManager locationManager();

    SnsPerformanceTracer perfTracer();

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder appContext(Application appContext);

        @BindsInstance
        Builder appSpecifics(SnsAppSpecifics appSpecifics);

        @BindsInstance
        Builder tracker(@FromBuilder SnsTracker tracker);

        @BindsInstance
        Builder imageLoader(SnsImageLoader snsImageLoader);

        SnsCoreComponent build();
    }

    static Builder builder() {
        return new DaggerSnsCoreComponent.Builder();
    }
}
