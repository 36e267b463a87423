/*
 * Assembles a NewGifterBonusViewModel from four sources: the fragment's args, the overlay
 * preference, the config repository and the profile repository. Each get call queries every
 * provider in that order and passes the results to the constructor in the same order, so a new
 * view model is built each time and nothing is kept between calls.
 */
package io.wondrous.sns.broadcast.newgifterbonus;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewGifterBonusViewModel_Factory implements Factory {
    /**
     * Held as the concrete args factory rather than a Provider, so its get result is an Object and
     * must be cast to NewGifterBonusArgs. That factory throws for a fragment without arguments,
     * which aborts the view model build.
     */
    public final NewGifterBonusModule_ProvidesNewGifterBonusArgsFactory newGifterBonusArgsProvider;

    public final Provider<NewGifterBonusOverlayPreference> preferenceProvider;

    public final Provider<ConfigRepository> configProvider;

    public final Provider<SnsProfileRepository> snsProfileRepositoryProvider;

    public NewGifterBonusViewModel_Factory(NewGifterBonusModule_ProvidesNewGifterBonusArgsFactory newGifterBonusArgsProvider, Provider<NewGifterBonusOverlayPreference> preferenceProvider, Provider<ConfigRepository> configProvider, Provider<SnsProfileRepository> snsProfileRepositoryProvider) {
        this.newGifterBonusArgsProvider = newGifterBonusArgsProvider;
        this.preferenceProvider = preferenceProvider;
        this.configProvider = configProvider;
        this.snsProfileRepositoryProvider = snsProfileRepositoryProvider;
    }

    @Override
    public final Object get() {
        NewGifterBonusArgs newGifterBonusArgs = (NewGifterBonusArgs) newGifterBonusArgsProvider.get();
        NewGifterBonusOverlayPreference preferences = preferenceProvider.get();
        ConfigRepository config = configProvider.get();
        SnsProfileRepository snsProfileRepository = snsProfileRepositoryProvider.get();
        return new NewGifterBonusViewModel(newGifterBonusArgs, preferences, config, snsProfileRepository);
    }
}
