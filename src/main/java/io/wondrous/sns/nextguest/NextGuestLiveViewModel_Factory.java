/*
 * Produces a NextGuestLiveViewModel from app specifics, features, config, a game controller, two
 * preferences, a join button use case and the profile repository. The controller and both
 * preferences come from concrete factories in this package, so one get call starts a chain of new
 * objects. For example, gameControllerProvider.get builds a new controller, which builds a new
 * NextGuestRepositoryWithGameIdValidation. The nue and join-tooltip factories each build a new
 * preference around the provided SharedPreferences. As a result, two view models share no
 * controller or preference objects, even when their providers hand back the same preferences
 * instance.
 */
package io.wondrous.sns.nextguest;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.nextguest.usecase.NextGuestJoinButtonUseCase;
import io.wondrous.sns.nextguest.usecase.NextGuestJoinButtonUseCase_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextGuestLiveViewModel_Factory implements Factory<NextGuestLiveViewModel> {
  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public final Provider<SnsFeatures> snsFeaturesProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * The concrete factory type means each view model receives a newly assembled controller with its
   * own repository wrapper and use cases.
   */
  public final NextGuestGameController_Factory gameControllerProvider;

  public final NextGuestNuePreference_Factory nuePreferenceProvider;

  public final NextGuestJoinTooltipPreference_Factory joinTooltipPreferenceProvider;

  public final NextGuestJoinButtonUseCase_Factory joinButtonUseCaseProvider;

  public final Provider<SnsProfileRepository> snsProfileRepositoryProvider;

  public NextGuestLiveViewModel_Factory(Provider<SnsAppSpecifics> appSpecificsProvider,
      Provider<SnsFeatures> snsFeaturesProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      NextGuestGameController_Factory gameControllerProvider,
      NextGuestNuePreference_Factory nuePreferenceProvider,
      NextGuestJoinTooltipPreference_Factory joinTooltipPreferenceProvider,
      NextGuestJoinButtonUseCase_Factory joinButtonUseCaseProvider,
      Provider<SnsProfileRepository> snsProfileRepositoryProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
    this.snsFeaturesProvider = snsFeaturesProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.gameControllerProvider = gameControllerProvider;
    this.nuePreferenceProvider = nuePreferenceProvider;
    this.joinTooltipPreferenceProvider = joinTooltipPreferenceProvider;
    this.joinButtonUseCaseProvider = joinButtonUseCaseProvider;
    this.snsProfileRepositoryProvider = snsProfileRepositoryProvider;
  }

  /**
   * The join button use case is cast to the exact constructor parameter type. A mismatched factory
   * result would surface here as ClassCastException.
   */
  @Override
  public NextGuestLiveViewModel get() {
    return new NextGuestLiveViewModel(appSpecificsProvider.get(), snsFeaturesProvider.get(), configRepositoryProvider.get(), gameControllerProvider.get(), nuePreferenceProvider.get(), joinTooltipPreferenceProvider.get(), (NextGuestJoinButtonUseCase) joinButtonUseCaseProvider.get(), snsProfileRepositoryProvider.get());
  }
}
