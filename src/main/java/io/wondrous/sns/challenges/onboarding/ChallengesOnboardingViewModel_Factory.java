/*
 * Builds a ChallengesOnboardingViewModel from a configuration repository, a profile repository and
 * SharedPreferences, each reached through its own provider. The constructor stores the providers
 * as given, and get resolves all three each time it runs.
 */
package io.wondrous.sns.challenges.onboarding;

import android.content.SharedPreferences;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChallengesOnboardingViewModel_Factory implements Factory {
    public final Provider<ConfigRepository> configRepositoryProvider;

    public final Provider<SnsProfileRepository> profileRepositoryProvider;

    public final Provider<SharedPreferences> preferencesProvider;

    /**
     * The parameters have raw types and are assigned unchecked to the typed fields, so their
     * element types are only checked when get passes the resolved values on.
     */
    public ChallengesOnboardingViewModel_Factory(
            Provider configRepositoryProvider,
            Provider profileRepositoryProvider,
            Factory preferencesProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        // Each call yields a new view model, and the arguments must stay in the constructor's
        // order: config, profile, preferences.
        return new ChallengesOnboardingViewModel(configRepositoryProvider.get(), profileRepositoryProvider.get(), preferencesProvider.get());
    }
}
