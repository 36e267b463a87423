/*
 * Builds a GameGiftViewModel on every get call by pulling one value from each of five providers
 * and passing them to the constructor in that order. Nothing is cached here, so two calls yield
 * two distinct view models.
 */
package io.wondrous.sns.mysterywheel;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.model.gifts.GiftSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GameGiftViewModel_Factory implements Factory {
    /**
     * Typed as the concrete module factory, whose get returns Object, so the source and ID need
     * casts below.
     */
    public final GameGiftModule_ProvidesProductSourceFactory productSourceProvider;

    public final GameGiftModule_ProvidesProductIdFactory productIdProvider;

    public final Provider<ConfigRepository> configRepositoryProvider;

    public final Provider<GiftsRepository> giftsRepositoryProvider;

    public final Provider<MysteryWheelDoNotShowPreference> doNotShowPreferenceProvider;

    /**
     * The repository parameters are raw Provider types assigned to typed fields, so their element
     * types are not checked at compile time.
     */
    public GameGiftViewModel_Factory(GameGiftModule_ProvidesProductSourceFactory productSourceProvider,
            GameGiftModule_ProvidesProductIdFactory productIdProvider,
            Provider configRepositoryProvider,
            Provider giftsRepositoryProvider,
            MysteryWheelDoNotShowPreference_Factory doNotShowPreferenceProvider) {
        this.productSourceProvider = productSourceProvider;
        this.productIdProvider = productIdProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.giftsRepositoryProvider = giftsRepositoryProvider;
        this.doNotShowPreferenceProvider = doNotShowPreferenceProvider;
    }

    @Override
    public final Object get() {
        // A ClassCastException is thrown here if the source factory returns something other than a
        // GiftSource; a null result passes the cast.
        GiftSource giftSource = (GiftSource) productSourceProvider.get();
        String productId = (String) productIdProvider.get();
        ConfigRepository configRepository = configRepositoryProvider.get();
        GiftsRepository giftsRepository = giftsRepositoryProvider.get();
        MysteryWheelDoNotShowPreference doNotShowPreference = doNotShowPreferenceProvider.get();
        return new GameGiftViewModel(giftSource, productId, configRepository, giftsRepository, doNotShowPreference);
    }
}
