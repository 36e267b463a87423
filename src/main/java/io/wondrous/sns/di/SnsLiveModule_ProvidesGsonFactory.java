/*
 * Dagger factory that provides a Gson built by a default GsonBuilder, with no custom adapters or
 * settings. Each get() call builds a new Gson.
 */
package io.wondrous.sns.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsLiveModule_ProvidesGsonFactory implements Factory {
    @Override
    public final Object get() {
        Gson instance = new GsonBuilder().create();
        // Dagger's provides check throws NullPointerException if the instance is null, so
        // injectees of Gson never receive null.
        Preconditions.checkNotNullFromProvides(instance);
        return instance;
    }

    /**
     * Stateless factory, so one holder-initialized instance serves every caller.
     */
    public static final class InstanceHolder {
        public static final SnsLiveModule_ProvidesGsonFactory INSTANCE = new SnsLiveModule_ProvidesGsonFactory();
    }
}
