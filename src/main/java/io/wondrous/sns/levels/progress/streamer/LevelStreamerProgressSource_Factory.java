package io.wondrous.sns.levels.progress.streamer;

import io.wondrous.sns.data.LevelRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Each get() builds a new source and asks the provider again for the repository.
 */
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
        // The repository is resolved here, not in the constructor, so the provider decides whether
        // it is shared.
        return new LevelStreamerProgressSource(repositoryProvider.get());
    }
}
