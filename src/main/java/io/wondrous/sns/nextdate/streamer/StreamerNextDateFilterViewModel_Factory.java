/*
 * Builds a new StreamerNextDateFilterViewModel on every get call. It takes one value each from the
 * next-date repository, Rx transformer, filter preference and config repository providers and
 * passes them to the constructor in that order.
 */
package io.wondrous.sns.nextdate.streamer;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.NextDateRepository;
import io.wondrous.sns.data.rx.RxTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamerNextDateFilterViewModel_Factory implements Factory {
    public final Provider<NextDateRepository> nextDateRepositoryProvider;

    public final Provider<RxTransformer> rxTransformerProvider;

    /**
     * Supplies the same preference type that the filter dialog receives by member injection;
     * whether both get one instance rests on that provider's binding.
     */
    public final Provider<StreamerNextDateFilterPreference> nextDateFilterPrefsProvider;

    public final Provider<ConfigRepository> configRepositoryProvider;

    public StreamerNextDateFilterViewModel_Factory(
            Provider<NextDateRepository> nextDateRepositoryProvider,
            Provider<RxTransformer> rxTransformerProvider,
            Provider<StreamerNextDateFilterPreference> nextDateFilterPrefsProvider,
            Provider<ConfigRepository> configRepositoryProvider) {
        this.nextDateRepositoryProvider = nextDateRepositoryProvider;
        this.rxTransformerProvider = rxTransformerProvider;
        this.nextDateFilterPrefsProvider = nextDateFilterPrefsProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    /**
     * Providers are read on each call and nothing is cached, so repeated calls create separate
     * view models; an exception from any provider stops construction.
     */
    @Override
    public final Object get() {
        NextDateRepository nextDateRepository = nextDateRepositoryProvider.get();
        RxTransformer rxTransformer = rxTransformerProvider.get();
        StreamerNextDateFilterPreference filterPreference = nextDateFilterPrefsProvider.get();
        ConfigRepository configRepository = configRepositoryProvider.get();
        return new StreamerNextDateFilterViewModel(nextDateRepository, rxTransformer, filterPreference, configRepository);
    }
}
