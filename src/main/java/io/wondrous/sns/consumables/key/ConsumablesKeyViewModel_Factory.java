/*
 * Builds a new ConsumablesKeyViewModel on every get(). It takes the args from the key args factory
 * and the gifts repository from a provider.
 */
package io.wondrous.sns.consumables.key;

import io.wondrous.sns.data.GiftsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ConsumablesKeyViewModel_Factory implements Factory {
    public final ConsumablesKeyModule_ProvidesUseArgsFactory argsProvider;
    public final Provider<GiftsRepository> giftsRepositoryProvider;

    /**
     * Because the gifts provider is raw, a provider of the wrong type fails only when get() passes
     * its value on.
     */
    public ConsumablesKeyViewModel_Factory(ConsumablesKeyModule_ProvidesUseArgsFactory argsProvider,
                                           Provider giftsRepositoryProvider) {
        this.argsProvider = argsProvider;
        this.giftsRepositoryProvider = giftsRepositoryProvider;
    }

    @Override
    public final Object get() {
        // The args are read before the repository, so a failing args lookup stops construction
        // before the gifts provider is asked.
        return new ConsumablesKeyViewModel((ConsumablesKeyArgs) this.argsProvider.get(),
                this.giftsRepositoryProvider.get());
    }
}
