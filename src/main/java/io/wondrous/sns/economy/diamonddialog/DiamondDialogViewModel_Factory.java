/*
 * Dagger factory that builds a new DiamondDialogViewModel on each get() from two module-provided
 * flags, the economy manager and the config repository. The flags come from the module's own
 * factory classes, and the other two come from generic providers.
 */
package io.wondrous.sns.economy.diamonddialog;

import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class DiamondDialogViewModel_Factory implements Factory {
    @Override
    public final Object get() {
        // The cast and the unboxing throw if the flag provider yields null or anything other than
        // a Boolean.
        boolean isBroadcaster = (Boolean) isBroadcasterProvider.get();
        boolean showBuyMore = (Boolean) showBuyMoreProvider.get();
        // Argument order follows the view model constructor: broadcaster flag, buy-more flag,
        // economy manager, config repository.
        return new DiamondDialogViewModel(isBroadcaster, showBuyMore, economyProvider.get(), configProvider.get());
    }

    public final DiamondDialogModule_ProvidesIsBroadcasterFactory isBroadcasterProvider;

    public final DiamondDialogModule_ProvidesShowBuyMoreFactory showBuyMoreProvider;

    public final Provider<SnsEconomyManager> economyProvider;

    public final Provider<ConfigRepository> configProvider;

    /**
     * Only stores the providers; nothing is requested from them until get() runs.
     */
    public DiamondDialogViewModel_Factory(DiamondDialogModule_ProvidesIsBroadcasterFactory isBroadcasterProvider,
                                          DiamondDialogModule_ProvidesShowBuyMoreFactory showBuyMoreProvider,
                                          Provider<SnsEconomyManager> economyProvider,
                                          Provider<ConfigRepository> configProvider) {
        this.isBroadcasterProvider = isBroadcasterProvider;
        this.showBuyMoreProvider = showBuyMoreProvider;
        this.economyProvider = economyProvider;
        this.configProvider = configProvider;
    }
}
