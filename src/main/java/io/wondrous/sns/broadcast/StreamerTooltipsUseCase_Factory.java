/*
 * Dagger factory for StreamerTooltipsUseCase. Two dependencies, the config repository and the
 * feature flags, come from Provider instances. Four tooltip or count preferences come from their
 * own generated factory classes. Each get() call pulls one instance from every source and passes
 * them in a fixed order: config, features, guest icon tooltip, next-guest icon tooltip, goals menu
 * tooltip, then the challenges stream-start count.
 */
package io.wondrous.sns.broadcast;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.broadcast.guest.prefs.GuestNewIconTooltipPreference;
import io.wondrous.sns.broadcast.guest.prefs.GuestNewIconTooltipPreference_Factory;
import io.wondrous.sns.challenges.newchallenges.prefs.ChallengesStreamStartCountPreference;
import io.wondrous.sns.challenges.newchallenges.prefs.ChallengesStreamStartCountPreference_Factory;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.goals.GoalsStreamerMenuTooltipPreference;
import io.wondrous.sns.goals.GoalsStreamerMenuTooltipPreference_Factory;
import io.wondrous.sns.nextguest.NextGuestIconTooltipPreference;
import io.wondrous.sns.nextguest.NextGuestIconTooltipPreference_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class StreamerTooltipsUseCase_Factory implements Factory<StreamerTooltipsUseCase> {
    public final Provider<ConfigRepository> configRepositoryProvider;

    public final Provider<SnsFeatures> snsFeaturesProvider;

    /**
     * This field and the three below hold concrete preference factories rather than Provider, so
     * get() casts each of their results.
     */
    public final GuestNewIconTooltipPreference_Factory guestNewIconTooltipPrefProvider;

    public final NextGuestIconTooltipPreference_Factory nextGuestIconTooltipPrefProvider;

    public final GoalsStreamerMenuTooltipPreference_Factory goalsStreamerMenuTooltipPrefProvider;

    public final ChallengesStreamStartCountPreference_Factory challengesStreamStartCountPreferenceProvider;

    public StreamerTooltipsUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider,
            Provider<SnsFeatures> snsFeaturesProvider,
            GuestNewIconTooltipPreference_Factory guestNewIconTooltipPrefProvider,
            NextGuestIconTooltipPreference_Factory nextGuestIconTooltipPrefProvider,
            GoalsStreamerMenuTooltipPreference_Factory goalsStreamerMenuTooltipPrefProvider,
            ChallengesStreamStartCountPreference_Factory challengesStreamStartCountPreferenceProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.snsFeaturesProvider = snsFeaturesProvider;
        this.guestNewIconTooltipPrefProvider = guestNewIconTooltipPrefProvider;
        this.nextGuestIconTooltipPrefProvider = nextGuestIconTooltipPrefProvider;
        this.goalsStreamerMenuTooltipPrefProvider = goalsStreamerMenuTooltipPrefProvider;
        this.challengesStreamStartCountPreferenceProvider = challengesStreamStartCountPreferenceProvider;
    }

    @Override
    public StreamerTooltipsUseCase get() {
        // The six arguments follow the constructor's order. Each cast narrows a factory's result
        // to the preference type expected at that position.
        return new StreamerTooltipsUseCase(configRepositoryProvider.get(), snsFeaturesProvider.get(), (GuestNewIconTooltipPreference) guestNewIconTooltipPrefProvider.get(), (NextGuestIconTooltipPreference) nextGuestIconTooltipPrefProvider.get(), (GoalsStreamerMenuTooltipPreference) goalsStreamerMenuTooltipPrefProvider.get(), (ChallengesStreamStartCountPreference) challengesStreamStartCountPreferenceProvider.get());
    }
}
