/*
 * Dagger factory for LiveOnboardingViewModel that holds six dependency providers: the config and
 * promotion repositories, the NUE dialog show use case, the cache use case, the first-gift
 * cooldown use case and the tracker. The constructor only stores the providers. get() resolves
 * each one and passes the results by position to the view model's constructor.
 */
package io.wondrous.sns.liveonboarding;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.PromotionRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialogShowUseCase;
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerFirstGiftCooldownUseCase;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LiveOnboardingViewModel_Factory implements Factory {
    public final Provider<LiveOnboardingCacheUseCase> cacheProvider;
    public final Provider<ConfigRepository> configRepoProvider;
    public final Provider<ViewerFirstGiftCooldownUseCase> cooldownUseCaseProvider;
    public final Provider<LiveOnboardingNueDialogShowUseCase> liveOnboardingUseCaseProvider;
    public final Provider<PromotionRepository> promotionRepoProvider;
    public final Provider<SnsTracker> snsTrackerProvider;

    /**
     * The parameters arrive as raw Provider types, with the tracker as the concrete
     * SnsLiveModule_ProvidesSnsTrackerFactory. Raw types assign to the typed fields by unchecked
     * conversion, so a provider of the wrong type only shows up when get() runs.
     */
    public LiveOnboardingViewModel_Factory(Provider configRepoProvider, Provider promotionRepoProvider, Provider liveOnboardingUseCaseProvider, Provider cacheProvider, Provider cooldownUseCaseProvider, SnsLiveModule_ProvidesSnsTrackerFactory snsTrackerProvider) {
        this.configRepoProvider = configRepoProvider;
        this.promotionRepoProvider = promotionRepoProvider;
        this.liveOnboardingUseCaseProvider = liveOnboardingUseCaseProvider;
        this.cacheProvider = cacheProvider;
        this.cooldownUseCaseProvider = cooldownUseCaseProvider;
        this.snsTrackerProvider = snsTrackerProvider;
    }

    @Override
    public final Object get() {
        // The providers are resolved left to right, so any side effect of one provider's get()
        // happens before the next. The argument order must match LiveOnboardingViewModel's
        // constructor exactly.
        return new LiveOnboardingViewModel(this.configRepoProvider.get(), this.promotionRepoProvider.get(), this.liveOnboardingUseCaseProvider.get(), this.cacheProvider.get(), this.cooldownUseCaseProvider.get(), this.snsTrackerProvider.get());
    }
}
