/*
 * Builds a new DatesViewModel on every get call from five providers: the next-date repository, an
 * Rx transformer, the profile repository, the config repository and the feature set. Each provider
 * is asked for a value in turn, and the results are passed to the constructor in that same order.
 */
package io.wondrous.sns.nextdate.dateshistory;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.NextDateRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.rx.RxTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatesViewModel_Factory implements Factory {
    public final Provider<NextDateRepository> repositoryProvider;

    public final Provider<RxTransformer> rxTransformerProvider;

    public final Provider<SnsProfileRepository> snsProfileRepositoryProvider;

    public final Provider<ConfigRepository> configRepositoryProvider;

    public final Provider<SnsFeatures> featuresProvider;

    /**
     * Only stores the providers, so no dependency is resolved until the first get call.
     */
    public DatesViewModel_Factory(Provider<NextDateRepository> repositoryProvider,
            Provider<RxTransformer> rxTransformerProvider,
            Provider<SnsProfileRepository> snsProfileRepositoryProvider,
            Provider<ConfigRepository> configRepositoryProvider,
            Provider<SnsFeatures> featuresProvider) {
        this.repositoryProvider = repositoryProvider;
        this.rxTransformerProvider = rxTransformerProvider;
        this.snsProfileRepositoryProvider = snsProfileRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.featuresProvider = featuresProvider;
    }

    /**
     * Nothing is cached, so two calls give two separate view models; if any provider throws, no
     * view model is built.
     */
    @Override
    public final Object get() {
        NextDateRepository nextDateRepository = repositoryProvider.get();
        RxTransformer rxTransformer = rxTransformerProvider.get();
        SnsProfileRepository profileRepository = snsProfileRepositoryProvider.get();
        ConfigRepository configRepository = configRepositoryProvider.get();
        SnsFeatures features = featuresProvider.get();
        return new DatesViewModel(nextDateRepository, rxTransformer, profileRepository, configRepository, features);
    }
}
