/*
 * Creates a ChallengesOverlayServiceViewModel from a configuration repository, a challenges
 * repository and a claim use case. The two repositories come through InstanceFactory, whose get
 * hands back the one instance it wraps. The use case is requested from
 * ChallengesClaimUseCase_Factory each time get runs here.
 */
package io.wondrous.sns.challenges.realtime.overlayservice;

import io.wondrous.sns.challenges.usecase.ChallengesClaimUseCase;
import io.wondrous.sns.challenges.usecase.ChallengesClaimUseCase_Factory;
import io.wondrous.sns.data.ChallengesRepository;
import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChallengesOverlayServiceViewModel_Factory implements Factory {
    public final Provider<ConfigRepository> configRepositoryProvider;

    public final Provider<ChallengesRepository> challengesRepositoryProvider;

    /**
     * This field is held as the concrete factory type rather than a typed Provider, so its get
     * returns Object.
     */
    public final ChallengesClaimUseCase_Factory claimChallengeUseCaseProvider;

    public ChallengesOverlayServiceViewModel_Factory(
            InstanceFactory configRepositoryProvider,
            InstanceFactory challengesRepositoryProvider,
            ChallengesClaimUseCase_Factory claimChallengeUseCaseProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.challengesRepositoryProvider = challengesRepositoryProvider;
        this.claimChallengeUseCaseProvider = claimChallengeUseCaseProvider;
    }

    @Override
    public final Object get() {
        // The Object from the use case factory is cast to ChallengesClaimUseCase, which throws
        // ClassCastException if that factory yields another type. The arguments follow the view
        // model constructor's order.
        return new ChallengesOverlayServiceViewModel(configRepositoryProvider.get(), challengesRepositoryProvider.get(), (ChallengesClaimUseCase) claimChallengeUseCaseProvider.get());
    }
}
