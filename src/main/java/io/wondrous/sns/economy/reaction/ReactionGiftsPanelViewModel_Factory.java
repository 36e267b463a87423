/*
 * Dagger factory that creates a ReactionGiftsPanelViewModel on each get() from the config and
 * gifts repositories, a balance use case and shared preferences. The constructor takes the last
 * two as concrete SnsLiveModule factory classes but stores them as plain Providers. This compiles
 * because those classes are providers of those types.
 */
package io.wondrous.sns.economy.reaction;

import android.content.SharedPreferences;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;
import io.wondrous.sns.di.SnsLiveModule_ProvidesGetBalanceUseCaseFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.economy.usecase.GetBalanceUseCase;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ReactionGiftsPanelViewModel_Factory implements Factory {
    @Override
    public final Object get() {
        // Argument order matches the view model constructor, and each dependency is requested from
        // its provider on every call.
        return new ReactionGiftsPanelViewModel(configRepositoryProvider.get(), giftsRepositoryProvider.get(), getBalanceUseCaseProvider.get(), sharedPreferencesProvider.get());
    }

    public final Provider<ConfigRepository> configRepositoryProvider;

    public final Provider<GiftsRepository> giftsRepositoryProvider;

    public final Provider<GetBalanceUseCase> getBalanceUseCaseProvider;

    public final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The balance and preference parameters have fixed concrete types, so no other provider can be
     * passed for them through this constructor.
     */
    public ReactionGiftsPanelViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
                                               Provider<GiftsRepository> giftsRepositoryProvider,
                                               SnsLiveModule_ProvidesGetBalanceUseCaseFactory getBalanceUseCaseProvider,
                                               SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.giftsRepositoryProvider = giftsRepositoryProvider;
        this.getBalanceUseCaseProvider = getBalanceUseCaseProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }
}
