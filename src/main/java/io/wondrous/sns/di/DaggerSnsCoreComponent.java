/*
 * Assembles the core SNS services by hand. Builder gathers an image loader, app specifics, tracker
 * and application. build checks that all four are set and passes them to SnsCoreComponentImpl,
 * whose accessors hand them back or derive further services from them. The application is wrapped
 * once and fed to the location-service factory, which locationManager queries on each call. The
 * economy manager is read from app specifics per call, the OAuth manager is created fresh per
 * call, and the performance tracer is one shared no-op instance.
 */
package io.wondrous.sns.di;

import android.app.Application;
import android.location.LocationManager;

import com.google.common.collect.ImmutableSet;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.SnsOAuthManager;
import io.wondrous.sns.location.AndroidLocationManager;
import io.wondrous.sns.location.NoopLocationManager;
import io.wondrous.sns.location.SnsLocationManager;
import io.wondrous.sns.logger.perf.SnsPerformanceTracer;
import io.wondrous.sns.tracker.SnsTracker;

import java.util.Set;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerSnsCoreComponent {

    /**
     * Each setter stores its argument and returns this, so setters chain in any order before
     * build.
     */
    public static final class Builder implements SnsCoreComponent.Builder {

        public Application appContext;
        public SnsAppSpecifics appSpecifics;
        public SnsImageLoader imageLoader;
        public SnsTracker tracker;

        @Override
        public final SnsCoreComponent.Builder appContext(Application application) {
            // Null is rejected at once with a NullPointerException, so the later build check only
            // catches setters that were never called.
            this.appContext = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public final SnsCoreComponent.Builder appSpecifics(SnsAppSpecifics specifics) {
            this.appSpecifics = Preconditions.checkNotNull(specifics);
            return this;
        }

        @Override
        public final SnsCoreComponent build() {
            // Inputs are checked in the order image loader, app specifics, tracker, application;
            // the first unset one fails with an IllegalStateException naming its type.
            Preconditions.checkBuilderRequirement(this.imageLoader, SnsImageLoader.class);
            Preconditions.checkBuilderRequirement(this.appSpecifics, SnsAppSpecifics.class);
            Preconditions.checkBuilderRequirement(this.tracker, SnsTracker.class);
            Preconditions.checkBuilderRequirement(this.appContext, Application.class);
            return new SnsCoreComponentImpl(this.imageLoader, this.appSpecifics, this.tracker, this.appContext);
        }

        @Override
        public final SnsCoreComponent.Builder imageLoader(SnsImageLoader imageLoader) {
            this.imageLoader = Preconditions.checkNotNull(imageLoader);
            return this;
        }

        @Override
        public final SnsCoreComponent.Builder tracker(SnsTracker tracker) {
            this.tracker = Preconditions.checkNotNull(tracker);
            return this;
        }
    }

    public static final class SnsCoreComponentImpl implements SnsCoreComponent {
        public final SnsImageLoader imageLoader;
        public final SnsAppSpecifics appSpecifics;
        public final SnsTracker tracker;
        /**
         * Created once in the constructor; locationManager asks it for the system location service
         * and casts the result to LocationManager.
         */
        public final SnsLocationModule_ProvidesLocationServiceFactory providesLocationServiceProvider;

        public SnsCoreComponentImpl(SnsImageLoader imageLoader, SnsAppSpecifics appSpecifics,
                SnsTracker tracker, Application application) {

            this.imageLoader = imageLoader;
            this.appSpecifics = appSpecifics;
            this.tracker = tracker;

            // The application is not kept as a field; it reaches the location factory only through
            // this raw InstanceFactory wrapper.
            this.providesLocationServiceProvider = new SnsLocationModule_ProvidesLocationServiceFactory((InstanceFactory) InstanceFactory.create(application));
        }

        @Override
        public final SnsAppSpecifics appSpecifics() {
            return appSpecifics;
        }

        @Override
        public final SnsEconomyManager economyManager() {
            // Read from app specifics on each call rather than cached; if getEconomyManager
            // returns null, the next line throws instead of passing null on.
            SnsEconomyManager economyManager = appSpecifics.getEconomyManager();
            Preconditions.checkNotNullFromProvides(economyManager);
            return economyManager;
        }

        @Override
        public final SnsImageLoader imageLoader() {
            return imageLoader;
        }

        @Override
        public final SnsLocationManager locationManager() {
            SnsLocationManager manager;
            // Falls back to a no-op manager when the system location service is unavailable
            if (providesLocationServiceProvider.get() != null) {
                // A new AndroidLocationManager wraps the service on every call, so callers do not
                // get a shared wrapper.
                manager = new AndroidLocationManager((LocationManager) providesLocationServiceProvider.get());
            } else {
                manager = NoopLocationManager.INSTANCE;
            }
            Preconditions.checkNotNullFromProvides(manager);
            return manager;
        }

        @Override
        public final SnsOAuthManager oauthHelper() {
            // Each call constructs a separate SnsOAuthManager instance.
            return new SnsOAuthManager();
        }

        @Override
        public final SnsPerformanceTracer perfTracer() {
            // Every call returns the same SnsPerformanceTracer.NoOp singleton.
            SnsPerformanceTracer.NoOp tracer = SnsPerformanceTracer.NoOp.INSTANCE;
            Preconditions.checkNotNullFromProvides(tracer);
            return tracer;
        }

        @Override
        public final Set<SnsTracker> trackers() {
            // A new one-element immutable set is built per call, holding only the tracker given to
            // the builder.
            return ImmutableSet.of(tracker);
        }
    }
}
