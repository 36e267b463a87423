/*
 * Dagger factory that builds a PreviousSearchResultsHelper from the bound Context and a Gson
 * instance. Each get() call pulls both dependencies and creates a new helper, so this factory
 * keeps no helper between calls.
 */
package io.wondrous.sns.di;

import android.content.Context;

import com.google.gson.Gson;

import io.wondrous.sns.streamersearch.PreviousSearchResultsHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsLiveModule_ProvidesPreviousSearchResultsHelperFactory implements Factory {
    public final Provider<Context> contextProvider;

    public final Provider<Gson> gsonProvider;

    /**
     * The Context comes from a fixed InstanceFactory; Gson comes through a plain Provider, so it
     * is resolved only when get() runs.
     */
    public SnsLiveModule_ProvidesPreviousSearchResultsHelperFactory(InstanceFactory contextProvider,
            Provider gsonProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        Gson gson = this.gsonProvider.get();
        return new PreviousSearchResultsHelper(context, gson);
    }
}
