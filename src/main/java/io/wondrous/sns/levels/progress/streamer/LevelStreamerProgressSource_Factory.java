/*
 * Dagger-generated factory that creates a LevelStreamerProgressSource from the LevelRepository its
 * provider supplies.
 */
package io.wondrous.sns.levels.progress.streamer;

import io.wondrous.sns.data.LevelRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LevelStreamerProgressSource_Factory implements Factory<LevelStreamerProgressSource> {
    
    public final Provider<LevelRepository> repositoryProvider;
    
    public LevelStreamerProgressSource_Factory(Provider<LevelRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LevelStreamerProgressSource get() {
        // Resolves the repository and constructs a new source on every call; this factory caches
        // nothing, so any sharing of one source depends on how the factory is wrapped.
        return new LevelStreamerProgressSource(repositoryProvider.get());
    }
}
