/*
 * Dagger-generated factory that builds a CompositeTagsRepository from the tags data source map
 * held by an InstanceFactory. It works on raw types, so the map is cast without checking its key
 * or value types.
 */
package io.wondrous.sns.live.di;

import io.wondrous.sns.data.CompositeTagsRepository;

import java.util.HashMap;
import java.util.Map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LazyModule_ProvidesTagsRepositoryFactory implements Factory {

    /**
     * May hold null when no map was given to the component builder.
     */
    public final InstanceFactory tagsDataSourceProvider;

    public LazyModule_ProvidesTagsRepositoryFactory(InstanceFactory tagsDataSourceProvider) {
        this.tagsDataSourceProvider = tagsDataSourceProvider;
    }

    @Override
    public Object get() {
        // The cast checks only that the value is a Map; its key and value types are not verified
        // here.
        Map tagsDataSource = (Map) tagsDataSourceProvider.get();
        // Without a data source map the repository gets an empty one
        return new CompositeTagsRepository(tagsDataSource == null ? new HashMap<>() : tagsDataSource);
    }
}
