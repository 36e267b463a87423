/*
 * Builds a new StreamerNextDateViewModel on every get call from nine dependencies: repositories,
 * an Rx transformer, app specifics, a clock and three preference objects. Seven come from
 * providers passed as raw Provider types. The prompts and tooltip preferences come from the
 * concrete StreamerPromptsPreference_Factory and StreamerBlindDateTooltipPreference_Factory, whose
 * get returns Object and so needs a cast. Each call therefore also creates fresh prompts and
 * tooltip preference wrappers around shared preferences.
 */
package io.wondrous.sns.nextdate.streamer;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.NextDateRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.rx.RxTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamerNextDateViewModel_Factory implements Factory {
    public final Provider<NextDateRepository> nextDateRepositoryProvider;

    public final Provider<ConfigRepository> configRepositoryProvider;

    public final Provider<ProfileRepository> profileRepositoryProvider;

    public final Provider<RxTransformer> rxTransformerProvider;

    public final Provider<SnsAppSpecifics> appSpecificsProvider;

    public final Provider<SnsClock> snsClockProvider;

    public final Provider<StreamerNextDateFilterPreference> nextDateFilterPrefsProvider;

    /**
     * Concrete factory rather than a typed Provider; its get builds a new
     * StreamerPromptsPreference from shared preferences and a clock each time.
     */
    public final StreamerPromptsPreference_Factory nextDatePromptsPrefsProvider;

    public final StreamerBlindDateTooltipPreference_Factory blindDateTooltipPrefsProvider;

    /**
     * Raw Provider parameters are assigned to typed fields without checks, so a provider of the
     * wrong type only fails with a ClassCastException when get assigns its result to a typed
     * local.
     */
    public StreamerNextDateViewModel_Factory(Provider nextDateRepositoryProvider,
            Provider configRepositoryProvider, Provider profileRepositoryProvider,
            Provider rxTransformerProvider, Provider appSpecificsProvider,
            Provider snsClockProvider, Provider nextDateFilterPrefsProvider,
            StreamerPromptsPreference_Factory nextDatePromptsPrefsProvider,
            StreamerBlindDateTooltipPreference_Factory blindDateTooltipPrefsProvider) {
        this.nextDateRepositoryProvider = nextDateRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.rxTransformerProvider = rxTransformerProvider;
        this.appSpecificsProvider = appSpecificsProvider;
        this.snsClockProvider = snsClockProvider;
        this.nextDateFilterPrefsProvider = nextDateFilterPrefsProvider;
        this.nextDatePromptsPrefsProvider = nextDatePromptsPrefsProvider;
        this.blindDateTooltipPrefsProvider = blindDateTooltipPrefsProvider;
    }

    @Override
    public final Object get() {
        NextDateRepository nextDateRepository = nextDateRepositoryProvider.get();
        ConfigRepository configRepository = configRepositoryProvider.get();
        ProfileRepository profileRepository = profileRepositoryProvider.get();
        RxTransformer rxTransformer = rxTransformerProvider.get();
        SnsAppSpecifics appSpecifics = appSpecificsProvider.get();
        SnsClock clock = snsClockProvider.get();
        StreamerNextDateFilterPreference filterPreference = nextDateFilterPrefsProvider.get();
        // The cast succeeds because StreamerPromptsPreference_Factory.get returns a
        // StreamerPromptsPreference typed as Object.
        StreamerPromptsPreference promptsPreference = (StreamerPromptsPreference) nextDatePromptsPrefsProvider.get();
        StreamerBlindDateTooltipPreference tooltipPreference =
                (StreamerBlindDateTooltipPreference) blindDateTooltipPrefsProvider.get();
        // Argument order must match the view model constructor; the three preference values go
        // last.
        return new StreamerNextDateViewModel(nextDateRepository, configRepository, profileRepository, rxTransformer,
                appSpecifics, clock, filterPreference, promptsPreference, tooltipPreference);
    }
}
